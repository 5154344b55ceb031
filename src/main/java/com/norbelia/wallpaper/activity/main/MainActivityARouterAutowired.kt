/*
 * Copies the "DEEP_LINK_BUNDLE" Bundle extra of a MainActivity's current intent into its
 * deepLinkBundle, which becomes null when the extra is absent.
 */
package com.norbelia.wallpaper.activity.main

import android.os.Bundle

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by its name when injecting into MainActivity
class `MainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any object other than a MainActivity throws ClassCastException here.
        val target = `object` as MainActivity
        target.deepLinkBundle = target.intent.getParcelableExtra<Bundle>("DEEP_LINK_BUNDLE")
    }
}
