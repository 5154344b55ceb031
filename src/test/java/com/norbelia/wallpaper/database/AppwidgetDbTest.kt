/*
 * Runs the widget database's DAOs inside one worker block on the shared AppwidgetDb instance: an
 * in-use row is written and read back, a calendar style row with its base is stored and queried by
 * widget id and by size, album images and to-do items are read or deleted by widget id, and
 * deleting the in-use row makes its lookup return null. Each step runs after the ones before it,
 * so later assertions see every row written earlier.
 */
package com.norbelia.wallpaper.database

import androidx.test.core.app.ApplicationProvider
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.database.entity.AlbumAppWidgetImage
import com.norbelia.wallpaper.database.entity.AppWidgetInUse
import com.norbelia.wallpaper.database.entity.BaseTypedAppWidget
import com.norbelia.wallpaper.database.entity.CalendarAppWidget
import com.norbelia.wallpaper.database.entity.TodoListWidgetItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppwidgetDbTest {

    @Test
    fun widgetRowsAreStoredAndReadThroughTheDaos() {
        val db = AppwidgetDb.getInstance(ApplicationProvider.getApplicationContext())
        onWorker {
            // The id is set apart from the constructor; the first check reads it alone, and the
            // second compares the row with an instance built without it.
            db.appWidgetDao().insertAppWidgetUse(AppWidgetInUse(7L, Consts.CALENDAR, 2, 100L).apply { id = "s1" })
            val inUse = db.appWidgetDao().getAppWidgetInUse(7L)
            assertEquals("s1", inUse.id)
            assertEquals(AppWidgetInUse(7L, Consts.CALENDAR, 2, 100L), inUse)

            // The style's base is flattened into the style's own row.
            val base = BaseTypedAppWidget().apply { cid = "c9"; styleName = "name"; size = 2 }
            base.setAppWidgetId(7L)
            db.calendarAppWidgetDao().insertCalendar(CalendarAppWidget().apply { id = "s1"; textColor = 0x112233; this.base = base })
            val calendar = db.calendarAppWidgetDao().getCalendarByWidgetId(7L)
            assertEquals(base, calendar.base)
            assertEquals(0x112233, calendar.textColor)
            // Only s1 was stored with size 2, so the size query gives exactly that one id.
            assertEquals(listOf("s1"), db.calendarAppWidgetDao().getAllCalendarBySize(2).map { it.id })

            // One image for widget 7 and one for widget 8, so the query for 7 must leave out /p2.
            db.albumAppWidgetImageDao().insertAlbumAppWidgetImages(
                arrayOf(AlbumAppWidgetImage("i1", 7L, "/p1", 1L), AlbumAppWidgetImage("i2", 8L, "/p2", 2L)))
            assertEquals(listOf("/p1"), db.albumAppWidgetImageDao().getAlbumAppWidgetByAlbumId(7L).map { it.imagePath })

            // Items t1 and t2 belong to widget 7 and t3 to widget 8, so deleting widget 7's items
            // leaves only t3.
            val items = (1..3).map { n -> TodoListWidgetItem().apply { id = "t$n"; itemText = "do $n"; appWidgetId = if (n < 3) 7L else 8L } }
            db.todoListItemWidgetDao().insertTodoListItems(items.toTypedArray())
            db.todoListItemWidgetDao().deleteTodoListItemsById(7L)
            assertEquals(listOf("t3"), db.todoListItemWidgetDao().getAllTodoListWidgetItems().map { it.id })

            db.appWidgetDao().deleteAppWidgetUseByAppWidgetId(7L)
            assertNull(db.appWidgetDao().getAppWidgetInUse(7L))
        }
    }
}
