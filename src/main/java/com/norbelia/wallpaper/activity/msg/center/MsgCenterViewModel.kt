/*
 * Creates its MsgCenterModel and registers itself to receive that model's results.
 */
package com.norbelia.wallpaper.activity.msg.center

import com.common.baselib.viewmodel.MvvmBaseViewModel

class MsgCenterViewModel : MvvmBaseViewModel<MsgCenterModel>() {
    init {
        model = MsgCenterModel()
        model.register(this)
    }
}
