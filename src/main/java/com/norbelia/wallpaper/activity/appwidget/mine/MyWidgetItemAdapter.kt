/*
 * Lists a user's widgets in one row size, cut to two until expanded. refreshView keeps the first
 * list it gets in originData, fills data with a cut or full list plus a trailing ShowMoreBean, and
 * redraws. The show-more row's toggle flips showMoreBean and rebuilds from originData. Before each
 * bind the current mode goes into the row's tag, where the row reads it to set up its button.
 */
package com.norbelia.wallpaper.activity.appwidget.mine

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.recyclerview.BaseViewHolder
import com.common.baselib.widget.BaseListAdapter
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.beans.ret.ShowMoreBean

/**
 * vType picks the size of every row: 3 is large, 2 is medium, and anything else, including the
 * default -1, is small.
 */
class MyWidgetItemAdapter @JvmOverloads constructor(
    private val vType: Int = -1
)
    : BaseListAdapter() {
    private val TAG = "MyWidgetItemAdapter"
    val NOMAL = 1
    val SHOWMORE = 2
    val initMaxItems = 2

    /**
     * Filled only while null, by the first refreshView call, so the show-more toggle rebuilds from
     * that first list even after later refreshes.
     */
    var originData : ArrayList<BaseModelBean>? = null
    val showMoreBean = ShowMoreBean(false)

    // 0: use, 1: edit, 2: delete
    var mMode: Int = 0
    fun isDeleteMode(): Boolean = (mMode == 2)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        Log.i(TAG, "onCreateViewHolder viewType ${this.vType}")
        if (viewType == SHOWMORE) {
            return BaseViewHolder(
                ShowMoreWidgetItemView(
                    parent.context, this.vType
                ) { showMore ->
                    showMoreBean.showMore = showMore
                    refreshView(originData)
                })
        } else {
            // Passes vType rather than the given viewType on to the base adapter.
            return super.onCreateViewHolder(parent, this.vType)
        }
    }

    override fun createItemView(context: Context): View {
        Log.i(TAG, "createItemView viewType ${this.vType}")
        return when (this.vType) {
            3 -> {
                MyLargeWidgetItemView(context, this.vType)
            }
            2 -> {
                MyNormalWidgetItemView(context, this.vType)
            }
            else -> {
                MySmallWidgetItemView(context, this.vType)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Set before the base bind, so the row's tag already holds the current mode.
        holder.itemView.setTag(R.id.tagDataId, mMode)
        super.onBindViewHolder(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        return if (data[position] is ShowMoreBean) SHOWMORE else NOMAL
    }

    fun refreshView(tempData: List<BaseModelBean>?) {
        // With five items and showMore false, data becomes items 0 and 1 plus showMoreBean. With
        // showMore true it holds all five plus showMoreBean. With two or fewer items there is no
        // show-more row, and a null list leaves data empty.
        data.clear()
        if (originData == null) {
            originData  = ArrayList<BaseModelBean>().apply {
                tempData?.let {
                    this.addAll(it)
                }
            }
        }
        tempData?.let {
            if (it.size > initMaxItems) {
                data.addAll(if (!showMoreBean.showMore) it.subList(0, initMaxItems) else it)
                data.add(showMoreBean)
            } else {
                data.addAll(it)
            }
        }
        notifyDataSetChanged()
    }
}
