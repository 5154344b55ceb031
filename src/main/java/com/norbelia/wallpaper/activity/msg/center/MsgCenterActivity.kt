/*
 * Keeps a fixed system row at the top of the list and fills the rest from the view model's paged
 * answers, rebuilding the whole list on each answer. The system unread count arrives separately as
 * a SystemBean and redraws only row 0. Tapping an unread row clears its mark on screen first and
 * then asks the model to mark it read, by the system kind or by the message id.
 */
package com.norbelia.wallpaper.activity.msg.center

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.router.HyRouter
import com.common.baselib.widget.OnItemClickCallback
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.beans.ret.MineBean
import com.norbelia.wallpaper.beans.ret.MsgCenterBean
import com.norbelia.wallpaper.databinding.MsgCenterBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * 消息中心: a "系统消息" row with its unread count, which opens the system messages, then the
 * user's other messages page by page.
 */
class MsgCenterActivity : MvvmActivity<MsgCenterBinding, MsgCenterViewModel>() {

    /**
     * One instance for the screen's whole life: clicks find it by identity, and every list update
     * puts it back first.
     */
    private val systemMenu = MineBean().apply {
        topIcon = R.drawable.ic_msg_system
        title = "系统消息"
    }

    private var mAdapter: MsgCenterListAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_msg_center

    override fun initPages() {
        val listView = findViewById<RecyclerView>(R.id.listView)
        listView.layoutManager = LinearLayoutManager(this)
        mAdapter = MsgCenterListAdapter()
        mAdapter?.data?.add(systemMenu)
        mAdapter?.setItemClickCallback(object : OnItemClickCallback {
            override fun onItemClick(itemView: View?, data: BaseModelBean?, position: Int) {
                // Identity, not equality, decides this, so only the fixed row opens the system
                // messages.
                if (data === systemMenu) {
                    mAdapter?.systemUnread = "0"
                    mAdapter?.notifyItemChanged(0)
                    viewModel.model.readMessage("system", null)
                    HyRouter.create("/page/msgSystem").open(this@MsgCenterActivity)
                } else if (data is MsgCenterBean.CommentBean.ListBean && data.unread > 0) {
                    data.unread = 0
                    mAdapter?.notifyItemChanged(position)
                    viewModel.model.readMessage(null, data.id)
                }
            }
        })
        listView.adapter = mAdapter
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener { viewModel.tryToRefresh() }
        refreshLayout.setOnLoadMoreListener { viewModel.tryToLoadNextPage() }
        viewModel.tryToRefresh()
    }

    override fun onDataResponse(data: BaseModelBean?) {
        if (data is MsgCenterBean.SystemBean) {
            // The count is stored as text on the adapter, and only row 0 is redrawn, because the
            // system row always sits there.
            mAdapter?.systemUnread = data.unread.toString()
            mAdapter?.notifyItemChanged(0)
        }
    }

    /**
     * Every page so far arrives together; the system row stays first.
     */
    override fun onListDataResponse(list: MutableList<BaseModelBean>?) {
        finishLoading()
        // Clearing and re-adding the system row keeps it at index 0, which notifyItemChanged(0)
        // relies on.
        mAdapter?.data?.clear()
        mAdapter?.data?.add(systemMenu)
        list?.let { mAdapter?.data?.addAll(it) }
        mAdapter?.notifyDataSetChanged()
    }

    override fun noMoreData() {
        finishLoading()
    }

    override fun showEmtpy() {
        // Rows already shown, including the system row, are kept when the answer is empty.
        finishLoading()
    }

    override fun showNetError() {
        finishLoading()
    }

    private fun finishLoading() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }
}
