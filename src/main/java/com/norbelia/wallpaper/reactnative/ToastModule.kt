/*
 * Exposes a native module named Toast to JavaScript. Its show method hands a message to
 * ToastUtil.show, and getConstants publishes Android's short and long Toast durations under the
 * keys SHORT and LONG.
 */
package com.norbelia.wallpaper.reactnative

import android.widget.Toast
import com.common.baselib.util.ToastUtil
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * Toast原生组件，可以被rn调用
 * 重要的一点，创建的Module类在注册的时候要在构造函数中传递 ReactApplicationContext上下文信息
 */
class ToastModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    private val DURATION_SHORT_KEY = "SHORT"
    private val DURATION_LONG_KEY = "LONG"

    /**
     * 获取常量
     */
    override fun getConstants(): Map<String, Any> {
        // React Native exports these values to JavaScript as constants of the module. show takes
        // no duration argument, so it does not use them.
        var hashMap = HashMap<String, Any>()
        hashMap[DURATION_SHORT_KEY] = Toast.LENGTH_SHORT
        hashMap[DURATION_LONG_KEY] = Toast.LENGTH_LONG
        return hashMap
    }

    /**
     * 供RN调用，显示Toast
     */
    @ReactMethod
    fun show(message: String?) {
        ToastUtil.show(message)
    }

    /**
     * 模块的名字
     */
    override fun getName(): String {
        // JavaScript looks the module up by this name, so renaming it breaks existing callers.
        return "Toast"
    }


}
