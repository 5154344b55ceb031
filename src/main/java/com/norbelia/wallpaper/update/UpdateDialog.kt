/*
 * Shows an app-update prompt sized to the screen. A forced update cannot be cancelled and shows
 * download progress inside the dialog. An optional update dismisses the dialog and downloads in
 * the background. The constructors call init, which sets the content view and window size.
 * showDialog then checks the data, configures the views, wires both buttons and shows the dialog.
 * Download progress comes through a ProgressListener and is posted to the progress view. Analytics
 * events are sent through SAStatistics at show, confirm and cancel.
 */
package com.norbelia.wallpaper.update

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.common.baselib.util.DensityUtil
import com.common.baselib.util.ToastUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.beans.ret.UpdateAppBean
import com.norbelia.wallpaper.downloader.Downloader
import com.norbelia.wallpaper.downloader.ProgressListener
import com.norbelia.wallpaper.statistics.SAStatistics

class UpdateDialog : Dialog {

    constructor(context: Context) : super(context, R.style.progress_dialog) {
        init(context)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        init(context)
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.dialog_alert_update, null)
        // The content is set here so the findViewById calls in showDialog can find the layout's
        // views.
        window?.setContentView(v)

        val dialogMargin = 105f
        // Width is screen width minus dip2px(105); if that gives 315 on a 1080-pixel screen, the
        // dialog is 765 pixels wide.
        val dialogWidth = DensityUtil.getWidth() - DensityUtil.dip2px(dialogMargin)
        // Height is a fixed 537 dp converted to pixels, whatever the screen height.
        val dialogHeight = DensityUtil.dip2px(537f)
        val lp = window?.attributes
        lp?.width = dialogWidth
        lp?.height = dialogHeight
        window?.attributes = lp
    }

    fun showDialog(data: UpdateAppBean?) {

        // Returns without showing if the file or its MD5 is null or empty. This guarantees both
        // are non-null at the download call.
        if (data?.install_file.isNullOrEmpty() || data?.file_md5.isNullOrEmpty()) {
            return
        }

        // Missing data or a null flag counts as an optional update.
        val is_force_update: Boolean = data?.is_force_update ?: false
        // A forced update blocks back-press and outside-tap cancel, and hides the cancel button
        // and its divider.
        setCancelable(!is_force_update)
        setCanceledOnTouchOutside(!is_force_update)
        findViewById<View>(R.id.divider_vertical).visibility = if (is_force_update) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.match_cancel).visibility = if (is_force_update) View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.message).text = data?.update_content
        findViewById<TextView>(R.id.match_ok).setOnClickListener {
            SAStatistics.track("upgrade", "immediately_upgrade_click")
            // Hiding the confirm button stops a second tap from starting another download.
            findViewById<TextView>(R.id.match_ok).visibility = View.GONE
            // This counter is captured by the progress callback and keeps the highest percentage
            // shown so far.
            var progressValue: Int = 0
            findViewById<TextView>(R.id.progressBarValue).text = progressValue.toString() + "%"
            if (!is_force_update) {
                dismiss()
                ToastUtil.show("开始在后台下载....")
            } else {
                findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.VISIBLE
            }
            // Both values were checked non-empty at the top, so the non-null assertions hold here.
            Downloader.downloadNewestApk(data?.install_file!!, data?.file_md5!!, object : ProgressListener {
                override fun onStatus(status: Int, localPath: String) {
                }

                override fun onProgress(totalSize: Long, downSize: Long) {
                    // Progress is ignored for optional updates because their dialog is already
                    // dismissed.
                    if (is_force_update) {
                        findViewById<RelativeLayout>(R.id.progressBarLayout).post {
                            // Long arithmetic before toInt: 100 * 2500000 / 10000000 gives 25.
                            val value: Int = (100 * downSize / totalSize).toInt()
                            //避免同步多次UI
                            if (value > progressValue) {
                                progressValue = value
                                findViewById<ProgressBar>(R.id.progressBar).progress = progressValue
                                findViewById<TextView>(R.id.progressBarValue).text = progressValue.toString() + "%"
                            }
                        }
                    }

                }
            })
        }

        // Only reachable for optional updates, since a forced update hides this button.
        findViewById<TextView>(R.id.match_cancel).setOnClickListener {
            SAStatistics.track("upgrade", "another_time")
            dismiss()
        }
        show()
        setOnDismissListener {
        }
    }


    /**
     * Every call to show, including the one in showDialog, sends an upgrade_show event.
     */
    override fun show() {
        super.show()
        SAStatistics.track("upgrade", "upgrade_show")
    }

    companion object {
        /**
         * Returns the dialog even when showDialog returned early and nothing was shown.
         */
        fun show(context: Context, data: UpdateAppBean?): UpdateDialog {
            val dialog = UpdateDialog(context)
            dialog.showDialog(data)
            return dialog
        }
    }

}
