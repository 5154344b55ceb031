/*
 * Nullable getters over the editor's layout, each a fresh findViewById per read: a read before
 * setContentView gives null, and a later read finds the view, so a caller that uses one many times
 * repeats the search each time.
 */
package kotlinx.android.synthetic.main.activity_widget_edit

import android.app.Activity
import android.view.View
import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.widget.AppwidgetEditItemLayout
import com.norbelia.wallpaper.widget.SimpleToolbar
import com.norbelia.wallpaper.widget.TodoListEditorLayout

// The views of R.layout.activity_widget_edit that WidgetEditActivity reaches by id.

val Activity.toolbar: SimpleToolbar? get() = findViewById(R.id.toolbar)

val Activity.squareVP: ViewPager? get() = findViewById(R.id.squareVP)

val Activity.widget_radiogroup: RadioGroup? get() = findViewById(R.id.widget_radiogroup)

val Activity.editWidgetBg: AppwidgetEditItemLayout? get() = findViewById(R.id.editWidgetBg)

val Activity.editWidgetColor: AppwidgetEditItemLayout? get() = findViewById(R.id.editWidgetColor)

val Activity.editWidgetFont: AppwidgetEditItemLayout? get() = findViewById(R.id.editWidgetFont)

val Activity.editWidgetDuration: AppwidgetEditItemLayout? get() = findViewById(R.id.editWidgetDuration)

val Activity.editWidgetTitle: AppwidgetEditItemLayout? get() = findViewById(R.id.editWidgetTitle)

val Activity.editWidgetTime: AppwidgetEditItemLayout? get() = findViewById(R.id.editWidgetTime)

val Activity.editWidgetTodo: TodoListEditorLayout? get() = findViewById(R.id.editWidgetTodo)

/**
 * actionDefault and addWidgetBt are typed as plain View, which is enough for click listeners and
 * visibility.
 */
val Activity.actionDefault: View? get() = findViewById(R.id.actionDefault)

val Activity.addWidgetBt: View? get() = findViewById(R.id.addWidgetBt)
