package com.norbelia.wallpaper.paper

import android.app.WallpaperManager
import android.content.ComponentName
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.common.baselib.util.SpUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.consts.Consts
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SetWallpaperTest {
    @Before fun start() { PaperApp.start() }
    @After fun stop() = PaperApp.stop()

    private val wallpapers get() = shadowOf(WallpaperManager.getInstance(PaperApp.app))

    private fun detail(args: String): View {
        val list = PaperApp.open("/page/movieList", args).findViewById<RecyclerView>(R.id.recyclerview)
        PaperApp.settle(3000) { list.childCount > 0 && list.getChildAt(0).findViewById<ImageView>(R.id.ivCover).drawable != null }
        return list.getChildAt(0)
    }

    @Test
    fun anImageIsSetAsTheLockScreenThenAsTheWallpaper() {
        val page = detail("{\"id\":\"201\",\"type\":2}")
        page.findViewById<View>(R.id.setLockScreen).performClick()
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        page.findViewById<View>(R.id.setWallpaper).performClick()
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertEquals("壁纸设置成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aVideoIsDownloadedAndSetAsTheLiveWallpaperWhichPlaysItMuted() {
        val page = detail("{\"origin\":\"push\",\"ids\":\"[101]\"}")
        val screen = PaperApp.app.top_activity
        page.findViewById<View>(R.id.setWallpaper).performClick()
        PaperApp.settle(3000) { shadowOf(PaperApp.app).peekNextStartedActivity()?.action == WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER }
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(WallpaperUtil.WALL_PAPER_REQUEST, started.requestCode)
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.intent.action)
        assertEquals(ComponentName(PaperApp.app, VideoLiveWallpaper::class.java),
            started.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        val file = File(MainApplication.LOCAL_VIDEO_PATH, "101.mp4")
        assertTrue(file.exists())
        val stored = SpUtil.getInstace().getString(Consts.VIDEO_PATH, "")
        assertEquals(file, File(stored))
        assertEquals(1, Consts.WALLPAPER_SET_TYPE)

        val engine = Robolectric.setupService(VideoLiveWallpaper::class.java).onCreateEngine()
        engine.onSurfaceCreated(engine.surfaceHolder)
        assertEquals(DataSource.toDataSource(stored), PaperApp.players.last().dataSource)
        assertEquals(0f, PaperApp.players.last().leftVolume)
    }
}
