/*
 * Builds a WidgetModel on construction and registers itself with it, so the fragment's refresh
 * calls reach that model.
 */
package com.norbelia.wallpaper.activity.appwidget

import com.common.baselib.viewmodel.MvvmBaseViewModel

class WidgetHomeViewModel : MvvmBaseViewModel<WidgetModel>() {
    init {
        model = WidgetModel()
        model.register(this)
    }
}
