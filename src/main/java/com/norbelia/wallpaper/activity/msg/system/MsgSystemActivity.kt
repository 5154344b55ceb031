/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. The activity binds the
 * list to MsgSystemListAdapter and sends refresh and paging gestures to MsgSystemViewModel, whose
 * MsgSystemModel fetches each page. Results come back through onListDataResponse, showEmptyView or
 * noMoreData, and each of these stops the refresh layout's spinners.
 */
package com.norbelia.wallpaper.activity.msg.system

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.databinding.MsgCenterBinding
import kotlinx.android.synthetic.main.activity_msg_center.*

class MsgSystemActivity : MvvmActivity<MsgCenterBinding, MsgSystemViewModel>() {

    // Null until initPages creates it, so the callbacks below reach it through safe calls.
    private var mMsgListAdapter: MsgSystemListAdapter? = null

    override fun initPages() {
        rootLayout.setBackgroundResource(R.drawable.bg_big_common)
        toolbar.setMainTitle("系统消息")
        listView.layoutManager = LinearLayoutManager(this)
        mMsgListAdapter = MsgSystemListAdapter()
        listView.adapter = mMsgListAdapter
        // The first page is requested before the gesture listeners are attached, so the screen
        // loads without the user pulling.
        viewModel.tryToRefresh()

        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.tryToRefresh()
            }
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.tryToLoadNextPage()
            }
        })
    }

    override fun onListDataResponse(list: List<BaseModelBean>?) {

        // Both spinners are stopped after a 500 ms delay because this one callback answers either
        // a refresh or a load-more.
        refreshLayout.finishRefresh(500)
        refreshLayout.finishLoadMore(500)

        // The adapter is given the whole list and then redrawn as a whole.
        mMsgListAdapter?.setData(list as ArrayList<BaseModelBean>)
        mMsgListAdapter?.notifyDataSetChanged()
    }

    override fun getLoadView(): SmartRefreshLayout {
        return refreshLayout
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_msg_center
    }

    override fun showEmptyView(context: Context?, view: View?) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        view?.findViewById<ImageView>(R.id.ivEmpty)?.setImageResource(R.drawable.ic_empty_pic)
    }

    override fun noMoreData() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

}
