/*
 * Shows a bottom sheet listing seven fonts and reports the chosen font's local file path to a
 * FontListener. A click on a row records its index in selectIndex and moves the check mark, and
 * show() repaints that mark from selectIndex. Confirming maps the index to a download link and
 * passes the listener either a cached file, a freshly downloaded file, or null with "默认" for the
 * default font or a failed download. Each row's own text view and progress bar show the download
 * progress, and a visible bar blocks a second download of that row.
 */
package com.norbelia.wallpaper.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar

import com.common.baselib.util.FileUtils
import com.common.baselib.util.ToastUtil
import com.facebook.react.bridge.UiThreadUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.appwidget.interface_.FontListener
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.util.Dev
import com.norbelia.wallpaper.util.DownloadUtil

import java.io.File

/**
 * The window is sized to full width by 333dp and pinned to the bottom of the screen.
 */
class FontDialog(context: Context, themeResId: Int = R.style.bottom_dialog) :
    Dialog(context, themeResId) {

    private var mContext: Context? = null
    /**
     * Row position in font_dialog_ll, where 0 is the default font and 1 to 6 are the downloadable
     * fonts; set it before show() to preselect a row.
     */
    var selectIndex = 0
    private var fontListener: FontListener? = null

    companion object {
        fun show(context: Context): FontDialog {
            val fontDialog = FontDialog(context)
            fontDialog.show()
            return fontDialog
        }
    }

    init {
        init(context)
    }

    private fun init(context: Context) {
        mContext = context
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_font_dialog, null)
        setContentView(view)

        var lp: WindowManager.LayoutParams = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = Dev.dp2px(context, 333f)
        window!!.attributes = lp
        window!!.setGravity(Gravity.BOTTOM)

        // Each index passed here must equal the row's child position in font_dialog_ll, because
        // updateSelectFont and loadFont look rows up by that index.
        view.findViewById<View>(R.id.defaultFontVg).setOnClickListener {
            updateSelectFont(0)
        }
        view.findViewById<View>(R.id.songFontVg).setOnClickListener {
            updateSelectFont(1)
        }
        view.findViewById<View>(R.id.maobiFontVg).setOnClickListener {
            updateSelectFont(2)
        }
        view.findViewById<View>(R.id.zhuiguangFontVg).setOnClickListener {
            updateSelectFont(3)
        }
        view.findViewById<View>(R.id.yousheFontVg).setOnClickListener {
            updateSelectFont(4)
        }
        view.findViewById<View>(R.id.ruanbiFontVg).setOnClickListener {
            updateSelectFont(5)
        }
        view.findViewById<View>(R.id.shouxieFontVg).setOnClickListener {
            updateSelectFont(6)
        }

        view.findViewById<View>(R.id.closeBtn).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.sure).setOnClickListener {
            loadFont()
        }
    }

    fun setFontListener(listener: FontListener) {
        this.fontListener = listener
    }

    private fun updateSelectFont(index: Int) {
        selectIndex = index
        // Every child of font_dialog_ll must be a ConstraintLayout whose child 1 is the check
        // mark; only the row at index keeps its mark visible.
        for (i in 0 until (findViewById<LinearLayout>(R.id.font_dialog_ll)?.childCount ?: 0)) {
            val layout = findViewById<LinearLayout>(R.id.font_dialog_ll)?.getChildAt(i) as ConstraintLayout
            val iv = layout.getChildAt(1)
            if (index == i) {
                iv?.visibility = View.VISIBLE
            } else {
                iv?.visibility = View.GONE
            }
        }
    }

    override fun show() {
        // Re-marks the stored selection each time the dialog opens, so a reopened dialog shows the
        // last choice.
        super.show()
        updateSelectFont(selectIndex)
    }

    private fun loadFont() {
        val fontLink = when (selectIndex) {
            1 -> {
                // 宋体
                "https://cdn.fontstore.example/front/android/songti.ttc"
            }
            2 -> {
                // 毛笔体
                "https://cdn.fontstore.example/front/android/maobiti.ttf"
            }
            3 -> {
                // 追光体
                "https://cdn.fontstore.example/front/android/zhuiguangti.otf"
            }
            4 -> {
                // 悠舍体
                "https://cdn.fontstore.example/front/android/yousheti.ttf"
            }
            5 -> {
                // 软笔体
                "https://cdn.fontstore.example/front/android/ruanbiti.ttf"
            }
            6 -> {
                // 手写体
                "https://cdn.fontstore.example/front/android/shouxieti.ttf"
            }
            else -> ""
        }
        if (fontLink.isEmpty()) {
            fontListener?.onFontSelect(null, "默认")
            dismiss()
            return
        }
        val item = findViewById<LinearLayout>(R.id.font_dialog_ll)?.getChildAt(selectIndex) as ConstraintLayout
        // Child 2 of a row is its label, which is borrowed for progress text and restored
        // afterwards; its original text is also the name reported to the listener.
        val textView = item.getChildAt(2) as TextView?
        val oldTxt = textView?.text
        val filePath = MainApplication.getAppContext().externalCacheDir?.absolutePath + File.separator + "PaperFiles"
        FileUtils.makeDirs(filePath, true)
        // The slice keeps the leading slash, so "…/maobiti.ttf" gives "/maobiti.ttf" and fontPath
        // "<cache>/PaperFiles/maobiti.ttf", while the downloader receives "maobiti.ttf".
        val fileName = fontLink.substring(fontLink.lastIndexOf("/"))
        val fontPath = filePath + fileName
        // A font that is already cached is reported at once, with no network call.
        if (FileUtils.isFileExist(fontPath)) {
            fontListener?.onFontSelect(fontPath, oldTxt?.toString())
            dismiss()
        } else {
            val pb = item.getChildAt(3) as ContentLoadingProgressBar?
            // This font's download is already under way.
            if (pb?.visibility == View.VISIBLE) return
            textView?.text = "下载中0%"
            pb?.visibility = View.VISIBLE
            DownloadUtil.get()?.download(
                fontLink,
                filePath,
                fileName.replace("/", ""),
                object : DownloadUtil.OnDownloadListener {
                    override fun onDownloadSuccess(file: File?) {
                        // Each callback posts its work to the UI thread because it changes views
                        // and dismisses the dialog.
                        UiThreadUtil.runOnUiThread {
                            pb?.visibility = View.GONE
                            textView?.text = oldTxt
                            fontListener?.onFontSelect(fontPath, oldTxt?.toString())
                            dismiss()
                        }
                    }

                    override fun onDownloading(progress: Int) {
                        UiThreadUtil.runOnUiThread {
                            textView?.text = "下载中${progress}%"
                        }
                    }

                    override fun onDownloadFailed(e: Exception?) {
                        UiThreadUtil.runOnUiThread {
                            pb?.visibility = View.GONE
                            textView?.text = oldTxt
                            ToastUtil.show("下载失败")
                            // On failure the listener gets the same result as choosing the default
                            // font.
                            fontListener?.onFontSelect(null, "默认")
                            dismiss()
                        }
                    }
                })
        }
    }
}
