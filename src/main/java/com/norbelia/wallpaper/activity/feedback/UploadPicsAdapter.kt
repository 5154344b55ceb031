package com.norbelia.wallpaper.activity.feedback

import android.content.Context

import com.common.baselib.recyclerview.BaseViewHolder
import com.common.baselib.widget.BaseListAdapter

/**
 * Shows the chosen pictures plus one trailing add slot until picMaxCount pictures exist. Every
 * cell gets the same isAlbumWidgetDialog flag.
 */
class UploadPicsAdapter(private val picMaxCount: Int, private val isAlbumWidgetDialog:Boolean = false) : BaseListAdapter() {
    override fun createItemView(context: Context): UploadImgView {
        return UploadImgView(context, isAlbumWidgetDialog)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The extra slot past the data binds null and shows the "add picture" item
        if (holder.itemView is UploadImgView) {
            // Passes the item, or null for the add slot, together with its position and the
            // current picture count.
            holder.bind(
                if (position < data.size) {
                    data[position]
                } else {
                    null
                }, position, data.size
            )
        }
    }

    /**
     * With picMaxCount 4: no pictures gives 1 (only the add slot), 2 gives 3, and 4 or more gives
     * 4, with no add slot.
     */
    override fun getItemCount(): Int {
        return if (data.size == 0) {
            1
        } else {
            if (data.size >= picMaxCount) picMaxCount else data.size + 1
        }
    }
}
