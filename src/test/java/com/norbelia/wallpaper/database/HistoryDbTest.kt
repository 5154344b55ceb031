/*
 * Provides onWorker, which runs a block on a one-thread executor and returns its result, and uses
 * it to test the history table through HistoryRepo. Rows are keyed by wallpaper id, user token and
 * type. Paging returns them newest first, and deleting or clearing touches only the given token's
 * rows. The second test reopens a named database file to check that the rows are still there.
 */
package com.norbelia.wallpaper.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.norbelia.wallpaper.consts.Consts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

/** Room refuses the main thread, so the calls run on a worker as the app's ThreadManager does. */
fun <T> onWorker(block: () -> T): T {
    // A new executor for each call, shut down in finally, so its thread ends even when the block
    // throws; get() rethrows such a failure wrapped in an ExecutionException.
    val worker = Executors.newSingleThreadExecutor()
    try {
        return worker.submit(block).get()
    } finally {
        worker.shutdown()
    }
}

@RunWith(RobolectricTestRunner::class)
class HistoryDbTest {

    @Test
    fun viewedWallpapersArePagedNewestFirstPerUserAndType() {
        val repo = HistoryRepo(HistoryDb.getInstance(ApplicationProvider.getApplicationContext()).historyDao())
        onWorker {
            // Twenty-five image rows for token tok, dated 1001 to 1025.
            for (i in 1..25) repo.insertOrUpdate(HistoryBean("w$i", "t$i", "u$i", 1000L + i, Consts.IMAGE, "tok"))
            // Viewed again: the row is replaced and moves to the top.
            repo.insertOrUpdate(HistoryBean("w1", "again", "u1", 2000L, Consts.IMAGE, "tok"))
            // The same wid stored as a video, and again under token other: neither may show in
            // tok's image pages.
            repo.insertOrUpdate(HistoryBean("w1", "video", "v", 3000L, Consts.VIDEO, "tok"))
            repo.insertOrUpdate(HistoryBean("w1", "other user", "u", 3000L, Consts.IMAGE, "other"))

            val first = repo.getHistoryByPage(1, "tok", Consts.IMAGE)
            // Page one holds 20 rows: w1 first with its newer date 2000, then w25 down to w7,
            // which is 19 rows. Page two holds the remaining five, w6 to w2, and the total stays
            // 25 because w1 was replaced, not added.
            assertEquals(listOf("w1") + (25 downTo 7).map { "w$it" }, first.map { it.wid })
            assertEquals("again", first[0].title)
            assertEquals(2000L, first[0].date)
            assertEquals(listOf("w6", "w5", "w4", "w3", "w2"), repo.getHistoryByPage(2, "tok", Consts.IMAGE).map { it.wid })
            assertEquals(25, repo.getAllHistoryByType("tok", Consts.IMAGE).size)
        }
    }

    @Test
    fun reopenedHistoryDeletesChosenRowsAndClearsOnlyTheUsersRows() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A named file, so closing and building again reopens the same rows.
        var db = Room.databaseBuilder(context, HistoryDb::class.java, "history_test").build()
        onWorker {
            for (row in listOf("a" to Consts.IMAGE, "b" to Consts.IMAGE, "c" to Consts.VIDEO)) {
                db.historyDao().insertOrUpdate(HistoryBean(row.first, null, "u", 1L, row.second, "tok"))
            }
            db.historyDao().insertOrUpdate(HistoryBean("a", null, "u", 1L, Consts.IMAGE, "other"))
            db.close()
        }
        // Opening the file again checks its identity hash and schema.
        db = Room.databaseBuilder(context, HistoryDb::class.java, "history_test").build()
        val repo = HistoryRepo(db.historyDao())
        onWorker {
            // Only tok's image row a is deleted; row a under token other must stay.
            repo.deleteHistoryBean(repo.getAllHistoryByType("tok", Consts.IMAGE).filter { it.wid == "a" }.toMutableList())
            assertEquals(listOf("b"), repo.getAllHistoryByType("tok", Consts.IMAGE).map { it.wid })
            assertEquals(1, repo.getAllHistoryByType("other", Consts.IMAGE).size)

            // Clearing tok removes its rows of both types and leaves the other token's row.
            repo.clearMyAllData("tok")
            assertTrue(repo.getAllHistoryByType("tok", Consts.IMAGE).isEmpty())
            assertTrue(repo.getAllHistoryByType("tok", Consts.VIDEO).isEmpty())
            assertEquals(1, repo.getAllHistoryByType("other", Consts.IMAGE).size)
        }
    }
}
