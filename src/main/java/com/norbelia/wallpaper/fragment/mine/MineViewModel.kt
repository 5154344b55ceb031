/*
 * Creates its MineModel and registers itself, so the model's results reach it.
 */
package com.norbelia.wallpaper.fragment.mine

import com.common.baselib.viewmodel.MvvmBaseViewModel

class MineViewModel : MvvmBaseViewModel<MineModel>() {
    init {
        model = MineModel()
        model.register(this)
    }
}
