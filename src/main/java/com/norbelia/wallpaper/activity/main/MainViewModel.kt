package com.norbelia.wallpaper.activity.main

import com.common.baselib.viewmodel.MvvmBaseViewModel

class MainViewModel : MvvmBaseViewModel<MainModel>() {
    init {
        model = MainModel()
        model.register(this)
        // The home screen never asks for a refresh itself, so the update check and the task
        // configuration start with the view model.
        tryToRefresh()
    }
}
