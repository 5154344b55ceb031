/*
 * Dialog that shows a reward message in the dialog_reward_success layout. Its window is the screen
 * width minus 97dp per side, with height wrapping the content. showDialog fills in the text, wires
 * the close icon, shows the dialog, then registers a dismiss callback. The companion show builds,
 * shows and returns the dialog in one call.
 */
package com.norbelia.wallpaper.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.common.baselib.util.DensityUtil
import com.norbelia.wallpaper.R

class RewardSuccessDialog : Dialog {

    constructor(context: Context) : super(context, R.style.progress_dialog) {
        init(context)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        init(context)
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.dialog_reward_success, null)
        val window = window
        window?.setContentView(view)
        // Example: a 1080px-wide screen at density 3 gives 1080 − 582 = 498px.
        val width = DensityUtil.getWidth() - DensityUtil.dip2px((97 * 2).toFloat())
        var lp = window?.attributes
        lp?.width = width
        lp?.height = LinearLayout.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
    }

    fun showDialog(data: String?, listener: View.OnClickListener? = null) {
        setCanceledOnTouchOutside(true)
        // Safe calls leave the text or the close handler unset if the layout lacks that id.
        findViewById<TextView>(R.id.sign_reward)?.text = data
        findViewById<ImageView>(R.id.closeDialog)?.setOnClickListener {
            dismiss()
        }
        show()
        // Runs on any dismissal, from the close icon or an outside touch. The listener receives a
        // null view, so it must not rely on its argument.
        setOnDismissListener {
            listener?.onClick(null)
        }

    }

    companion object {
        fun show(context: Context, data: String?, listener: View.OnClickListener? = null) =
            RewardSuccessDialog(context).apply {
                showDialog(data, listener)
            }
    }
}
