/*
 * Creates an AboutUsModel and registers itself to receive its results.
 */
package com.norbelia.wallpaper.activity.about

import com.common.baselib.viewmodel.MvvmBaseViewModel

class AboutUsViewModel : MvvmBaseViewModel<AboutUsModel>() {

    init {
        model = AboutUsModel()
        model.register(this)
    }
}
