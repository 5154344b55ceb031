/*
 * A settings row for the app widget editor. Construction inflates item_appwidget_edit into this
 * LinearLayout, caches its child views, applies the XML attributes, then applies a preset chosen
 * by defaultType that can override those attribute values. Setters change the icon, title, value
 * text, thumbnail or color swatch through the cached views. setValueBg swaps the value text for an
 * image loaded by Glide. Preset 5 replaces the title and value with an EditText whose edits go to
 * the callback given to setOnEditListener.
 */
package com.norbelia.wallpaper.widget

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.common.baselib.util.DensityUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.util.TimeUtil

class AppwidgetEditItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Filled by findView during construction and public so owners can reach the row's child views
     * directly.
     */
    var mItemIcon: ImageView? = null
    var mItemName: TextView? = null
    var mSubTitle: SimpleCornerTextView? = null
    var mItemThumb: ImageView? = null
    var mDivider: View? = null
    var mArrow: View? = null
    var mEditTv: EditText? = null
    /**
     * Read on every text change, so a callback registered after construction still gets later
     * edits; edits made before registration are not replayed.
     */
    private var eventNameFun: ((String) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_appwidget_edit, this)
        // Must run before any setter below, since the setters act only through the cached fields
        // and would silently do nothing while those are null.
        findView()
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.appwidgetEditItemLayout, defStyleAttr, 0)

        //获取图标 同时进行判断
        val iconId = typedArray.getResourceId(R.styleable.appwidgetEditItemLayout_appwidgetEditIcon, 0)
        // A missing icon attribute reads as 0, which hides the icon view.
        if (iconId != 0) {
            setIcon(iconId)
        } else {
            mItemIcon?.visibility= View.GONE
        }
        //标题
        val title = typedArray.getString(R.styleable.appwidgetEditItemLayout_appwidgetEditTitle)
        // An absent or empty title keeps the text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title)
        }
        setTitleColor(typedArray.getColor(R.styleable.appwidgetEditItemLayout_appwidgetEditTitleColor, Color.parseColor("#000000")))

        //副标题
        val subTitle = typedArray.getString(R.styleable.appwidgetEditItemLayout_appwidgetEditValue)
        // Only non-empty value text is applied, and applying it also makes the value view visible.
        if (!TextUtils.isEmpty(subTitle)) {
            setSubTitle(subTitle)
        }
        setSubTitleColor(typedArray.getColor(R.styleable.appwidgetEditItemLayout_appwidgetEditValueColor, Color.parseColor("#333333")))
        //右侧图标
        val rightIconId = typedArray.getResourceId(R.styleable.appwidgetEditItemLayout_appwidgetEditThumb, 0)
        if (rightIconId != 0) {
            setRightIcon(rightIconId)
        }
        //分割线
        val isHideDivider = typedArray.getBoolean(R.styleable.appwidgetEditItemLayout_hideDivider, false)
        //是否隐藏分割线
        if (isHideDivider) {
            hideDivider()
        }
        // Reads -1 when the attribute is absent, which matches no preset. Presets run after the
        // attributes, so their icon and texts win.
        val defaultType = typedArray.getInt(R.styleable.appwidgetEditItemLayout_defaultType, -1)
        initView(defaultType)
        typedArray.recycle()
    }


    /**
     * 通过findViewById 加载控件
     */
    private fun findView() {
        // These casts throw if the layout lacks these ids or uses other view types for them.
        mItemIcon = findViewById<View>(R.id.appwidgetEditIcon) as ImageView
        mItemName = findViewById<View>(R.id.appwidgetEditTitle) as TextView
        mSubTitle = findViewById<View>(R.id.appwidgetEditValue) as SimpleCornerTextView
        mItemThumb = findViewById<View>(R.id.appwidgetEditThumb) as ImageView
        mDivider = findViewById(R.id.appwidgetEditDivider)
        mEditTv = findViewById(R.id.appwidgetEditTvValue)
        mArrow = findViewById(R.id.appwidgetEditArrow)
    }

    /**
     * 设置控件标题
     *
     * @param title
     */
    fun setTitle(title: String?) {
        mItemName?.text = title
    }

    fun setEditTv(title: String?) {
        mEditTv?.setText(title)
    }

    /**
     * 设置标题颜色
     *
     * @param color
     */
    private fun setTitleColor(color: Int) {
        mItemName?.setTextColor(color)
    }

    fun setSubTitle(title: String?) {
        mSubTitle?.text = title
        mSubTitle?.visibility = View.VISIBLE
    }

    fun setSubTitleColor(color: Int) {
        mSubTitle?.setTextColor(color)
    }

    private fun setIcon(iconId: Int) {
        mItemIcon?.visibility=View.VISIBLE
        mItemIcon?.setImageResource(iconId)
    }

    fun hideDivider() {
        mDivider?.visibility = View.GONE
    }

    fun setRightIcon(rightIconId: Int) {
        mItemThumb?.visibility = View.VISIBLE
        mItemThumb?.setImageResource(rightIconId)
    }

    fun setValueColor(bgColor: Int) {
        // Turns the value view into a 30x30 dp swatch by resizing its layout params and clearing
        // its text so only the background shows. setSubTitle later resets only text and
        // visibility, not this size.
        val subValueParams = mSubTitle?.getLayoutParams()
        subValueParams?.width = DensityUtil.dip2px(30f)
        subValueParams?.height = DensityUtil.dip2px(30f)
        mSubTitle?.setLayoutParams(subValueParams)
        mSubTitle?.text=""
        mSubTitle?.setBackgroundColor(bgColor)
    }

    /**
     * Presets 0 to 6 set the icon, title and default value of one editor row; other numbers change
     * nothing. Each call with 5 attaches one more TextWatcher, so the callback fires once per
     * attached watcher.
     */
    fun initView(defaultType: Int) {
        when (defaultType) {
            0 -> {
                setIcon(R.drawable.icon_appwidget_edit_bg)
                setTitle("背景图替换")
                setSubTitle("默认")
            }
            1 -> {
                setIcon(R.drawable.icon_appwidget_edit_color)
                setTitle("颜色")
                // Black is what ColorDialog returns for its initial selection index 0.
                setValueColor(Color.BLACK)
            }
            2 -> {
                setIcon(R.drawable.icon_appwidget_edit_font)
                setTitle("字体")
                setSubTitle("默认")
            }
            3 -> {
                setIcon(R.drawable.icon_appwidget_edit_duration)
                setTitle("更替时长")
                setSubTitle("15秒")
            }
            4 -> {
                setIcon(R.drawable.icon_appwidget_edit_event)
                setTitle("事件日期")
                setSubTitle(TimeUtil.getNowString(TimeUtil.PATTEN_YMD))
            }
            5 -> {
                setIcon(R.drawable.icon_appwidget_edit_title)
                mEditTv?.visibility=View.VISIBLE
                mItemName?.visibility=View.GONE
                mSubTitle?.visibility=View.GONE
                mArrow?.visibility=View.GONE
                mEditTv?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        val name = s?.toString()?.takeIf { it.isNotEmpty() } ?: "事件名称"
                        // 事件名称不能为空，如果为空，则显示默认值
                        eventNameFun?.invoke(name)
                    }
                })
            }
            6 -> {
                setIcon(R.drawable.icon_appwidget_edit_bg)
                setTitle("展示照片")
                setSubTitle("默认")
            }
            else -> {

            }
        }
    }

    /**
     * Does nothing if the thumbnail view is null or both sources are empty. When both are given,
     * both loads target the same ImageView, and Glide's newer request for a target replaces the
     * older one, so the local Uri is shown.
     */
    fun setValueBg(picUrl: String?,localImgUrl:Uri?) {
        if(mItemThumb==null){
            return
        }
        if(!picUrl.isNullOrEmpty()){
            mSubTitle?.visibility = View.GONE
            mItemThumb?.visibility = View.VISIBLE
            Glide.with(this).load(picUrl).into(mItemThumb!!)
        }
        if(localImgUrl !=null){
            mSubTitle?.visibility = View.GONE
            mItemThumb?.visibility = View.VISIBLE
            Glide.with(this).load(localImgUrl).into(mItemThumb!!)
        }
    }

    /**
     * 设置事件名称输入回调
     */
    fun setOnEditListener(eventFun: ((String) -> Unit)){
        this.eventNameFun = eventFun
    }
}
