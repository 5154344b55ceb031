/*
 * Bottom dialog for sharing one web page, whose title, description, link and image URL are fixed
 * at construction. init inflates view_share_dialog at full width and 328dp tall, pinned to the
 * bottom. Each of the three share buttons starts its share and dismisses. The two shareWeb targets
 * run on ThreadManager's executor, while the QQ share runs on the clicking thread. The cancel
 * button calls the stored cancel listener itself before dismissing.
 */
package com.norbelia.wallpaper.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.util.Dev
import com.norbelia.wallpaper.util.ShareUtil
import com.norbelia.wallpaper.util.ThreadManager

class ShareDialog(
    context: Context?,
    private val title: String,
    private val desc: String,
    private val link: String,
    private val imgUrl: String,
    themeResId: Int = R.style.bottom_dialog
) : Dialog(context!!, themeResId) {

    /**
     * Kept so the cancel button can call it; setOnCancelListener fills it in.
     */
    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var mContext: Context? = null

    init {
        init(context!!)
    }

    private fun init(context: Context) {
        mContext = context
        val view = LayoutInflater.from(context).inflate(R.layout.view_share_dialog, null)
        setContentView(view)
        // Fails immediately instead of sizing a dialog that has no window.
        val window = window ?: throw NullPointerException()
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = Dev.dp2px(context, 328f)
        window.attributes = params
        window.setGravity(Gravity.BOTTOM)
        view.findViewById<View>(R.id.wx).setOnClickListener {
            // The first shareWeb argument is true only here; moments passes false. Off the UI
            // thread, which the thumbnail's download needs.
            ThreadManager.get().execute { ShareUtil.shareWeb(true, title, desc, link,imgUrl) }
            dismiss()
        }
        view.findViewById<View>(R.id.moments).setOnClickListener {
            ThreadManager.get().execute { ShareUtil.shareWeb(false, title, desc, link,imgUrl) }
            dismiss()
        }
        view.findViewById<View>(R.id.qq).setOnClickListener {
            ShareUtil.shareToQQ(title, desc, link,imgUrl)
            dismiss()
        }
        view.findViewById<View>(R.id.cancel).setOnClickListener {
            if (cancelListener != null) {
                // A plain dismiss does not fire the cancel listener, so the cancel button calls it
                // directly.
                cancelListener!!.onCancel(this)
            }
            dismiss()
        }
    }

    /**
     * 设置取消按钮的监听
     */
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        this.cancelListener = listener
        // Also handed to the superclass so a back press or outside touch reaches the same
        // listener.
        super.setOnCancelListener(listener)
    }
}
