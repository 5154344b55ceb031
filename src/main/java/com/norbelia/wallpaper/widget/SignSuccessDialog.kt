/*
 * Shows a daily sign-in reward dialog. Each constructor inflates the layout and sizes the window.
 * showDialog then fills the texts, wires the buttons and shows it. The type argument picks one of
 * two modes: 0 sends the action button to the task center page, while any other value changes the
 * button text and message and forwards clicks and dismissal to the caller's listener. The
 * companion show builds an instance with the default theme and shows it in one call.
 */
package com.norbelia.wallpaper.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.common.baselib.router.HyRouter
import com.common.baselib.util.DensityUtil
import com.norbelia.wallpaper.R

//签到弹窗
class SignSuccessDialog : Dialog {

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

    /**
     * Runs from every constructor after super, so content and window size exist before showDialog
     * looks up views; inflating with a null parent means the window size set here is what governs
     * the dialog.
     */
    private fun init(context: Context?) {
        val inflater = LayoutInflater.from(context)
        val layout =
            inflater.inflate(R.layout.dialog_daily_sign, null)
        window?.setContentView(layout)
        // For example, if getWidth returns 1080 and dip2px(110f) returns 330, the window is 750 px
        // wide.
        val width = DensityUtil.getWidth() - DensityUtil.dip2px(110f)
        val params = window?.attributes
        params?.width = width
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    fun showDialog(
        nowNum: String?,
        nextNum: String? = "",
        type: Int = 0,
        listener: View.OnClickListener? = null
    ) {
        setCanceledOnTouchOutside(true)
        // Every lookup uses a safe call, so a missing view id leaves that text or listener unset
        // instead of throwing.
        findViewById<TextView>(R.id.sign_reward)?.text = nowNum
        if (type == 0) {
            findViewById<TextView>(R.id.message)?.text =
                context.getString(R.string.daily_sign_for_more_task)
        } else {
            findViewById<SimpleCornerTextView>(R.id.action_bt)?.text =
                context.getString(R.string.i_know)
            findViewById<TextView>(R.id.message)?.text =
                context?.getString(R.string.daily_sign_more_reward_tip, nextNum)
        }
        findViewById<SimpleCornerTextView>(R.id.action_bt)?.setOnClickListener {
            if (type == 0) {
                HyRouter.create("/page/taskCenter").open(context)
            } else {
                listener?.onClick(it)
            }
            dismiss()

        }
        findViewById<ImageView>(R.id.closeDialog)?.setOnClickListener {
            dismiss()
        }
        // For any type other than 0, every dismissal (action button, close icon or outside touch)
        // reaches the listener with a null view; an action-button click therefore calls it twice,
        // first with the button, then with null.
        setOnDismissListener {
            if (type != 0) {
                listener?.onClick(null)
            }
        }
        show()
    }

    companion object {

        fun show(
            context: Context,
            nowNum: String?,
            nextNum: String? = "",
            type: Int = 0,
            listener: View.OnClickListener? = null
        ): SignSuccessDialog {
            return SignSuccessDialog(context).apply {
                showDialog(nowNum, nextNum, type, listener)
            }
        }
    }
}
