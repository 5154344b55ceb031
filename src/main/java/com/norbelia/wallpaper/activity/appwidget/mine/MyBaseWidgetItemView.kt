/*
 * Binds a saved widget record to a list row. It reads an image path and style name from whichever
 * of four widget entity types it gets, shows them, then labels and colors one button by a mode
 * number kept in the view's tag. Clicking that button hands the data to a hosting
 * MyWidgetsActivity to use, edit or delete it. The mode tag must already be set when setDataToView
 * runs, and subclasses only supply the layout.
 */
package com.norbelia.wallpaper.activity.appwidget.mine

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.common.baselib.customview.BaseCustomView
import com.common.baselib.customview.BaseModelBean
import com.google.android.material.card.MaterialCardView
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.database.entity.AlbumAppWidget
import com.norbelia.wallpaper.database.entity.AppWidgetStyle
import com.norbelia.wallpaper.database.entity.CalendarAppWidget
import com.norbelia.wallpaper.database.entity.ChronometerAppWidget
import com.norbelia.wallpaper.database.entity.TodoListAppWidget
import com.norbelia.wallpaper.widget.SimpleCornerTextView

/**
 * Each subclass layout must contain the container, title and button ids used below; a missing id
 * yields null, and that step is skipped.
 */
abstract class MyBaseWidgetItemView<H : ViewDataBinding, Y : BaseModelBean>
    (context: Context) : BaseCustomView<H, Y>(context) {

    override fun setDataToView(data: Y) {
        val mImg = findViewById<MaterialCardView>(R.id.my_widget_layout_container)
        val mTitle = findViewById<TextView>(R.id.my_widget_title)
        var imgPath: String? = null
        var title: String? = null
        // Data of any other type leaves both values null, so the row keeps whatever image and
        // title it showed before.
        when (data) {
            is CalendarAppWidget -> {
                imgPath = data.contentImgPath
                title = data.base?.styleName
            }
            is ChronometerAppWidget -> {
                imgPath = data.contentImgPath
                title = data.base?.styleName
            }
            is AlbumAppWidget -> {
                imgPath = data.contentImgPath
                title = data.base?.styleName
            }
            is TodoListAppWidget -> {
                imgPath = data.contentImgPath
                title = data.base?.styleName
            }
        }
        imgPath?.let {
            mImg?.setBackgroundDrawable(Drawable.createFromPath(imgPath))
        }
        title?.let {
            mTitle?.text = title
        }

        // set button; mode 0: use, 1: edit, 2: delete
        val btnEdit = findViewById<SimpleCornerTextView>(R.id.my_widget_edit_btn)
        // A missing tag makes this cast throw, since null can't be cast to Int.
        val mode = getTag(R.id.tagDataId) as Int
        // Any mode other than 0, 1 or 2 leaves the button's text and color unchanged.
        when (mode) {
            1 -> {
                btnEdit?.text = "编辑" //edit
                btnEdit?.setBackgroundColor(Color.parseColor("#4CA4FF"))
            }

            2 -> {
                btnEdit?.text = "删除" //delete
                btnEdit?.setBackgroundColor(Color.parseColor("#E13F3F"))
            }

            0 -> {
                btnEdit?.text = "使用" //use
                btnEdit?.setBackgroundColor(Color.parseColor("#4CA4FF"))
            }
        }
        btnEdit?.setOnClickListener {
            val activity = context
            // Clicks do nothing unless the view's context is a MyWidgetsActivity.
            if (activity is MyWidgetsActivity) {
                when (mode) {
                    1 -> {//编辑
                        // Only AppWidgetStyle data can be edited, while delete and use accept any
                        // data.
                        if (data is AppWidgetStyle) {
                            activity.editAppWidget(data.base.appWidgetId.toInt())
                        }
                    }

                    2 -> {//删除
                        activity.deleteWidget(data)
                    }

                    0 -> {//use
                        activity.useAppWidget(data)
                    }
                }
            }
        }
    }

    override fun onRootClick(v: View?) {
    }

}
