/*
 * Shows one ranking category as a three-column image grid with pull-to-refresh and load-more. The
 * category comes from the fragment arguments and is copied into the model before the first refresh
 * starts. Each list response ends both indicators and hands the list to the adapter.
 */
package com.norbelia.wallpaper.fragment.ranklist

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.fragment.MvvmFragment
import com.norbelia.wallpaper.R

import kotlinx.android.synthetic.main.fragment_image.*

class HotRankTypeFragment : MvvmFragment<ViewDataBinding, HotRankTypeVM>() {

    var mGridImageAdapter: HotRankTypeImageAdapter? = null
    private var viewType = "use"
    override fun initParams() {
        // Missing arguments or a missing key both fall back to the "use" category.
        viewType = arguments?.getString(ARG_VIEW_TYPE, "use") ?: "use"
    }


    override fun initPages() {
        val gridLayoutManager = GridLayoutManager(context, 3)
        refresh_layout?.setOnRefreshListener {
            viewModel.tryToRefresh()
        }

        refresh_layout?.setOnLoadMoreListener {
            viewModel.tryToLoadNextPage()
        }

        image_list_view?.layoutManager = gridLayoutManager
        mGridImageAdapter = HotRankTypeImageAdapter()
        image_list_view?.adapter = mGridImageAdapter
        // Must come before the refresh, since the model reads viewType when it builds the request.
        viewModel.getModel().viewType = viewType
        viewModel.tryToRefresh()

    }

    override fun onListDataResponse(dataList: MutableList<BaseModelBean>?) {
        super.onListDataResponse(dataList)
        // Both are finished because the response does not say whether a refresh or a load-more
        // asked for it.
        refresh_layout?.finishRefresh(1000)
        refresh_layout?.finishLoadMore(1000)
        mGridImageAdapter?.setData(dataList as ArrayList<BaseModelBean>)
        mGridImageAdapter?.notifyDataSetChanged()

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_image
    }
    companion object {
        const val ARG_VIEW_TYPE = "ARG_VIEW_TYPE"
        @JvmStatic
        fun newInstance(viewType: String): HotRankTypeFragment {
            val fragment = HotRankTypeFragment()
            val args = Bundle()
            args.putString(ARG_VIEW_TYPE, viewType)
            fragment.arguments = args
            return fragment
        }
    }
}
