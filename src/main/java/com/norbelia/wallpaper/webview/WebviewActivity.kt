/*
 * Shows either a web page or a bundled agreement page, chosen by the args value, inside a WebView.
 * The title, when set, goes on a toolbar. When the network check fails, the WebView stays
 * untouched and the holder frame with the error state is shown instead. The retry button runs the
 * same initPages path again.
 */
package com.norbelia.wallpaper.webview

import android.content.Intent
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.databinding.ViewDataBinding

import com.common.baselib.activity.MvvmActivity
import com.common.baselib.util.NetUtil
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.widget.SimpleToolbar

class WebviewActivity : MvvmActivity<ViewDataBinding, MvvmBaseViewModel<*>>() {

    /**
     * Written by the injector from the launching intent's "title" extra. When it is null, the
     * toolbar's visibility is left as the layout sets it.
     */
    @JvmField
    var title: String? = null

    /**
     * Online, the holder frame is hidden and the WebView is made visible and loaded. Offline,
     * showNetError runs and the holder is shown, so nothing new is loaded.
     */
    override fun initPages() {
        Log.i("WebviewActivity", "load url--- : " + args)
        if (NetUtil.isNetworkConnected()) {
            showSuccess()
            // Holder is also the load view returned by getLoadView, so it is hidden here to keep
            // it from covering the page.
            findViewById<FrameLayout>(R.id.holder).visibility = View.GONE
            title?.let {
                findViewById<SimpleToolbar>(R.id.toolbar).apply {
                    visibility = View.VISIBLE
                    setMainTitle(it)
                }
            }

            // Every listed URL loads the same bundled asset, not the URL itself. Any other args
            // loads as a web page.
            when (args) {
                "http://agreement.example/user_agreement.html",
                Consts.PRIVACY_URL,
                "https://agreement.example/privacy_agreement_vivo.html",
                "http://agreement.example/legal_statement.html",
                "http://agreement.example/copyright_protection.html" -> {
                    findViewById<WebView>(R.id.webview).visibility = View.VISIBLE
                    // DOM storage is enabled only in this asset branch. The else branch loads
                    // remote pages with the WebView's existing settings.
                    findViewById<WebView>(R.id.webview)?.settings?.setDomStorageEnabled(true)
                    findViewById<WebView>(R.id.webview).loadUrl("file:android_asset/privacy_agreement.html")
                }
                else -> args?.let {
                    findViewById<WebView>(R.id.webview).visibility = View.VISIBLE
                    findViewById<WebView>(R.id.webview).loadUrl(it)
                }
            }
        } else {
            showNetError()
            // Shown again because an earlier successful run may have hidden it.
            findViewById<FrameLayout>(R.id.holder).visibility = View.VISIBLE
        }
    }

    /**
     * Runs initPages again when args is non-null, so the network is checked and the page loaded.
     */
    override fun onRetryBtnClick() {
        if (args != null) {
            initPages()
        }
    }

    /**
     * Returns the same holder frame that initPages shows or hides around the network check.
     */
    override fun getLoadView(): FrameLayout = findViewById(R.id.holder)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("WebviewActivity", "onActivityResult images $data?")
    }

    override fun getLayoutId(): Int = R.layout.activity_webview
}
