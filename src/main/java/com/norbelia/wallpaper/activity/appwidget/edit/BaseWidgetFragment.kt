/*
 * Shared base for the widget-editing fragments. It reads a size code from its arguments, inflates
 * the matching subclass layout and lets the subclass bind its views through findViews. It keeps
 * the edit state common to every widget (text color, font and background source), which subclasses
 * read when building the database record in saveAppwidgetDb. Background images load asynchronously
 * through Glide into the widgetBg view, and saveBitmap renders the widgetRoot view to a PNG in the
 * external cache. The arguments must be set before onCreate, and views exist only after
 * onCreateView runs with a size code of 1 to 3.
 */
package com.norbelia.wallpaper.activity.appwidget.edit

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.common.baselib.util.FileUtils
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.appwidget.WidgetEditActivity
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.appwidget.RemoteViewUtil
import com.norbelia.wallpaper.database.entity.AppWidgetStyle

import java.io.File
import java.io.FileOutputStream

abstract class BaseWidgetFragment : Fragment() {
    /**
     * Argument key for the size code; it is an instance property, so newInstance reads it from the
     * new fragment inside apply.
     */
    val ARG_VIEW_TYPE = "scaleType"
    var rootView: View? = null
    var widgetRoot: View? = null
    var scaleType = 0 // 0 1 2 3 None,Small,Normal,Large
    var mTextColor: Int? = Color.BLACK
    /**
     * Kept as-is until updateTextFont replaces it; subclasses copy it into the saved record.
     */
    var mFontName: String? = "默认"
    var mFontPath: String? = null
    /**
     * Holds the current background source, either the URL string or the Uri's text; setDefaultBg
     * sets it and onViewCreated reapplies it.
     */
    var bgUriPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so scaleType is known when the layout is chosen.
        initParams()
    }

    fun initParams() {
        arguments?.let {
            scaleType = it.getInt(ARG_VIEW_TYPE, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // For example, scaleType 3 inflates getLargeLayout(); with 0 or any unlisted value no
        // layout is inflated, rootView keeps its previous value and findViews may receive null.
        when (scaleType) {
            1 -> {
                rootView = inflater.inflate(getSmallLayout(), container, false)
            }
            2 -> {
                rootView = inflater.inflate(getNormalLayout(), container, false)
            }
            3 -> {
                rootView = inflater.inflate(getLargeLayout(), container, false)
            }
        }
        findViews(rootView)
        widgetRoot = rootView?.findViewById(R.id.widgetRoot)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The style's detail may come back before the pager lays out this page.
        bgUriPath?.let { setDefaultBg(it, null) }
        // When hosted by WidgetEditActivity, hands control back to it through initViewByMotifyMode
        // once the views exist.
        if (activity is WidgetEditActivity) {
            (activity as WidgetEditActivity).initViewByMotifyMode()
        }
    }

    abstract fun findViews(root: View?)

    abstract fun saveAppwidgetDb(
        cid: String?,
        title: String?,
        size: Int,
        dbData: AppWidgetStyle?
    ): AppWidgetStyle?

    open fun updateTextColor(textColor: Int) {
        // Only records the color; subclasses override to apply it to their views and call super so
        // the value reaches the saved record.
        mTextColor = textColor
    }

    open fun updateTextFont(path: String?, fontName: String?) {
        mFontName = fontName
        mFontPath = path
    }

    abstract fun getSmallLayout(): Int

    abstract fun getNormalLayout(): Int

    abstract fun getLargeLayout(): Int

    /**
     * A non-empty defaultUrl wins over uri; with neither, nothing loads, bgUriPath is unchanged
     * and callback never runs. The target view is looked up at call time, so a call before
     * onCreateView finds no view: the bitmap is then dropped, but callback still runs after
     * loading.
     */
    fun setDefaultBg(defaultUrl: String?, uri: Uri?, callback: (() -> Unit)? = null) {
        val mWidgetContentImg = rootView?.findViewById<ImageView>(R.id.widgetBg)
        if (!defaultUrl.isNullOrEmpty()) {
            bgUriPath = defaultUrl
            Glide.with(MainApplication.mAppContext).asBitmap().load(defaultUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        if (mWidgetContentImg is ImageView) {
                            mWidgetContentImg.setImageBitmap(resource)
                        } else {
                            mWidgetContentImg?.setBackgroundDrawable(BitmapDrawable(resource))
                        }
                        callback?.invoke()
                    }
                })
        } else if (uri != null) {
            bgUriPath = uri.toString()
            Glide.with(MainApplication.mAppContext).asBitmap().load(uri)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        if (mWidgetContentImg is ImageView) {
                            mWidgetContentImg.setImageBitmap(resource)
                        } else {
                            mWidgetContentImg?.setBackgroundDrawable(BitmapDrawable(resource))
                        }
                        callback?.invoke()
                    }
                })
        }
    }

    /**
     * Draws widgetRoot with RemoteViewUtil.drawMeasureView and writes it as a PNG named after the
     * current millis. Returns the absolute path only if compression reported success; returns null
     * when widgetRoot is null, the drawing is null, or any exception is thrown.
     */
    fun saveBitmap(): String? {
        var appWidgetPath = (MainApplication.mAppContext?.externalCacheDir?.absolutePath
                + File.separator + "AppWidget")
        // Makes sure the AppWidget folder exists before the output stream is opened.
        FileUtils.makeDirs(appWidgetPath, true)
        var saveBitmapFile =
            File(appWidgetPath, System.currentTimeMillis().toString() + ".png")
        try {
            if (widgetRoot != null) {
                val fileOutputStream = FileOutputStream(saveBitmapFile)
                val bit = RemoteViewUtil.drawMeasureView(widgetRoot!!)
                val result: Boolean? = bit?.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
                return if (result == true) saveBitmapFile.absolutePath else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
