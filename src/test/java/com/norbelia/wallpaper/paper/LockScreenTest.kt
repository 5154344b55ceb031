/*
 * Tests the lock screen, which appears on screen-off broadcasts. PaperApp starts the app and
 * returns the home intent, and AppDriver closes activities. screenOff sends ACTION_SCREEN_OFF; if
 * an activity was started, it must be LockScreenActivity, which is shown and returned, and null
 * means nothing was started. lockSettings opens the lock settings page and waits for
 * LockScreenManager's config. hoursAgo moves a stored SpUtil timestamp back to stand for time
 * passing. The tests cover the overlay prompt and swipe unlock, the wallpaper change interval and
 * the ad timing. They also cover the settings switch, the guides and the video preview.
 */
package com.norbelia.wallpaper.paper

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.common.baselib.util.SpUtil
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.lock.GuideAutoDialogActivity
import com.norbelia.wallpaper.activity.lock.GuideDialogActivity
import com.norbelia.wallpaper.activity.lock.LockScreenActivity
import com.norbelia.wallpaper.activity.lock.LockScreenManager
import com.norbelia.wallpaper.beans.ret.AutoWallpaperBean
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.widget.SetItemLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LockScreenTest {
    private lateinit var home: Intent

    @Before fun start() { home = PaperApp.start() }
    @After fun stop() = PaperApp.stop()

    /** The screen goes off: the lock screen, if one is started, is shown. */
    private fun screenOff(): Activity? {
        PaperApp.app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        PaperApp.settle(200)
        // Robolectric's nextStartedActivity removes the intent it returns, so each call sees only
        // activities started since the previous read.
        val next = shadowOf(PaperApp.app).nextStartedActivity ?: return null
        assertEquals(LockScreenActivity::class.java.name, next.component!!.className)
        return PaperApp.show(next)
    }

    /** Unlocked: the lock screen goes away. */
    private fun Activity.unlock() = AppDriver.close(this)

    /** The lock settings, which load the lock-screen config. */
    private fun lockSettings(): Activity {
        val settings = PaperApp.open("/page/lockSet", null)
        // Waits until LockScreenManager holds the lock-screen config before the page is used.
        PaperApp.settle(3000) { LockScreenManager.getLockScreenBean() != null }
        return settings
    }

    /** Time passes: the stored moment is put the given hours back. */
    private fun hoursAgo(key: String, hours: Long) =
        SpUtil.getInstace().save(key, SpUtil.getInstace().getLong(key, 0) - Duration.ofHours(hours).toMillis())

    private fun Activity.wallpaperShown() = findViewById<ImageView>(R.id.picLockPaper).drawable

    @Test
    fun homeAsksForTheOverlayThenScreenOffShowsTheLockScreenWhichASwipeUnlocks() {
        PaperApp.show(home)
        val tip = PaperApp.app.getString(R.string.open_overlays_tip)
        // The overlay prompt is found by its message text, as the last shown dialog carrying it.
        fun prompt() = ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<TextView>(R.id.dialogMessage)?.text == tip }
        PaperApp.settle(3000) { prompt() != null }
        prompt()!!.findViewById<View>(R.id.dialogOk).performClick()
        // Confirming opens the system overlay-permission screen, and a little later the guide
        // dialog activity is started.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(PaperApp.app).nextStartedActivity.action)
        PaperApp.settle(1200)
        assertEquals(GuideDialogActivity::class.java.name, shadowOf(PaperApp.app).nextStartedActivity.component!!.className)

        val lock = screenOff()!!
        // FLAG_SHOW_WHEN_LOCKED lets the window show over the keyguard.
        assertTrue(lock.window.attributes.flags and WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED != 0)
        PaperApp.settle(3000) { lock.wallpaperShown() != null }
        assertNotNull(lock.wallpaperShown())
        assertEquals(View.GONE, lock.findViewById<View>(R.id.adContainer).visibility)
        assertTrue(lock.findViewById<TextView>(R.id.time).text.matches(Regex("\\d\\d:\\d\\d")))
        assertTrue(lock.findViewById<TextView>(R.id.week).text.contains("月"))
        assertTrue(lock.findViewById<TextView>(R.id.chineseYear).text.contains("年"))
        // The time is cleared first so that ACTION_TIME_TICK is seen refilling it.
        lock.findViewById<TextView>(R.id.time).text = ""
        PaperApp.app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        PaperApp.settle(100)
        assertTrue(lock.findViewById<TextView>(R.id.time).text.matches(Regex("\\d\\d:\\d\\d")))

        val swipe = lock.findViewById<View>(R.id.time).rootView
        val height = swipe.height.toFloat()
        val now = SystemClock.uptimeMillis()
        // A swipe from 10 px above the bottom to 10 px from the top, all events sharing one
        // timestamp, must unlock and finish the activity.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to height - 10, MotionEvent.ACTION_MOVE to height / 2, MotionEvent.ACTION_MOVE to 10f, MotionEvent.ACTION_UP to 10f)) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100f, y, 0))
        }
        assertTrue(lock.isFinishing)
        // The unlock must be reported exactly once as a lock_screen event.
        PaperApp.settle(1000) { StubServer.countEvents("lock_screen", "lock_screen_Unlock") > 0 }
        assertEquals(1, StubServer.countEvents("lock_screen", "lock_screen_Unlock"))
    }

    @Test
    fun theNextWallpaperComesOnlyAfterTheConfiguredHours() {
        lockSettings()
        val first = LockScreenManager.getAutoWallpaperBean()!!.id
        // The server's config changes the wallpaper every hour.
        screenOff()!!.unlock()
        screenOff()!!.unlock()
        assertEquals(first, LockScreenManager.getAutoWallpaperBean()!!.id)
        hoursAgo("UPDATE_LOCKVIEW_TIME", 1)
        screenOff()!!.unlock()
        PaperApp.settle(2000) { LockScreenManager.getAutoWallpaperBean()!!.id != first }
        assertNotEquals(first, LockScreenManager.getAutoWallpaperBean()!!.id)
    }

    @Test
    fun theAdShowsAfterTheNewUserWaitAndAgainOnlyAfterTheCloseInterval() {
        lockSettings()
        // The loaded config is changed in place: ads on, a 2-hour wait for new users and 24 hours
        // after a close.
        LockScreenManager.getLockScreenBean()!!.apply { ad_open = true; new_user_interval_time = 2; ad_show_interval_time = 24 }
        val ad = { lock: Activity -> lock.findViewById<View>(R.id.adContainer).visibility }
        // Right after first open there is no ad; with FIRST_OPEN two hours back the ad shows.
        screenOff()!!.let { assertEquals(View.GONE, ad(it)); it.unlock() }
        hoursAgo("FIRST_OPEN", 2)
        val shown = screenOff()!!
        assertEquals(View.VISIBLE, ad(shown))
        shown.findViewById<View>(R.id.icCloseAd).performClick()
        assertEquals(View.GONE, ad(shown))
        shown.unlock()
        // hoursAgo subtracts from the stored value, so 23 hours keeps the ad hidden, and the next
        // call puts the close 47 hours back, past the 24-hour interval.
        hoursAgo("CLOSE_LOCKAD_TIME", 23)
        screenOff()!!.let { assertEquals(View.GONE, ad(it)); it.unlock() }
        hoursAgo("CLOSE_LOCKAD_TIME", 24)
        assertEquals(View.VISIBLE, ad(screenOff()!!))
    }

    @Test
    fun theSettingsTurnTheLockScreenOffGuideAndPreviewItWhereAVideoPlaysMutedInALoop() {
        val settings = lockSettings()
        val item = settings.findViewById<SetItemLayout>(R.id.lockSwitchItem)
        (0 until item.childCount).map { item.getChildAt(it) }.filterIsInstance<SwitchCompat>().single().performClick()
        assertNull(screenOff())
        settings.findViewById<View>(R.id.autoStartItem).performClick()
        assertEquals(GuideAutoDialogActivity::class.java.name, shadowOf(PaperApp.app).nextStartedActivity.component!!.className)

        val video = System.getProperty("wallpaper.baseUrl") + "files/video/101.mp4"
        LockScreenManager.getLockScreenBean()!!.auto_lockscreen_wallpaper = Consts.VIDEO
        // The preview is given a video config and a video wallpaper, both set in place on
        // LockScreenManager.
        LockScreenManager.setAutoWallpaperBean(AutoWallpaperBean().apply { url = video })
        settings.findViewById<View>(R.id.previewItem).performClick()
        val lock = PaperApp.show(shadowOf(PaperApp.app).nextStartedActivity)
        // The last player created is taken as the preview's; its data source, zero left volume and
        // looping are checked.
        val player = PaperApp.players.last()
        assertEquals(DataSource.toDataSource(video), shadowOf(player).dataSource)
        assertEquals(0f, shadowOf(player).leftVolume)
        assertTrue(player.isLooping)
        // Unlocked, the screen lets its player go.
        lock.unlock()
        PaperApp.settle(300)
        // After unlock the player must be stopped or released.
        assertTrue(shadowOf(player).state in listOf(ShadowMediaPlayer.State.STOPPED, ShadowMediaPlayer.State.END))
    }
}
