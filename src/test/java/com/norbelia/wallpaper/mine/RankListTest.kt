/*
 * Opens the rank list through the React Native bridge's toNativePage route and checks its tabs and
 * lists against the data MineApp serves. all() gathers every fragment nested under the activity's
 * one fragment, so the album page and the three HotRankTypeFragment lists can be found. titles and
 * refreshLayout read a list's adapter data and its SmartRefreshLayout. The test pages through
 * load-more and refresh. It then opens an image item and a video item, and toggles a star while
 * checking MainApplication's image cache and the server.
 */
package com.norbelia.wallpaper.mine

import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.playlist.PlayListActivity
import com.norbelia.wallpaper.activity.rank.RankListActivity
import com.norbelia.wallpaper.activity.playlist.StaticListActivity
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.beans.ret.PaperListBean
import com.norbelia.wallpaper.fragment.ranklist.HotAlbumFragment
import com.norbelia.wallpaper.fragment.ranklist.HotRankTypeFragment
import com.norbelia.wallpaper.mine.MineApp.api
import com.norbelia.wallpaper.mine.MineApp.items
import com.norbelia.wallpaper.mine.MineApp.next
import com.norbelia.wallpaper.mine.MineApp.settle
import com.norbelia.wallpaper.mine.MineApp.tap
import com.norbelia.wallpaper.mine.MineApp.texts
import com.norbelia.wallpaper.mine.MineApp.waitFor
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class RankListTest {

    @Before
    fun start() = MineApp.start()

    @After
    fun stop() = MineApp.stop()

    /**
     * Depth first: each child fragment is followed by its own descendants, so pages nested inside
     * pagers are included.
     */
    private fun all(fragment: Fragment): List<Fragment> =
        fragment.childFragmentManager.fragments.flatMap { listOf(it) + all(it) }

    private fun titles(list: HotRankTypeFragment) = list.mGridImageAdapter!!.data.map { (it as PaperListBean.ListBean).title }

    private fun refreshLayout(list: HotRankTypeFragment) = list.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)

    @Test
    fun rankListsOpenFromReactNativePageByTenAndOpenOrStarTheirItems() {
        AppDriver.logIn()
        val home = MineApp.openHome()
        ApplicationProvider.getApplicationContext<MainApplication>().rnCallNativeUtil.toNativePage("/page/rankList", null)
        val rank = next(home) as RankListActivity
        settle(500)
        assertEquals(listOf("热门榜单", "精选专辑", "最多使用", "最多购买", "最多收藏"), texts(rank).take(5))
        val pages = all(rank.supportFragmentManager.fragments.single())
        assertEquals("AlbumView", pages.filterIsInstance<HotAlbumFragment>().single().mainComponentName)
        // Destructuring takes the first three rank lists in fragment-manager order and fails if
        // fewer exist; they are read as most used, most bought and most collected, matching the
        // tab titles above.
        val (byUse, byPay, byCollection) = pages.filterIsInstance<HotRankTypeFragment>()
        // The first page holds ten items.
        waitFor(10) { titles(byUse).size }
        assertEquals(listOf("猫咪", "晚霞", "星空"), titles(byUse).take(3))
        assertEquals(listOf("樱花", "极光"), titles(byPay))
        assertEquals("猫咪", titles(byCollection)[0])

        // Load-more reaches the last 4 of 14; past the end nothing more comes.
        MineApp.pull(refreshLayout(byUse), up = true)
        waitFor(14) { titles(byUse).size }
        MineApp.pull(refreshLayout(byUse), up = true)
        settle(1500)
        assertEquals(14, titles(byUse).toSet().size)
        // Pulling down refreshes the list back to its first ten.
        MineApp.pull(refreshLayout(byUse), up = false)
        waitFor(10) { titles(byUse).size }

        val shown = items(byUse)
        // The first item is an image and opens StaticListActivity with id 204 in its args; the
        // third is a video and opens PlayListActivity with [102].
        tap(shown[0])
        val image = next(rank)
        assertEquals(StaticListActivity::class.java, image.javaClass)
        assertTrue(image.intent.getStringExtra("args")!!.contains("\"id\":\"204\""))
        tap(shown[2])
        val video = shadowOf(rank).nextStartedActivity
        assertEquals(PlayListActivity::class.java.name, video.component!!.className)
        assertTrue(video.getStringExtra("args")!!.contains("[102]"))

        // Starring the second item collects image 201; starring it again empties both the cache
        // and the server's type 2 list.
        tap(shown[1].findViewById<View>(R.id.starLayout))
        waitFor(listOf("201")) { MainApplication.IMAGE_COLLECT_IDS }
        tap(shown[1].findViewById<View>(R.id.starLayout))
        waitFor(emptyList<String>()) { MainApplication.IMAGE_COLLECT_IDS }
        assertEquals("[]", api { getCollectionIds(mapOf("type" to "2")) })
    }
}
