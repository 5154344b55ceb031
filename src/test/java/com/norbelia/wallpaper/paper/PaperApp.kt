package com.norbelia.wallpaper.paper

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.ReactApplicationContext
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.reactnative.RnCallNativeUtil
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The stand-in server on loopback and the app started the way a user starts it (privacy accepted). */
object PaperApp {
    val app: MainApplication get() = ApplicationProvider.getApplicationContext()
    val players = ArrayList<MediaPlayer>()

    /** Returns the home screen's intent, which the splash sends once the privacy dialog is accepted. */
    fun start(): Intent {
        // The device's decoder: every video "plays" for a second.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        AppDriver.startServer()
        AppDriver.acceptPrivacy(show(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))
        settle(10000) { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    fun stop() {
        players.clear()
        AppDriver.stop()
    }

    /** Opens a route as React Native does (RnCallNativeUtil.toNativePage) and shows the screen it starts. */
    fun open(path: String, args: String?): Activity {
        RnCallNativeUtil(ReactApplicationContext(app)).toNativePage(path, args)
        return show(shadowOf(app).nextStartedActivity)
    }

    fun show(intent: Intent): Activity = AppDriver.start(intent).also { settle() }

    /** Runs the main looper for a while, letting answers from worker threads arrive. */
    fun settle(millis: Long = 600, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
