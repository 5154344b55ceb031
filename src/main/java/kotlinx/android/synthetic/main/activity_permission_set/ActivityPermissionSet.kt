/*
 * Nullable extension getters, each a fresh findViewById on every read: they give null while the
 * activity's content holds no view with that id, such as before setContentView, so callers must
 * check.
 */
package kotlinx.android.synthetic.main.activity_permission_set

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.norbelia.wallpaper.R

// The views of R.layout.activity_permission_set that PermissionActivity reaches by id.

val Activity.tip: TextView? get() = findViewById(R.id.tip)

val Activity.autoOpen: TextView? get() = findViewById(R.id.autoOpen)

val Activity.overlayOpen: TextView? get() = findViewById(R.id.overlayOpen)

val Activity.batteryOpen: TextView? get() = findViewById(R.id.batteryOpen)

val Activity.autoGroup: View? get() = findViewById(R.id.autoGroup)

val Activity.overlayGroup: View? get() = findViewById(R.id.overlayGroup)

val Activity.batteryGroup: View? get() = findViewById(R.id.batteryGroup)
