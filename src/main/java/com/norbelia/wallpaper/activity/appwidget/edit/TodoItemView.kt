/*
 * Shows one to-do entry in one of two modes: an editable row when viewType is -1, or a read-only
 * preview for any other type. setDataToView binds the item, then sets the icons, text and style.
 * It also wires click and text listeners that change the bound item in place and report each
 * change through OnTodoItemListener. updateColorAndFont only stores color and font, and they are
 * applied only in preview mode, on the next setDataToView.
 */
package com.norbelia.wallpaper.activity.appwidget.edit

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import com.common.baselib.customview.BaseCustomView
import com.common.baselib.util.DensityUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.database.entity.TodoListWidgetItem
import com.norbelia.wallpaper.databinding.TodoItemBinding

class TodoItemView(
    private val mContext: Context,
    private val viewType: Int,
    private val onTodoItemListener: OnTodoItemListener?
) : BaseCustomView<TodoItemBinding, TodoListWidgetItem>(mContext) {

    private val aliPicCropUriForVideo = "?x-oss-process=image/resize,m_fill,w_500,h_864"
    private val aliPicCropUriForImg = "?x-oss-process=image/resize,m_fill,w_328,h_626"
    private val aliPicCropUriForPcImg = "?x-oss-process=image/resize,m_fill,w_500,h_280"
    /**
     * Black until updateColorAndFont is called.
     */
    private var mColor: Int = Color.BLACK
    private var mTypeFace: Typeface? = null

    override fun getViewLayoutId(): Int {
        return R.layout.view_todo_item
    }

    override fun onRootClick(v: View?) {
    }

    override fun setDataToView(data: TodoListWidgetItem?) {

        dataBinding.viewType = viewType
        dataBinding.mBean = data
        // Preview mode hides the tappable icon, shows the checkbox and disables editing of the
        // text.
        if (viewType != -1) {
            findViewById<ImageView>(R.id.ivItemIcon)?.visibility = GONE
            findViewById<CheckBox>(R.id.ivItemIconPreview)?.visibility = VISIBLE
            findViewById<EditText>(R.id.etItemText)?.isEnabled = false
            // Types 1 and 2 get 13sp text and type 3 gets 16sp; other types keep the size from the
            // layout.
            when (viewType) {
                1, 2 -> {
                    findViewById<EditText>(R.id.etItemText)?.textSize = 13f
                }
                3 -> {
                    findViewById<EditText>(R.id.etItemText)?.textSize = 16f
                }
            }
            findViewById<EditText>(R.id.etItemText)?.paint?.isAntiAlias = true
            findViewById<EditText>(R.id.etItemText)?.setTextColor(mColor)
            findViewById<CheckBox>(R.id.ivItemIconPreview)?.buttonTintList = ColorStateList.valueOf(mColor)
            // A null font leaves the current typeface in place.
            mTypeFace?.let {
                findViewById<EditText>(R.id.etItemText)?.typeface = mTypeFace
            }
            // Assigning flags replaces every paint flag, so each branch sets ANTI_ALIAS_FLAG
            // again. Only checked == 1 strikes through and dims to 0.7; any other value, or null
            // data, shows the item unchecked.
            if (data?.checked == 1) {
                findViewById<EditText>(R.id.etItemText)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                findViewById<CheckBox>(R.id.ivItemIconPreview)?.isChecked = true
                findViewById<CheckBox>(R.id.ivItemIconPreview)?.alpha = 0.7f
                findViewById<EditText>(R.id.etItemText)?.alpha = 0.7f
            } else {
                findViewById<EditText>(R.id.etItemText)?.paint?.flags = Paint.ANTI_ALIAS_FLAG
                findViewById<CheckBox>(R.id.ivItemIconPreview)?.isChecked = false
                findViewById<CheckBox>(R.id.ivItemIconPreview)?.alpha = 1f
                findViewById<EditText>(R.id.etItemText)?.alpha = 1f
            }
        } else {
            findViewById<EditText>(R.id.etItemText)?.isEnabled = true
            findViewById<ImageView>(R.id.ivItemIcon)?.visibility = VISIBLE
            findViewById<CheckBox>(R.id.ivItemIconPreview)?.visibility = GONE
            // In editable mode the delete button is visible only while the text field has focus.
            findViewById<EditText>(R.id.etItemText)?.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        findViewById<ImageView>(R.id.ivItemDelete)?.visibility = VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.ivItemDelete)?.visibility = GONE
                    }
                }
            }
        }
        // Null or empty item text is shown as "".
        val itemText = if (data?.itemText.isNullOrEmpty()) "" else data?.itemText
        // On a rebind, the listener from the previous bind is still attached here, so this setText
        // also writes the text into the new bean and calls onTodoUpdate.
        findViewById<EditText>(R.id.etItemText)?.setText(itemText)
        if (data?.checked == 1) {
            findViewById<ImageView>(R.id.ivItemIcon)?.setImageResource(R.drawable.icon_todo_item_done)
        } else {
            findViewById<ImageView>(R.id.ivItemIcon)?.setImageResource(R.drawable.icon_todo_item_empty)
        }

        // The listener is removed before it is added, so across rebinds the one shared watcher is
        // registered only once.
        findViewById<EditText>(R.id.etItemText)?.removeTextChangedListener(textListener)
        findViewById<EditText>(R.id.etItemText)?.addTextChangedListener(textListener)
        // Toggles checked between 1 and 0 and swaps the icon to match; a checked value of 0
        // becomes 1 with the done icon. Nothing happens while the field is empty.
        findViewById<ImageView>(R.id.ivItemIcon)?.setOnClickListener {
            val text: String? = findViewById<EditText>(R.id.etItemText)?.text?.toString()
            if (text.isNullOrEmpty()) {
                return@setOnClickListener
            }
            if (data?.checked == 1) {
                data?.checked = 0
                findViewById<ImageView>(R.id.ivItemIcon)?.setImageResource(R.drawable.icon_todo_item_empty)
            } else {
                data?.checked = 1
                findViewById<ImageView>(R.id.ivItemIcon)?.setImageResource(R.drawable.icon_todo_item_done)
            }
            // dataBinding.mBean is the same object bound above, so the listener receives the item
            // that was just changed.
            onTodoItemListener?.onTodoUpdate(dataBinding.mBean)
        }
        findViewById<ImageView>(R.id.ivItemDelete)?.setOnClickListener {
            // Only reports the bean; removing it from the list is left to the listener.
            onTodoItemListener?.onTodoDelete(dataBinding.mBean)
        }
    }

    /**
     * Fires after every change to the text, writing the full text into the bound bean and
     * reporting it each time.
     */
    private val textListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString()
            dataBinding.mBean?.itemText = text
            onTodoItemListener?.onTodoUpdate(dataBinding.mBean)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Only stores the values; nothing is redrawn until the next setDataToView.
     */
    fun updateColorAndFont(color: Int, typeFace: Typeface?) {
        mColor = color
        mTypeFace = typeFace
    }
}
