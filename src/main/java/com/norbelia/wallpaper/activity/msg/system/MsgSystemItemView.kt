/*
 * Renders one system-message row: the bound item is passed straight to the msgBean binding
 * variable of the item layout, and clicking the row does nothing.
 */
package com.norbelia.wallpaper.activity.msg.system

import android.content.Context
import android.view.View
import com.common.baselib.customview.BaseCustomView
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.beans.ret.MsgCenterBean
import com.norbelia.wallpaper.databinding.ItemSystemMsgBinding

class MsgSystemItemView constructor(context: Context) : BaseCustomView<ItemSystemMsgBinding, MsgCenterBean.CommentBean.ListBean>(context) {

    override fun getViewLayoutId(): Int {
        return R.layout.item_system_message
    }

    override fun onRootClick(v: View?) {

    }

    /**
     * A null item is passed through unchanged.
     */
    override fun setDataToView(data: MsgCenterBean.CommentBean.ListBean?) {
        dataBinding.msgBean = data
    }
}
