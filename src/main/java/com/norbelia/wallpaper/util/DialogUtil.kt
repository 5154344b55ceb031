/*
 * Builds text dialogs from one layout, dialog_text_tip. The public showTextDialog overloads fill
 * in defaults and forward to the private show, which sets the title, message and gravity, labels
 * the two buttons and shows the dialog. The privacy dialog passes a message with clickable
 * agreement spans. The likes dialog hides the cancel button after show returns.
 */
package com.norbelia.wallpaper.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.common.baselib.router.HyRouter
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.consts.Consts

/**
 * The app's small dialogs. Each button runs its action and closes the dialog.
 */
object DialogUtil {

    private const val OK_COLOR = "#4CA4FF"

    fun showTextDialog(
        context: Context, title: String, msg: String, cancelText: String?, okText: String?,
        onCancel: () -> Unit, onOk: () -> Unit, okColor: String, gravity: Int
    ): Dialog = show(context, title, msg, cancelText, okText, { onCancel() }, { onOk() }, okColor, gravity)

    /**
     * Only the first element of the gravity array is used, and an empty array falls back to
     * Gravity.CENTER.
     */
    fun showTextDialog(
        context: Context, title: String, msg: String, cancelText: String?, okText: String?,
        onCancel: () -> Unit, onOk: () -> Unit, okColor: String, gravity: IntArray
    ): Dialog = showTextDialog(context, title, msg, cancelText, okText, onCancel, onOk, okColor,
        gravity.firstOrNull() ?: Gravity.CENTER)

    fun showTextDialog(
        context: Context, title: String, msg: String, cancelText: String?, okText: String?,
        onCancel: () -> Unit, onOk: () -> Unit, gravity: Int
    ): Dialog = showTextDialog(context, title, msg, cancelText, okText, onCancel, onOk, OK_COLOR, gravity)

    /**
     * Null listeners still close the dialog, and both buttons get the default labels.
     */
    fun showTextDialog(
        context: Context, title: String, msg: String, onCancel: View.OnClickListener?,
        onOk: View.OnClickListener?, gravity: Int
    ): Dialog = show(context, title, msg, null, null, { onCancel?.onClick(it) }, { onOk?.onClick(it) }, OK_COLOR, gravity)

    private fun show(
        context: Context, title: String, msg: CharSequence, cancelText: String?, okText: String?,
        onCancel: (View) -> Unit, onOk: (View) -> Unit, okColor: String, gravity: Int
    ): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_text_tip, null)
        val dialog = Dialog(context, R.style.DialogUtilStyle)
        dialog.setContentView(view)
        // The window is the screen width less 80dp: on a 1080px screen at density 3 that is 1080 -
        // 240 = 840px.
        dialog.window?.attributes = dialog.window?.attributes?.apply {
            width = context.resources.displayMetrics.widthPixels - Dev.dp2px(context, 80f)
        }
        view.findViewById<TextView>(R.id.dialogTitle).text = title
        view.findViewById<TextView>(R.id.dialogMessage).apply {
            text = msg
            this.gravity = gravity
        }
        view.findViewById<TextView>(R.id.dialogCancel).apply {
            // A null or empty label falls back to the built-in text.
            text = if (cancelText.isNullOrEmpty()) "取消" else cancelText
            setOnClickListener { onCancel(it); dialog.dismiss() }
        }
        view.findViewById<TextView>(R.id.dialogOk).apply {
            text = if (okText.isNullOrEmpty()) "确定" else okText
            // parseColor throws IllegalArgumentException on a string it cannot read, before the
            // dialog is shown.
            setTextColor(Color.parseColor(okColor))
            // The action runs before dismiss, while the dialog is still showing.
            setOnClickListener { onOk(it); dialog.dismiss() }
        }
        dialog.show()
        return dialog
    }

    /**
     * The privacy consent shown before any third-party set-up; its two agreements open in the
     * web page screen. It can only be left through its buttons.
     */
    fun showPrivacyDialog(activity: Activity, onDisagree: () -> Unit, onAgree: () -> Unit): Dialog {
        val text = SpannableStringBuilder(activity.getString(R.string.rnutil_privacy_message))
        link(text, "《用户协议》", "http://agreement.example/user_agreement.html")
        link(text, "《隐私政策》", Consts.PRIVACY_URL)
        val dialog = show(activity, activity.getString(R.string.rnutil_privacy_title), text, "不同意", "同意",
            { onDisagree() }, { onAgree() }, OK_COLOR, Gravity.START)
        // Back and outside taps do nothing, so only the two buttons end the dialog.
        dialog.setCancelable(false)
        // Without LinkMovementMethod the text view would not pass taps to the ClickableSpans.
        dialog.findViewById<TextView>(R.id.dialogMessage).movementMethod = LinkMovementMethod.getInstance()
        return dialog
    }

    private fun link(text: SpannableStringBuilder, word: String, url: String) {
        // Only the first occurrence gets a link, and a phrase missing from the message stays
        // plain.
        val start = text.indexOf(word)
        if (start < 0) return
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString("args", url)
                // The page title is the phrase without its book-title brackets.
                bundle.putString("title", word.trim('《', '》'))
                HyRouter.create("/page/webview").addExtras(bundle).open(widget.context)
            }
        }, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * How many likes the user's works received.
     */
    fun showMyLikesDialog(activity: FragmentActivity?, count: Int?): Dialog? {
        // A null activity shows nothing and returns null; a null count is shown as 0.
        activity ?: return null
        val dialog = show(activity, activity.getString(R.string.rnutil_my_likes_title),
            activity.getString(R.string.rnutil_my_likes, count ?: 0), null, "知道了", {}, {}, OK_COLOR, Gravity.CENTER)
        // Hidden after show, so only the OK button with its fixed label remains.
        dialog.findViewById<View>(R.id.dialogCancel).visibility = View.GONE
        return dialog
    }
}
