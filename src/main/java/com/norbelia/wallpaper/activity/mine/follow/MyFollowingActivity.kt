/*
 * Shows the followed users with pull-to-refresh, load-more and a name search, and passes every
 * load request to the view model. A search stores the keyword in the model and then refreshes.
 * Answers come back by kind: onListDataResponse replaces all rows with the list given,
 * onDataResponse redraws after a follow toggle, and the empty, no-more and error callbacks each
 * stop both spinners.
 */
package com.norbelia.wallpaper.activity.mine.follow

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.router.HyRouter
import com.common.baselib.widget.OnItemClickCallback
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.beans.ret.FollowerBean
import com.norbelia.wallpaper.databinding.MyFollowBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 我的关注: the users followed, page by page, searchable by name. A row opens that user's profile;
 * its button follows or unfollows.
 */
class MyFollowingActivity : MvvmActivity<MyFollowBinding, MyFollowingViewModel>() {

    private var mAdapter: FollowerListAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_my_following

    override fun initPages() {
        val listView = findViewById<RecyclerView>(R.id.listView)
        listView.layoutManager = LinearLayoutManager(this)
        // The follow button is sent to the model, which flips that row's status and answers
        // through onDataResponse.
        mAdapter = FollowerListAdapter { bean ->
            viewModel.model.follow(bean)
        }
        mAdapter?.setItemClickCallback(object : OnItemClickCallback {
            override fun onItemClick(itemView: View?, data: BaseModelBean?, position: Int) {
                val bean = data as? FollowerBean.ListBean ?: return
                val bundle = Bundle()
                // The profile page gets the user's qid as JSON in args, for example {"qid":"42"}.
                bundle.putString("args", JSON.toJSONString(mapOf("qid" to bean.qid)))
                HyRouter.create("/page/profile").addExtras(bundle).open(this@MyFollowingActivity)
            }
        })
        listView.adapter = mAdapter
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener { viewModel.tryToRefresh() }
        refreshLayout.setOnLoadMoreListener { viewModel.tryToLoadNextPage() }
        findViewById<EditText>(R.id.search_edit).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                // The keyword is read at each load, so an empty search text goes back to the plain
                // followed list.
                viewModel.model.keyword = v.text.toString().trim()
                viewModel.tryToRefresh()
                true
            } else {
                false
            }
        }
        // First load when the screen opens.
        viewModel.tryToRefresh()
    }

    override fun onListDataResponse(list: MutableList<BaseModelBean>?) {
        finishLoading()
        @Suppress("UNCHECKED_CAST")
        mAdapter?.setData((list ?: ArrayList()) as ArrayList<BaseModelBean>)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * A follow change answers with the user's new state, already stored on its row.
     */
    override fun onDataResponse(data: BaseModelBean?) {
        mAdapter?.notifyDataSetChanged()
    }

    override fun noMoreData() {
        finishLoading()
    }

    override fun showEmtpy() {
        finishLoading()
        // Old rows are cleared, so a search with no match shows nothing instead of the previous
        // results.
        mAdapter?.data?.clear()
        mAdapter?.notifyDataSetChanged()
    }

    override fun showNetError() {
        finishLoading()
    }

    private fun finishLoading() {
        // Both spinners are finished, because these callbacks do not say whether a refresh or a
        // load-more was running.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }
}
