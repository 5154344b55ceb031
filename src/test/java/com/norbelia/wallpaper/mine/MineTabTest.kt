/*
 * Drives the home screen's mine tab under Robolectric on a fixed 360x720dp xhdpi screen. MineApp
 * handles opening, navigation and waiting, and AppDriver handles login. The first test logs in
 * before opening home and waits for the unread count and the user name to render. It then clicks
 * each header entry and checks which activity is started. The second test opens the tab logged out
 * and follows the avatar to login. It then logs in and comes back, expecting the tab to refresh on
 * its own. MineApp.start and MineApp.stop bracket every test.
 */
package com.norbelia.wallpaper.mine

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.login.LoginActivity
import com.norbelia.wallpaper.activity.mine.follow.MyFollowingActivity
import com.norbelia.wallpaper.activity.msg.center.MsgCenterActivity
import com.norbelia.wallpaper.activity.setting.SetListActivity
import com.norbelia.wallpaper.activity.taskcenter.TaskCenterActivity
import com.norbelia.wallpaper.mine.MineApp.next
import com.norbelia.wallpaper.webview.WebviewActivity
import com.norbelia.wallpaper.mine.MineApp.settle
import com.norbelia.wallpaper.mine.MineApp.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class MineTabTest {

    @Before
    fun start() = MineApp.start()

    @After
    fun stop() = MineApp.stop()

    @Test
    fun mineTabShowsTheUserAndUnreadCountAndOpensItsEntries() {
        val user = AppDriver.logIn()
        val home = MineApp.openHome()
        MineApp.openMineTab(home)
        // The unread count arrives asynchronously, so the rendered texts are polled for "6"
        // instead of being asserted at once; the user-name check after it relies on the same
        // render.
        MineApp.waitUntil("unread count") { texts(home).contains("6") }
        assertTrue(texts(home).toString(), texts(home).contains(user.username))

        val entries = mapOf(R.id.settingIv to SetListActivity::class.java, R.id.newsgIv to MsgCenterActivity::class.java,
            R.id.signIv to TaskCenterActivity::class.java, R.id.followingContent to MyFollowingActivity::class.java)
        // Each click is followed at once by next(home), so every entry is checked against its own
        // started activity, one at a time in map order.
        for ((id, screen) in entries) {
            home.findViewById<View>(id).performClick()
            assertEquals(screen, next(home).javaClass)
        }
        home.findViewById<View>(R.id.editProfileTv).performClick()
        val orders = next(home)
        assertEquals(WebviewActivity::class.java, orders.javaClass)
        // The profile-edit entry must open a web view whose "args" extra ends with the logged-in
        // user's token.
        assertTrue(orders.intent.getStringExtra("args")!!.endsWith("token=" + user.token))
        home.findViewById<View>(R.id.likeContent).performClick()
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("你的作品共获得 0 个喜欢"))
        ShadowDialog.getLatestDialog().dismiss()
        // Back to the first page, whose React Native view is kept.
        MineApp.tap(home, R.id.navigation_static)
        // Tapping the first navigation item must move the main pager back to page 0.
        assertEquals(0, home.findViewById<ViewPager>(R.id.mainPager).currentItem)
    }

    @Test
    fun loggedOutTheTabAsksForALoginAndRefreshesOnceLoggedIn() {
        val home = MineApp.openHome()
        MineApp.openMineTab(home)
        home.findViewById<View>(R.id.userAvatar).performClick()
        assertEquals(LoginActivity::class.java, next(home).javaClass)

        val user = AppDriver.logIn()
        AppDriver.comeBack(home)
        // After comeBack the tab must show the new login without home being reopened; the final
        // settle lets pending work finish before tearDown.
        MineApp.waitUntil("user name") { texts(home).contains(user.username) }
        settle(300)
    }
}
