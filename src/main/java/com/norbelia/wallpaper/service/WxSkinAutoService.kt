/*
 * Runs as an accessibility service. On each accessibility event it reads the package name of the
 * active window's root and passes it to FloatWindowView.instance.showHideWxSkin. It also acts as a
 * LifecycleOwner by forwarding onCreate, onStart and onDestroy to a ServiceLifecycleDispatcher
 * before the superclass call, the order that dispatcher expects. Connecting the service sets
 * WxSkinThread.isRun to false.
 */
package com.norbelia.wallpaper.service

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.util.Log
import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import com.norbelia.wallpaper.widget.FloatWindowView

class WxSkinAutoService : AccessibilityService(), LifecycleOwner {
    private val TAG = "WxSkinAutoService"

    /**
     * Built at construction with this service as its owner, so getLifecycle can return it from the
     * start.
     */
    private val mDispatcher = ServiceLifecycleDispatcher(this)

    override fun onCreate() {
        mDispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        Log.i(TAG, "onServiceConnected...")
        WxSkinThread.isRun = false
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        Log.i(
            TAG, "topApp is event pkg:" + event?.packageName
                    + " event type:" + event?.eventType + "  "
                    + rootInActiveWindow?.isVisibleToUser + "   " + rootInActiveWindow?.isFocused + "   " +
                    "${rootInActiveWindow?.packageName}  ${event?.contentChangeTypes}"
        )
        // rootInActiveWindow can be null, and then no call is made for this event.
        rootInActiveWindow?.packageName?.let { FloatWindowView.instance.showHideWxSkin(it.toString()) }
    }

    override fun onStart(intent: Intent?, startId: Int) {
        // The dispatcher reports this deprecated start callback as the lifecycle's start event.
        mDispatcher.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    override fun onDestroy() {
        mDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    override fun onInterrupt() {
        Log.i(TAG, "onInterrupt..................")
    }

    override fun getLifecycle(): Lifecycle {
        return mDispatcher.lifecycle
    }
}
