/*
 * Copies the "type" intent extra into a PlayListActivity's type field. When the extra is absent
 * the field keeps its current value, which is -1 on a fresh instance. Passing any other object
 * makes the cast throw.
 */
package com.norbelia.wallpaper.activity.playlist

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PlayListActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as PlayListActivity
        //属性
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    }
}
