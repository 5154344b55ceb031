/*
 * Tests settings and the pages under it against a fresh stub server per test. It covers the ring
 * and push switches, saved both in SpUtil and on the server, the rows that open other screens, and
 * logout. Separate tests check cache clearing with and without the recent-history box, and the
 * about page: agreement pages, the update check and download, and developer options. The rest
 * check that an APK with a different md5 never reaches the installer and that a web page shows its
 * no-network view offline and loads on retry. `switchOf` finds a row's switch among that row's
 * direct children, and `openAbout` walks home, the mine tab, settings and about.
 */
package com.norbelia.wallpaper.account

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.webkit.WebView
import android.widget.TextView
import com.common.baselib.constant.Constant
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norbelia.wallpaper.activity.about.DeveloperOptionsActivity
import com.norbelia.wallpaper.downloader.Downloader
import com.norbelia.wallpaper.downloader.ProgressListener
import com.norbelia.wallpaper.update.UpdateDialog
import com.norbelia.wallpaper.beans.ret.UpdateAppBean
import com.norbelia.wallpaper.webview.WebviewActivity
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import com.alibaba.fastjson.JSON
import com.common.baselib.token.TokenManger
import com.common.baselib.util.SpUtil
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.AppDriver.click
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.about.AboutUsActivity
import com.norbelia.wallpaper.activity.feedback.FeedbackActivity
import com.norbelia.wallpaper.activity.setting.PushSetActivity
import com.norbelia.wallpaper.activity.setting.RingManageActivity
import com.norbelia.wallpaper.activity.setting.SetListActivity
import com.norbelia.wallpaper.activity.setting.lockset.LockSetActivity
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.database.onWorker
import com.norbelia.wallpaper.socialize.manager.ThirdPartyApi
import com.norbelia.wallpaper.widget.SetItemLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun start() = AppDriver.startServer()

    @After
    fun stop() = AppDriver.stop()

    /**
     * Looks only at the row's direct children and throws `NoSuchElementException` when none of
     * them is a SwitchCompat.
     */
    private fun switchOf(activity: Activity, id: Int): SwitchCompat =
        activity.findViewById<ViewGroup>(id).children.filterIsInstance<SwitchCompat>().first()

    @Test
    fun settingsSwitchesEntriesAndLogout() {
        val home = AppDriver.launchLoggedIn("13800000020")
        val user = TokenManger.getUserInfo()!!
        click(home, R.id.settingIv)
        val settings = AppDriver.opened<SetListActivity>()

        click(settings, R.id.setlist_ring)
        val ring = AppDriver.opened<RingManageActivity>()
        // The ring switch starts on, and one click turns it off.
        assertTrue(ring.findViewById<SwitchCompat>(R.id.item_switch).isChecked)
        ring.findViewById<SwitchCompat>(R.id.item_switch).performClick()
        // The default passed here is true, so the check fails unless false was actually written.
        assertFalse(SpUtil.getInstace().getBoolean("RING_OPEN", true))
        // The last OPEN_VIDEO_RING emission is the Boolean false, not a string.
        assertEquals(false, AppDriver.emitted("OPEN_VIDEO_RING").last())

        click(settings, R.id.setlist_push)
        val push = AppDriver.opened<PushSetActivity>()
        // Lets the push settings load from the server before the switch is read.
        AppDriver.settle()
        assertTrue(switchOf(push, R.id.pushHotSet).isChecked)
        switchOf(push, R.id.pushHotSet).performClick()
        AppDriver.settle()
        assertFalse(SpUtil.getInstace().getBoolean(Consts.HOT_OPEN, true))
        val kept = JSON.parseObject(AppDriver.ask("intf/getPushOpen?token=${user.token}")).getJSONObject("data")
        // The server keeps the user's three push flags. Turning only the hot switch off reads back
        // as [1, 0, 1] for push, hot and comment.
        assertEquals(listOf(1, 0, 1), listOf("push_open", "hot_open", "comment_open").map { kept.getIntValue(it) })

        // Each row must open its own screen; `opened(screen)` checks the class of the next
        // activity started.
        for ((row, screen) in listOf(R.id.setlist_lockscreen to LockSetActivity::class.java,
                R.id.setlist_feedback to FeedbackActivity::class.java, R.id.setlist_about_us to AboutUsActivity::class.java)) {
            click(settings, row)
            AppDriver.opened(screen)
        }

        click(settings, R.id.logout)
        AppDriver.lastDialog().findViewById<View>(R.id.dialogOk).performClick()
        assertTrue(settings.isFinishing)
        assertFalse(TokenManger.isUserLogined())
        assertEquals(user.phone, TokenManger.getLastUserPhone())
        // `!= true` passes whether the QQ instance is null or its session is no longer valid.
        assertTrue(ThirdPartyApi.instance.getQQTecent()?.isSessionValid != true)
        assertEquals("null", AppDriver.emitted("GET_USER_INFO").last())
    }

    /** As the code reads: OK clears the cache and the user's recent history only with the box ticked. */
    @Test
    fun cacheIsClearedWithTheRecentHistoryBoxOnly() {
        val home = AppDriver.launchLoggedIn("13800000021")
        // 4096 bytes in the cache directory keep the cache size label off "0K".
        val cached = File(home.cacheDir, "cached.bin").apply { writeBytes(ByteArray(4096)) }
        (home.application as MainApplication).rnCallNativeUtil!!.requestNative("UPLOAD_VIEWED",
            """{"id":"w1","type":2,"title":"海","url":"http://127.0.0.1/files/a.png"}""")
        val token = TokenManger.getToken()
        // The DAO query runs through `onWorker`, and the lambda queries again on every call, so
        // each `history()` is a fresh count.
        val history = { onWorker { MainApplication.mHistoryDao.getAllHistoryByType(token, 2).size } }
        AppDriver.waitFor("the viewed wallpaper") { history() == 1 }
        click(home, R.id.settingIv)
        val settings = AppDriver.opened<SetListActivity>()
        val size = settings.findViewById<SetItemLayout>(R.id.setlist_cache_clear).mSubTitle!!
        assertNotEquals("0K", size.text.toString())

        click(settings, R.id.setlist_cache_clear)
        // With the box unticked, OK keeps both the cached file and the history entry.
        AppDriver.lastDialog().findViewById<CheckBox>(R.id.clearRecent).isChecked = false
        AppDriver.lastDialog().findViewById<View>(R.id.ok).performClick()
        AppDriver.settle()
        assertTrue(cached.exists())
        assertEquals(1, history())

        click(settings, R.id.setlist_cache_clear)
        // The dialog opens with the box ticked again, even though it was unticked last time.
        assertTrue(AppDriver.lastDialog().findViewById<CheckBox>(R.id.clearRecent).isChecked)
        AppDriver.lastDialog().findViewById<View>(R.id.ok).performClick()
        // The size label reads "0K" as soon as OK is tapped, but the deletion finishes later,
        // hence the wait below.
        assertEquals("0K", size.text.toString())
        AppDriver.waitFor("the clearing") { !cached.exists() && history() == 0 }
    }

    /** Home, mine tab, settings, about. */
    private fun openAbout(): AboutUsActivity {
        val home = AppDriver.launchHome()
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_mine
        click(home, R.id.settingIv)
        click(AppDriver.opened<SetListActivity>(), R.id.setlist_about_us)
        return AppDriver.opened()
    }

    @Test
    fun aboutShowsAgreementsUpdatesTheAppAndOpensDeveloperOptions() {
        val about = openAbout()
        assertEquals("当前版本 V1.0.0", about.findViewById<TextView>(R.id.aboutVer).text.toString())

        click(about, R.id.privacyAgreement)
        val page = AppDriver.opened<WebviewActivity>()
        assertEquals("隐私政策", page.findViewById<ViewGroup>(R.id.toolbar).children.filterIsInstance<TextView>().first().text)
        assertEquals("file:android_asset/privacy_agreement.html",
            shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        // The update button gets a click listener only once the update check has answered.
        AppDriver.waitFor("the update check") { about.findViewById<View>(R.id.updateNow).hasOnClickListeners() }
        click(about, R.id.updateNow)
        val update = AppDriver.lastDialog()
        assertTrue(update is UpdateDialog && update.isShowing)
        assertTrue(update.findViewById<TextView>(R.id.message).text.startsWith("1. 新增锁屏壁纸"))
        update.findViewById<View>(R.id.match_ok).performClick()
        assertFalse(update.isShowing)
        var installer: Intent? = null
        // `nextStarted` is polled inside the wait, and the lambda keeps the last intent it
        // returned in `installer`.
        AppDriver.waitFor("the installer") { installer = AppDriver.nextStarted(); installer != null }
        assertEquals(Intent.ACTION_VIEW, installer!!.action)
        // The installer intent is a VIEW action with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", installer!!.type)
        // A newer version written with fewer parts is offered too.
        about.onDataResponse(UpdateAppBean().apply { appver = "1.2"; install_file = "a.apk"; file_md5 = "md5"; update_content = "1.2 版" })
        click(about, R.id.updateNow)
        assertEquals("1.2 版", AppDriver.lastDialog().findViewById<TextView>(R.id.message).text.toString())

        // Taps up to seven times and stops early if the about screen starts finishing before then.
        repeat(7) { if (!about.isFinishing) click(about, R.id.aboutUsPhone) }
        val developer = AppDriver.opened<DeveloperOptionsActivity>()
        assertEquals(MainApplication.CHANNEL, developer.findViewById<SetItemLayout>(R.id.channel).mSubTitle!!.text)
        // The developer page shows the build's channel and the device id as subtitles, and its
        // capture switch writes KEY_HTTP_CAPTURE.
        assertEquals(Constant.DEVICE_ID, developer.findViewById<SetItemLayout>(R.id.mid).mSubTitle!!.text.toString())
        switchOf(developer, R.id.httpsCapture).performClick()
        assertTrue(SpUtil.getInstace().getBoolean(Constant.KEY_HTTP_CAPTURE, false))
    }

    @Test
    fun anApkWhoseMd5DiffersIsNotHandedToTheInstaller() {
        AppDriver.launchHome()
        val apk = JSON.parseObject(AppDriver.ask("intf/updateRemind")).getJSONObject("data").getString("install_file")
        val statuses = ArrayList<Int>()
        // The expected md5 passed here differs from the file's. The listener must receive exactly
        // one status, -1, and no installer intent may follow.
        Downloader.downloadNewestApk(apk, "0".repeat(32), object : ProgressListener {
            override fun onProgress(totalSize: Long, downSize: Long) {}

            override fun onStatus(status: Int, localPath: String) {
                statuses.add(status)
            }
        })
        AppDriver.waitFor("the download") { statuses.isNotEmpty() }
        assertEquals(listOf(-1), statuses)
        assertNull(AppDriver.nextStarted())
    }

    @Test
    fun aWebPageShowsTheNoNetworkViewWhenOfflineAndLoadsOnRetryOnline() {
        val about = openAbout()
        val network = about.getSystemService(ConnectivityManager::class.java)
        val online = network.activeNetworkInfo
        // Clearing the active network makes the device read as offline. The original value is kept
        // so it can be restored.
        shadowOf(network).setActiveNetworkInfo(null)
        click(about, R.id.userAgreement)
        val page = AppDriver.opened<WebviewActivity>()
        // Offline, the web page shows its no-network holder and loads no URL at all.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.holder).visibility)
        assertNull(shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        shadowOf(network).setActiveNetworkInfo(online)
        page.onRetryBtnClick() // what a tap on the error view runs
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.webview).visibility)
        // Once back online, the retry loads the user agreement page into the WebView.
        assertEquals("http://app.example/user_agreement.html", shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}
