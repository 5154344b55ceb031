/*
 * Draws the footer row that expands or collapses a widget list. When bound to a ShowMoreBean it
 * shows the collapse text with an up arrow if showMore is true, or the expand text with a down
 * arrow if it is false. A click on the row passes the opposite of the bound flag to the callback
 * given to the constructor. The view never changes the bean itself, so the owner must update it
 * and rebind for the label to change. Data of any other type is ignored both when binding and on
 * click.
 */
package com.norbelia.wallpaper.activity.appwidget.mine

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import com.common.baselib.customview.BaseCustomView
import com.common.baselib.customview.BaseModelBean
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.beans.ret.ShowMoreBean

class ShowMoreWidgetItemView(context: Context,private val viewType: Int,private var shownMoreCallback:(Boolean)->Unit) :
    BaseCustomView<ViewDataBinding, BaseModelBean>(context) {

    override fun getViewLayoutId(): Int {
        return R.layout.view_my_widgets_showmore
    }

    override fun onRootClick(v: View?) {
        // Reads the bound model, so a click before a ShowMoreBean is bound does nothing.
        var data = viewModel
        if (data is ShowMoreBean){
            val showMore = data.showMore
            // For example, an expanded list (showMore true) makes the callback receive false.
            shownMoreCallback.invoke(!showMore)
        }
    }

    override fun setDataToView(data: BaseModelBean?) {
        if (data is ShowMoreBean){
            if (data.showMore) {
                findViewById<TextView>(R.id.my_widgets_footer_text)?.let {
                    it.setText("收起")
                }
                findViewById<TextView>(R.id.my_widgets_footer_text)?.let {
                    // The arrow goes at the end edge, which follows layout direction: right in
                    // left-to-right layouts, left in right-to-left ones.
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(context, R.drawable.ic_choose_arrow_up),
                        null
                    )
                }
            } else {
                findViewById<TextView>(R.id.my_widgets_footer_text)?.let {
                    it.setText("展开更多")
                }
                findViewById<TextView>(R.id.my_widgets_footer_text)?.let {
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(context, R.drawable.ic_choose_arrow_down),
                        null
                    )
                }
            }
        }

    }

}
