/*
 * Builds the following-list model and registers itself to receive its pages and follow results.
 */
package com.norbelia.wallpaper.activity.mine.follow

import com.common.baselib.viewmodel.MvvmBaseViewModel

class MyFollowingViewModel : MvvmBaseViewModel<MyFollowingModel>() {
    init {
        model = MyFollowingModel()
        model.register(this)
    }
}
