/*
 * Creates its WidgetEditModel on construction and registers itself with that model before any load
 * can run.
 */
package com.norbelia.wallpaper.activity.appwidget

import com.common.baselib.viewmodel.MvvmBaseViewModel

class WidgetEditViewModel : MvvmBaseViewModel<WidgetEditModel>() {
    init {
        model = WidgetEditModel()
        model.register(this)
    }
}
