/*
 * Extension getters that look up each view again on every read, with no cached field; the types
 * are declared non-null, so callers use them without null checks once the layout is set.
 */
package kotlinx.android.synthetic.main.activity_msg_center

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.widget.SimpleToolbar
import com.scwang.smart.refresh.layout.SmartRefreshLayout

// The views of R.layout.activity_msg_center that MsgSystemActivity reaches by id.

val Activity.rootLayout: ConstraintLayout get() = findViewById(R.id.rootLayout)

/**
 * Shares its name with the toolbar getter for activity_widget_edit; the caller's import decides
 * which one applies.
 */
val Activity.toolbar: SimpleToolbar get() = findViewById(R.id.toolbar)

val Activity.refreshLayout: SmartRefreshLayout get() = findViewById(R.id.refreshLayout)

val Activity.listView: RecyclerView get() = findViewById(R.id.listView)
