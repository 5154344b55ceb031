/*
 * Owns a HotRankTypeModel and registers itself with it to receive its results.
 */
package com.norbelia.wallpaper.fragment.ranklist

import com.common.baselib.viewmodel.MvvmBaseViewModel

class HotRankTypeVM : MvvmBaseViewModel<HotRankTypeModel>() {

    init {
        this.model = HotRankTypeModel()
        model.register(this)
    }
}
