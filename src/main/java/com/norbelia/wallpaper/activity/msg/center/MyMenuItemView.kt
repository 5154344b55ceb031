/*
 * A menu row that hands its MineBean to the item_view_my_menu binding as viewModel;
 * MsgCenterListAdapter sets the unread count on the same binding separately, and root taps do
 * nothing.
 */
package com.norbelia.wallpaper.activity.msg.center

import android.content.Context
import android.view.View

import com.common.baselib.customview.BaseCustomView
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.beans.ret.MineBean
import com.norbelia.wallpaper.databinding.MyMenuViewBinding

/**
 * A menu row: icon, title and unread badge.
 */
class MyMenuItemView(context: Context) : BaseCustomView<MyMenuViewBinding, MineBean>(context) {

    override fun getViewLayoutId(): Int = R.layout.item_view_my_menu

    override fun setDataToView(data: MineBean?) {
        dataBinding.viewModel = data
    }

    override fun onRootClick(view: View?) {
    }
}
