/*
 * Shows a native screen built from activity_wxskin_set and passes the activity's arguments from
 * getArgs to the WxSkinSetView in that layout.
 */
package com.norbelia.wallpaper.activity.rn

import androidx.databinding.ViewDataBinding

import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.reactnative.WxSkinSetView

class WxSkinSetActivity : MvvmActivity<ViewDataBinding, MvvmBaseViewModel<MvvmBaseModel<BaseModelBean>>>() {
  override fun initPages() {
    // If the layout has no view with this id, findViewById returns null and nothing receives the
    // arguments.
    findViewById<WxSkinSetView>(R.id.wxSkinSetView)?.initPages(getArgs())
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_wxskin_set
  }
}
