/*
 * Robolectric tests for the permission screen, which shows three rows with a state text each and
 * opens a system settings page when a row is tapped. Each test sets the permission state with
 * grant or by writing the secure settings directly, then opens the screen by its route. Because
 * the state texts are read again on resume, the first test changes the grants after opening and
 * brings the screen back to the foreground before checking again. The second test shows that an
 * enabled accessibility service counts only when it belongs to this app.
 */
package com.norbelia.wallpaper.activity.lock

import android.app.Activity
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.SkinSystem.app
import com.norbelia.wallpaper.SkinSystem.grant
import com.norbelia.wallpaper.SkinSystem.open
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest {

    /**
     * Gives the three state labels in the fixed order auto, overlay, battery, so each assertion
     * compares against a list in that same order.
     */
    private fun Activity.states() = listOf(R.id.autoOpen, R.id.overlayOpen, R.id.batteryOpen).map { findViewById<TextView>(it).text.toString() }

    @Test
    fun rowsOpenTheirSettingsPagesAndShowEachStateOnResume() {
        grant(accessibility = false, overlay = false, usage = false)
        val screen = open<PermissionActivity>("/page/permissionSet", null)
        assertEquals(listOf("去开启", "去开启", "去开启"), screen.states())

        // Clicks the rows in the same order as states() reads them. Each click must start an
        // activity for a result, and nextStartedActivityForResult takes the intent just started,
        // so each click is paired with its own intent.
        val opened = listOf(R.id.autoGroup, R.id.overlayGroup, R.id.batteryGroup).map {
            screen.findViewById<View>(it).performClick()
            shadowOf(screen).nextStartedActivityForResult.intent
        }
        assertEquals(listOf(Settings.ACTION_ACCESSIBILITY_SETTINGS, Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Settings.ACTION_USAGE_ACCESS_SETTINGS), opened.map { it.action })
        // Of the three intents, only the overlay one is checked for data: it names this package,
        // so the settings page opens on this app.
        assertEquals(Uri.parse("package:com.norbelia.wallpaper"), opened[1].data)

        // The grants change while the screen is already open, so the labels can only turn to
        // enabled if the screen reads the state again on resume.
        grant(accessibility = true, overlay = true, usage = true)
        AppDriver.comeBack(screen)
        assertEquals(listOf("已开启", "已开启", "已开启"), screen.states())
    }

    @Test
    fun anotherAppsAccessibilityServiceDoesNotCount() {
        // Accessibility is switched on, and the only enabled service is in another package. The
        // row must still show the off text, so the check is on which service is enabled, not only
        // on the global flag.
        shadowOf(app.getSystemService(AccessibilityManager::class.java)).setEnabled(true)
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "com.example.reader/com.example.reader.ReaderService")
        assertEquals("去开启", open<PermissionActivity>("/page/permissionSet", null).states()[0])
    }
}
