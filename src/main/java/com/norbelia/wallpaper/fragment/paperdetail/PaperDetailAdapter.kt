package com.norbelia.wallpaper.fragment.paperdetail

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.common.baselib.widget.BaseListAdapter

/**
 * Pages of the wallpaper pager, each a full-size PaperDetailView sharing the fragment's loading view.
 */
class PaperDetailAdapter(private val loadingView: ImageView?) : BaseListAdapter() {

    override fun createItemView(context: Context): PaperDetailView {
        val view = PaperDetailView(context, loadingView)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }
}
