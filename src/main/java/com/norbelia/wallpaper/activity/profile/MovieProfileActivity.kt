/*
 * Opens the React Native component named "UserListMovie" through ReactNativeActivity. It asks for
 * full screen and a non-white status bar, and returns 0 as its layout id rather than a layout
 * resource.
 */
package com.norbelia.wallpaper.activity.profile

import androidx.databinding.ViewDataBinding

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.reactnative.ReactNativeActivity

class MovieProfileActivity : ReactNativeActivity<ViewDataBinding, MvvmBaseViewModel<MvvmBaseModel<BaseModelBean>>>() {
  override fun getLayoutId() = 0

  override fun getMainComponentName(): String {
    return "UserListMovie"
  }

  override fun isFullScreen() = true

  override fun isWhiteStatusBar() = false
}
