/*
 * Exercises the mine tab's collected list (tab 1) and used list (tab 2) against the data MineApp
 * serves. Each test seeds state through api calls, then drives the UI. Afterwards it checks both
 * the server and MainApplication's collected-id caches. The helpers collect wallpapers, read the
 * server's collected ids per type, find the single child fragment of a given class under
 * mineFragment, and read item titles from R.id.desc. The tests cover tab titles with counts and
 * the selection mode entered by long press (select all, toggling, deleting). They also cover the
 * star button that adds or cancels a collection.
 */
package com.norbelia.wallpaper.mine

import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.main.MainActivity
import com.norbelia.wallpaper.activity.mine.CollectFragment
import com.norbelia.wallpaper.activity.mine.HistoryFragment
import com.norbelia.wallpaper.activity.mine.base.BaseMyPaperFragment
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.mine.MineApp.api
import com.norbelia.wallpaper.mine.MineApp.items
import com.norbelia.wallpaper.mine.MineApp.settle
import com.norbelia.wallpaper.mine.MineApp.tabTitles
import com.norbelia.wallpaper.mine.MineApp.tap
import com.norbelia.wallpaper.mine.MineApp.texts
import com.norbelia.wallpaper.mine.MineApp.waitFor
import com.norbelia.wallpaper.mine.MineApp.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class MyPapersTest {

    @Before
    fun start() = MineApp.start()

    @After
    fun stop() = MineApp.stop()

    /**
     * Every id is collected with type "0"; the caches afterwards show the server sorting them by
     * kind, e.g. 101 and 102 as video, 201 as image and 301 as landscape in the first test.
     */
    private fun collect(vararg ids: String) = ids.forEach { id -> api { addCollection(mapOf("wid" to id, "type" to "0")) } }

    /**
     * Returns the server's raw JSON array for the given collection type, compared as text such as
     * "[]" or "[\"201\"]".
     */
    private fun collectedIds(type: Int) = api { getCollectionIds(mapOf("type" to type.toString())) }

    /**
     * single() fails the test unless the tab holds exactly one fragment of type T.
     */
    private inline fun <reified T : BaseMyPaperFragment<*, *>> page(home: MainActivity) =
        home.mineFragment.childFragmentManager.fragments.filterIsInstance<T>().single()

    private fun titles(list: androidx.fragment.app.Fragment) = items(list).map { it.findViewById<TextView>(R.id.desc).text.toString() }

    @Test
    fun collectedListsCountInTheirTitlesAndDeleteTheSelectionThroughCancelCollection() {
        AppDriver.logIn()
        collect("101", "102", "201", "301")
        val home = MineApp.openHome()
        // The caches fill in the background after home opens, so the test waits for the video list
        // before reading the image and landscape lists.
        waitUntil("collected-id caches") { MainApplication.VIDEO_COLLECT_IDS == listOf("101", "102") }
        assertEquals(listOf("201"), MainApplication.IMAGE_COLLECT_IDS)
        assertEquals(listOf("301"), MainApplication.HOR_IMAGE_COLLECT_IDS)
        MineApp.openMineTab(home, 1)
        val collected = page<CollectFragment>(home)
        // Tab titles carry a count in parentheses: two video ids and one image id give (2) and
        // (1).
        waitFor(listOf("动态壁纸(2)", "静态壁纸(1)")) { tabTitles(collected.tabLayout!!) }
        assertEquals(listOf("星空", "海浪"), titles(collected.videoFragment!!))

        // Landscape, then the PC side.
        collected.tabLayout!!.getTabAt(1)!!.select()
        collected.requireView().findViewById<TabLayout>(R.id.picTabLayout).getTabAt(1)!!.select()
        settle(300)
        assertEquals(listOf("湖泊"), titles(collected.horImageFragment!!))
        tap(collected.requireView().findViewById(R.id.pcTab))
        waitUntil("PC list") { titles(collected.pcImageFragment!!) == listOf("湖泊") }
        tap(collected.requireView().findViewById(R.id.phoneTab))
        collected.tabLayout!!.getTabAt(0)!!.select()
        settle(500)

        // A long press enters selection mode with nothing selected; select all then picks both
        // videos, and delete removes them on the server.
        items(collected.videoFragment!!)[0].performLongClick()
        settle(0)
        assertTrue(texts(home).contains("已经选择0项"))
        tap(home, R.id.allSelectLayout)
        assertTrue(texts(home).contains("已经选择2项"))
        tap(home, R.id.deleteSelectLayout)
        waitUntil("emptied list") { tabTitles(collected.tabLayout!!)[0] == "动态壁纸(0)" }
        // After the delete type 1 is empty on the server while type 2 still holds 201, so only the
        // selected list was touched.
        assertEquals("[]", collectedIds(1))
        waitUntil("collected-id cache") { MainApplication.VIDEO_COLLECT_IDS.isEmpty() }
        assertEquals("[\"201\"]", collectedIds(2))
        assertTrue(titles(collected.videoFragment!!).isEmpty())
        // Selection mode ends after the delete, so the selection counter text is gone.
        assertTrue(!texts(home).contains("已经选择0项"))
    }

    @Test
    fun selectAllTogglesAndUsedListDeletesThroughCancelUse() {
        AppDriver.logIn()
        // Three used videos are seeded; the list is then awaited with its three titles in the
        // asserted order.
        for (id in listOf("101", "103", "102")) api { useBuyPaper(mapOf("wid" to id)) }
        val home = MineApp.openHome()
        MineApp.openMineTab(home, 2)
        val used = page<HistoryFragment>(home)
        waitUntil("used list") { titles(used.videoFragment!!) == listOf("星空", "雨夜", "海浪") }

        items(used.videoFragment!!)[0].performLongClick()
        settle(0)
        // Deleting with nothing selected only shows a toast and removes nothing.
        tap(home, R.id.deleteSelectLayout)
        assertEquals("请选择要删除的壁纸", ShadowToast.getTextOfLatestToast())
        // Two taps on select all first select every item and then clear them all, leaving zero
        // selected.
        tap(home, R.id.allSelectLayout)
        tap(home, R.id.allSelectLayout)
        assertTrue(texts(home).contains("已经选择0项"))
        // In selection mode a tap toggles an item; selecting items 2 and 1 leaves only the first,
        // which survives the delete.
        tap(items(used.videoFragment!!)[2])
        tap(items(used.videoFragment!!)[1])
        assertTrue(texts(home).contains("已经选择2项"))
        tap(home, R.id.deleteSelectLayout)
        waitUntil("used list after delete") { titles(used.videoFragment!!) == listOf("星空") }
        // The server's used list for type 1 must report total_count 1 after two of three were
        // deleted.
        assertTrue(api { getUseList(mapOf("type" to "1")) }!!.contains("\"total_count\":1"))
    }

    @Test
    fun starOnAnItemTogglesTheCollectionAndItsIdCache() {
        AppDriver.logIn()
        api { useBuyPaper(mapOf("wid" to "201")) }
        collect("202")
        val home = MineApp.openHome()
        MineApp.openMineTab(home, 2)
        val used = page<HistoryFragment>(home)
        used.tabLayout!!.getTabAt(1)!!.select()
        waitUntil("used images") { titles(used.imageFragment!!) == listOf("晚霞") }
        val star = items(used.imageFragment!!)[0].findViewById<View>(R.id.starLayout)
        // Starring a used image collects it: the cache appends 201 after the already collected
        // 202, and the server returns the same order.
        tap(star)
        waitUntil("collected") { MainApplication.IMAGE_COLLECT_IDS == listOf("202", "201") }
        assertEquals("[\"202\",\"201\"]", collectedIds(2))
        // A second tap cancels that collection, leaving only 202 in the cache.
        tap(star)
        waitUntil("cancelled") { MainApplication.IMAGE_COLLECT_IDS == listOf("202") }

        // Unstarred in the collected list, the item leaves it.
        MineApp.openMineTab(home, 1)
        val collected = page<CollectFragment>(home)
        collected.tabLayout!!.getTabAt(1)!!.select()
        waitUntil("collected images") { titles(collected.imageFragment!!) == listOf("森林") }
        // Unstarring in the collected list removes the item from it and drops the tab count to 0,
        // on the server as well.
        tap(items(collected.imageFragment!!)[0].findViewById(R.id.starLayout))
        waitUntil("unstarred") { titles(collected.imageFragment!!).isEmpty() }
        assertEquals("静态壁纸(0)", tabTitles(collected.tabLayout!!)[1])
        assertEquals("[]", collectedIds(2))
    }
}
