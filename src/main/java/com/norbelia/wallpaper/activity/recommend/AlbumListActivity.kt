/*
 * Opens the React Native component named "AlbumView" through ReactNativeActivity, with layout id
 * 0. It keeps the base class's full-screen and status-bar behavior, since it overrides neither.
 */
package com.norbelia.wallpaper.activity.recommend

import androidx.databinding.ViewDataBinding

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.reactnative.ReactNativeActivity

class AlbumListActivity : ReactNativeActivity<ViewDataBinding, MvvmBaseViewModel<MvvmBaseModel<BaseModelBean>>>() {
  override fun getLayoutId() = 0

  override fun getMainComponentName(): String {
    return "AlbumView"
  }
}
