package com.norbelia.wallpaper

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.token.TokenBean
import com.common.baselib.token.TokenManger
import com.common.network.base.NetworkApi
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norbelia.wallpaper.activity.SplashActivity
import com.norbelia.wallpaper.activity.basepost.BasePostActivity
import com.norbelia.wallpaper.activity.login.LoginActivity
import com.norbelia.wallpaper.activity.login.LoginModel
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.update.UpdateDialog
import com.norbelia.wallpaper.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Base64

/**
 * Drives the app in tests the way a user does (see RunApp): the stand-in server on loopback, the
 * launcher through the privacy dialog onto the home screen, then each screen the app starts.
 */
object AppDriver {
    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    fun startServer() {
        // FileProvider keeps the roots of the first test's folders: each test has its own.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        System.setProperty(NetworkApi.BASE_URL_PROPERTY, "http://127.0.0.1:${StubServer.start(0)}/")
    }

    /** Closes the screens, stops the server and forgets what the process keeps beyond one test. */
    fun stop() {
        // Screens left alive would still hear the app's local broadcasts in the next test.
        controllers.values.forEach { it.close() }
        controllers.clear()
        StubServer.stop()
        System.clearProperty(NetworkApi.BASE_URL_PROPERTY)
        TokenManger.instance.logout()
        DeviceEventManagerModule.RCTDeviceEventEmitter.EMITTED.clear()
    }

    /** Launcher, privacy dialog accepted, home screen, its update prompt put off ("以后再说"). */
    fun launchHome(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val splash = start(Intent(app.packageManager.getLaunchIntentForPackage(app.packageName)), SplashActivity::class.java)
        acceptPrivacy(splash)
        idle(2000)
        val home = opened<MainActivity>()
        // Other prompts (the overlay permission's) may come after it.
        waitFor("the update prompt") { ShadowDialog.getShownDialogs().any { it is UpdateDialog } }
        ShadowDialog.getShownDialogs().first { it is UpdateDialog }.findViewById<View>(R.id.match_cancel).performClick()
        return home
    }

    /** Accepts the splash's own privacy dialog, if it shows one (a home screen left open may still show its prompts). */
    fun acceptPrivacy(splash: Activity) {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && (it.context as ContextWrapper).baseContext === splash }
            ?.findViewById<View>(R.id.dialogOk)?.performClick()
    }

    /** The next screen the app started, created and resumed (others started before it are skipped). */
    inline fun <reified T : Activity> opened(): T = opened(T::class.java)

    fun <T : Activity> opened(type: Class<T>): T {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        waitFor("${type.simpleName} to start") {
            intent = app.nextStartedActivity
            while (intent != null && intent!!.component?.className != type.name) intent = app.nextStartedActivity
            intent != null
        }
        return start(intent!!, type)
    }

    /** Builds, creates and resumes the screen the intent names. */
    fun start(intent: Intent): Activity = start(intent, Class.forName(intent.component!!.className).asSubclass(Activity::class.java))

    fun <T : Activity> start(intent: Intent, type: Class<T>): T {
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers[controller.get()] = controller
        idle()
        return controller.get()
    }

    /** Hands a finished screen's result to the screen that opened it for one. */
    fun returnResult(child: Activity, parent: Activity) {
        assertTrue(child.isFinishing)
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        idle()
    }

    /** The user comes back to a screen: it pauses, stops, restarts and resumes. */
    fun comeBack(activity: Activity) {
        controllers[activity]!!.pause().stop().restart().resume()
        idle()
    }

    /** The screen goes away: it pauses, stops and is destroyed. */
    fun close(activity: Activity) {
        controllers.remove(activity)!!.close()
        idle()
    }

    /** Runs the main looper for the given time (clock advanced, nothing waited for). */
    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Lets the requests under way finish (about a second of the main looper running). */
    fun settle() {
        val end = System.currentTimeMillis() + 1000
        waitFor("a second") { System.currentTimeMillis() > end }
    }

    /** Runs the main looper until the condition holds (network answers come from worker threads). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<TextView>(id).text = text
    }

    fun click(activity: Activity, id: Int) {
        assertTrue(activity.findViewById<View>(id).performClick())
        idle()
    }

    /** Types the phone, asks for a code and types the code the server sent to that phone. */
    fun enterSmsCode(activity: Activity, phone: String) {
        type(activity, R.id.phoneEdit, phone)
        click(activity, R.id.getCodeBt)
        waitFor("the SMS code") { toast() == "验证码已发送" }
        type(activity, R.id.codeEdit, StubServer.lastSmsCode(phone))
    }

    /** Logs in on the login screen by phone and SMS code. */
    fun logIn(login: LoginActivity, phone: String) {
        enterSmsCode(login, phone)
        if (!login.findViewById<View>(R.id.agreementCheck).isSelected) click(login, R.id.agreementCheck)
        click(login, R.id.loginBt)
        waitFor("the login") { login.isFinishing }
    }

    /** The phone login the login screen makes through its model: an SMS code, then the user it keeps. */
    fun logIn(phone: String = "13800000001"): TokenBean {
        var answer: Any? = null
        val model = LoginModel()
        model.register(object : MvvmBaseModel.IModelListener {
            override fun onLoadFinish(model: MvvmBaseModel<*>?, data: Any?, isFromCache: Boolean, isFirstPage: Boolean) {
                answer = data
            }

            override fun onLoadFail(model: MvvmBaseModel<*>?, e: Throwable?, isFirstPage: Boolean) {
            }
        })
        model.getVerifyCode(phone)
        waitFor("the SMS code") { answer is BaseModelBean }
        model.login(phone, StubServer.lastSmsCode(phone))
        waitFor("the login") { answer is TokenBean }
        TokenManger.setUserInfo(answer as TokenBean)
        (RuntimeEnvironment.getApplication() as MainApplication).notifyUserInfoChange()
        return answer as TokenBean
    }

    /** Home, mine tab, a tap on the avatar, logged in by SMS code. */
    fun launchLoggedIn(phone: String): MainActivity {
        val home = launchHome()
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_mine
        click(home, R.id.userAvatar)
        logIn(opened(), phone)
        comeBack(home)
        settle()
        return home
    }

    /** The next intent the app started (one for another app, such as the camera). */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Takes a picture with the camera the screen asked for (through its album dialog). */
    fun takePhoto(activity: BasePostActivity<*, *>) {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        lastDialog().findViewById<View>(R.id.camera).performClick()
        val camera = nextStarted()!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        File(activity.dialog!!.getTakePhotoFilePath()!!).writeBytes(PNG)
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        idle()
    }

    /** A 1x1 PNG picture. */
    val PNG: ByteArray = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")

    /** What the server serves at this URL. */
    fun fetch(url: String): ByteArray = URL(url).readBytes()

    /** The server's answer to a GET of this API path, as text. */
    fun ask(path: String): String = String(fetch(System.getProperty(NetworkApi.BASE_URL_PROPERTY) + path))

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun lastDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** What React Native was sent under this event name, oldest first. */
    fun emitted(event: String): List<Any?> =
        DeviceEventManagerModule.RCTDeviceEventEmitter.EMITTED.filter { it.key == event }.map { it.value }
}
