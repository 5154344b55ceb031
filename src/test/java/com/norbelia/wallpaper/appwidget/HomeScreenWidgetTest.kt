/*
 * Robolectric tests with native drawing and a tall screen, each starting from the app's launch
 * through the Widgets helpers, which are stopped after every test. A widget is placed in one of
 * three ways: through the editor and a launcher pin, through the configure intent a launcher
 * sends, or by giving a stored style's id to a provider. The test then acts as the launcher and
 * the system: it taps the widget's views, sends provider broadcasts, runs the job scheduled under
 * the widget's id and fires the alarm that job leaves. The helpers chain as place, then tap, then
 * use, and pick the My widgets list for a size by the index 1 to 3. Before firing an alarm, the
 * scheduler is cleared, so a new pending job proves the alarm scheduled it again.
 */
package com.norbelia.wallpaper.appwidget

import android.app.Activity
import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.AppDriver.click
import com.norbelia.wallpaper.AppDriver.lastDialog
import com.norbelia.wallpaper.AppDriver.opened
import com.norbelia.wallpaper.AppDriver.waitFor
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.appwidget.WidgetEditActivity
import com.norbelia.wallpaper.activity.appwidget.mine.MyWidgetsActivity
import com.norbelia.wallpaper.appwidget.Widgets.add
import com.norbelia.wallpaper.appwidget.Widgets.alarms
import com.norbelia.wallpaper.appwidget.Widgets.app
import com.norbelia.wallpaper.appwidget.Widgets.manager
import com.norbelia.wallpaper.appwidget.Widgets.openEditor
import com.norbelia.wallpaper.appwidget.Widgets.pickRed
import com.norbelia.wallpaper.appwidget.Widgets.picture
import com.norbelia.wallpaper.appwidget.Widgets.pixels
import com.norbelia.wallpaper.appwidget.Widgets.red
import com.norbelia.wallpaper.appwidget.Widgets.runJob
import com.norbelia.wallpaper.appwidget.Widgets.scheduler
import com.norbelia.wallpaper.appwidget.Widgets.stored
import com.norbelia.wallpaper.appwidget.Widgets.view
import com.norbelia.wallpaper.appwidget.jobservice.AlbumLoopService
import com.norbelia.wallpaper.appwidget.jobservice.CalendarUpdateService
import com.norbelia.wallpaper.appwidget.jobservice.ChronometerCountdownService
import com.norbelia.wallpaper.database.entity.AlbumAppWidget
import com.norbelia.wallpaper.database.entity.AppWidgetStyle
import com.norbelia.wallpaper.database.entity.ChronometerAppWidget
import com.norbelia.wallpaper.database.onWorker
import com.norbelia.wallpaper.widget.calendarview.Constant
import com.wx.wheelview.widget.WheelView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.LocalDate
import java.time.ZoneId

/** The widgets on the home screen, as the launcher and the system drive them, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
class HomeScreenWidgetTest {

    @After
    fun stop() = Widgets.stop()

    /**
     * The app must be started and the home screen launched before logging in. With canPin false,
     * the launcher refuses pin requests.
     */
    private fun startLoggedIn(canPin: Boolean = true) {
        Widgets.start(canPin)
        AppDriver.launchHome()
        Widgets.logIn()
    }

    /** A style made in the editor, shown in the given size, added: the pinned widget's id. */
    private fun place(type: Int, cid: String, size: Int, edit: (WidgetEditActivity) -> Unit = {}): Int {
        val editor = openEditor(type, cid)
        // Size 1, 2 or 3 picks the small, middle or large button. Any other size is out of range
        // for the list and throws.
        editor.findViewById<View>(listOf(R.id.rb_small, R.id.rb_middle, R.id.rb_large)[size - 1]).performClick()
        // The edit runs before add, so whatever it changes is saved with the style.
        edit(editor)
        return add(editor, size)
    }

    /** The user taps the widget on the home screen: the screen its tap target opens. */
    private fun tap(id: Int, target: Int): MyWidgetsActivity {
        // performClick is true only if the view has a click handler, which proves the widget gives
        // this view a tap target. The next started intent is then launched as the My widgets
        // screen.
        assertTrue(view(id).findViewById<View>(target).performClick())
        return AppDriver.start(AppDriver.nextStarted()!!, MyWidgetsActivity::class.java)
    }

    /**
     * Maps size 1 to 3 onto the small, middle and large sections of the My widgets screen.
     */
    private fun list(mine: MyWidgetsActivity, size: Int) =
        mine.findViewById<View>(listOf(R.id.my_widgets_small, R.id.my_widgets_middle, R.id.my_widgets_large)[size - 1])

    /**
     * childCount counts only the rows laid out on screen, not every adapter item, so this reads
     * what a user would see.
     */
    private fun rows(mine: MyWidgetsActivity, size: Int) =
        list(mine, size).findViewById<RecyclerView>(R.id.my_widgets_list).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }

    /**
     * Rows with no edit button, such as the footer, are dropped, so the list holds only the button
     * labels of style rows.
     */
    private fun buttons(mine: MyWidgetsActivity, size: Int) =
        rows(mine, size).mapNotNull { it.findViewById<TextView>(R.id.my_widget_edit_btn)?.text?.toString() }

    /** "Use" on the only style listed for the size: My widgets hands the widget back to the launcher. */
    private fun use(mine: MyWidgetsActivity, size: Int, id: Int) {
        // Waits until the size shows exactly one style, and it is in use mode, before its button
        // is tapped.
        waitFor("the styles of size $size") { buttons(mine, size) == listOf("使用") }
        rows(mine, size)[0].findViewById<View>(R.id.my_widget_edit_btn).performClick()
        AppDriver.idle()
        // The screen answers the launcher by finishing with RESULT_OK and an intent that carries
        // the same widget id.
        assertTrue(mine.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(mine).resultCode)
        assertEquals(id, shadowOf(mine).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    /**
     * The pixel in the middle of the picture, used to tell which one-colour photo is on show.
     */
    private fun Bitmap.centre() = getPixel(width / 2, height / 2)

    @Test
    fun firstLookTapUsesASavedStyleOfItsSizeAndTheCalendarJobRedrawsItAtEachMidnight() {
        startLoggedIn()
        // A small calendar with the c101 style, whose text is turned red before it is added.
        val id = place(1, "c101", 1, ::pickRed)
        val mine = tap(id, R.id.widget_initial_root)
        // Only waits for the large list to show as empty, so that the lists have loaded before use
        // waits on the small one.
        waitFor("the empty larger sizes") { list(mine, 3).findViewById<View>(R.id.my_widgets_empty).visibility == View.VISIBLE }
        use(mine, 1, id)
        assertEquals("简约日历", stored(id)!!.base.styleName)
        assertNotNull(picture(id))

        // The job is scheduled under the widget id itself, so getPendingJob(id) finds it.
        waitFor("the calendar job") { scheduler.getPendingJob(id) != null }
        assertEquals(CalendarUpdateService::class.java.name, scheduler.getPendingJob(id)!!.service.className)
        runJob(id)
        // More than 20 pixels must be exactly the red that was picked; a drawing in another colour
        // would have none.
        assertTrue("the month and the days in the chosen colour", picture(id).pixels().count { it == red } > 20)
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC, alarm.type)
        // The redraw alarm must fall at the next local midnight, up to 999 ms after it. For
        // example, a run at 15:00 expects a time between 00:00:00.000 and 00:00:00.999 of the next
        // day.
        val midnight = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertTrue(alarm.triggerAtTime - midnight in 0..999)

        // Clearing the jobs first means the job that appears after the alarm fires was scheduled
        // again by that alarm.
        scheduler.cancelAll()
        alarms.fireAlarm(alarm)
        waitFor("the job again at midnight") { scheduler.getPendingJob(id) != null }
    }

    @Test
    fun theJobsOfAWidgetWhoseStyleIsGoneStillFinish() {
        startLoggedIn()
        // Ids 97 to 99 have no stored style. The loop only needs each job to be scheduled and run
        // through for the test to pass.
        for (job in listOf(AlbumLoopService.buildJobInfo(app, 97), CalendarUpdateService.buildJobInfo(app, 98),
                ChronometerCountdownService.buildJobInfo(app, 99))) {
            scheduler.schedule(job)
            runJob(job.id)
        }
    }

    @Test
    fun launcherThatCannotPinGetsAToastAndItsConfigureScreenPlacesTheSavedStyleWhoseCountdownRunsEachMinute() {
        // With pinning refused, the editor shows the launcher toast and closes. The style is still
        // saved, and the configure screen below offers it as the only middle style.
        startLoggedIn(canPin = false)
        val editor = openEditor(3, "c302")
        editor.findViewById<View>(R.id.rb_middle).performClick()
        click(editor, R.id.addWidgetBt)
        assertEquals(app.getString(R.string.error_widget_pinning_not_supported_by_launcher), AppDriver.toast())
        assertTrue(editor.isFinishing)

        // The user adds the middle widget from the launcher's list, which opens its configure screen.
        val id = 41
        // Binds id 41 to the middle provider, as a launcher does before it opens the configure
        // screen.
        shadowOf(manager).bindAppWidgetId(id, ComponentName(app, MiddleAppWidgetProvider::class.java))
        val configure = AppDriver.start(Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, MyWidgetsActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id), MyWidgetsActivity::class.java)
        use(configure, 2, id)
        waitFor("the countdown job") { scheduler.getPendingJob(id) != null }
        assertEquals(ChronometerCountdownService::class.java.name, scheduler.getPendingJob(id)!!.service.className)
        assertEquals("生日倒数", (stored(id) as ChronometerAppWidget).base.styleName)

        runJob(id)
        assertNotNull(picture(id))
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC, alarm.type)
        // The countdown is redrawn about one minute ahead. The range of 58,000 to 60,100 ms leaves
        // room for the time the test itself takes.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() in 58_000..60_100)
    }

    @Test
    fun todoWidgetTapOpensItsStyleInTheEditorWhoseSaveRedrawsTheWidget() {
        startLoggedIn()
        // Types into the first to-do row, so the widget starts with that text.
        val id = place(4, "c401", 2) { editor ->
            editor.findViewById<RecyclerView>(R.id.rvTodoItems).getChildAt(0).findViewById<EditText>(R.id.etItemText).setText("买菜")
        }
        use(tap(id, R.id.widget_initial_root), 2, id)
        // A to-do widget schedules no job, unlike the calendar, album and countdown widgets.
        assertNull("a to-do widget has no job", scheduler.getPendingJob(id))
        val before = picture(id)

        // Once the widget is in use, its root opens My widgets, which then opens the editor on the
        // widget's style.
        val mine = tap(id, R.id.widget_root)
        val editor = opened<WidgetEditActivity>()
        // When an existing widget is edited, the size choice is hidden and only one preview is
        // shown.
        assertEquals(View.GONE, editor.findViewById<View>(R.id.widget_radiogroup).visibility)
        assertEquals(1, Widgets.previews(editor).size)
        assertEquals("买菜", editor.findViewById<RecyclerView>(R.id.rvTodoItems).getChildAt(0).findViewById<EditText>(R.id.etItemText).text.toString())
        pickRed(editor)
        click(editor, R.id.addWidgetBt)
        assertTrue(editor.isFinishing)
        assertTrue(picture(id).pixels().count { it == red } > 20)
        // The whole picture must differ from the one taken before the colour change, which proves
        // the save redrew the widget.
        assertNotEquals(before.pixels().toList(), picture(id).pixels().toList())
        waitFor("the saved colour") { stored(id)?.textColor == red }
        // The My widgets screen the tap opened must be finishing 1200 ms after the save.
        AppDriver.idle(1200)
        assertTrue(mine.isFinishing)
        // The widget must still handle a tap after being redrawn.
        tap(id, R.id.widget_root)
    }

    private fun pickPhoto(editor: WidgetEditActivity, colour: Int) {
        val photo = File(app.cacheDir, "photo$colour.png")
        // Writes an 8 by 8 one-colour PNG into the cache, named after the colour's int value, for
        // the picker to return.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picks = lastDialog().findViewById<RecyclerView>(R.id.pics_rv)
        // The last tile in the photo dialog is the add button, which starts the system picker.
        picks.getChildAt(picks.childCount - 1).findViewById<View>(R.id.ll_add_pic).performClick()
        val pick = AppDriver.nextStarted()!!
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Answers the pick as the gallery would, with the file's URI.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        AppDriver.idle(100)
    }

    @Test
    fun albumJobShowsThePickedPhotosInTurnAtTheChosenInterval() {
        startLoggedIn()
        val id = place(2, "c201", 1) { editor ->
            click(editor, R.id.editWidgetBg)
            pickPhoto(editor, Color.RED)
            pickPhoto(editor, Color.GREEN)
            lastDialog().findViewById<View>(R.id.sure).performClick()
            waitFor("the photo in the previews") { Widgets.previews(editor).all { it.rootView!!.findViewById<android.widget.ImageView>(R.id.albumPreview).drawable != null } }
            click(editor, R.id.editWidgetDuration)
            // Index 5 of the interval wheel is the 60-minute choice, which is saved as 3,600,000
            // ms.
            lastDialog().findViewById<WheelView<*>>(R.id.wheelView).setSelection(5)
            lastDialog().findViewById<View>(R.id.sure).performClick()
            assertEquals("60分钟", editor.findViewById<View>(R.id.editWidgetDuration).findViewById<TextView>(R.id.appwidgetEditValue).text)
        }
        val style = stored(id) as AlbumAppWidget
        assertEquals(2, style.images.size)
        assertEquals(60 * 60 * 1000, style.intervalDuration)
        use(tap(id, R.id.widget_initial_root), 1, id)

        // Expects red, then green, then red again, because with two photos the stored index goes
        // 0, 1, 0. After showing index shown, the next index is (shown + 1) % 2.
        for ((shown, colour) in listOf(Color.RED, Color.GREEN, Color.RED).withIndex()) {
            waitFor("the album job") { scheduler.getPendingJob(id) != null }
            runJob(id)
            assertEquals(colour, picture(id).centre())
            waitFor("the next photo's turn") { onWorker { Widgets.db.albumAppWidgetDao().getAlbumAppWidgetById(id.toLong()) }.currentImgIndex == (shown + 1) % 2 }
            val alarm = alarms.scheduledAlarms.single()
            assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type)
            // The next photo is due one interval later on the elapsed-time clock, so changes to
            // the wall clock do not move it.
            assertEquals(SystemClock.elapsedRealtime() + 60 * 60 * 1000, alarm.triggerAtTime)
            scheduler.cancelAll()
            alarms.fireAlarm(alarm)
        }
    }

    @Test
    fun providerSchedulesOnlyItsOwnWidgetsJobsRestartsThemAfterARebootAndDeletesTheRowsWithTheWidget() {
        startLoggedIn()
        val id = place(1, "c102", 1)
        // Sends the calendar job action to the middle provider for a small widget's id. The
        // provider ignores it, as the check below shows.
        val calendar = "app_widget_job_action_calendar"
        app.sendBroadcast(Intent(app, MiddleAppWidgetProvider::class.java).setAction(calendar).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        AppDriver.idle()
        assertNull("not a middle widget", scheduler.getPendingJob(id))

        // After a reboot the launcher asks for every widget again.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, SmallAppWidgetProvider::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id, 77)))
        // Id 77 has no stored style, so only the known widget gets a job back.
        waitFor("the calendar job") { scheduler.getPendingJob(id) != null }
        assertNull(scheduler.getPendingJob(77))

        // Deleting the widget removes its calendar rows and its in-use record.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, SmallAppWidgetProvider::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        waitFor("the rows gone") { onWorker { Widgets.db.calendarAppWidgetDao().getAllCalendarList().size } == 0 }
        assertNull(Widgets.inUse(id))
    }

    @Test
    fun myWidgetsFromTheAppListsEverySizeShowsMoreEditsAndDeletes() {
        startLoggedIn(canPin = false)
        // Pinning is refused, but each add still saves a style, so the same cid twice gives three
        // small calendar styles.
        for (cid in listOf("c101", "c102", "c101")) click(openEditor(1, cid), R.id.addWidgetBt)
        waitFor("the three saved styles") { onWorker { Widgets.db.calendarAppWidgetDao().getAllCalendarBySize(1).size } == 3 }
        // Later, in a new process: the style last being placed, which would pick one size in use mode, is gone.
        Constant.tempAppWidgetData = null
        // Opens My widgets from the app through the bridge route, not from a widget.
        app.rnCallNativeUtil.toNativePage("/page/myWidgets", null)
        val mine = opened<MyWidgetsActivity>()
        // The three rows are two styles and a footer: the list shows only two styles until it is
        // expanded.
        waitFor("the small styles") { rows(mine, 1).size == 3 }
        assertEquals(listOf("编辑", "编辑"), buttons(mine, 1))
        assertEquals(View.VISIBLE, list(mine, 2).findViewById<View>(R.id.my_widgets_empty).visibility)
        assertEquals("展开更多", rows(mine, 1)[2].findViewById<TextView>(R.id.my_widgets_footer_text).text)
        rows(mine, 1)[2].performClick()
        AppDriver.idle(100)
        assertEquals(listOf("编辑", "编辑", "编辑"), buttons(mine, 1))

        // This control switches the list between edit and delete mode. Tapping it again at 428
        // switches back to edit mode.
        list(mine, 1).findViewById<View>(R.id.my_widgets_charge).performClick()
        AppDriver.idle(100)
        assertEquals(List(3) { "删除" }, buttons(mine, 1))
        rows(mine, 1)[0].findViewById<View>(R.id.my_widget_edit_btn).performClick()
        waitFor("the deleted style gone") { buttons(mine, 1).size == 2 }
        assertEquals(2, onWorker { Widgets.db.calendarAppWidgetDao().getAllCalendarBySize(1).size })

        list(mine, 1).findViewById<View>(R.id.my_widgets_charge).performClick()
        AppDriver.idle(100)
        val kept = rows(mine, 1)[0]
        kept.findViewById<View>(R.id.my_widget_edit_btn).performClick()
        val editor = opened<WidgetEditActivity>()
        assertEquals(1, Widgets.previews(editor).size)
        // The editor opened from a saved style has the type as the string "1" and holds the stored
        // style as its bean.
        assertEquals("1", editor.type)
        assertTrue(editor.dbBean is AppWidgetStyle)
    }
}
