/*
 * Builds one ImageModel and registers this view model with it at construction.
 */
package com.norbelia.wallpaper.activity.mine.image

import com.common.baselib.viewmodel.MvvmBaseViewModel

class ImageViewModel : MvvmBaseViewModel<ImageModel>() {
    init {
        model = ImageModel()
        model.register(this)
    }
}
