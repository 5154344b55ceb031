/*
 * Creates a SetModel at construction and registers itself on it.
 */
package com.norbelia.wallpaper.activity.setting

import com.common.baselib.viewmodel.MvvmBaseViewModel

class SetViewModel : MvvmBaseViewModel<SetModel>() {

    init {
        model = SetModel()
        model.register(this)
    }
}
