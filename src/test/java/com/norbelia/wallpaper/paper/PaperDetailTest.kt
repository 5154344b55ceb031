/*
 * Drives the video pager end to end under Robolectric. Each test opens a screen through PaperApp,
 * whose start in @Before runs the loopback server and accepts privacy, then waits with
 * PaperApp.settle for network answers before asserting on the pager's RecyclerView. The helpers
 * page and scrollTo take the first attached child as the page in view, so they assume the pager
 * lays out one page at a time. assertPlays ties that page's VideoView to the MediaPlayer most
 * recently recorded by PaperApp's create listener.
 */
package com.norbelia.wallpaper.paper

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.R
import com.facebook.react.bridge.ReactApplicationContext
import com.norbelia.wallpaper.activity.playlist.PlayListActivity
import com.norbelia.wallpaper.activity.profile.ProfileActivity
import com.norbelia.wallpaper.activity.rn.WxSkinSetActivity
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.fragment.paperdetail.PaperDetailView
import com.norbelia.wallpaper.fragment.ranklist.HotRankTypeView
import com.norbelia.wallpaper.reactnative.RnCallNativeUtil
import com.norbelia.wallpaper.widget.ShareDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.util.DataSource
import xyz.doikki.videoplayer.player.VideoView

@RunWith(RobolectricTestRunner::class)
class PaperDetailTest {
    /**
     * PaperApp.start returns the home intent, which these tests drop; they open screens by route
     * instead.
     */
    @Before fun start() { PaperApp.start() }
    /**
     * Clearing the recorded players here means PaperApp.players.last() in the next test can only
     * point at a player created in that test.
     */
    @After fun stop() = PaperApp.stop()

    /**
     * Child 0 is taken as the page in view.
     */
    private fun RecyclerView.page(): PaperDetailView = getChildAt(0) as PaperDetailView

    private fun RecyclerView.scrollTo(position: Int) {
        smoothScrollToPosition(position)
        // Waits up to 3 s until child 0 has a bound view model, the adapter has grown past
        // position (so an item appended by a later load counts), child 0 sits at that position and
        // the scroll has come to rest; a further 800 ms follows before any assertion.
        PaperApp.settle(3000) { page().viewModel?.let { adapter!!.itemCount > position && getChildAdapterPosition(page()) == position } == true && scrollState == RecyclerView.SCROLL_STATE_IDLE }
        PaperApp.settle(800)
    }

    /** The shared player sits in the page and plays the page's own video. */
    private fun assertPlays(page: PaperDetailView) {
        // The player is read as the first child of R.id.container, so the cast fails if the page
        // has not taken the shared player.
        val player = (page.findViewById<View>(R.id.container) as ViewGroup).getChildAt(0) as VideoView
        assertTrue(player.isPlaying)
        // Compares the newest MediaPlayer's data source with this page's url_preview, so a player
        // still holding an earlier page's video fails here.
        assertEquals(DataSource.toDataSource(page.viewModel!!.url_preview), shadowOf(PaperApp.players.last()).dataSource)
    }

    @Test
    fun theRankListOpensTheVideoPagerWhosePagesPlayAndWhoseButtonsAct() {
        AppDriver.logIn()
        val rank = PaperApp.open("/page/rankList", null)
        PaperApp.settle(3000)
        val grid = rank.findViewById<RecyclerView>(R.id.image_list_view)
        (0 until grid.childCount).map { grid.getChildAt(it) as HotRankTypeView }.first { it.dataBinding.playBean?.id == "102" }.performClick()
        // The click starts the pager activity; it is shown through AppDriver and waited on until
        // its first page is attached.
        val list = PaperApp.show(shadowOf(PaperApp.app).nextStartedActivity).findViewById<RecyclerView>(R.id.recyclerview)
        PaperApp.settle(3000) { list.childCount > 0 }
        assertEquals("星空", list.page().findViewById<TextView>(R.id.paperTitle).text)
        // The last item of page 1 asks for page 2; the shared player moves to the page shown.
        list.scrollTo(2)
        // After settling on item 2 the adapter must hold 4 items, so the next page's data has been
        // appended.
        assertEquals(4, list.adapter!!.itemCount)
        val page = list.page()
        assertEquals("雨夜", page.findViewById<TextView>(R.id.paperTitle).text)
        assertPlays(page)
        // The author's avatar replaces the default one.
        val avatar = page.findViewById<ImageView>(R.id.info_title_bar)
        // ConstantState is compared because getDrawable returns a new Drawable each call while
        // drawables from the same resource share one ConstantState.
        val default = PaperApp.app.getDrawable(R.drawable.ic_default_avatar)!!.constantState
        PaperApp.settle(3000) { avatar.drawable.constantState != default }
        assertNotEquals(default, avatar.drawable.constantState)

        // Tapping previewBt shows previewApps and hides setWallpaper.
        page.findViewById<View>(R.id.previewBt).performClick()
        PaperApp.settle(100)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.previewApps).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.setWallpaper).visibility)
        // A second tap toggles the preview back before the other buttons are tried.
        page.findViewById<View>(R.id.previewBt).performClick()

        page.findViewById<View>(R.id.info_bottom_view).performClick()
        // The share dialog opens at once on the click, so no settle is needed before reading the
        // latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() is ShareDialog)

        // The count comes from the bound view model; each star tap is judged first by
        // VIDEO_COLLECT_IDS gaining or losing 103, then by the button text rising by one and
        // falling back.
        val count = page.viewModel!!.coll_count!!.toInt()
        page.findViewById<View>(R.id.starBt).performClick()
        PaperApp.settle(2000) { MainApplication.VIDEO_COLLECT_IDS.contains("103") }
        assertEquals((count + 1).toString(), page.findViewById<TextView>(R.id.starBt).text.toString())
        page.findViewById<View>(R.id.starBt).performClick()
        PaperApp.settle(2000) { !MainApplication.VIDEO_COLLECT_IDS.contains("103") }
        assertEquals(count.toString(), page.findViewById<TextView>(R.id.starBt).text.toString())

        page.findViewById<View>(R.id.info_title_bar).performClick()
        // The author bar starts ProfileActivity with args carrying the author's qid as JSON.
        val profile = shadowOf(PaperApp.app).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("{\"qid\":\"a3\"}", profile.getStringExtra("args"))

        page.findViewById<View>(R.id.wxSkin).performClick()
        // The skin button passes the page's video URL, ending in the path for id 103, in
        // WxSkinSetActivity's args.
        val skin = shadowOf(PaperApp.app).nextStartedActivity
        assertEquals(WxSkinSetActivity::class.java.name, skin.component!!.className)
        assertTrue(skin.getStringExtra("args")!!.contains("/files/video/103.mp4"))
    }

    @Test
    fun thePagerStopsAtTheFirstAndTheLastPage() {
        // The push origin with ids [104] asks for a pager opened on item 104 rather than on the
        // first page.
        val list = PaperApp.open("/page/movieList", "{\"origin\":\"push\",\"ids\":\"[104]\"}").findViewById<RecyclerView>(R.id.recyclerview)
        PaperApp.settle(3000) { list.adapter?.itemCount == 4 }
        // 104 opens page 2, the last: page 1 is put before it and 104 stays in view.
        assertEquals(3, list.getChildAdapterPosition(list.page()))
        // Scrolling to 0 and back to 3 reaches both edges; the count staying 4 shows neither edge
        // loaded more.
        list.scrollTo(0)
        list.scrollTo(3)
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals("樱花", list.page().findViewById<TextView>(R.id.paperTitle).text)
        // The last page plays, as every other page does.
        assertPlays(list.page())
    }

    @Test
    fun settlingTwiceOnTheLastItemWhileTheNextPageLoadsAddsItOnce() {
        // Opens on id 101; scrollToPosition then jumps without animation to item 2, the last of
        // the first page.
        val list = PaperApp.open("/page/movieList", "{\"origin\":\"push\",\"ids\":\"[101]\"}").findViewById<RecyclerView>(R.id.recyclerview)
        PaperApp.settle(3000) { list.childCount > 0 }
        list.scrollToPosition(2)
        PaperApp.settle(300)
        // Two idle notifications arrive before the next page's answer; the count of 4 proves the
        // second did not append that page again.
        repeat(2) { list.layoutManager!!.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE) }
        PaperApp.settle(2000)
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun aPagerAskedForAPageOpensOnItsFirstItemAndOutlivesItsScreenBeingRecreated() {
        // Args with type and pageno ask for a page of the list rather than given ids; building the
        // intent into a controller lets the test call recreate.
        RnCallNativeUtil(ReactApplicationContext(PaperApp.app)).toNativePage("/page/movieList", "{\"type\":1,\"pageno\":\"1\"}")
        val screen = Robolectric.buildActivity(PlayListActivity::class.java, shadowOf(PaperApp.app).nextStartedActivity).setup()
        // The list is looked up on each call because recreate replaces the activity and its views.
        fun list() = screen.get().findViewById<RecyclerView>(R.id.recyclerview)
        PaperApp.settle(3000) { list().childCount > 0 }
        assertEquals("海浪", list().page().findViewById<TextView>(R.id.paperTitle).text)
        screen.recreate()
        PaperApp.settle(3000) { list().childCount > 0 }
        // The same first title after recreate shows the new activity opens on page 1's first item
        // again.
        assertEquals("海浪", list().page().findViewById<TextView>(R.id.paperTitle).text)
        // Takes the controller through to destroy so the activity does not outlive the test.
        screen.pause().stop().destroy()
    }
}
