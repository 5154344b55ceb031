/*
 * Shows a skin preview inside a view hosted from React Native. A JSON argument string, passed to
 * initPages or delivered by a local broadcast, picks a video or an image and its URL, which is
 * then played or loaded at an opacity set by a slider. The slider, the two switches and the set
 * button share the fields url and type and a set of saved preferences. The switches combine their
 * state with the media type into one integer, stored under GLOBAL_PAPER_SET and
 * GLOBAL_PAPER_LAST_SET. Pressing the button checks two permissions, downloads the file into an
 * external cache folder unless it is already there, and then saves the path, opacity and set type.
 * The constructors set up the receiver and switch states, but only initPages binds the controls
 * that save anything, so it must run before user input is persisted.
 */
package com.norbelia.wallpaper.reactnative

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.common.baselib.router.HyRouter
import com.common.baselib.util.FileUtils
import com.common.baselib.util.SpUtil
import com.common.baselib.util.ToastUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.downloader.Downloader
import com.norbelia.wallpaper.downloader.ProgressListener
import com.norbelia.wallpaper.statistics.SAStatistics
import com.norbelia.wallpaper.util.ThreadUtil
import com.norbelia.wallpaper.util.Utils
import com.norbelia.wallpaper.widget.IndicatorSeekBar
import com.norbelia.wallpaper.widget.SimpleToolbar

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

import xyz.doikki.videoplayer.player.VideoView

/**
 * A ConstraintLayout that inflates its own layout; the three constructors run identical setup so
 * XML and code creation behave the same.
 */
class WxSkinSetView: ConstraintLayout {
    companion object{
        const val WX_SKIN_SET_RET = "WX_SKIN_SET_RET"
    }

    private var url: String? = null
    /**
     * Media kind compared against Consts.VIDEO and Consts.IMAGE; any other value shows neither
     * player nor image.
     */
    private var type = 1
    private val reactContext: Context
    /**
     * Last parsed argument map, or null when parsing yielded nothing.
     */
    var argsMap: HashMap<String, *>? = null

    constructor(context: Context):super(context) {
        reactContext = context
        ConstraintLayout.inflate(reactContext, R.layout.activity_trans_paper, this);
        findViewById<SimpleToolbar>(R.id.toolbar)?.setLeftTitleClickListener { MainApplication.mAppContext?.top_activity?.finish() }
        // preInit runs before initPages attaches the switch listeners, so restoring switch states
        // from preferences saves nothing and calls nothing.
        preInit()
        initReceiver()
    }

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs) {
        reactContext = context
        ConstraintLayout.inflate(reactContext, R.layout.activity_trans_paper, this);
        findViewById<SimpleToolbar>(R.id.toolbar)?.setLeftTitleClickListener { MainApplication.mAppContext?.top_activity?.finish() }
        preInit()
        initReceiver()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr) {
        reactContext = context
        ConstraintLayout.inflate(reactContext, R.layout.activity_trans_paper, this);
        findViewById<SimpleToolbar>(R.id.toolbar)?.setLeftTitleClickListener { MainApplication.mAppContext?.top_activity?.finish() }
        preInit()
        initReceiver()
    }

    private fun preInit(){
        initWxQqSwitch()
        findViewById<TextView>(R.id.permissionValue)?.setOnClickListener { HyRouter.create("/page/permissionSet").open(MainApplication.mAppContext) }
        findViewById<ImageView>(R.id.permissionArrow)?.setOnClickListener { HyRouter.create("/page/permissionSet").open(MainApplication.mAppContext) }
    }

    /**
     * Parses the JSON arguments, shows the matching media, and binds the slider, set button and
     * switches; a later broadcast calls it again and rebinds everything.
     */
    fun initPages(args: String?){
        val map = JSON.parseObject(args, HashMap::class.java) as HashMap<String, *>?
        argsMap = map
        // With no map, the fields keep their previous values and no controls are bound.
        if (map == null){
           return
        }
        url = (map["url"] as String?)
            ?: "/sdcard/Android/data/com.norbelia.wallpaper/cache/PaperFiles/xm_20210428_4fa25457ad8ab807035fc5af463c73aa.mp4"
        // A present type must be a numeric string because Integer.parseInt is applied; a missing
        // one falls back to video.
        type = (argsMap?.get("type") as String?)?.let { Integer.parseInt(it) } ?: Consts.VIDEO
        var alpha = SpUtil.getInstace().getInt("GLOBAL_PAPER_ALPHA", 30)
        // The saved opacity defaults to 30, which gives 0.30f.
        var alphaFloat = getAlphaFloat(alpha)
        // Video is played muted and looped, so it works as a silent moving background.
        if (type == Consts.VIDEO){
            findViewById<VideoView>(R.id.adVideoPlayer)?.visibility = VISIBLE
            findViewById<VideoView>(R.id.adVideoPlayer)?.alpha = alphaFloat
            findViewById<VideoView>(R.id.adVideoPlayer)?.setUrl(url)
            findViewById<VideoView>(R.id.adVideoPlayer)?.setLooping(true)
            findViewById<VideoView>(R.id.adVideoPlayer)?.setMute(true)
            findViewById<VideoView>(R.id.adVideoPlayer)?.start()
        }else if(type == Consts.IMAGE){
            findViewById<ImageView>(R.id.adImg)?.visibility = VISIBLE
            // The listener returns false in both callbacks, so Glide still places the bitmap into
            // adImg itself. The listener also applies the opacity and sets the same bitmap as
            // background.
            url?.let {
                Glide.with(this)
                    .asBitmap()
                    .load(it)
                    .listener(object : RequestListener<Bitmap> {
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
                            // alphaFloat is a captured var that the slider listener reassigns, so
                            // a load that finishes after the user drags uses the latest opacity.
                            findViewById<ImageView>(R.id.adImg)?.alpha = alphaFloat
                            findViewById<ImageView>(R.id.adImg)?.setBackgroundDrawable(BitmapDrawable(resource))
                            return false
                        }
                    })
                    .into(findViewById<ImageView>(R.id.adImg))
            }
        }
        // The progress is set before this call's listener is attached, so the initial value does
        // not go through the handler below.
        findViewById<IndicatorSeekBar>(R.id.alphaSeekBar)?.progress = alpha
        findViewById<IndicatorSeekBar>(R.id.alphaSeekBar)?.setOnSeekBarChangeListener(object : IndicatorSeekBar.OnIndicatorSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                indicatorOffset: Float
            ) {
                findViewById<TextView>(R.id.tvIndicator)?.text = progress.toString()
                // Moves the floating indicator label to the thumb position by setting its left
                // margin to the offset reported by IndicatorSeekBar.
                val params = findViewById<TextView>(R.id.tvIndicator)?.layoutParams as (LayoutParams)
                params.leftMargin = indicatorOffset.toInt()
                findViewById<TextView>(R.id.tvIndicator)?.layoutParams = params
                findViewById<TextView>(R.id.tvSeekValue)?.text = progress.toString()
                // The new opacity only updates the preview; it is saved only when a skin is
                // applied.
                alphaFloat = getAlphaFloat(progress)
                if (type == Consts.VIDEO){
                    findViewById<VideoView>(R.id.adVideoPlayer)?.alpha = alphaFloat
                }else if(type == Consts.IMAGE){
                    findViewById<ImageView>(R.id.adImg)?.alpha = alphaFloat
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                findViewById<TextView>(R.id.tvIndicator)?.visibility = VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                findViewById<TextView>(R.id.tvIndicator)?.visibility = INVISIBLE
            }

        })
        // The skin is applied only if the global service is running and the overlay check passes;
        // each failure shows a toast and stops here.
        findViewById<TextView>(R.id.setWxQqSkinBt)?.setOnClickListener {
            if (!Utils.isGlobalServiceRunning(MainApplication.mAppContext)) {
                ToastUtil.show("请开启无障碍权限，以确保皮肤正常显示")
                return@setOnClickListener
            }

            if (!Utils.commonROMPermissionCheck(MainApplication.mAppContext)) {
                ToastUtil.show("请开启悬浮窗权限，以确保皮肤正常显示")
                return@setOnClickListener
            }
            SAStatistics.track("skin", "set_skin_click")

            // A null url means initPages never parsed arguments, so nothing is downloaded.
            url?.let { downloadSkinFile(it, type) }
        }
        // Each toggle recomputes the combined code from both switches and the current type, saves
        // it to both keys, and then notifies React Native through sendAppInfo.
        findViewById<SwitchCompat>(R.id.wxSkinSwitch)?.setOnCheckedChangeListener { buttonView, isChecked ->
            val setType = getPaperSetType(type)
            SpUtil.getInstace().save("GLOBAL_PAPER_SET", setType)
            SpUtil.getInstace().save("GLOBAL_PAPER_LAST_SET", setType)
            (MainApplication.mAppContext as? MainApplication)?.rnCallNativeUtil?.sendAppInfo()
        }
        findViewById<SwitchCompat>(R.id.qqSkinSwitch)?.setOnCheckedChangeListener { buttonView, isChecked ->
            val setType = getPaperSetType(type)
            SpUtil.getInstace().save("GLOBAL_PAPER_SET", setType)
            SpUtil.getInstace().save("GLOBAL_PAPER_LAST_SET", setType)
            (MainApplication.mAppContext as? MainApplication)?.rnCallNativeUtil?.sendAppInfo()
        }
    }

    /**
     * A skin chosen on the React Native side (WX_SKIN_SET_CALLBACK) replaces the one shown.
     */
    private val skinSetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The extra named url carries the whole JSON argument string, not just a URL, since
            // initPages parses it as JSON.
            initPages(intent?.getStringExtra("url"))
        }
    }

    private fun initReceiver() {
        // Registration happens only in the constructors, while onDestroy unregisters, so a view
        // detached and attached again no longer receives this broadcast.
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(skinSetReceiver, IntentFilter(WX_SKIN_SET_RET))
    }

    /**
     * Decodes the saved code; pairs differ only by media type (odd is video, even is image).
     * Values outside 0 to 6, such as -1, leave the switches as the layout defines them.
     */
    private fun initWxQqSwitch() {
        when (SpUtil.getInstace().getInt("GLOBAL_PAPER_SET", 0)) {
            0 -> {
                findViewById<SwitchCompat>(R.id.wxSkinSwitch)?.isChecked = false
                findViewById<SwitchCompat>(R.id.qqSkinSwitch)?.isChecked = false
            }
            1, 2 -> {
                findViewById<SwitchCompat>(R.id.wxSkinSwitch)?.isChecked = true
                findViewById<SwitchCompat>(R.id.qqSkinSwitch)?.isChecked = false
            }
            3, 4 -> {
                findViewById<SwitchCompat>(R.id.wxSkinSwitch)?.isChecked = false
                findViewById<SwitchCompat>(R.id.qqSkinSwitch)?.isChecked = true
            }
            5, 6 -> {
                findViewById<SwitchCompat>(R.id.wxSkinSwitch)?.isChecked = true
                findViewById<SwitchCompat>(R.id.qqSkinSwitch)?.isChecked = true
            }
        }
    }

    /**
     * Posting to the button moves the work to the main thread, because the download status
     * callback may arrive on another thread.
     */
    private fun setWxQqSkinByLocalPath(path: String, type: Int = Consts.VIDEO) {
        findViewById<TextView>(R.id.setWxQqSkinBt)?.post {
            findViewById<TextView>(R.id.setWxQqSkinBt)?.text = "设置QQ/微信背景"

            // The saved opacity is the slider's current value at the moment the skin is applied.
            SpUtil.getInstace().save("GLOBAL_PAPER_ALPHA", findViewById<IndicatorSeekBar>(R.id.alphaSeekBar)?.progress)
            SpUtil.getInstace().save("GLOBAL_PAPER_URL", path)
            val setType = getPaperSetType(type)
            SpUtil.getInstace().save("GLOBAL_PAPER_SET", setType)
            SpUtil.getInstace().save("GLOBAL_PAPER_LAST_SET", setType)
            ToastUtil.show("设置成功")

        }
    }

    /**
     * Divides by 100 to two decimals, so 30 gives 0.30 and 100 gives 1.0; integer input never
     * needs rounding at that scale.
     */
    private fun getAlphaFloat(alpha: Int): Float {
        return BigDecimal(alpha).divide(BigDecimal(100), 2, RoundingMode.HALF_UP).toFloat()
    }

    /**
     * Encodes the switch pair with the media type. For example, wx only with video gives 1, qq
     * only with image gives 4, and both with image gives 6. Neither switch gives 0, and a checked
     * switch with a type that is neither video nor image stays -1.
     */
    private fun getPaperSetType(type: Int = Consts.VIDEO): Int {
        val isWxSetChecked = findViewById<SwitchCompat>(R.id.wxSkinSwitch)?.isChecked ?: false
        val isQqSetChecked = findViewById<SwitchCompat>(R.id.qqSkinSwitch)?.isChecked ?: false
        var setType = 0
        if (isWxSetChecked || isQqSetChecked) {
            setType = -1
            if (isWxSetChecked && !isQqSetChecked) {
                if (type == Consts.VIDEO) {
                    setType = 1
                } else if (type == Consts.IMAGE) {
                    setType = 2
                }
            } else if (!isWxSetChecked && isQqSetChecked) {
                if (type == Consts.VIDEO) {
                    setType = 3
                } else if (type == Consts.IMAGE) {
                    setType = 4
                }
            } else if (isWxSetChecked && isQqSetChecked) {
                if (type == Consts.VIDEO) {
                    setType = 5
                } else if (type == Consts.IMAGE) {
                    setType = 6
                }
            }
        }
        return setType
    }

    fun downloadSkinFile(url: String, type: Int) {
        val baseDir =
            "${MainApplication.getAppContext().externalCacheDir?.absolutePath}${File.separator}PaperFiles"
        FileUtils.makeDirs(baseDir, true)
        val fileName = url.substring(url.lastIndexOf("/"))
        val localPath = "$baseDir${fileName}"
        // A file already present is reused without checking whether its content matches the URL.
        if (FileUtils.isFileExist(localPath)) {
            setWxQqSkinByLocalPath(localPath, type)
        } else {
            var lastProgress = 0

            findViewById<TextView>(R.id.setWxQqSkinBt)?.text = "下载中${lastProgress}%"
            Downloader.downloadFile(url, object : ProgressListener {
                override fun onProgress(total: Long, progress: Long) {
                    //这里接收的是下载的总长度和进度，根据他们的比例换算成百分比
                    ThreadUtil.runOnMainThread {
                        // Long arithmetic before the Int conversion keeps large sizes from
                        // overflowing; 512 of 2048 bytes gives 25.
                        val precent = (progress * 100 / total).toInt()
                        // The label only moves forward, so callbacks reporting equal or lower
                        // percentages are dropped.
                        if (precent > lastProgress) {
                            lastProgress = precent
                            findViewById<TextView>(R.id.setWxQqSkinBt)?.text = "下载中${lastProgress}%"
                        }
                    }
                }

                override fun onStatus(status: Int, localPath: String) {
                    // On success, the path reported by Downloader is saved, not the localPath
                    // computed above.
                    lastProgress = 0
                    if (status == 1) {
                        setWxQqSkinByLocalPath(localPath, type)
                    } else {
                        //下载失败
                        ThreadUtil.runOnMainThread {
                            findViewById<TextView>(R.id.setWxQqSkinBt)?.text = "设置QQ/微信背景"
                            ToastUtil.show("下载失败")
                        }
                    }
                }
            })
        }
    }

    /**
     * Refreshes the label each time the window shows again, as after the permission page opened
     * in preInit.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Only a visible window triggers a refresh; hiding it does nothing.
        if (visibility == VISIBLE) onResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching is treated as the end of this view's life, matching the React Native view
        // being dropped.
        onDestroy()
    }

    /**
     * Labels the permission row from Utils.checkGlobalPermission, which is a separate check from
     * the two tested by the set button.
     */
    fun onResume(){
        if (Utils.checkGlobalPermission(MainApplication.mAppContext)) {
            findViewById<TextView>(R.id.permissionValue)?.text = "已开启"
        }else{
            findViewById<TextView>(R.id.permissionValue)?.text = "未开启"
        }
    }

    /**
     * Runs when the view leaves its window: releases the video player.
     */
    fun onDestroy(){
        // The receiver registered in the constructors is unregistered here, so no broadcast
        // reaches a view that has been torn down.
        LocalBroadcastManager.getInstance(reactContext).unregisterReceiver(skinSetReceiver)
        System.gc()
        findViewById<VideoView>(R.id.adVideoPlayer)?.release()
    }

}
