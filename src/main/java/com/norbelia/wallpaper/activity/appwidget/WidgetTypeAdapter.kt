/*
 * List adapter whose rows are WidgetTypeView items, each built with the single view type passed
 * in.
 */
package com.norbelia.wallpaper.activity.appwidget

import android.content.Context
import com.common.baselib.widget.BaseListAdapter

class WidgetTypeAdapter : BaseListAdapter {
    private var viewType = 0

    constructor(viewType: Int) {
        this.viewType = viewType
    }

    override fun createItemView(context: Context): WidgetTypeView {
        return WidgetTypeView(context, viewType)
    }
}
