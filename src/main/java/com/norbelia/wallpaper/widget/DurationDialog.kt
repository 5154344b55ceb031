/*
 * Shows a bottom-anchored dialog where the user picks one duration from a looping wheel of six
 * fixed entries, and reports the choice through a callback. Every construction runs init, which
 * inflates the layout, makes the window full width and pinned to the bottom, styles the wheel and
 * binds timeList through DurationWheelAdapter. Confirm reads the wheel's current item and hands
 * its key and value to the listener from setOnTimeListener, then dismisses. Close calls the stored
 * cancel listener instead. updateSelectIndex can move the wheel later, and show builds and
 * displays a dialog in one call.
 */
package com.norbelia.wallpaper.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.beans.ret.DurationBean
import com.norbelia.wallpaper.util.Dev
import com.wx.wheelview.widget.WheelView

class DurationDialog : Dialog {

    private var mContext: Context? = null

    /**
     * Durations are in milliseconds, for example 2 * 60 * 1000 = 120000 for the two-minute entry;
     * list order is wheel order, so index 4 passed to updateSelectIndex selects two minutes.
     */
    val timeList = mutableListOf<DurationBean>(
        DurationBean("15秒", 15 * 1000),
        DurationBean("30秒", 30 * 1000),
        DurationBean("45秒", 45 * 1000),
        DurationBean("60秒", 60 * 1000),
        DurationBean("2分钟", 2 * 60 * 1000),
        DurationBean("60分钟", 60 * 60 * 1000)
    )

    /**
     * Stored separately because the close button has to call it by hand; dismiss alone does not
     * fire an OnCancelListener.
     */
    private var cancelListener: DialogInterface.OnCancelListener? = null

    /**
     * Stays null unless setOnTimeListener is called, and then confirm only dismisses.
     */
    private var getSelectTime: ((timeLabel: String?, duration: Int?) -> Unit)? = null

    private var wheelView: WheelView<DurationBean>? = null

    private var mAdapter: DurationWheelAdapter? = null

    companion object {
        fun show(context: Context): DurationDialog {
            return DurationDialog(context).apply { show() }
        }
    }

    private fun init(context: Context) {
        mContext = context
        // The adapter gets the dialog's themed context, while the layout is inflated from the
        // context passed in.
        mAdapter = DurationWheelAdapter(this.context)
        val root = LayoutInflater.from(context).inflate(R.layout.view_duration_dialog, null)
        setContentView(root)

        val dialogWindow: Window = window!!
        val lp = dialogWindow.attributes
        // Window attributes are changed after setContentView so the sheet spans the screen width
        // and sits at the bottom, with its height taken from Dev.dp2px for 397.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽度
        lp.height = Dev.dp2px(context, 397f)

        dialogWindow.attributes = lp
        dialogWindow.setGravity(Gravity.BOTTOM)

        root.findViewById<View>(R.id.close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Close counts as a cancel, so the caller hears about it the same way as a back
                // press.
                cancelListener?.let {
                    it.onCancel(this@DurationDialog)
                }
                dismiss()
            }
        })

        wheelView = root.findViewById(R.id.wheelView)

        if (wheelView != null) {
            wheelView!!.setSkin(WheelView.Skin.Common)
        }
        if (wheelView != null && wheelView!!.style != null) {
            wheelView!!.style.selectedTextSize = 20 //设置选中字体大小
        }
        wheelView?.style?.selectedTextColor = Color.BLACK //选中字体的颜色
        wheelView?.style?.radius = 9
        wheelView?.setWheelAdapter(mAdapter)

        // With looping on, scrolling past the 60-minute entry wraps around to 15 seconds.
        wheelView?.setLoop(true)
        wheelView?.setWheelData(timeList) //设置显示的时间
        wheelView?.setWheelSize(5)

        root.findViewById<View>(R.id.sure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // If the wheel has no selection item, both callback arguments are null.
                val selectItem = wheelView?.selectionItem
                getSelectTime?.let {
                    it(selectItem?.key, selectItem?.value)
                }
                dismiss()
            }
        })


    }

    /**
     * Keeps a copy for the close button and still passes the listener to super, so back press and
     * outside touch cancel as usual.
     */
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        cancelListener = listener
        super.setOnCancelListener(listener)
    }

    fun setOnTimeListener(time: (timeLabel: String?, duration: Int?) -> Unit) {
        getSelectTime = time
    }

    /**
     * The index points into timeList, and the adapter refresh redraws the rows so the selected
     * styling follows the new position.
     */
    fun updateSelectIndex(index: Int) {
        wheelView?.setSelection(index)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Defaults to the bottom_dialog theme; init runs after super, once the dialog has a window to
     * configure.
     */
    constructor(context: Context, themeResId: Int = R.style.bottom_dialog) : super(context, themeResId) {
        init(context)
    }
}
