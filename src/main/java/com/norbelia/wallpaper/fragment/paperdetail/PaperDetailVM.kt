/*
 * Creates its PaperDetailModel and registers with it to receive results.
 */
package com.norbelia.wallpaper.fragment.paperdetail

import com.common.baselib.viewmodel.MvvmBaseViewModel

class PaperDetailVM:MvvmBaseViewModel<PaperDetailModel>() {
    init {
        model = PaperDetailModel()
        model.register(this)
    }
}
