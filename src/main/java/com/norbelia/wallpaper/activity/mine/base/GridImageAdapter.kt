package com.norbelia.wallpaper.activity.mine.base

import android.content.Context

import com.common.baselib.recyclerview.BaseViewHolder
import com.common.baselib.widget.BaseListAdapter

/**
 * Grid of wallpapers, one GridPreview per item. onLongClick, when set, hears a long press on an
 * item with its position.
 */
class GridImageAdapter(
    private val viewType: Int,
    private val paperType: Int,
    private val pcChecked: Int,
    private val onUnstarListener: OnUnstarListener?
) : BaseListAdapter() {

    var onLongClick: ((Int) -> Unit)? = null

    override fun createItemView(context: Context): GridPreview {
        return GridPreview(context, viewType, paperType, pcChecked, onUnstarListener)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.setOnLongClickListener {
            onLongClick?.invoke(holder.adapterPosition)
            onLongClick != null
        }
    }
}
