package com.norbelia.wallpaper.activity.appwidget.edit

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.common.baselib.recyclerview.BaseViewHolder
import com.common.baselib.widget.BaseListAdapter

class TodoItemAdapter(private val viewType: Int = -1) : BaseListAdapter() {

    var onTodoItemListener: OnTodoItemListener? = null
    private var mColor: Int = Color.BLACK
    private var mTypeFace: Typeface? = null

    /**
     * The listener is read at creation time, so views that already exist keep the old listener.
     */
    override fun createItemView(context: Context): TodoItemView {
        return TodoItemView(context, viewType, onTodoItemListener)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemView = holder.itemView
        if (itemView is TodoItemView) {
            // Runs before super binds the row, so setDataToView sees the new style; setColor and
            // setFont only take effect at the next bind.
            itemView.updateColorAndFont(mColor, mTypeFace)
        }
        super.onBindViewHolder(holder, position)
    }

    fun setColor(textColor: Int) {
        mColor = textColor
    }

    fun setFont(typeFace: Typeface?) {
        mTypeFace = typeFace
    }

}
