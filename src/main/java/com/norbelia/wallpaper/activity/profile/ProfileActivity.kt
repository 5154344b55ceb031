/*
 * Opens the React Native component named "UserProfile" through ReactNativeActivity, full screen
 * and with a non-white status bar. It is set up the same as MovieProfileActivity except for the
 * component name.
 */
package com.norbelia.wallpaper.activity.profile

import androidx.databinding.ViewDataBinding

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.reactnative.ReactNativeActivity

class ProfileActivity : ReactNativeActivity<ViewDataBinding, MvvmBaseViewModel<MvvmBaseModel<BaseModelBean>>>() {
	override fun getLayoutId() = 0

  override fun getMainComponentName(): String {
		return "UserProfile"
	}

	override fun isFullScreen() = true

	override fun isWhiteStatusBar() = false
}
