/*
 * Binds one followed user's data to the row layout and hands that row's bean to the given callback
 * when its follow button is tapped; taps on the row's root do nothing in this view.
 */
package com.norbelia.wallpaper.activity.mine.follow

import android.content.Context
import android.view.View

import com.common.baselib.customview.BaseCustomView
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.beans.ret.FollowerBean
import com.norbelia.wallpaper.databinding.ItemFollowerBinding

/**
 * One followed user: avatar, name, signature and the follow button.
 */
class FollowerItemView(
    context: Context,
    private val onFollowClick: (FollowerBean.ListBean) -> Unit
) : BaseCustomView<ItemFollowerBinding, FollowerBean.ListBean>(context) {

    override fun getViewLayoutId(): Int = R.layout.item_following_list

    override fun setDataToView(data: FollowerBean.ListBean?) {
        dataBinding.userBean = data
        // The listener is set again on every bind, so it always carries the current bean; with a
        // null bean, a tap does nothing.
        dataBinding.followAction.setOnClickListener { data?.let(onFollowClick) }
    }

    override fun onRootClick(view: View?) {
    }
}
