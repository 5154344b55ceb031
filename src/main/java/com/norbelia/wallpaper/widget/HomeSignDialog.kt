/*
 * Shows the daily sign-in dialog with a count of signed days and a row of day cells. Every
 * constructor inflates the layout and sets the window width to the screen width minus 57dp.
 * showDialog then fills the count, wires the sign and close buttons, and marks the day cells
 * before it shows the dialog. The companion show() builds the dialog and runs showDialog in one
 * step.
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

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEachIndexed

import com.common.baselib.util.DensityUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.statistics.SAStatistics

class HomeSignDialog : Dialog {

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
        //提示框
        val windowLayout: View = inflater.inflate(R.layout.dialog_home_daily_sign, null)
        window?.setContentView(windowLayout)
        val width = DensityUtil.getWidth() - DensityUtil.dip2px(57f)

        //设置宽度和高度
        val lp = window?.attributes
        if (lp != null) {
            lp.width = width
        }
        if (lp != null) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        window?.attributes = lp
    }

    fun showDialog(gotDays: Int? = -1, listener: View.OnClickListener? = null) {

        val giveBodus = Consts.TASK_HOMESIGN_CONFIG?.give_bdous
        setCanceledOnTouchOutside(false)
        // A null or negative count is shown as 0, so the default of -1 displays "0".
        findViewById<TextView>(R.id.sign_days)?.text = (gotDays?.coerceAtLeast(0) ?: 0).toString()
        // The caller's listener runs before the dialog is dismissed.
        findViewById<TextView>(R.id.signBt)?.setOnClickListener {
            listener?.onClick(it)
            dismiss()
        }
        findViewById<ImageView>(R.id.closeDialog)?.setOnClickListener {
            dismiss()
            SAStatistics.track("home", "Sign_in_close")
        }

        val viewGroup = findViewById<ConstraintLayout>(R.id.daySignGroup)

        // The index counts every child of daySignGroup, not only DaySignItemView cells. With
        // gotDays 3, cells 0 to 2 are marked signed, and later cells show give_bdous[index] while
        // the list reaches that far. Cells past the end of the list are left unchanged.
        viewGroup?.forEachIndexed { index, view ->
            if (view is DaySignItemView) {
                if (index < (gotDays ?: -1)) {
                    // 已签到
                    view.refreshUI("0", true)
                } else if (!giveBodus.isNullOrEmpty() && index < giveBodus.size) {
                    // 未签到
                    view.refreshUI(giveBodus[index], false)
                }
            }
        }
        show()
    }

    companion object {
        fun show(context: Context, gotDays: Int? = 0, listener: View.OnClickListener? = null): HomeSignDialog {
            val dialog = HomeSignDialog(context)
            dialog.showDialog(gotDays, listener)
            return dialog
        }
    }
}
