/*
 * Supplies a list adapter whose every row is a new MsgSystemItemView.
 */
package com.norbelia.wallpaper.activity.msg.system

import android.content.Context
import com.common.baselib.widget.BaseListAdapter

class MsgSystemListAdapter : BaseListAdapter() {
    override fun createItemView(context: Context): MsgSystemItemView {
        return MsgSystemItemView(context)
    }
}
