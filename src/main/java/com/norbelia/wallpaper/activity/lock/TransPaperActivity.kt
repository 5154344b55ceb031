/*
 * Previews a video or image wallpaper at an adjustable transparency and saves it as a skin for the
 * wx and qq switches. initPages parses the page arguments, plays or loads the media at the stored
 * alpha, and wires the slider, the set button, the permission links and both switches. The set
 * button checks three permissions, then reuses a file already in the PaperFiles cache folder or
 * downloads it with progress shown on the button. It finishes in setWxQqSkinByLocalPath, which
 * saves the alpha, path and combined code. That code comes from getPaperSetType and is stored
 * under the GLOBAL_PAPER_* preference keys, which initWxQqSwitch reads back into the switches.
 */
package com.norbelia.wallpaper.activity.lock

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.router.HyRouter
import com.common.baselib.util.FileUtils
import com.common.baselib.util.SpUtil
import com.common.baselib.util.ToastUtil
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.downloader.Downloader
import com.norbelia.wallpaper.downloader.ProgressListener
import com.norbelia.wallpaper.statistics.SAStatistics
import com.norbelia.wallpaper.util.Utils
import com.norbelia.wallpaper.widget.IndicatorSeekBar

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap

import xyz.doikki.videoplayer.player.VideoView

class TransPaperActivity : MvvmActivity<ViewDataBinding, MvvmBaseViewModel<*>>() {

    /**
     * Parsed page arguments; when parsing yields null, initPages returns before any view is set up
     * or wired.
     */
    var argsMap: HashMap<String, *>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_trans_paper
    }

    override fun initPages() {

        argsMap = JSON.parseObject(args, HashMap::class.java) as HashMap<String, *>?
        val map = argsMap ?: return
        val url = map["url"] as String? ?: "/sdcard/Android/data/com.norbelia.wallpaper/cache/PaperFiles/xm_20210428_4fa25457ad8ab807035fc5af463c73aa.mp4"
        // Going through toString before toInt accepts both numeric and string values; text that is
        // not a number throws.
        val type = map["type"]?.toString()?.toInt() ?: Consts.VIDEO
        // Runs before the switch listeners are attached further down, so restoring the checked
        // states here saves nothing and sends no notification.
        initWxQqSwitch()
        // Stored as an integer percentage, default 30, which getAlphaFloat turns into 0.30.
        var alpha = SpUtil.getInstace().getInt("GLOBAL_PAPER_ALPHA", 30)
        var alphaFloat = getAlphaFloat(alpha)
        // Any type other than VIDEO or IMAGE shows neither view, but the slider and the buttons
        // below are still wired.
        if (type == Consts.VIDEO) {
            findViewById<VideoView>(R.id.adVideoPlayer)?.visibility = View.VISIBLE
            findViewById<VideoView>(R.id.adVideoPlayer)?.alpha = alphaFloat
            findViewById<VideoView>(R.id.adVideoPlayer)?.setUrl(url)
            findViewById<VideoView>(R.id.adVideoPlayer)?.setLooping(true)
            findViewById<VideoView>(R.id.adVideoPlayer)?.setMute(true)
            findViewById<VideoView>(R.id.adVideoPlayer)?.start()
        } else if (type == Consts.IMAGE) {
            findViewById<ImageView>(R.id.adImg)?.visibility = View.VISIBLE
            // Alpha is applied once the bitmap is ready; returning false from both callbacks lets
            // Glide still deliver the result into adImg itself.
            Glide.with(this).asBitmap().load(url).listener(object: com.bumptech.glide.request.RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    findViewById<ImageView>(R.id.adImg)?.alpha = alphaFloat
                    findViewById<ImageView>(R.id.adImg)?.background = BitmapDrawable(resource)
                    return false
                }
            }).into(findViewById<ImageView>(R.id.adImg))
        }
        // The slider starts at the stored percentage, so it matches the alpha applied above.
        findViewById<IndicatorSeekBar>(R.id.alphaSeekBar)?.progress = alpha
        findViewById<IndicatorSeekBar>(R.id.alphaSeekBar)?.setOnSeekBarChangeListener(object: IndicatorSeekBar.OnIndicatorSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, offset: Float) {
                findViewById<TextView>(R.id.tvIndicator)?.text = progress.toString()
                // tvIndicator must sit in a ConstraintLayout; its left margin follows the offset
                // reported by the slider so the number tracks the thumb.
                val params = findViewById<TextView>(R.id.tvIndicator)?.layoutParams as ConstraintLayout.LayoutParams
                params.leftMargin = offset.toInt()
                findViewById<TextView>(R.id.tvIndicator)?.layoutParams = params
                findViewById<TextView>(R.id.tvSeekValue)?.text = progress.toString()
                // The new value only changes the preview; it is saved to preferences only when
                // setWxQqSkinByLocalPath reads the slider.
                alphaFloat = getAlphaFloat(progress)
                if (type == Consts.VIDEO) {
                    findViewById<VideoView>(R.id.adVideoPlayer)?.alpha = alphaFloat
                } else if (type == Consts.IMAGE) {
                    findViewById<ImageView>(R.id.adImg)?.alpha = alphaFloat
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                findViewById<TextView>(R.id.tvIndicator)?.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                findViewById<TextView>(R.id.tvIndicator)?.visibility = View.INVISIBLE
            }
        })

        findViewById<TextView>(R.id.setWxQqSkinBt)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // The checks run in this order and the first missing permission shows a toast and
                // stops the click.
                if(!Utils.isGlobalServiceRunning(this@TransPaperActivity)) {
                    ToastUtil.show("请开启无障碍权限，以确保皮肤正常显示")
                    return
                }
                if(!Utils.commonROMPermissionCheck(this@TransPaperActivity)){
                    ToastUtil.show("请开启悬浮窗权限，以确保皮肤正常显示")
                    return
                }
                if(!Utils.hasUsedAppPermission()) {
                    ToastUtil.show("请允许访问使用情况，以确保皮肤正常显示")
                    return
                }

                SAStatistics.track("skin", "set_skin_click")
                val localPath =
                    MainApplication.getAppContext().externalCacheDir
                        ?.absolutePath + File.separator + "PaperFiles"
                FileUtils.makeDirs(localPath, true)
                // The cache name is the last path segment with its leading slash, e.g.
                // ".../x/b.mp4" gives "/b.mp4", so it joins localPath with no extra separator.
                val index = url.lastIndexOf("/")
                val urlPath = url.substring(index)
                val cachePath = localPath + urlPath
                // A file with the same name already in the cache folder is reused without
                // downloading.
                if (FileUtils.isFileExist(cachePath)) {
                    setWxQqSkinByLocalPath(cachePath, type)
                } else {
                    // Shared by both download callbacks so the button text only ever moves
                    // forward.
                    var shownPercent = 0
                    findViewById<TextView>(R.id.setWxQqSkinBt)?.setText("下载中${shownPercent}%")
                    Downloader.downloadFile(url, object : ProgressListener {
                        override fun onProgress(total: Long, progress: Long) {
                            runOnUiThread {
                                // E.g. total 2000 and progress 500 give 25; only a value above the
                                // one shown updates the text, so repeated or smaller values cause
                                // no redraw.
                                val nowPercent = (progress * 100L / total).toInt()
                                if (nowPercent > shownPercent) {
                                    shownPercent = nowPercent
                                    findViewById<TextView>(R.id.setWxQqSkinBt)?.text = "下载中${shownPercent}%"
                                }
                            }
                        }

                        // Status 1 is treated as success; setWxQqSkinByLocalPath posts its own
                        // work to the button, so this branch needs no runOnUiThread.
                        override fun onStatus(status: Int, path: String) {
                            shownPercent = 0
                            if (status != 1) {
                                runOnUiThread {
                                    findViewById<TextView>(R.id.setWxQqSkinBt)?.text = "设置QQ/微信背景"
                                    ToastUtil.show("下载失败")
                                }
                            } else {
                                setWxQqSkinByLocalPath(path, type)
                            }
                        }
                    })
                }
            }
        })

        // The label and the arrow open the same permission page; onResume refreshes this label
        // when the user returns.
        findViewById<TextView>(R.id.permissionValue)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                HyRouter.create("/page/permissionSet")
                        .open(this@TransPaperActivity)
            }
        })

        findViewById<ImageView>(R.id.permissionArrow)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                HyRouter.create("/page/permissionSet")
                        .open(this@TransPaperActivity)
            }
        })

        // Either switch recomputes the combined code from both switches and the current media
        // type. It saves the code under both keys. It then notifies rnCallNativeUtil only when the
        // app context is a MainApplication.
        findViewById<SwitchCompat>(R.id.wxSkinSwitch)?.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                var wxQqType = getPaperSetType(type)
                SpUtil.getInstace().save("GLOBAL_PAPER_SET", wxQqType)
                SpUtil.getInstace().save("GLOBAL_PAPER_LAST_SET", wxQqType)
                when(MainApplication.mAppContext) {
                    is MainApplication -> {
                        (MainApplication.mAppContext as MainApplication).rnCallNativeUtil?.sendAppInfo()
                    }
                    else -> {
                    }
                }
            }
        })

        // Same handling as the wx switch, so the saved code always reflects both switches
        // together.
        findViewById<SwitchCompat>(R.id.qqSkinSwitch)?.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                var wxQqType = getPaperSetType(type)
                SpUtil.getInstace().save("GLOBAL_PAPER_SET", wxQqType)
                SpUtil.getInstace().save("GLOBAL_PAPER_LAST_SET", wxQqType)
                when(MainApplication.mAppContext) {
                    is MainApplication -> {
                        (MainApplication.mAppContext as MainApplication).rnCallNativeUtil?.sendAppInfo()
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Maps a stored code back to switch states: 0 neither, 1 or 2 wx only, 3 or 4 qq only, 5 or 6
     * both; any other value, such as -1, leaves the switches as the layout set them.
     */
    private fun initWxQqSwitch() {
        var wxQqType = SpUtil.getInstace().getInt("GLOBAL_PAPER_SET", 0)
        when(wxQqType) {
            0 -> {
                findViewById<SwitchCompat>(R.id.wxSkinSwitch)?.setChecked(false)
                findViewById<SwitchCompat>(R.id.qqSkinSwitch)?.setChecked(false)
            }
            1,2 -> {
                findViewById<SwitchCompat>(R.id.wxSkinSwitch)?.setChecked(true)
                findViewById<SwitchCompat>(R.id.qqSkinSwitch)?.setChecked(false)
            }
            3,4 -> {
                findViewById<SwitchCompat>(R.id.wxSkinSwitch)?.setChecked(false)
                findViewById<SwitchCompat>(R.id.qqSkinSwitch)?.setChecked(true)
            }
            5,6 -> {
                findViewById<SwitchCompat>(R.id.wxSkinSwitch)?.setChecked(true)
                findViewById<SwitchCompat>(R.id.qqSkinSwitch)?.setChecked(true)
            }
            else -> {

            }
        }
    }

    /**
     * Work is posted to the button so it runs on the UI thread even when called from a download
     * callback. The alpha saved is the slider's progress at that moment. The code is computed from
     * the switches as they stand then.
     */
    internal fun setWxQqSkinByLocalPath(cachePath: String, type: Int = Consts.VIDEO) {
        findViewById<TextView>(R.id.setWxQqSkinBt)?.post {
            findViewById<TextView>(R.id.setWxQqSkinBt)?.text = "设置QQ/微信背景"
            SpUtil.getInstace().save("GLOBAL_PAPER_ALPHA", findViewById<IndicatorSeekBar>(R.id.alphaSeekBar)?.progress)
            SpUtil.getInstace().save("GLOBAL_PAPER_URL", cachePath)
            var wxQqType = getPaperSetType(type)
            SpUtil.getInstace().save("GLOBAL_PAPER_SET", wxQqType)
            SpUtil.getInstace().save("GLOBAL_PAPER_LAST_SET", wxQqType)
            ToastUtil.show("设置成功")
        }
    }

    /**
     * Divides the percentage by 100, rounding half up to two decimals, e.g. 37 gives 0.37 and 100
     * gives 1.0.
     */
    private fun getAlphaFloat(alpha: Int): Float {
        return BigDecimal(alpha).divide(BigDecimal(100), 2, RoundingMode.HALF_UP).toFloat()
    }

    /**
     * Combines both switches with the media type into one code. Neither switch gives 0 whatever
     * the type. Wx alone gives 1 for video and 2 for image, qq alone gives 3 or 4, and both give 5
     * or 6. Any other type gives -1. A switch view that is not found counts as unchecked.
     */
    private fun getPaperSetType(type: Int = Consts.VIDEO): Int {
        var wx = findViewById<SwitchCompat>(R.id.wxSkinSwitch)?.isChecked ?: false
        var qq = findViewById<SwitchCompat>(R.id.qqSkinSwitch)?.isChecked ?: false
        if (!wx && !qq) {
            return 0
        }
        if (wx && !qq) {// 微信
            return if (type == Consts.VIDEO) {// 视频
                1
            } else if (type == Consts.IMAGE) {// 静态图
                2
            } else {
                -1
            }
        } else if (!wx && qq) {// QQ
            return if (type == Consts.VIDEO) {// 视频
                3
            } else if (type == Consts.IMAGE) {// 静态图
                4
            } else {
                -1
            }
        } else if (wx && qq) {// 微信、QQ
            return if (type == Consts.VIDEO) {// 视频
                5
            } else if (type == Consts.IMAGE) {// 静态图
                6
            } else {
                -1
            }
        }
        return -1
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the label updates after the user returns from the permission
        // page.
        if(Utils.checkGlobalPermission(this)) {
            findViewById<TextView>(R.id.permissionValue)?.text = "已开启"
        }else {
            findViewById<TextView>(R.id.permissionValue)?.text = "未开启"
        }

    }

    override fun onDestroy() {
        System.gc()
        // The player is released before super.onDestroy, while its view can still be found.
        findViewById<VideoView>(R.id.adVideoPlayer)?.let { it.release() }
        super.onDestroy()
    }
}
