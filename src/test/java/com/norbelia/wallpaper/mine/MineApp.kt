package com.norbelia.wallpaper.mine

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.norbelia.wallpaper.network.PaperHttpManager
import com.norbelia.wallpaper.network.PaperServiceApiList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import io.reactivex.Observable
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.router.HyRouter
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.main.MainActivity
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.consts.Consts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Duration

/**
 * The app as a user runs it against the stand-in server: a fresh server and a logged-out app per
 * test, a login as the login screen makes it, the start from the launcher, and following the
 * screens the code opens.
 */
object MineApp {

    /** A fresh server, over the given data folder (else the README's). */
    fun start(data: Path? = null) {
        if (data == null) System.clearProperty("stubserver.data") else System.setProperty("stubserver.data", data.toString())
        AppDriver.startServer()
        // Statics live as long as the test JVM; the app starts with them unset.
        Consts.LOGINED = false
        Consts.TASK_CONFIG_INFO = null
        Consts.TASK_HOMESIGN_CONFIG = null
        MainApplication.VIDEO_COLLECT_IDS = ArrayList()
        MainApplication.IMAGE_COLLECT_IDS = ArrayList()
        MainApplication.HOR_IMAGE_COLLECT_IDS = ArrayList()
    }

    /** A copy of the server's data with some of its text replaced: a server that answers otherwise. */
    fun dataWith(vararg edits: Pair<String, String>): Path {
        val data = Files.createTempDirectory("stubdata")
        val source = Paths.get("stubs/server-data").toAbsolutePath()
        Files.createSymbolicLink(data.resolve("files"), source.resolve("files"))
        Files.writeString(data.resolve("data.json"),
            edits.fold(Files.readString(source.resolve("data.json"))) { text, (from, to) -> text.replace(from, to) })
        return data
    }

    fun stop() {
        AppDriver.stop()
        System.clearProperty("stubserver.data")
    }

    /** One request straight to the server through the app's client (test set-up, or its state); the answer's data. */
    fun api(request: PaperServiceApiList.() -> Observable<BaseModelBean>): String? {
        val answer = PaperHttpManager.getService().request().blockingFirst()
        assertEquals(answer.msg, 0, answer.errno)
        return answer.data
    }

    /** Launcher, the privacy dialog accepted, then the home screen it opens. */
    fun openHome(): MainActivity {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val splash = launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        AppDriver.acceptPrivacy(splash)
        waitUntil("the home screen") { shadowOf(splash).peekNextStartedActivity() != null }
        val home = next(splash) as MainActivity
        settle(500)
        return home
    }

    /** Opens the mine tab from the bottom navigation, on one of its four lists. */
    fun openMineTab(home: MainActivity, list: Int = 0) {
        home.findViewById<View>(R.id.navigation_mine).performClick()
        settle(500)
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(list)!!.select()
        settle(500)
    }

    /** The item views of a list (a RecyclerView under the fragment's view). */
    fun items(view: View): List<View> {
        fun find(v: View): RecyclerView? =
            v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val list = find(view)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun items(fragment: Fragment) = items(fragment.requireView())

    fun items(activity: Activity) = items(activity.window.decorView)

    fun tabTitles(tabs: TabLayout) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }

    /** Opens a route as the app's router does from outside a screen. */
    fun launchRoute(path: String): Activity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        HyRouter.create(path).open(app)
        return launch(shadowOf(app).nextStartedActivity)
    }

    /** Builds and shows the screen that `from` started last. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
            ?: shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertTrue("no screen opened from ${from.javaClass.simpleName}", intent != null)
        return launch(intent)
    }

    fun launch(intent: Intent): Activity = AppDriver.start(intent).also { settle(0) }

    /** Runs the main looper for the given time, while network answers arrive from worker threads. */
    fun settle(millis: Long) {
        repeat(maxOf(1, (millis / 100).toInt())) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    fun waitUntil(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** A tap, and what it sets off on the main thread. */
    fun tap(view: View) {
        view.performClick()
        settle(0)
    }

    fun tap(activity: Activity, id: Int) = tap(activity.findViewById<View>(id))

    /** Waits for actual to give expected; fails with what it gave last. */
    fun <T> waitFor(expected: T, actual: () -> T) {
        val end = System.currentTimeMillis() + 30_000
        while (actual() != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(expected, actual())
    }

    /** The user pulls a list up (load more) or down (refresh), once it is at rest (a list closes its last pull late). */
    fun pull(list: SmartRefreshLayout, up: Boolean) {
        settle(1200)
        waitUntil("the list at rest") { list.state == RefreshState.None }
        assertTrue(if (up) list.autoLoadMore() else list.autoRefresh())
    }

    /** The shown view whose text is text. */
    fun withText(root: View, text: String): View {
        fun find(v: View): View? = if (!v.isShown) null else if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(root) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
    }

    fun withText(activity: Activity, text: String) = withText(activity.window.decorView, text)

    /** The texts shown under view, in layout order. */
    fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        fun collect(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(view)
        return out
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)
}
