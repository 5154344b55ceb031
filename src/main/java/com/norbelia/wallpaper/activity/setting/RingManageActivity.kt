/*
 * Shows one switch for the ring setting and keeps it under "RING_OPEN" through SpUtil. Each change
 * is also sent to the React Native side as an "OPEN_VIDEO_RING" event, so both sides see the same
 * value.
 */
package com.norbelia.wallpaper.activity.setting

import androidx.appcompat.widget.SwitchCompat

import com.common.baselib.activity.MvvmActivity
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.util.SpUtil
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.databinding.AboutUsBinding
import com.norbelia.wallpaper.statistics.SAStatistics

class RingManageActivity : MvvmActivity<AboutUsBinding, MvvmBaseViewModel<MvvmBaseModel<Any>>>() {
  override fun initPages() {
    // Defaults to true, so the switch starts on when nothing has been saved yet.
    val isOpen = SpUtil.getInstace().getBoolean("RING_OPEN", true)
    // The saved value is applied before the listener is attached, so restoring it fires no
    // tracking, no save and no event.
    findViewById<SwitchCompat>(R.id.item_switch).isChecked = isOpen
    findViewById<SwitchCompat>(R.id.item_switch).setOnCheckedChangeListener { buttonView, isChecked ->
      if (isChecked) {
        // Only turning the switch on is tracked; both directions are saved and sent to React
        // Native.
        SAStatistics.track("me", "video_Admini")
      }
      SpUtil.getInstace().save("RING_OPEN", isChecked)
      (application as MainApplication).rnCallNativeUtil?.sendEventToRn("OPEN_VIDEO_RING", isChecked)
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_ring_manage
  }

}
