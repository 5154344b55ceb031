package com.norbelia.wallpaper.appwidget

import android.app.AlarmManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.common.baselib.router.HyRouter
import com.common.baselib.token.TokenBean
import com.common.baselib.token.TokenManger
import com.common.baselib.util.SpUtil
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.AppDriver.click
import com.norbelia.wallpaper.AppDriver.lastDialog
import com.norbelia.wallpaper.AppDriver.opened
import com.norbelia.wallpaper.AppDriver.waitFor
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.appwidget.WidgetEditActivity
import com.norbelia.wallpaper.activity.appwidget.edit.BaseWidgetFragment
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.database.AppwidgetDb
import com.norbelia.wallpaper.database.entity.AlbumAppWidget
import com.norbelia.wallpaper.database.entity.AppWidgetStyle
import com.norbelia.wallpaper.database.entity.TodoListAppWidget
import com.norbelia.wallpaper.database.onWorker
import com.norbelia.wallpaper.widget.calendarview.Constant
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The home-screen side as the launcher and the system drive it: pinning, the widgets' views, the
 * jobs JobScheduler holds and the alarms AlarmManager holds (Robolectric's shadows).
 */
object Widgets {
    val app: MainApplication get() = RuntimeEnvironment.getApplication() as MainApplication
    val manager: AppWidgetManager get() = AppWidgetManager.getInstance(app)
    val scheduler get() = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    val db: AppwidgetDb get() = AppwidgetDb.getInstance(app)
    val providers = listOf(SmallAppWidgetProvider::class.java, MiddleAppWidgetProvider::class.java, LargeAppWidgetProvider::class.java)

    /** The server, a launcher hosting the app's three providers, and the add-widget guide seen once. */
    fun start(canPin: Boolean = true, guideSeen: Boolean = true) {
        AppDriver.startServer()
        shadowOf(manager).setRequestPinAppWidgetSupported(canPin)
        providers.forEach { shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { provider = ComponentName(app, it) }) }
        if (guideSeen) SpUtil.getInstace().save("GUIDE_DIALOG_KEY", true)
    }

    /** Forgets what outlives a test in this JVM: the widget rows, the widget being placed, the guide. */
    fun stop() {
        AppDriver.stop()
        onWorker { db.clearAllTables() }
        Constant.tempAppWidgetData = null
        Constant.tempAppWidgetInUse = null
        SpUtil.getInstace().remove("GUIDE_DIALOG_KEY")
    }

    /** A user the app counts as logged in, without a login. */
    fun logIn() = TokenManger.setUserInfo(TokenBean().apply { token = "widgets" })

    /** The red of the editor's colour dialog. */
    val red = Color.parseColor("#F24141")

    /** Picks red in the editor's colour dialog. */
    fun pickRed(editor: WidgetEditActivity) {
        click(editor, R.id.editWidgetColor)
        lastDialog().findViewById<View>(R.id.redVg).performClick()
        lastDialog().findViewById<View>(R.id.sure).performClick()
    }

    /** Opens the editor for a style as the widget centre does, once the style's backgrounds show. */
    fun openEditor(type: Int, cid: String): WidgetEditActivity {
        HyRouter.create("/page/widgetEdit").addExtras(Bundle().apply {
            putString("type", type.toString())
            putString("args", cid)
        }).open(app)
        val editor = opened<WidgetEditActivity>()
        waitFor("the style's backgrounds") { previews(editor).all { background(it) != null } }
        return editor
    }

    fun previews(editor: WidgetEditActivity) = editor.supportFragmentManager.fragments.filterIsInstance<BaseWidgetFragment>()

    fun background(preview: BaseWidgetFragment) = preview.rootView!!.findViewById<ImageView>(R.id.widgetBg).drawable

    /** "Add" in the editor, the launcher pinning what it asks for: the new widget's id. */
    fun add(editor: WidgetEditActivity, size: Int): Int {
        val provider = ComponentName(app, providers[size - 1])
        click(editor, R.id.addWidgetBt)
        val id = manager.getAppWidgetIds(provider).single()
        // The in-use row is written first, the style's own rows (photos, to-do items) last.
        waitFor("the rows of widget $id") {
            when (val style = stored(id)) {
                is AlbumAppWidget -> !style.images.isNullOrEmpty()
                is TodoListAppWidget -> !style.items.isNullOrEmpty()
                else -> style != null
            }
        }
        return id
    }

    fun inUse(id: Int) = onWorker { db.appWidgetDao().getAppWidgetInUse(id.toLong()) }

    /** The style stored for the widget, read as My widgets reads it. */
    fun stored(id: Int): AppWidgetStyle? {
        var style: Any? = Unit
        WidgetRepository.wp.getAppWidgetInUseAndInfo(id) { _, it -> style = it }
        waitFor("the style of widget $id") { style != Unit }
        return style as AppWidgetStyle?
    }

    /** What the launcher shows for the widget. */
    fun view(id: Int): View = shadowOf(manager).getViewFor(id)

    fun picture(id: Int): Bitmap = (view(id).findViewById<ImageView>(R.id.widget_root).drawable as BitmapDrawable).bitmap

    fun Bitmap.pixels() = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }

    /** Runs the job JobScheduler holds for the widget, as the system would, until it finishes. */
    fun runJob(id: Int) {
        val job = scheduler.getPendingJob(id)!!
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(job.service.className) as Class<JobService>).create().get()
        service.onStartJob(JobParameters(null, null, id, job.extras, null, null, 0, false, false, false, null, null, null))
        waitFor("the job of widget $id") { shadowOf(service).isJobFinished }
    }
}
