/*
 * Shows a guide screen with three permission rows (accessibility service, overlay, usage access),
 * each opening the matching system settings page when tapped. onResume rechecks all three through
 * Utils and sets each status label to "enabled" or "go enable" with matching colours. Because the
 * check runs on every resume, the labels refresh when the user comes back from a settings page,
 * without needing a result callback.
 */
package com.norbelia.wallpaper.activity.lock

import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.databinding.ViewDataBinding
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.util.Utils
import kotlinx.android.synthetic.main.activity_permission_set.*

class PermissionActivity : MvvmActivity<ViewDataBinding, MvvmBaseViewModel<*>>() {

    private val MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS = 100

    override fun getLayoutId() = R.layout.activity_permission_set

    override fun initPages() {
        val spannableString =
            SpannableString("温馨提示：如果以上权限已全部开启,但任然无法正常使用皮肤，请在手机系统设置里找到无障碍选项，找到【天天壁纸】开启优化，重新关闭后再开启即可。")
        val span = ForegroundColorSpan(Color.parseColor("#20ACF4"))
        // Colours only the first five characters, the "friendly reminder" prefix up to and
        // including the full-width colon.
        spannableString.setSpan(span, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tip?.text = spannableString

        // Opens the system accessibility settings, where the service checked by
        // isGlobalServiceRunning is turned on.
        autoGroup?.setOnClickListener {
            startActivityForResult(
                Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS),
                MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS
            )
        }

        overlayGroup?.setOnClickListener {
            Utils.openOverlayPage(this)
        }

        // Despite its name, this row opens usage access settings, matching the
        // hasUsedAppPermission check in onResume.
        batteryGroup?.setOnClickListener {
            startActivityForResult(
                Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
                MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS
            )
        }

    }

    override fun onResume() {
        super.onResume()
        // Each block sets text and colour together, so both branches must be kept in step when
        // labels change.
        if (Utils.isGlobalServiceRunning(this)) {
            autoOpen?.text = "已开启"
            autoOpen?.setTextColor(resources.getColor(R.color.cECBF0B))
        } else {
            autoOpen?.text = "去开启"
            autoOpen?.setTextColor(resources.getColor(R.color.c964FA5))
        }

        if (Utils.commonROMPermissionCheck(this)) {
            overlayOpen?.text = "已开启"
            overlayOpen?.setTextColor(resources.getColor(R.color.cECBF0B))
        } else {
            overlayOpen?.text = "去开启"
            overlayOpen?.setTextColor(resources.getColor(R.color.c964FA5))
        }

        if (Utils.hasUsedAppPermission()) {
            batteryOpen?.text = "已开启"
            batteryOpen?.setTextColor(resources.getColor(R.color.cECBF0B))
        } else {
            batteryOpen?.text = "去开启"
            batteryOpen?.setTextColor(resources.getColor(R.color.c964FA5))
        }
    }
}
