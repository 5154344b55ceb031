/*
 * Registers the app's React Native modules and its custom view manager. Each createNativeModules
 * call builds a new RnCallNativeUtil, keeps it in rnCallNative and returns it together with a
 * ToastModule.
 */
package com.norbelia.wallpaper.reactnative

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class RnCallNativePackage : ReactPackage {
    //这个是注册所有的 RN调原生的方法的地方,RN调原生的方法，使用RNCallNativePackage 包进来就可以了
    //系统提供了 ReactContextBaseJavaModule，它负责执行从 JavaScript 端发送过来的请求
    var rnCallNative: RnCallNativeUtil? = null
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // This is overwritten on every call, so rnCallNative only refers to the module built for
        // the latest context.
        rnCallNative = RnCallNativeUtil(reactContext)
        val nm = arrayListOf<NativeModule>()
        nm.add(rnCallNative!!)
        //注册自己创建的模块
        nm.add(ToastModule(reactContext))
        return nm
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
        return mutableListOf<ViewManager<*, *>>(WxSkinSetManager(reactContext))
    }


}
