/*
 * Copies the "title" intent extra into WebviewActivity.title. When the intent has no extras, the
 * field keeps its current value.
 */
package com.norbelia.wallpaper.webview

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any target that is not a WebviewActivity.
        val substitute = target as WebviewActivity
        // getString with a default returns the current title when the key is missing or maps to
        // null.
        substitute.title = if (target.getIntent().getExtras() == null) target.title else target.getIntent().getExtras()!!.getString("title", target.title)
    }
}
