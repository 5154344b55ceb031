/*
 * Reports three viewed wallpapers through the JS bridge and checks that they are stored per type.
 * In the mine tab's recent list, the tab titles and item titles match the stored rows. A long
 * press and a tap select one image for deletion, which leaves only 202 in the database. Clearing
 * the cache in settings then empties both types.
 */
package com.norbelia.wallpaper.mine

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.common.baselib.token.TokenManger
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.mine.RecentFragment
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.database.onWorker
import com.norbelia.wallpaper.mine.MineApp.items
import com.norbelia.wallpaper.mine.MineApp.settle
import com.norbelia.wallpaper.mine.MineApp.tabTitles
import com.norbelia.wallpaper.mine.MineApp.tap
import com.norbelia.wallpaper.mine.MineApp.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class HistoryTest {

    @Before
    fun start() = MineApp.start()

    @After
    fun stop() = MineApp.stop()

    /**
     * The stored wallpaper ids for the logged-in token and one type, read off the main thread.
     */
    private fun rows(type: Int) = onWorker { MainApplication.mHistoryDao.getAllHistoryByType(TokenManger.getToken(), type).map { it.wid } }

    @Test
    fun viewedWallpapersAreListedDeletedAndClearedThroughTheHistoryDatabase() {
        AppDriver.logIn()
        val home = MineApp.openHome()
        val bridge = ApplicationProvider.getApplicationContext<MainApplication>().rnCallNativeUtil
        // Two images, 201 and 202 with type 2, and one video, 101 with type 1, as the JS side
        // reports them.
        for (viewed in listOf("""{"id":"201","type":2,"title":"晚霞","url":"/files/img/201.png"}""",
                """{"id":"101","type":1,"title":"海浪","image":"/files/video/101.png"}""",
                """{"id":"202","type":2,"title":"森林","url":"/files/img/202.png"}""")) {
            bridge.requestNative("UPLOAD_VIEWED", viewed)
            // The pause keeps the reports apart in time; the check below expects the last image,
            // 202, first.
            Thread.sleep(5)
        }
        waitFor(listOf("202", "201")) { rows(Consts.IMAGE) }

        // List index 3 of the mine tab holds the recently viewed screen.
        MineApp.openMineTab(home, 3)
        val recent = home.mineFragment.childFragmentManager.fragments.filterIsInstance<RecentFragment>().single()
        recent.tabLayout!!.getTabAt(1)!!.select()
        waitFor(listOf("动态壁纸(1)", "静态壁纸(2)")) { tabTitles(recent.tabLayout!!) }
        waitFor(listOf("森林", "晚霞")) { items(recent.imageFragment!!).map { it.findViewById<TextView>(R.id.desc).text.toString() } }
        val shown = items(recent.imageFragment!!)
        // The long press starts selection, and the tap then selects the second row, 201, since
        // 202's title is listed first.
        shown[1].performLongClick()
        tap(shown[1])
        tap(home, R.id.deleteSelectLayout)
        waitFor(listOf("202")) { rows(Consts.IMAGE) }
        waitFor("静态壁纸(1)") { tabTitles(recent.tabLayout!!)[1] }

        // Settings, clearing the cache with the recently viewed ones.
        tap(home, R.id.settingIv)
        val settings = MineApp.next(home)
        tap(settings, R.id.setlist_cache_clear)
        val dialog = ShadowDialog.getLatestDialog()
        tap(dialog.findViewById(R.id.ok))
        waitFor(emptyList<String>()) { rows(Consts.IMAGE) + rows(Consts.VIDEO) }
        // One more round of the looper, so the work left by the clear can run before the test
        // ends.
        settle(0)
    }
}
