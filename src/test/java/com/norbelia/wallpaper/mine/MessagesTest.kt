/*
 * Checks the message centre against the server's messages. With a user logged in, the mine tab
 * shows an unread badge of 6. The centre lists system messages with an unread count of 3, followed
 * by user messages, and opening the system screen brings the server's unread count to 0 and
 * removes the badge. The second test pages and refreshes the system list without changing it, then
 * restarts the server on data with no system messages to see the empty view.
 */
package com.norbelia.wallpaper.mine

import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.msg.system.MsgSystemActivity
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class MessagesTest {
    /**
     * The three system messages in the server's data, in the order the screen shows them.
     */
    private val system = listOf("欢迎使用壁纸，每日签到可领取壁纸豆", "锁屏壁纸上线啦，去设置里打开试试", "新版本 1.1.0 已发布")

    @Before
    fun start() = MineApp.start()

    @After
    fun stop() = MineApp.stop()

    /**
     * Keeps only these three texts, so other labels on the screen do not affect the comparison.
     */
    private fun shownSystemMessages(screen: MsgSystemActivity) = texts(screen).filter { it in system }

    @Test
    fun messageCentreShowsUnreadSystemMessagesAndOpensThemAsRead() {
        AppDriver.logIn()
        val home = MineApp.openHome()
        MineApp.openMineTab(home)
        MineApp.waitUntil("unread badge") { texts(home).contains("6") }
        tap(home, R.id.newsgIv)
        val centre = next(home)
        // The first four texts are the title, the system entry, its unread count 3 and the first
        // user's name.
        waitFor(listOf("消息中心", "系统消息", "3", "小鹿插画")) { texts(centre).take(4) }
        assertTrue(texts(centre).containsAll(listOf("这张晚霞太美了", "谢谢喜欢", "赞了你的评论")))
        // Menu rows and messages span the list, so the date keeps clear of the name.
        assertTrue(items(centre).all { it.width == (it.parent as android.view.View).width })

        tap(items(centre)[0])
        val systemScreen = next(centre) as MsgSystemActivity
        waitFor(system) { shownSystemMessages(systemScreen) }
        // Opening the system screen marks the messages as read on the server.
        assertEquals("0", api { getUnreadMsgCount() })
        AppDriver.comeBack(home)
        MineApp.waitUntil("no unread badge") { !texts(home).contains("6") }
    }

    @Test
    fun systemMessagesPageToTheirEndRefreshAndShowTheEmptyView() {
        AppDriver.logIn()
        val screen = MineApp.launchRoute("/page/msgSystem") as MsgSystemActivity
        waitFor(system) { shownSystemMessages(screen) }
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Loading more must add nothing, since all three messages arrive on the first page, and
        // the refresh below must show them once, not twice.
        MineApp.pull(refresh, up = true)
        settle(1500)
        assertEquals(system, shownSystemMessages(screen))
        MineApp.pull(refresh, up = false)
        settle(1500)
        assertEquals(system, shownSystemMessages(screen))

        // A server with no system messages.
        MineApp.start(MineApp.dataWith("\"type\": \"system\"" to "\"type\": \"notice\""))
        AppDriver.logIn()
        val empty = MineApp.launchRoute("/page/msgSystem")
        MineApp.waitUntil("empty view") { texts(empty).contains("暂无内容") }
        assertTrue(empty.findViewById<android.view.View>(R.id.ivEmpty).isShown)
    }
}
