package com.norbelia.wallpaper.fragment

import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.databinding.HomeBinding
import com.norbelia.wallpaper.reactnative.ReactFragment

/**
 * First home page: the still wallpapers, drawn by React Native in fragment_rn_home.
 */
class StaticFragment : ReactFragment<HomeBinding, MvvmBaseViewModel<MvvmBaseModel<Any>>>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_rn_home
    }

    override fun getMainComponentName(): String {
        return "StaticView"
    }
}
