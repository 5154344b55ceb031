/*
 * Turns a widget style into a picture and puts that picture as the only image of a RemoteViews
 * built on widget_view. For a style, the code inflates a detached edit-preview layout chosen by
 * size and lets a helper fragment fill it in. It then waits for the helper's background callback
 * (and, for albums, the image-preview callback) before it measures, lays out and draws the view
 * off-screen. The finished RemoteViews comes back through the caller's callback, not as a return
 * value. The two other overloads only wrap a bitmap that was made elsewhere or a decoded image
 * file.
 */
package com.norbelia.wallpaper.appwidget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RemoteViews
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.appwidget.edit.AlbumWidgetFragment
import com.norbelia.wallpaper.activity.appwidget.edit.CountDownWidgetFragment
import com.norbelia.wallpaper.activity.appwidget.edit.RiliWidgetFragment
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.database.entity.AlbumAppWidget
import com.norbelia.wallpaper.database.entity.AppWidgetStyle
import com.norbelia.wallpaper.database.entity.CalendarAppWidget
import com.norbelia.wallpaper.database.entity.ChronometerAppWidget
import com.norbelia.wallpaper.util.TimeUtil

object RemoteViewUtil {

    const val TAG = "RemoteViewUtil"

    /**
     * Renders the given style into a bitmap and passes a RemoteViews showing it to callback.
     * size must be 1, 2 or 3 (small, normal, large). Any other value leaves rootView null,
     * and the !! in the callback then throws. Styles other than album, countdown or calendar never
     * invoke the callback. The callback gets null when the snapshot fails.
     */
    fun loadRemoteView(
        context: Context,
        style: AppWidgetStyle,
        size: Int,
        appWidgetId: Int,
        callback: ((RemoteViews?)-> Unit)? = null
    ) {

        // Only the image of widget_root is ever set on this RemoteViews, so the whole widget shows
        // as one bitmap.
        var mRemoteView = RemoteViews(
            context.packageName,
            R.layout.widget_view
        )
        // The callbacks below capture rootView, so the view inflated here is the one that is drawn
        // when they run.
        var rootView: View? = null
        if (style is AlbumAppWidget) {

            // The fragment is only created here and never added to a FragmentManager; it serves to
            // bind and fill the detached layout.
            val mAlbumWidgetFragment =
                AlbumWidgetFragment()
            when (size) {
                1 -> {
                    // A null parent gives a view with no layout params from a parent, which is why
                    // layout2Bitmap measures and lays it out by hand.
                    rootView = LayoutInflater.from(context)
                        .inflate(
                            R.layout.widget_small_editview_album,
                            null
                        )

                }

                2 -> {
                    rootView = LayoutInflater.from(context)
                        .inflate(
                            R.layout.widget_normal_editview_album,
                            null
                        )
                }

                3 -> {
                    rootView = LayoutInflater.from(context)
                        .inflate(
                            R.layout.widget_large_editview_album,
                            null
                        )
                }

            }
            val currentImgIndex = style.currentImgIndex
            val images = style.images
            // The image is picked by currentImgIndex from the stored list; a null list leaves
            // image null.
            val image = images?.get(currentImgIndex)
            mAlbumWidgetFragment.findViews(rootView)
            // Steps are nested: the background is applied first, the preview image loads inside
            // that callback, and the snapshot runs in the innermost callback, so the bitmap is
            // taken only after both have been applied.
            mAlbumWidgetFragment.setDefaultBg(style.backgroundImgPath, null
            ) {
                val uri = Uri.parse(image?.imageUri)
                mAlbumWidgetFragment.showImgPreview(uri, image?.imagePath, size) {
                    val bitmap = layout2Bitmap(rootView!!)
                    if (bitmap != null) {
                        mRemoteView.setImageViewBitmap(R.id.widget_root, bitmap)
                        callback?.invoke(mRemoteView)
                    } else {
                        callback?.invoke(null)
                    }
                }
            }
        } else if (style is ChronometerAppWidget) {

            val mCountDownWidgetFragment =
                CountDownWidgetFragment()
            when (size) {
                1 -> {
                    rootView = LayoutInflater.from(context)
                        .inflate(
                            R.layout.widget_small_editview_countdown,
                            null
                        )

                }

                2 -> {
                    rootView = LayoutInflater.from(context)
                        .inflate(
                            R.layout.widget_normal_editview_countdown,
                            null
                        )
                }

                3 -> {
                    rootView = LayoutInflater.from(context)
                        .inflate(
                            R.layout.widget_large_editview_countdown,
                            null
                        )
                }
            }
            // The helper gets the inflated root first, and the color, font, title and date updates
            // that follow are applied to it before the snapshot.
            mCountDownWidgetFragment.findViews(rootView)
            //设置颜色
            mCountDownWidgetFragment.updateTextColor(style.textColor)
            mCountDownWidgetFragment.updateTextFont(style.fontPath, style.fontName)
            mCountDownWidgetFragment.updateEventName(style.title)
            // triggerTime is passed as a date string in the TimeUtil.PATTEN_YMD_CN pattern, not as
            // a remaining count.
            mCountDownWidgetFragment.updateEvenTime(
                TimeUtil.millis2String(
                    style.triggerTime,
                    TimeUtil.PATTEN_YMD_CN
                )
            )

            // The snapshot waits for the background callback, so a background that arrives later
            // still appears in the bitmap.
            mCountDownWidgetFragment.setDefaultBg(
                style.backgroundImgPath, null
            ) {
                val bitmap = layout2Bitmap(rootView!!)
                if (bitmap != null) {
                    mRemoteView.setImageViewBitmap(R.id.widget_root, bitmap)
                    callback?.invoke(mRemoteView)
                } else {
                    callback?.invoke(null)
                }
            }

        } else if(style is CalendarAppWidget) {

            val mCalendarWidgetFragment =
                RiliWidgetFragment()
            when (size) {
                1 -> {
                    rootView = LayoutInflater.from(context)
                        .inflate(
                            R.layout.widget_small_editview_rili,
                            null
                        )

                }

                2 -> {
                    rootView = LayoutInflater.from(context)
                        .inflate(
                            R.layout.widget_normal_editview_rili,
                            null
                        )
                }

                3 -> {
                    rootView = LayoutInflater.from(context)
                        .inflate(
                            R.layout.widget_large_editview_rili,
                            null
                        )
                }
            }
            mCalendarWidgetFragment.findViews(rootView)
            //设置颜色
            mCalendarWidgetFragment.updateTextColor(style.textColor)
            // The calendar path sets only text color and font before the background callback; it
            // passes no title or date.
            mCalendarWidgetFragment.updateTextFont(
                style.fontPath,
                style.fontName
            )
            mCalendarWidgetFragment.setDefaultBg(
                style.backgroundImgPath, null
            ) {
                val bitmap = layout2Bitmap(rootView!!)
                if (bitmap != null) {
                    mRemoteView.setImageViewBitmap(R.id.widget_root, bitmap)
                    callback?.invoke(mRemoteView)
                } else {
                    callback?.invoke(null)
                }
            }
        }
    }

    /**
     * If the file can't be decoded, BitmapFactory.decodeFile returns null, and the image view then
     * gets a null bitmap.
     */
    fun loadRemoteView(context: Context, bitmapPath: String?) : RemoteViews {
        val mRemoteView = RemoteViews(
            context.packageName,
            R.layout.widget_view
        )
        mRemoteView.setImageViewBitmap(R.id.widget_root, BitmapFactory.decodeFile(bitmapPath))
        return mRemoteView
    }

    /**
     * This overload uses the same widget_view layout and widget_root image as the others, for a
     * bitmap that was rendered elsewhere.
     */
    fun loadRemoteView(context: Context, bitmap: Bitmap?) : RemoteViews {
        val mRemoteView = RemoteViews(
            context.packageName,
            R.layout.widget_view
        )
        mRemoteView.setImageViewBitmap(R.id.widget_root, bitmap)
        return mRemoteView
    }

    /**
     * Each bound is AT_MOST the screen size, so the view takes its wrapped size up to the screen.
     * For example, on a 1080x2340 display a view that wants 600x300 measures 600x300, while one
     * that wants 1500 px wide is capped at 1080.
     */
    private fun layout2Bitmap(layout: View): Bitmap? {
        val dm = DisplayMetrics()
        // If the app context or the window manager is null, dm keeps zero sizes. The view then
        // measures 0x0, createBitmap throws in drawMeasureView, and the caller's callback receives
        // null.
        val mgr: WindowManager? =
            MainApplication.mAppContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        mgr?.defaultDisplay?.getMetrics(dm)
        val width = dm.widthPixels
        val height = dm.heightPixels
        // 保证任意大小的View都能测量
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(
                width,
                View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.makeMeasureSpec(
                height,
                View.MeasureSpec.AT_MOST
            )
        )
        // layout() has to follow measure(). Without it, view.width and view.height stay 0 and no
        // bitmap can be created.
        layout.layout(0,0, layout.measuredWidth, layout.measuredHeight)
        return drawMeasureView(layout)
    }

    /**
     * The bitmap is sized from view.width and view.height, so the view must already be laid out.
     * ARGB_8888 keeps transparency at 4 bytes per pixel, so a 600x300 view takes 720,000 bytes. A
     * zero width or height makes createBitmap throw IllegalArgumentException, which the catch
     * turns into a null result.
     */
    fun drawMeasureView(view: View) : Bitmap? {
        try {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
