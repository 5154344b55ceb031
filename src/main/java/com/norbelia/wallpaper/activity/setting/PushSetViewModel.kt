/*
 * Creates its PushSetModel and registers itself to receive that model's results.
 */
package com.norbelia.wallpaper.activity.setting

import com.common.baselib.viewmodel.MvvmBaseViewModel

class PushSetViewModel : MvvmBaseViewModel<PushSetModel>() {
    init {
        model = PushSetModel()
        model.register(this)
    }
}
