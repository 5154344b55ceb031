/*
 * Exercises each route by which a picture or a video becomes a wallpaper: buttons on a pager page,
 * React Native's SET_WALLPAPER request, vendor screens started for a result, the crop screen and
 * the live wallpaper service. Robolectric's WallpaperManager shadow keeps the bitmaps set under
 * FLAG_LOCK and FLAG_SYSTEM, so tests read them back directly, while started intents and results
 * go through activity shadows. picture() copies a test image into MainApplication.LOCAL_VIDEO_PATH
 * and setFromReactNative sends a path through the bridge from a worker thread. Some tests first
 * change device state, such as the manufacturer, keyguard security or package manager entries,
 * before the call that reads it.
 */
package com.norbelia.wallpaper.paper

import android.app.Activity
import android.app.KeyguardManager
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.common.baselib.util.SpUtil
import com.facebook.react.bridge.ReactApplicationContext
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.lock.LockScreenManager
import com.norbelia.wallpaper.activity.playlist.MovieListActivity
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.reactnative.RnCallNativeUtil
import com.norbelia.wallpaper.service.VideoLiveWallpaper
import com.norbelia.wallpaper.util.WallpaperUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class SetWallpaperTest {
    /**
     * The home intent from PaperApp.start; only the vendor-screen test shows it.
     */
    private lateinit var home: Intent

    @Before fun start() { home = PaperApp.start() }
    @After fun stop() = PaperApp.stop()

    private val wallpapers get() = shadowOf(WallpaperManager.getInstance(PaperApp.app))

    /**
     * Opens the pager with the given args and waits until the first page's cover has a drawable,
     * then returns that page.
     */
    private fun detail(args: String): View {
        val list = PaperApp.open("/page/movieList", args).findViewById<RecyclerView>(R.id.recyclerview)
        PaperApp.settle(3000) { list.childCount > 0 && list.getChildAt(0).findViewById<ImageView>(R.id.ivCover).drawable != null }
        return list.getChildAt(0)
    }

    @Test
    fun anImageIsSetAsTheLockScreenThenAsTheWallpaper() {
        val page = detail("{\"id\":\"201\",\"type\":2}")
        // setLockScreen sets only the lock bitmap; the system bitmap stays null until setWallpaper
        // is tapped.
        page.findViewById<View>(R.id.setLockScreen).performClick()
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        page.findViewById<View>(R.id.setWallpaper).performClick()
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertEquals("壁纸设置成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aVideoIsDownloadedAndSetAsTheLiveWallpaperWhichPlaysItMutedOrNotAsStored() {
        val page = detail("{\"origin\":\"push\",\"ids\":\"[101]\"}")
        // The screen is read before the click because the live wallpaper chooser is started for a
        // result from it.
        val screen = PaperApp.app.top_activity
        page.findViewById<View>(R.id.setWallpaper).performClick()
        // The chooser intent appears only after the video is on disk; peekNextStartedActivity
        // polls without consuming it, so the screen's shadow can still return it with its request
        // code.
        PaperApp.settle(3000) { shadowOf(PaperApp.app).peekNextStartedActivity()?.action == WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER }
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(WallpaperUtil.WALL_PAPER_REQUEST, started.requestCode)
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.intent.action)
        assertEquals(ComponentName(PaperApp.app, VideoLiveWallpaper::class.java),
            started.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        // The file sits in LOCAL_VIDEO_PATH, its path is stored under VIDEO_PATH, and
        // WALLPAPER_SET_TYPE reads 1 for this video.
        val file = File(MainApplication.LOCAL_VIDEO_PATH, "101.mp4")
        assertTrue(file.exists())
        val stored = SpUtil.getInstace().getString(Consts.VIDEO_PATH, "")
        assertEquals(file, File(stored))
        assertEquals(1, Consts.WALLPAPER_SET_TYPE)

        // Creating an engine and its surface starts a player on the stored path; leftVolume 0
        // means it plays muted.
        val service = Robolectric.setupService(VideoLiveWallpaper::class.java)
        service.onCreateEngine().let { it.onSurfaceCreated(it.surfaceHolder) }
        assertEquals(DataSource.toDataSource(stored), shadowOf(PaperApp.players.last()).dataSource)
        assertEquals(0f, shadowOf(PaperApp.players.last()).leftVolume)
        // React Native sets it with sound: the wallpaper shown next plays it so.
        RnCallNativeUtil.setWallPaper("{\"url\":\"$stored\",\"type\":1,\"isMute\":false}")
        // Only an engine created after setWallPaper reads the new choice, giving leftVolume 1f.
        service.onCreateEngine().let { it.onSurfaceCreated(it.surfaceHolder) }
        assertEquals(1f, shadowOf(PaperApp.players.last()).leftVolume)
    }

    /** A picture in the app's download folder, where a download leaves it. */
    private fun picture(): String = File("stubs/server-data/files/img/201.png")
        .copyTo(File(MainApplication.LOCAL_VIDEO_PATH, "201.png"), true).path

    /** React Native's SET_WALLPAPER, called from the bridge's thread as the JS calls it. */
    private fun setFromReactNative(path: String, setType: Int) {
        val bridge = RnCallNativeUtil(ReactApplicationContext(PaperApp.app))
        // Joining the thread lets the bridge call finish before the test reads its results.
        thread { bridge.requestNative("SET_WALLPAPER", "{\"url\":\"$path\",\"type\":2,\"setType\":$setType}") }.join()
    }

    @Test
    fun aVendorScreenSetsTheStaticListsLockWallpaperAndItsResultPromptsOncePerDay() {
        // The manufacturer and a secure keyguard set up the vendor branch; logging in and showing
        // home load LockScreenManager's lock screen bean, which is waited on before the list
        // opens.
        ShadowBuild.setManufacturer("HUAWEI")
        shadowOf(PaperApp.app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        AppDriver.logIn()
        PaperApp.show(home)
        PaperApp.settle(3000) { LockScreenManager.getLockScreenBean() != null }
        val list = PaperApp.open("/page/staticList", "{}")
        setFromReactNative(picture(), 1)
        // The vendor screen is started for a result from the static list, and the picture is
        // handed over by a content URI, not a file path.
        val vendor = shadowOf(list).nextStartedActivityForResult
        assertEquals(WallpaperUtil.WALL_PAPER_REQUEST, vendor.requestCode)
        assertEquals(ComponentName("com.android.gallery3d", "com.android.gallery3d.app.Wallpaper"), vendor.intent.component)
        assertEquals("content", vendor.intent.data!!.scheme)

        // A RESULT_OK gives the success toast and a prompt whose OK button opens system settings.
        shadowOf(list).receiveResult(vendor.intent, Activity.RESULT_OK, null)
        assertEquals("壁纸设置成功", ShadowToast.getTextOfLatestToast())
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals("建议关闭系统锁屏，防止多次解锁", prompt.findViewById<TextView>(R.id.dialogMessage).text)
        prompt.findViewById<View>(R.id.dialogOk).performClick()
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(PaperApp.app).nextStartedActivity.action)
        // A second result on the same day shows no new dialog: the latest dialog is still the
        // first prompt.
        shadowOf(list).receiveResult(vendor.intent, Activity.RESULT_OK, null)
        assertEquals(prompt, ShadowDialog.getLatestDialog())
    }

    @Test
    fun theMovieListCountsTheSetWallpaperTaskOnItsResult() {
        // No route opens MovieListActivity; the task centre has loaded the task (count 0 so far).
        Consts.DO_TASK_SETPAPER_COUNT = 0
        val list = Robolectric.buildActivity(MovieListActivity::class.java).setup().get()
        // With DO_TASK_SETPAPER_COUNT at 0, a RESULT_OK for WALL_PAPER_REQUEST records one done
        // task under TASK_SETPAPER_DONE and shows the success toast.
        shadowOf(list).callOnActivityResult(WallpaperUtil.WALL_PAPER_REQUEST, Activity.RESULT_OK, null)
        assertEquals(1, SpUtil.getInstace().getInt("TASK_SETPAPER_DONE", 0))
        assertEquals("壁纸设置成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun otherPhonesGetTheCropScreenOrElseWallpaperManagerWithACentreCrop() {
        val list = PaperApp.open("/page/staticList", "{}")
        // With setType 2 and no crop activity installed, the picture goes straight to
        // WallpaperManager as the system wallpaper only.
        setFromReactNative(picture(), 2)
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        // The centre crop fills the size the wallpaper asks for (which Robolectric's service leaves at 0).
        val cropped = WallpaperUtil.centerCrop(BitmapFactory.decodeFile(picture()), DisplayMetrics().apply { widthPixels = 100; heightPixels = 100 })
        assertEquals(100 to 100, cropped.width to cropped.height)

        val cropper = ComponentName("com.android.wallpapercropper", "com.android.wallpapercropper.WallpaperCropActivity")
        // Registering an activity for ACTION_CROP_AND_SET_WALLPAPER with the content scheme makes
        // the same request start that crop screen instead of setting the wallpaper directly.
        shadowOf(PaperApp.app.packageManager).addActivityIfNotPresent(cropper)
        shadowOf(PaperApp.app.packageManager).addIntentFilterForActivity(cropper,
            IntentFilter(WallpaperManager.ACTION_CROP_AND_SET_WALLPAPER).apply { addDataScheme("content") })
        setFromReactNative(picture(), 2)
        assertEquals(WallpaperManager.ACTION_CROP_AND_SET_WALLPAPER, shadowOf(list).nextStartedActivity.action)
    }

    @Test
    fun aFileThatIsNoPictureIsReportedAsNotSet() {
        // With invalid image data disallowed, decoding the text file gives no bitmap, and the set
        // is reported as failed.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        PaperApp.open("/page/staticList", "{}")
        // mkdirs is needed because no download has created the folder in this test.
        val broken = File(MainApplication.LOCAL_VIDEO_PATH, "broken.png").apply { parentFile!!.mkdirs(); writeText("not a picture") }
        setFromReactNative(broken.path, 2)
        PaperApp.settle(100)
        assertEquals("壁纸设置失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theCropScreenSetsTheHomeOrTheLockWallpaperFromTheCrop() {
        val path = picture()
        // Type lock sets only FLAG_LOCK; a second crop screen with type home then adds
        // FLAG_SYSTEM.
        PaperApp.open("/page/cropWallpaper", "{\"type\":\"lock\",\"path\":\"$path\"}").findViewById<View>(R.id.btSetPaper).performClick()
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        PaperApp.open("/page/cropWallpaper", "{\"type\":\"home\",\"path\":\"$path\"}").findViewById<View>(R.id.btSetPaper).performClick()
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertEquals("壁纸设置成功", ShadowToast.getTextOfLatestToast())
    }
}
