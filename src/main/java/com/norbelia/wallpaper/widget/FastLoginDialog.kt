/*
 * Shows a bottom-anchored one-tap login sheet with the last used phone number masked, and passes
 * login clicks on only after the user has ticked the agreement checkbox. All three constructors
 * lead into init, which inflates the layout, makes the window full width at the bottom, and wires
 * the close, switch-phone, login, checkbox and agreement-link views. The agreement state is kept
 * in agreePrivacy. It starts from the "AGREE_PRIVACY" preference and is written back on every
 * toggle, so a tick carries over to later dialogs. The login itself is done by whatever the caller
 * puts in loginListener.
 */
package com.norbelia.wallpaper.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.common.baselib.router.HyRouter
import com.common.baselib.token.TokenManger
import com.common.baselib.util.SpUtil
import com.common.baselib.util.ToastUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.util.Dev

class FastLoginDialog : Dialog {

    private var mContext: Context? = null

    /**
     * Mirrors the checkbox's selected state and the saved preference; the ?: false guards below
     * treat null as not agreed.
     */
    private var agreePrivacy: Boolean? = false

    /**
     * Called with the login button as its view, and only after the agreement check passes; if it
     * is null, a permitted click does nothing.
     */
    var loginListener: View.OnClickListener? = null

    constructor(context: Context): super(context, R.style.bottom_dialog) {
        init(context)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        init(context)
    }

    /**
     * Keeps the platform's cancelable and cancel-listener handling but uses the default theme
     * rather than bottom_dialog, while sizing and gravity are still applied in init.
     */
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?): super(context, cancelable, cancelListener) {
        init(context)
    }

    private fun init(context: Context) {
        mContext = context
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_fast_login, null)
        setContentView(root)

        val dialogWindow: Window = window!!
        val lp: WindowManager.LayoutParams = dialogWindow.getAttributes()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽度
        lp.height = Dev.dp2px(context, 625f)

        dialogWindow.setAttributes(lp)
        dialogWindow.setGravity(Gravity.BOTTOM)

        root.findViewById<ImageView>(R.id.iv_login_close).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })

        // Like the close icon, switching phone only dismisses the sheet; nothing else runs here.
        root.findViewById<TextView>(R.id.switchPhone).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })

        root.findViewById<TextView>(R.id.fastLoginBt).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // With the box unticked the click stops at a toast and loginListener is never
                // reached.
                if (agreePrivacy == false) {
                    ToastUtil.show("请确认并勾选用户协议")
                    return
                }

                loginListener?.let {
                    it.onClick(v)
                }
            }
        })

        // Read after the click handlers are set but before the checkbox is drawn, so the box opens
        // in its saved state.
        agreePrivacy = SpUtil.getInstace().getBoolean("AGREE_PRIVACY", false)

        root.findViewById<ImageView>(R.id.agreementCheck).setSelected(agreePrivacy ?: false)

        root.findViewById<ImageView>(R.id.agreementCheck).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Flips the flag, then updates the checkbox and the preference, so the view, the
                // field and storage stay in step.
                agreePrivacy = !(agreePrivacy ?: false)

                root.findViewById<ImageView>(R.id.agreementCheck).setSelected(agreePrivacy ?: false)

                SpUtil.getInstace().save("AGREE_PRIVACY", agreePrivacy)

            }
        })


        root.findViewById<TextView>(R.id.userRule).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens the web view route, passing the page title and agreement address as
                // extras, using the dialog's context.
                val bundle = Bundle()
                bundle.putString("title", "用户协议")
                bundle.putString("args", "http://agreement.example/user_agreement.html")
                HyRouter.create("/page/webview").addExtras(bundle).open(this@FastLoginDialog.context)
            }

        })

        val phone = TokenManger.getLastUserPhone()
        var showPhone :String? = null

        // Masks the middle digits: replaceRange(3, 7) swaps characters 3 to 6, so 13812345678
        // becomes 138****5678; this assumes a number of at least seven characters.
        phone?.let {
          showPhone = it.replaceRange(3,7, "****")
        }

        // When there is no last phone, the text is set to null and the field shows empty.
        root.findViewById<TextView>(R.id.phone).setText(showPhone)

    }
}
