/*
 * A message row that hands its ListBean straight to the item_message_list binding as msgBean, so
 * the layout decides what is shown; tapping the row's root does nothing.
 */
package com.norbelia.wallpaper.activity.msg.center

import android.content.Context
import android.view.View

import com.common.baselib.customview.BaseCustomView
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.beans.ret.MsgCenterBean
import com.norbelia.wallpaper.databinding.ItemMsgBinding

/**
 * One message row: sender, time, content and the unread dot.
 */
class MsgItemView(context: Context) : BaseCustomView<ItemMsgBinding, MsgCenterBean.CommentBean.ListBean>(context) {

    override fun getViewLayoutId(): Int = R.layout.item_message_list

    override fun setDataToView(data: MsgCenterBean.CommentBean.ListBean?) {
        dataBinding.msgBean = data
    }

    override fun onRootClick(view: View?) {
    }
}
