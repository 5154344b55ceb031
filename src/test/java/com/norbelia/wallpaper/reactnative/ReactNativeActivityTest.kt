/*
 * Checks that native screens host the React Native components meant for them. Routes from the
 * bridge's constants are opened through toNativePage, the started intent is built into a real
 * activity, and each screen's ReactRootView, its args prop and the last resume event are compared.
 * Unlike the paper tests it starts StubServer itself, points NetworkApi at it through a system
 * property and starts the React context in the background before each test.
 * RCTDeviceEventEmitter.EMITTED keeps emitted events across tests, so it is cleared after each
 * one.
 */
package com.norbelia.wallpaper.reactnative

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.common.baselib.util.SpUtil
import com.common.network.base.NetworkApi
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.google.android.material.tabs.TabLayout
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.main.MainActivity
import com.norbelia.wallpaper.activity.playlist.MovieListActivity
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.fragment.ranklist.HotAlbumFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Plays the JavaScript's part: opens the screens by the routes the bridge exports, as JS would. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ReactNativeActivityTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @Before
    fun startServer() {
        // start(0) returns the port used, which goes into the base URL with a trailing slash.
        System.setProperty(NetworkApi.BASE_URL_PROPERTY, "http://127.0.0.1:${StubServer.start(0)}/")
        app.reactNativeHost.reactInstanceManager.createReactContextInBackground()
    }

    @After
    fun stopServer() {
        System.clearProperty(NetworkApi.BASE_URL_PROPERTY)
        StubServer.stop()
        RCTDeviceEventEmitter.EMITTED.clear()
    }

    /** Opens what JS's toNativePage started, as the system would. */
    private fun openStarted(): Activity {
        // Consumes the next started intent and takes the activity class it names through setup.
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /**
     * After component and args match, a back press must finish the screen, so JS did not consume
     * it.
     */
    private fun assertShows(component: String, args: String?, screen: ReactNativeActivity<*, *>) {
        assertEquals(component, screen.reactRootView.jsModuleName)
        assertEquals(args, screen.reactRootView.appProperties?.getString("args"))
        assertEquals(component, lastEvent("RN_ACTIVITY_RESUME"))
        screen.onBackPressed()
        assertTrue("JS leaves the press to the screen, which closes", screen.isFinishing)
    }

    @Test
    fun eachScreenOpensFromItsRouteWithItsComponentAndArgs() {
        val bridge = app.rnCallNativeUtil
        // constants maps route keys to route strings; the album route is given literally.
        val routes = bridge.constants
        mapOf(
            routes["PAPER_CLASSIFY"] to "ClassView", routes["PAPER_SEARCH"] to "SearchView",
            routes["PUSH_VIEW"] to "PushView", "/page/albumList" to "AlbumView",
            routes["PAGE_HOR_DETAIL_VIEW"] to "HorizontalDetailView", routes["PAGE_WX_SKIN"] to "WxSkinView",
            routes["PROFILE"] to "UserProfile", routes["MOVIE_PROFILE"] to "UserListMovie",
            routes["STATIC_LIST"] to "ListStatic"
        ).forEach { (route, component) ->
            val args = """{"id":"7","from":"$component"}"""
            // The args carry the component name, so a mix-up between routes shows up as an args
            // mismatch.
            bridge.toNativePage(route as String, args)
            assertShows(component, args, openStarted() as ReactNativeActivity<*, *>)
        }
        // No route names the movie list screen: it opens by its class.
        val movies = Intent(app, MovieListActivity::class.java).putExtra("args", "{}")
        assertShows("ListMovie", "{}", Robolectric.buildActivity(MovieListActivity::class.java, movies).setup().get())

        // With null args the search screen gets null appProperties, and the bridge's
        // finishActivity then finishes it.
        bridge.toNativePage(routes["PAPER_SEARCH"] as String, null)
        val search = openStarted() as ReactNativeActivity<*, *>
        assertNull("no args, no initial props", search.reactRootView.appProperties)
        bridge.finishActivity()
        assertTrue(search.isFinishing)
    }

    @Test
    fun homePagesAndTheAlbumPageRunTheirComponents() {
        // Privacy is saved as accepted before MainActivity starts.
        SpUtil.getInstace().save("DIALOG_PRIVACY", true)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("StaticView", lastEvent("RN_ACTIVITY_RESUME"))
        app.rnCallNativeUtil.requestNative("SWITCH_HOR_TAB", null)
        // The tab switch is handled on the main looper, which is idled before the resume event is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("StaticHorView", lastEvent("RN_ACTIVITY_RESUME"))
        // Both home pages stay attached as fragments, found by reactPages one level into child
        // fragment managers.
        assertEquals(listOf("StaticView", "StaticHorView"), reactPages(home).map { it.reactRootView.jsModuleName })
        // A press JS leaves unhandled goes to the home screen: press again to leave.
        app.reactNativeHost.reactInstanceManager.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())

        app.rnCallNativeUtil.toNativePage(app.rnCallNativeUtil.constants["PAGE_RANK"] as String, null)
        val rank = openStarted() as FragmentActivity
        // Selecting tab 1 and idling must leave exactly one React fragment, the album page.
        rank.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val album = reactPages(rank).single()
        assertTrue(album is HotAlbumFragment)
        assertEquals("AlbumView", album.reactRootView.jsModuleName)
        assertEquals("AlbumView", lastEvent("RN_ACTIVITY_RESUME"))
    }

    /**
     * Looks only at top-level fragments and their direct children, keeping those that are
     * ReactFragments.
     */
    private fun reactPages(activity: FragmentActivity): List<ReactFragment<*, *>> =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<ReactFragment<*, *>>()
}
