/*
 * Provides the WxSkinSet native view to React Native. Each instance gets a new WxSkinSetView, and
 * the initPage prop string is forwarded to that view's initPages.
 */
package com.norbelia.wallpaper.reactnative

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp

class WxSkinSetManager(reactContext: ReactApplicationContext) :
    ViewGroupManager<WxSkinSetView>() {

    companion object {
        private const val WX_SKIN_SET = "WxSkinSet"
        private const val COMMAND_CREATE = 1
    }

    override fun createViewInstance(reactContext: ThemedReactContext): WxSkinSetView {
        return WxSkinSetView(reactContext)
    }

    override fun getName(): String = WX_SKIN_SET

    override fun needsCustomLayoutForChildren(): Boolean {
        // Returning true tells React Native not to position this view's children, which leaves
        // their layout to WxSkinSetView.
        return true;
    }

    @ReactProp(name = "initPage")
    fun initPages(wxSkinSetView: WxSkinSetView?, args: String?) {
        // A null view is skipped by the safe call. A null args value is passed on unchanged.
        wxSkinSetView?.initPages(args)
    }
}
