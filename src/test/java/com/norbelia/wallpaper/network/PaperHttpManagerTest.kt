/*
 * Runs PaperHttpManager against a JDK HttpServer on the loopback interface, with NetworkApi
 * pointed at it through BASE_URL_PROPERTY. Each test sets answer, and optionally missing, before
 * calling requestCollectionIds. That helper subscribes a BaseObserver to the collection-ids call
 * and pumps the Robolectric main looper until data arrives, an error arrives or 10 seconds pass.
 * The tests check parsed data, delivery on the main thread and the token header. They also check
 * that a non-zero errno becomes ExceptionHandler.ServerException and that a truncated body fails
 * with an IOException cause.
 */
package com.norbelia.wallpaper.network

import android.os.Looper
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.token.TokenBean
import com.common.baselib.token.TokenManger
import com.common.network.base.NetworkApi
import com.common.network.errorhandler.ExceptionHandler
import com.common.network.observer.BaseObserver
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class PaperHttpManagerTest {
    private lateinit var server: HttpServer
    private var answer = ""
    private var sentToken: String? = null
    /** Bytes the answer claims beyond those sent: the connection drops before they come. */
    private var missing = 0

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port, read back from server.address when the base
        // URL is built.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            sentToken = exchange.requestHeaders.getFirst("token")
            val bytes = answer.toByteArray()
            // The declared length includes missing bytes that are never written, so with missing =
            // 100 the client sees the connection close early.
            exchange.sendResponseHeaders(200, bytes.size.toLong() + missing)
            exchange.responseBody.write(bytes)
            exchange.responseBody.flush()
            exchange.close()
        }
        server.start()
        System.setProperty(NetworkApi.BASE_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopServer() {
        System.clearProperty(NetworkApi.BASE_URL_PROPERTY)
        server.stop(0)
        // Logging out drops any token a test set, so it cannot reach the next test.
        TokenManger.instance.logout()
    }

    private class Result {
        var data: ArrayList<String>? = null
        var error: Throwable? = null
        var onMainThread = false
    }

    private fun requestCollectionIds(): Result {
        val result = Result()
        val observer = BaseObserver(null, object : MvvmNetworkObserver<ArrayList<String>> {
            override fun onSuccess(data: ArrayList<String>, isFromCache: Boolean) {
                result.data = data
                result.onMainThread = Looper.myLooper() == Looper.getMainLooper()
            }

            override fun onFailure(e: Throwable) {
                result.error = e
                result.onMainThread = Looper.myLooper() == Looper.getMainLooper()
            }
        })
        PaperHttpManager.subscribe(PaperHttpManager.service.getCollectionIds(mapOf("type" to "1")), observer,
            String::class.java, true)
        val end = System.currentTimeMillis() + 10_000
        // Main-looper work runs under Robolectric only when idled, so the loop idles it and sleeps
        // 10 ms between polls; on timeout it returns with data and error both null.
        while (result.data == null && result.error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result
    }

    @Test
    fun successDataIsParsedAndDeliveredOnTheMainThread() {
        TokenManger.setUserInfo(TokenBean().apply { token = "tk-9" })
        answer = """{"errno":0,"msg":"ok","data":["11","12"]}"""
        val result = requestCollectionIds()
        assertEquals(arrayListOf("11", "12"), result.data)
        assertNull(result.error)
        assertTrue(result.onMainThread)
        assertEquals("tk-9", sentToken)
    }

    @Test
    fun nonZeroErrnoReachesTheObserverAsServerException() {
        answer = """{"errno":3,"msg":"no such user","data":"x"}"""
        // The cast fails the test if any other kind of error arrives.
        val error = requestCollectionIds().error as ExceptionHandler.ServerException
        assertEquals(3, error.code)
        assertEquals("no such user", error.msg)
        assertEquals("x", error.data)
    }

    @Test
    fun anAnswerCutOffMidTransferReachesTheObserverAsItsIoFailure() {
        answer = """{"errno":0,"msg":"ok","data":["11","12"]}"""
        missing = 100
        val error = requestCollectionIds().error
        // The error itself is the assertion message, so a failure shows what arrived instead.
        assertTrue("$error", error?.cause is IOException)
    }
}
