/*
 * Tests the home sign-in dialog, the task centre and its bean rewards. shown() waits until a
 * dialog of the given class is showing and returns the newest such dialog. beans() reads
 * bdou_total from the user-info request to follow the balance. The first test signs in from home
 * and then stars two rank-list items. It claims the collect reward in the task centre and follows
 * the balance into the mine tab and the invite page. The second test checks when the sign dialog
 * appears: only to a logged-in user, once per day as kept under LAST_OPEN, and not when the
 * server's task config is closed.
 */
package com.norbelia.wallpaper.mine

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.common.baselib.util.SpUtil
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.taskcenter.InviteUserActivity
import com.norbelia.wallpaper.activity.taskcenter.TaskCenterActivity
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.mine.MineApp.api
import com.norbelia.wallpaper.mine.MineApp.items
import com.norbelia.wallpaper.mine.MineApp.next
import com.norbelia.wallpaper.mine.MineApp.settle
import com.norbelia.wallpaper.mine.MineApp.tap
import com.norbelia.wallpaper.mine.MineApp.texts
import com.norbelia.wallpaper.mine.MineApp.waitUntil
import com.norbelia.wallpaper.mine.MineApp.withText
import com.norbelia.wallpaper.widget.HomeSignDialog
import com.norbelia.wallpaper.widget.RewardSuccessDialog
import com.norbelia.wallpaper.widget.SignSuccessDialog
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
class TaskCenterTest {

    @Before
    fun start() = MineApp.start()

    @After
    fun stop() = MineApp.stop()

    /**
     * Dialogs are shown asynchronously, so this polls first; last { isShowing } then picks the
     * newest shown dialog of T and skips dismissed ones that Robolectric still lists.
     */
    private inline fun <reified T : Dialog> shown(): T {
        waitUntil(T::class.java.simpleName) { ShadowDialog.getShownDialogs().any { it is T && it.isShowing } }
        return ShadowDialog.getShownDialogs().filterIsInstance<T>().last { it.isShowing }
    }

    /**
     * The regex takes the first bdou_total number in the raw JSON and throws if the field is
     * absent.
     */
    private fun beans() = Regex("\"bdou_total\":(\\d+)").find(api { updateUserinfo(mapOf()) }!!)!!.groupValues[1].toInt()

    @Test
    fun homeSignThenACollectRewardClaimedInTheTaskCentreAndTheInvitePage() {
        AppDriver.logIn()
        val home = MineApp.openHome()
        tap(shown<HomeSignDialog>().findViewById(R.id.signBt))
        val signed = shown<SignSuccessDialog>()
        // Signing in awards 10 beans, and the server's balance matches.
        assertEquals("10", signed.findViewById<TextView>(R.id.sign_reward).text.toString())
        assertEquals(10, beans())
        tap(signed.findViewById(R.id.action_bt))
        var tasks = next(home) as TaskCenterActivity
        waitUntil("task rows") { texts(tasks).contains("今日已获得10壁纸豆") }
        assertTrue(texts(tasks).containsAll(listOf("每日签到(1/7)", "今日已签", "收藏壁纸(0/5)")))

        // Going to collect leaves for the home screen; two stars in the rank list count.
        tap(withText(tasks, "去收藏"))
        assertTrue(tasks.isFinishing)
        ApplicationProvider.getApplicationContext<MainApplication>().rnCallNativeUtil.toNativePage("/page/rankList", null)
        val rank = next(home)
        waitUntil("rank list") { items(rank).size > 2 }
        tap(items(rank)[0].findViewById(R.id.starLayout))
        tap(items(rank)[1].findViewById(R.id.starLayout))
        // Each star counts toward the collect task kept under TASK_COLLECT_DONE, so two stars give
        // 2.
        waitUntil("collect count") { SpUtil.getInstace().getInt("TASK_COLLECT_DONE", 0) == 2 }

        MineApp.openMineTab(home)
        tap(home, R.id.signIv)
        tasks = next(home) as TaskCenterActivity
        waitUntil("reward button") { texts(tasks).contains("领壁纸豆") }
        tap(withText(tasks, "领壁纸豆"))
        val reward = shown<RewardSuccessDialog>()
        assertEquals("10", reward.findViewById<TextView>(R.id.sign_reward).text.toString())
        // The claimed reward adds 10 to the earlier 10, giving 20.
        assertEquals(20, beans())
        reward.dismiss()
        waitUntil("claimed") { texts(tasks).containsAll(listOf("收藏壁纸(2/5)", "去收藏", "今日已获得20壁纸豆")) }
        AppDriver.comeBack(home)
        // zipWithNext pairs each text with the next one, so the label and its value must be
        // adjacent views.
        waitUntil("beans in the mine tab") { texts(home).zipWithNext().contains("壁纸豆：" to "20") }

        tap(withText(tasks, "去邀请"))
        val invite = next(tasks) as InviteUserActivity
        assertTrue(texts(invite).contains("每邀请一位新用户可得100壁纸豆"))
    }

    @Test
    fun homeSignDialogShowsOnceADayToALoggedInUserWhileTasksAreOpen() {
        // Logged out, home shows no sign dialog.
        MineApp.openHome()
        settle(1000)
        assertTrue(ShadowDialog.getShownDialogs().none { it is HomeSignDialog })

        AppDriver.logIn()
        MineApp.openHome()
        shown<HomeSignDialog>().dismiss()
        // Opening home again on the same day does not show the dialog a second time.
        MineApp.openHome()
        settle(1000)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is HomeSignDialog })

        // Moving LAST_OPEN back 24 hours makes the next opening show it again, bringing the count
        // to 2.
        SpUtil.getInstace().save("LAST_OPEN", System.currentTimeMillis() - 24 * 3600 * 1000L)
        MineApp.openHome()
        shown<HomeSignDialog>()
        assertEquals(2, ShadowDialog.getShownDialogs().count { it is HomeSignDialog })

        // Tasks closed on the server: neither the dialog nor the mine tab's sign entry.
        MineApp.start(MineApp.dataWith("\"is_open\": true, \"tanchuang_is_open\"" to "\"is_open\": false, \"tanchuang_is_open\""))
        AppDriver.logIn()
        SpUtil.getInstace().save("LAST_OPEN", 0L)
        val home = MineApp.openHome()
        // The task config loads asynchronously, so it is awaited before the tab and dialog count
        // are checked.
        waitUntil("task config") { Consts.TASK_CONFIG_INFO != null }
        MineApp.openMineTab(home)
        assertEquals(2, ShadowDialog.getShownDialogs().count { it is HomeSignDialog })
        assertEquals(View.GONE, home.findViewById<View>(R.id.signIv).visibility)
    }
}
