package com.norbelia.wallpaper.activity.search

import androidx.databinding.ViewDataBinding

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.reactnative.ReactNativeActivity

class SearchActivity : ReactNativeActivity<ViewDataBinding, MvvmBaseViewModel<MvvmBaseModel<BaseModelBean>>>() {
  override fun getLayoutId() = 0

  /**
   * Opens the React Native SearchView component; no full screen or status bar flags are set here.
   */
  override fun getMainComponentName(): String {
    return "SearchView"
  }
}
