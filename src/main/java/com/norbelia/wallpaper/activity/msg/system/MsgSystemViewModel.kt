/*
 * Creates its MsgSystemModel and registers itself so that the model's results reach it.
 */
package com.norbelia.wallpaper.activity.msg.system

import com.common.baselib.viewmodel.MvvmBaseViewModel

class MsgSystemViewModel : MvvmBaseViewModel<MsgSystemModel>() {
    init {
        model = MsgSystemModel()
        model?.register(this)
    }
}
