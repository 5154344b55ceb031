/*
 * Robolectric tests with native drawing for the widget centre and the editor, each starting from
 * the app's launch through the Widgets helpers. The centre is reached through the React Native
 * bridge's page constant. The editor is opened for a type and cid, and its previews, one for each
 * size, are read to check the outcome. StubServer records the events the app sends, such as
 * clicks, and tests count them. Saving a style goes through login and the launcher's pin, and the
 * result is read back from the database with stored.
 */
package com.norbelia.wallpaper.appwidget

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.common.baselib.util.SpUtil
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.AppDriver.click
import com.norbelia.wallpaper.AppDriver.lastDialog
import com.norbelia.wallpaper.AppDriver.opened
import com.norbelia.wallpaper.AppDriver.waitFor
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.appwidget.WidgetEditActivity
import com.norbelia.wallpaper.activity.appwidget.WidgetHomeActivity
import com.norbelia.wallpaper.activity.appwidget.WidgetHomeFragment
import com.norbelia.wallpaper.activity.appwidget.edit.TodoListWidgetFragment
import com.norbelia.wallpaper.activity.login.LoginActivity
import com.norbelia.wallpaper.activity.main.MainPagerAdapter
import com.norbelia.wallpaper.appwidget.Widgets.add
import com.norbelia.wallpaper.appwidget.Widgets.app
import com.norbelia.wallpaper.appwidget.Widgets.openEditor
import com.norbelia.wallpaper.appwidget.Widgets.previews
import com.norbelia.wallpaper.appwidget.Widgets.stored
import com.norbelia.wallpaper.beans.ret.ZujianBean
import com.norbelia.wallpaper.database.entity.ChronometerAppWidget
import com.norbelia.wallpaper.database.entity.TodoListAppWidget
import com.wx.wheelview.widget.WheelView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/** The widget centre and the editor, as a user runs them from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
class WidgetEditorTest {

    @After
    fun stop() = Widgets.stop()

    /**
     * Only the children laid out on screen count, which is why the class asks for a tall screen.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun texts(list: RecyclerView, id: Int) = rows(list).map { it.findViewById<TextView>(id).text.toString() }

    @Test
    fun centreFeedHasARowPerKindEachKindHasItsListAndATapOpensTheEditorForTheStyle() {
        Widgets.start()
        AppDriver.launchHome()
        val bridge = app.rnCallNativeUtil
        bridge.toNativePage(bridge.constants["PAGE_ALBUM"] as String, null)
        val centre = opened<WidgetHomeActivity>()
        val pages = centre.findViewById<ViewPager>(R.id.viewPager)
        // The view of the page now shown, or null until that fragment has created its view.
        fun list() = (pages.adapter as MainPagerAdapter).getItem(pages.currentItem).view
            ?.findViewById<RecyclerView>(R.id.image_list_view)
        waitFor("the feed") { list()?.childCount == 4 }
        assertEquals(listOf("精选日历", "百搭相框", "有意义的纪念日", "今日事今日毕"), texts(list()!!, R.id.typeTitle))
        // Every kind's row on the first page holds two styles.
        assertTrue(rows(list()!!).all { it.findViewById<RecyclerView>(R.id.listView).adapter!!.itemCount == 2 })

        // Page 2 lists the photo frames. Tapping the second one opens the editor with type "2" and
        // args "c202", and one click event reaches the stub server.
        pages.currentItem = 2
        waitFor("the photo frames") { list()?.childCount == 2 }
        assertEquals(listOf("白色相框", "胶片相框"), texts(list()!!, R.id.widgetTxt))
        list()!!.getChildAt(1).performClick()
        val editor = opened<WidgetEditActivity>()
        assertEquals("2" to "c202", editor.type to editor.args)
        assertEquals(1, StubServer.countEvents("widget", "photo_set_click"))
        waitFor("the style's backgrounds") { previews(editor).all { Widgets.background(it) != null } }
        // Three previews: small, middle and large. Only the middle one uses the wide background
        // image.
        assertEquals(listOf("c202.png", "c202_wide.png", "c202.png"), previews(editor).map { it.bgUriPath!!.substringAfterLast('/') })

        // A kind whose answer holds no list shows an empty one.
        ((pages.adapter as MainPagerAdapter).getItem(2) as WidgetHomeFragment).onDataResponse(ZujianBean())
        assertEquals(0, list()!!.adapter!!.itemCount)
    }

    @Test
    fun addNeedsALoginThenSavesTheStyleAndTheLauncherPinsTheWidgetOfTheShownSize() {
        Widgets.start()
        AppDriver.launchHome()
        val editor = openEditor(3, "c301")
        // Sets the title that must be saved in the style.
        editor.findViewById<View>(R.id.editWidgetTitle).findViewById<EditText>(R.id.appwidgetEditTvValue).setText("生日")
        val date = LocalDate.now().plusDays(3)
        pickDate(editor, date)
        editor.findViewById<View>(R.id.rb_large).performClick()
        // Picking large moves the preview pager to index 2, that is, size 3 counted from 0.
        assertEquals(2, editor.findViewById<ViewPager>(R.id.squareVP).currentItem)

        // Adding while logged out opens the login screen. After logging in and coming back, add
        // can pin the widget.
        click(editor, R.id.addWidgetBt)
        AppDriver.logIn(opened<LoginActivity>(), "13800000031")
        AppDriver.comeBack(editor)
        val id = add(editor, 3)
        assertEquals(listOf(3, 3), Widgets.inUse(id).let { listOf(it.size, it.type) })
        val style = stored(id) as ChronometerAppWidget
        assertEquals(listOf("生日", "c301", "纪念日"), listOf(style.title, style.base.cid, style.base.styleName))
        // The trigger time is the start of the picked day in the local time zone.
        assertEquals(date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), style.triggerTime)
        assertTrue(style.backgroundImgPath.endsWith("/files/widget/c301.png"))
        assertTrue(File(style.contentImgPath).length() > 0)
        AppDriver.comeBack(editor)
        assertTrue("the editor closes once the launcher took the widget", editor.isFinishing)
    }

    private fun pickDate(editor: WidgetEditActivity, date: LocalDate) {
        click(editor, R.id.editWidgetTime)
        val dialog = lastDialog()
        // The year wheel counts down from 2050, so the year 2030 is at index 20. The month and day
        // wheels start at 1 at index 0.
        dialog.findViewById<WheelView<String>>(R.id.wheelViewYear).setSelection(2050 - date.year)
        dialog.findViewById<WheelView<String>>(R.id.wheelViewMonth).setSelection(date.monthValue - 1)
        dialog.findViewById<WheelView<String>>(R.id.wheelViewDay).setSelection(date.dayOfMonth - 1)
        dialog.findViewById<View>(R.id.sure).performClick()
    }

    @Test
    fun countdownShowsTheDaysHoursAndMinutesLeftAndNoneOnTheDay() {
        Widgets.start()
        AppDriver.launchHome()
        val editor = openEditor(3, "c302")
        fun shown() = previews(editor).map { p -> listOf(R.id.tv_day, R.id.tv_hour, R.id.tv_minute).map { p.rootView!!.findViewById<TextView>(it).text.toString().toLong() } }
        // The time left until midnight at the start of the date. For example, 40 days ahead at
        // 10:30 gives 39 days, 13 hours and 30 minutes.
        fun left(date: LocalDate) = Duration.between(LocalDateTime.now(), date.atStartOfDay()).let { listOf(it.toDays(), it.toHoursPart().toLong(), it.toMinutesPart().toLong()) }

        val date = LocalDate.now().plusDays(40)
        val before = left(date)
        pickDate(editor, date)
        // Either the value from before the pick or the one after it is accepted, since a minute
        // may pass in between.
        assertTrue(shown().toString(), shown().all { it == before || it == left(date) })
        pickDate(editor, LocalDate.now())
        // On the day itself, all three previews show zeros, and the hint shows the date as year,
        // month and day.
        assertEquals(List(3) { listOf(0L, 0L, 0L) }, shown())
        val today = LocalDate.now()
        assertEquals("${today.year}年${today.monthValue}月${today.dayOfMonth}日", previews(editor)[0].rootView!!.findViewById<TextView>(R.id.tv_hint).text)
    }

    @Test
    fun todoPreviewsStrikeThroughTickedRowsAndTheSavedRowsKeepTheirOrder() {
        Widgets.start()
        AppDriver.launchHome()
        Widgets.logIn()
        val editor = openEditor(4, "c401")
        val rowsEdited = editor.findViewById<RecyclerView>(R.id.rvTodoItems)
        rows(rowsEdited)[0].findViewById<EditText>(R.id.etItemText).setText("买菜")
        click(editor, R.id.tvAdd)
        AppDriver.idle(100)
        // A new row comes first.
        rows(rowsEdited)[0].findViewById<EditText>(R.id.etItemText).setText("跑步")
        // Tapping the icon ticks the row, which the previews show with a strike-through.
        rows(rowsEdited)[0].findViewById<View>(R.id.ivItemIcon).performClick()
        AppDriver.idle(100)

        val lists = previews(editor).map { it.rootView!!.findViewById<RecyclerView>(R.id.rv_todoList) }
        for (list in lists) {
            assertEquals(listOf("跑步", "买菜"), texts(list, R.id.etItemText))
            assertEquals(listOf(true, false), rows(list).map { it.findViewById<TextView>(R.id.etItemText).paint.isStrikeThruText })
        }
        // The large preview lays the items out in two columns. A list that does not use a grid
        // layout is counted as one column.
        assertEquals(listOf(1, 1, 2), lists.map { (it.layoutManager as? GridLayoutManager)?.spanCount ?: 1 })

        val id = add(editor, 1)
        val style = stored(id) as TodoListAppWidget
        // The rows are saved in their shown order by sortId, with the ticked state stored as 1 or
        // 0.
        assertEquals(listOf("跑步" to 1, "买菜" to 0), style.items.sortedBy { it.sortId }.map { it.itemText to it.checked })

        // Reset empties every preview and leaves the editor a single blank row.
        click(editor, R.id.actionDefault)
        assertEquals(listOf(0, 0, 0), previews(editor).map { (it as TodoListWidgetFragment).mTodoAdapter!!.itemCount })
        assertEquals(listOf(""), texts(rowsEdited, R.id.etItemText))
    }

    @Test
    fun guideShowsUntilClosedAndResetUndoesColourAndDownloadedFont() {
        Widgets.start(guideSeen = false)
        AppDriver.launchHome()
        var editor = openEditor(1, "c101")
        fun guide() = editor.supportFragmentManager.findFragmentByTag("ft")?.view
        // Closing with this button shows the guide again next time. Only the close button at 621
        // stores the flag that hides it from then on.
        guide()!!.findViewById<View>(R.id.tv_known).performClick()
        AppDriver.idle()
        editor.finish()
        editor = openEditor(1, "c101")
        guide()!!.findViewById<View>(R.id.tv_close).performClick()
        AppDriver.idle()
        assertTrue(SpUtil.getInstace().getBoolean("GUIDE_DIALOG_KEY", false))
        editor.finish()
        editor = openEditor(1, "c101")
        assertNull(guide())

        Widgets.pickRed(editor)
        click(editor, R.id.editWidgetFont)
        val fonts = lastDialog()
        fonts.findViewById<View>(R.id.songFontVg).performClick()
        fonts.findViewById<View>(R.id.sure).performClick()
        // Choosing this font downloads a file, and each preview stores the file's path once it is
        // ready.
        waitFor("the font download") { previews(editor).all { it.mFontPath != null } }
        assertTrue(File(previews(editor)[0].mFontPath!!).length() > 0)
        val month = { previews(editor).map { it.rootView!!.findViewById<TextView>(R.id.month).currentTextColor } }
        assertEquals(List(3) { Widgets.red }, month())

        // Reset brings the month text back to black and the font back to the default, with no
        // path.
        click(editor, R.id.actionDefault)
        assertEquals(List(3) { Color.BLACK }, month())
        assertEquals(List(3) { null to "默认" }, previews(editor).map { it.mFontPath to it.mFontName })
        assertEquals("默认", editor.findViewById<View>(R.id.editWidgetFont).findViewById<TextView>(R.id.appwidgetEditValue).text)
    }
}
