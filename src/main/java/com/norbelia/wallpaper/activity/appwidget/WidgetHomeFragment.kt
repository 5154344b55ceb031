/*
 * Shows one tab of widgets, picked by viewType. initParams reads viewType from the fragment
 * arguments, and initPages uses it to choose the adapter and layout manager. initPages then copies
 * viewType into WidgetModel and starts a refresh through WidgetHomeViewModel. onDataResponse fills
 * the adapter from the returned ZujianBean. Tab 0 builds grouped rows from the four zujian lists,
 * and tabs 1–4 show one list directly. The refresh layout's animations are stopped on data, on an
 * empty result and on the no-more-data signal.
 */
package com.norbelia.wallpaper.activity.appwidget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.fragment.MvvmFragment
import com.common.baselib.token.TokenManger
import com.common.baselib.widget.BaseListAdapter
import com.common.baselib.widget.OnItemClickCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.beans.ret.PaperListBean
import com.norbelia.wallpaper.beans.ret.ZujianBean
import com.norbelia.wallpaper.beans.ret.ZujianRecommendBean
import com.norbelia.wallpaper.databinding.WidgetHomeBinding

/**
 * The key newInstance writes and initParams reads, so both sides must use this same constant.
 */
internal const val ARG_VIEW_TYPE = "viewType"

class WidgetHomeFragment : MvvmFragment<WidgetHomeBinding, WidgetHomeViewModel>() {
    /**
     * 0 selects the grouped recommendation rows, and 1–4 select a single zujian list. The value is
     * also sent as the request's "type" parameter.
     */
    private var viewType: Int = 0

    /**
     * Assigned in initPages before it is attached to the RecyclerView. Reading it earlier throws
     * because it is lateinit.
     */
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Stays null until initPages runs, which is why every use goes through a safe call.
     */
    var mImageAdapter: BaseListAdapter? = null

    /**
     * With no arguments or no stored key, viewType stays 0, which gives the recommendation layout.
     */
    override fun initParams() {
        arguments?.let {
            viewType = it.getInt(ARG_VIEW_TYPE, 0)
        }
    }

    override fun initPages() {
        super.initPages()
        // Example: viewType 2 gives WidgetTypeAdapter in a 2-column grid. Values 1, 3 and 4 get a
        // 1-column grid, and 0 gets a vertical list of WidgetRecommendAdapter rows.
        when(viewType){
            0 ->{
                mImageAdapter = WidgetRecommendAdapter(viewType)
                mLayoutManager = LinearLayoutManager(context)
            }
            else -> {
                mImageAdapter = WidgetTypeAdapter(viewType)
                mLayoutManager = GridLayoutManager(context, if(viewType == 2) 2 else 1)
            }
        }

        mImageAdapter?.setItemClickCallback(object : OnItemClickCallback {
            override fun onItemClick(itemView: View, data: BaseModelBean, position: Int) {
                if(data is PaperListBean.ListBean){
                }
            }
        })


        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                viewModel.tryToRefresh()
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                viewModel.tryToLoadNextPage()
            }
        })

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(false)
        requireView().findViewById<RecyclerView>(R.id.image_list_view)?.layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.image_list_view)?.adapter = mImageAdapter

        // Must come before tryToRefresh, because WidgetModel.load reads viewType to build the
        // "type" request parameter.
        viewModel.model.viewType = viewType
        viewModel.tryToRefresh()

    }

    private fun jumpToDetail(type: String, ids: String, isPhone : Boolean = false){
    }

    /**
     * Stops both animations with a 1000 ms delay, then handles only ZujianBean results. Any other
     * bean type changes no list.
     */
    override fun onDataResponse(data: BaseModelBean) {
        super.onDataResponse(data)

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(1000)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(1000)

        when(data) {
            is ZujianBean -> {
               when(viewType){
                   0 ->{
                       // Each row is built only when its list is non-null and non-empty, and rows
                       // are added in type order 1, 2, 3, 4. Example: if zujian1List is empty and
                       // lists 2 and 4 have items, temp ends up as the type-2 row followed by the
                       // type-4 row.
                       val temp = ArrayList<BaseModelBean>()
                       var calendarRow:ZujianRecommendBean? = null
                       var albumRow:ZujianRecommendBean? = null
                       var countdownRow:ZujianRecommendBean? = null
                       var todoRow:ZujianRecommendBean? = null
                       if(data.zujian1List!=null && data.zujian1List!!.isNotEmpty()){
                           calendarRow = ZujianRecommendBean().apply {
                               // The title is fixed display text. type records which of the four
                               // lists the row carries.
                               title = "精选日历"
                               type = 1
                               zujianList = data.zujian1List
                           }
                       }
                       if(data.zujian2List!=null && data.zujian2List!!.isNotEmpty()){
                           albumRow = ZujianRecommendBean().apply {
                               title = "百搭相框"
                               type = 2
                               zujianList = data.zujian2List
                           }
                       }
                       if(data.zujian3List!=null && data.zujian3List!!.isNotEmpty()){
                           countdownRow = ZujianRecommendBean().apply {
                               title = "有意义的纪念日"
                               type = 3
                               zujianList = data.zujian3List
                           }
                       }
                       if(data.zujian4List!=null && data.zujian4List!!.isNotEmpty()){
                           todoRow = ZujianRecommendBean().apply {
                               title = "今日事今日毕"
                               type = 4
                               zujianList = data.zujian4List
                           }
                       }
                       calendarRow?.let {
                           temp.add(it)
                       }
                       albumRow?.let {
                           temp.add(it)
                       }
                       countdownRow?.let {
                           temp.add(it)
                       }
                       todoRow?.let {
                           temp.add(it)
                       }

                       // If all four lists are empty, the adapter receives an empty list.
                       mImageAdapter?.setData(temp)
                   }
                   // For tabs 1–4 the matching list goes to setData as is, so a null list is
                   // passed as null.
                   1 ->{ mImageAdapter?.setData(data.zujian1List as ArrayList<BaseModelBean>?) }
                   2 ->{ mImageAdapter?.setData(data.zujian2List as ArrayList<BaseModelBean>?)
                   }
                   3 ->{ mImageAdapter?.setData(data.zujian3List as ArrayList<BaseModelBean>?) }
                   4 -> { mImageAdapter?.setData(data.zujian4List as ArrayList<BaseModelBean>?)}
               }
                // Runs for every ZujianBean, even when viewType is outside 0–4 and nothing was set
                // on the adapter.
                mImageAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun getLayoutId(): Int { return R.layout.fragment_widget_home   }

    /**
     * Hands the refresh layout to the base fragment as its load view. This needs the fragment view
     * to exist already.
     */
    override fun getLoadView(): SmartRefreshLayout { return requireView().findViewById(R.id.refreshLayout)}

    fun showEmpty(){
    }

    /**
     * Stops both animations immediately, then sets the empty image and text on the given view. A
     * null view leaves only the animations stopped.
     */
    override fun showEmptyView(context: Context?, view: View?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        view?.findViewById<ImageView>(R.id.ivEmpty)?.setImageResource(R.drawable.ic_empty_pic)
        view?.findViewById<TextView>(R.id.tvEmpty)?.text = "暂无内容~"
    }

    override fun showEmtpy() {
        super.showEmtpy()
    }

    /**
     * Only ends the running animations. Load-more is not switched off here.
     */
    override fun noMoreData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

    /**
     * A retry tap reaches the base class only when TokenManger reports a login. Otherwise the tap
     * does nothing.
     */
    override fun onRetryBtnClick() {
        if (TokenManger.instance.isLogined()) {
            super.onRetryBtnClick()
        }
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param viewType View Type.
         * @return A new instance of fragment WidgetHomeFragment.
         */
        @JvmStatic
        fun newInstance(viewType: Int) =
            WidgetHomeFragment().apply {
                // Keeping viewType in the arguments lets it be read again when Android re-creates
                // the fragment.
                arguments = Bundle().apply {
                    putInt(ARG_VIEW_TYPE, viewType)
                }
            }
    }

}
