package com.norbelia.wallpaper.activity.mine.follow

import android.content.Context

import com.norbelia.wallpaper.beans.ret.FollowerBean
import com.common.baselib.widget.BaseListAdapter

/**
 * Rows of followed users; onFollowClick hears a tap on a row's follow button.
 */
class FollowerListAdapter(private val onFollowClick: (FollowerBean.ListBean) -> Unit) : BaseListAdapter() {

    override fun createItemView(context: Context): FollowerItemView {
        return FollowerItemView(context, onFollowClick)
    }
}
