/*
 * Shows a switch for the HTTP capture flag stored in SpUtil, plus the channel, push ID and device
 * ID. The last two are made selectable so they can be copied. All views are looked up with safe
 * calls, so missing rows are skipped.
 */
package com.norbelia.wallpaper.activity.about

import androidx.databinding.ViewDataBinding
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.constant.Constant
import com.common.baselib.util.SpUtil
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.network.PaperHttpManager
import com.norbelia.wallpaper.widget.SetItemLayout

class DeveloperOptionsActivity : MvvmActivity<ViewDataBinding, MvvmBaseViewModel<*>?>() {

    override fun getLayoutId() = R.layout.activity_developer_options

    override fun initPages() {

        val httpsCapture = SpUtil.getInstace().getBoolean(Constant.KEY_HTTP_CAPTURE, false)
        // The new value is saved before refreshClient is called, so the refresh runs after the
        // setting is stored.
        findViewById<SetItemLayout>(R.id.httpsCapture)?.showSwitchButton(httpsCapture) { view, isChecked ->
            SpUtil.getInstace().save(Constant.KEY_HTTP_CAPTURE, isChecked)
            PaperHttpManager.refreshClient()
        }

        // When CHANNEL is null, the channel row keeps its layout's subtitle.
        MainApplication.CHANNEL?.let {
            findViewById<SetItemLayout>(R.id.channel)?.setSubTitle(it)
        }

        findViewById<SetItemLayout>(R.id.pushId)?.setSubTitle(Consts.PUSH_ID)

        findViewById<SetItemLayout>(R.id.pushId)?.mSubTitle?.setTextIsSelectable(true)

        findViewById<SetItemLayout>(R.id.mid)?.setSubTitle(Constant.DEVICE_ID)

        findViewById<SetItemLayout>(R.id.mid)?.mSubTitle?.setTextIsSelectable(true)
    }
}
