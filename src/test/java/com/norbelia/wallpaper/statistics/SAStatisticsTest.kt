/*
 * Checks that statistics events reach the stub server both from SAStatistics.track in native code
 * and from JS sending SENSOR_TRACK through the bridge with a JSON type and action, each arriving
 * exactly once.
 */
package com.norbelia.wallpaper.statistics

import androidx.test.core.app.ApplicationProvider
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.application.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SAStatisticsTest {

    @Before
    fun startServer() = AppDriver.startServer()

    @After
    fun stopServer() = AppDriver.stop()

    /**
     * Polls every 100 ms for up to 50 tries, then returns the final count, so an event that never
     * comes reads as 0 and a duplicate as 2.
     */
    private fun countWhenArrived(type: String, action: String): Int {
        for (i in 1..50) {
            if (StubServer.countEvents(type, action) > 0) break
            Thread.sleep(100)
        }
        return StubServer.countEvents(type, action)
    }

    @Test
    fun eventsFromNativeCodeAndFromJsReachTheStatisticsEndpoint() {
        SAStatistics.track("upgrade", "upgrade_show")
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // The React context is started before JS's SENSOR_TRACK call goes through requestNative.
        app.reactNativeHost.reactInstanceManager.createReactContextInBackground()
        app.rnCallNativeUtil.requestNative("SENSOR_TRACK", """{"type":"skin","action":"set_skin_click","ex1":"wx"}""")

        assertEquals(1, countWhenArrived("upgrade", "upgrade_show"))
        assertEquals(1, countWhenArrived("skin", "set_skin_click"))
    }
}
