/*
 * Builds a LoginModel when constructed and registers this view model with it.
 */
package com.norbelia.wallpaper.activity.login

import com.common.baselib.viewmodel.MvvmBaseViewModel

class LoginViewModel : MvvmBaseViewModel<LoginModel>() {
    init {
        model=LoginModel()
        model.register(this)
    }
}
