/*
 * ARouter injector for WidgetEditActivity: copies the "type" string extra, keeping the current
 * value when it is absent, and the serializable "dbBean" extra onto the activity.
 */
package com.norbelia.wallpaper.activity.appwidget

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.norbelia.wallpaper.database.entity.AppWidgetStyle

// ARouter looks this class up by name to inject the intent extras
class `WidgetEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(o: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = o as WidgetEditActivity
        substitute.type = substitute.intent.extras?.getString("type",substitute.type) ?: substitute.type
        // A missing extra sets dbBean to null, which means create mode.
        substitute.dbBean = substitute.intent.getSerializableExtra("dbBean") as AppWidgetStyle?
        
    }
}
