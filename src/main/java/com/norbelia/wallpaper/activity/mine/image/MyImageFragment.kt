/*
 * Shows one paged list of the user's wallpapers in a grid, with a delete mode that the host drives
 * through OnDeleteListener and the public methods. Arguments are copied into ImageModel in
 * initPages before any load, and results arrive in onListDataResponse, showEmtpy or showNetError.
 * Delete mode is held both in deleteMode and in each ListBean's deleteMode and selected flags,
 * which setDeleteMode keeps in step. Every change to the selection is reported to the host through
 * updateSelectCount.
 */
package com.norbelia.wallpaper.activity.mine.image

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.fastjson.JSON
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.fragment.MvvmFragment
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.router.HyRouter
import com.common.baselib.token.TokenManger
import com.common.baselib.util.ToastUtil
import com.common.baselib.widget.OnItemClickCallback
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.mine.base.GridImageAdapter
import com.norbelia.wallpaper.activity.mine.base.OnDeleteListener
import com.norbelia.wallpaper.activity.mine.base.OnUnstarListener
import com.norbelia.wallpaper.beans.ret.PaperListBean
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.ImageBinding

private const val ARG_PAPER_TYPE = "paperType"
private const val ARG_VIEW_TYPE = "viewType"
private const val ARG_PC_CHECK = "pcCheck"

/**
 * One list of the user's wallpapers: viewType picks the list (collected, used, recently viewed or
 * bought), paperType the kind (video, portrait or landscape image), pcCheck the PC lists. A long
 * press starts delete mode, in which a tap selects; otherwise a tap opens the wallpaper pager.
 */
class MyImageFragment : MvvmFragment<ImageBinding, ImageViewModel>() {

    /**
     * These defaults match the fallbacks in initParams.
     */
    private var viewType = Consts.COLLECT
    private var paperType = Consts.VIDEO
    private var pcCheck = -1
    private var deleteMode = false
    /**
     * This is the last count sent to the host, so the unstar callback can report one less without
     * reloading.
     */
    private var total = 0
    private var deleteCallback: OnDeleteListener? = null
    var mGridImageAdapter: GridImageAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_image

    override fun initParams() {
        viewType = arguments?.getInt(ARG_VIEW_TYPE, Consts.COLLECT) ?: Consts.COLLECT
        paperType = arguments?.getInt(ARG_PAPER_TYPE, Consts.VIDEO) ?: Consts.VIDEO
        pcCheck = arguments?.getInt(ARG_PC_CHECK, -1) ?: -1
    }

    override fun initPages() {
        viewModel.model.viewType = viewType
        viewModel.model.paperType = paperType
        viewModel.model.pcChecked = pcCheck
        // HOR_IMAGE and PC lists use 2 columns; every other list uses 3.
        val columns = if (paperType == Consts.HOR_IMAGE || pcCheck == 1) 2 else 3
        viewDataBinding?.imageListView?.layoutManager = GridLayoutManager(context, columns)
        mGridImageAdapter = GridImageAdapter(viewType, paperType, pcCheck, OnUnstarListener { bean ->
            // Unstarred in the collection list: the row leaves the list.
            mGridImageAdapter?.data?.remove(bean)
            mGridImageAdapter?.notifyDataSetChanged()
            // Example: with total 12, unstarring one item reports 11.
            reportTotal(total - 1)
        })
        mGridImageAdapter?.setItemClickCallback(object : OnItemClickCallback {
            override fun onItemClick(itemView: View?, data: BaseModelBean?, position: Int) {
                // A tap on a bean that is not a ListBean is ignored.
                val bean = data as? PaperListBean.ListBean ?: return
                if (deleteMode) {
                    bean.selected = !bean.selected
                    mGridImageAdapter?.notifyItemChanged(position)
                    updateSelectCount()
                } else {
                    openPaper(bean)
                }
            }
        })
        // A long press only enters delete mode; it is left through quitDeleteMode or a successful
        // delete.
        mGridImageAdapter?.onLongClick = { if (!deleteMode) setDeleteMode(true) }
        viewDataBinding?.imageListView?.adapter = mGridImageAdapter
        viewDataBinding?.refreshLayout?.setOnRefreshListener { loadListData() }
        viewDataBinding?.refreshLayout?.setOnLoadMoreListener { viewModel.tryToLoadNextPage() }
        // A PC list loads when the PC side is picked (the host's reloadData): its count would
        // take the title of the phone list of the same kind.
        if (pcCheck != 1) {
            loadListData()
        }
    }

    fun setDeleteCallback(callback: OnDeleteListener?) {
        deleteCallback = callback
    }

    /**
     * Reloads from the first page; logged out, the list empties.
     */
    fun loadListData() {
        // ImageModel.load returns without any callback when logged out, so the list is cleared and
        // the refresh finished here.
        if (!TokenManger.instance.isLogined()) {
            mGridImageAdapter?.data?.clear()
            mGridImageAdapter?.notifyDataSetChanged()
            viewDataBinding?.refreshLayout?.finishRefresh()
            reportTotal(0)
            return
        }
        viewModel?.tryToRefresh()
    }

    override fun onListDataResponse(list: MutableList<BaseModelBean>?) {
        viewDataBinding?.refreshLayout?.finishRefresh()
        viewDataBinding?.refreshLayout?.finishLoadMore()
        @Suppress("UNCHECKED_CAST")
        mGridImageAdapter?.setData((list ?: ArrayList()) as ArrayList<BaseModelBean>)
        mGridImageAdapter?.data?.forEach { (it as? PaperListBean.ListBean)?.deleteMode = deleteMode }
        mGridImageAdapter?.notifyDataSetChanged()
        // The total comes from the first item's totalCount. An empty list, or a first item that is
        // not a ListBean, reports 0.
        reportTotal((mGridImageAdapter?.data?.firstOrNull() as? PaperListBean.ListBean)?.totalCount ?: 0)
    }

    override fun noMoreData() {
        viewDataBinding?.refreshLayout?.finishLoadMore()
    }

    override fun showEmtpy() {
        viewDataBinding?.refreshLayout?.finishRefresh()
        mGridImageAdapter?.data?.clear()
        mGridImageAdapter?.notifyDataSetChanged()
        reportTotal(0)
    }

    private fun reportTotal(count: Int) {
        total = count
        deleteCallback?.onTotalCount(total, viewType, paperType)
    }

    override fun showNetError() {
        // Only the indicators stop; the items already shown stay.
        viewDataBinding?.refreshLayout?.finishRefresh()
        viewDataBinding?.refreshLayout?.finishLoadMore()
    }

    fun reloadCollectIds() {
        viewModel?.model?.getCollectionIds(paperType, object : MvvmNetworkObserver<BaseModelBean?> {
            override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
                // Runs after the ids have been stored in MainApplication, and redraws every row.
                mGridImageAdapter?.notifyDataSetChanged()
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    /**
     * Tells the host again whether this list is in delete mode, as when its tab shows.
     */
    fun reloadDeleteMode() {
        deleteCallback?.onDeleteMode(deleteMode)
        if (deleteMode) {
            updateSelectCount()
        }
    }

    fun quitDeleteMode() {
        setDeleteMode(false)
    }

    /**
     * Selects every item, or clears the selection when all were selected.
     */
    fun allSelect() {
        val items = paperItems()
        // Example: with 3 of 5 selected, all 5 become selected; with 5 of 5, all are cleared.
        val select = items.any { !it.selected }
        items.forEach { it.selected = select }
        mGridImageAdapter?.notifyDataSetChanged()
        updateSelectCount()
    }

    fun delete() {
        val selected = paperItems().filter { it.selected }.toMutableList()
        // With an empty selection, a toast is shown and no request is sent.
        if (selected.isEmpty()) {
            ToastUtil.show("请选择要删除的壁纸")
            return
        }
        // Ids are joined by commas, and a null id becomes an empty entry; for example, "a" and "b"
        // give "a,b".
        val ids = selected.joinToString(",") { it.id ?: "" }
        viewModel?.model?.deleteSelectIds(ids, selected, object : MvvmNetworkObserver<BaseModelBean?> {
            override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
                // Leaves delete mode, reloads from the first page, then refreshes the collected
                // ids.
                setDeleteMode(false)
                loadListData()
                reloadCollectIds()
            }

            override fun onFailure(e: Throwable?) {
                // Shows the error's message, or a fixed text when it has none.
                ToastUtil.show(e?.message ?: "删除失败")
            }
        })
    }

    private fun setDeleteMode(inMode: Boolean) {
        deleteMode = inMode
        // Leaving delete mode clears every selection, while entering it keeps the existing
        // selected flags.
        paperItems().forEach {
            it.deleteMode = inMode
            if (!inMode) {
                it.selected = false
            }
        }
        mGridImageAdapter?.notifyDataSetChanged()
        deleteCallback?.onDeleteMode(inMode)
        updateSelectCount()
    }

    private fun updateSelectCount() {
        val items = paperItems()
        val count = items.count { it.selected }
        // All-selected is true only for a non-empty list with every item selected, so 0 of 0
        // reports false.
        deleteCallback?.onUpdateCount(count, items.isNotEmpty() && count == items.size)
    }

    private fun paperItems(): List<PaperListBean.ListBean> =
        mGridImageAdapter?.data?.filterIsInstance<PaperListBean.ListBean>() ?: emptyList()

    /**
     * Opens the wallpaper pager on this item, paging through the ids of this list.
     */
    private fun openPaper(bean: PaperListBean.ListBean) {
        val args = HashMap<String, Any?>()
        args["id"] = bean.id
        // When the item has no type, the fragment's paperType is used.
        args["type"] = bean.type ?: paperType
        // Only the items loaded so far are included; for example, ids a, b and c give "[a,b,c]".
        args["ids"] = paperItems().joinToString(",", "[", "]") { it.id ?: "" }
        val bundle = Bundle()
        bundle.putString("args", JSON.toJSONString(args))
        HyRouter.create("/page/movieList").addExtras(bundle).open(context)
    }

    companion object {
        @JvmStatic
        fun newInstance(viewType: Int, paperType: Int, pcCheck: Int = -1): MyImageFragment {
            val fragment = MyImageFragment()
            val args = Bundle()
            args.putInt(ARG_VIEW_TYPE, viewType)
            args.putInt(ARG_PAPER_TYPE, paperType)
            args.putInt(ARG_PC_CHECK, pcCheck)
            fragment.arguments = args
            return fragment
        }
    }
}
