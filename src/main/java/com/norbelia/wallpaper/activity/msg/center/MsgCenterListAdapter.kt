/*
 * Adapts a mixed list for the message centre, choosing each row's view type from the item's class.
 * MineBean items get a MyMenuItemView created here. Other types fall to the base adapter, for
 * which createItemView supplies a MsgItemView. systemUnread is copied into each menu row when the
 * row is bound.
 */
package com.norbelia.wallpaper.activity.msg.center

import android.content.Context
import android.view.View

import com.common.baselib.recyclerview.BaseViewHolder
import com.common.baselib.widget.BaseListAdapter
import com.norbelia.wallpaper.beans.ret.MineBean

/**
 * The message centre's rows: MineBean items are menu rows with the system unread count, the rest
 * are messages.
 */
class MsgCenterListAdapter : BaseListAdapter() {

    /**
     * Unread count shown on menu rows, as text; it is "0" until a caller sets it. Rows read it
     * only when bound, so a new value shows after a rebind.
     */
    var systemUnread: String = "0"

    override fun createItemView(context: Context): View {
        return MsgItemView(context)
    }

    override fun getItemViewType(position: Int): Int {
        // MineBean items are MENU (1); every other item, whatever its class, is MESSAGE (2).
        return if (data[position] is MineBean) MENU else MESSAGE
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == MENU) BaseViewHolder(fitToList(parent, MyMenuItemView(parent.context))) else super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder.itemView as? MyMenuItemView)?.dataBinding?.unreadCount = systemUnread
        super.onBindViewHolder(holder, position)
    }

    companion object {
        private const val MENU = 1
        private const val MESSAGE = 2
    }
}
