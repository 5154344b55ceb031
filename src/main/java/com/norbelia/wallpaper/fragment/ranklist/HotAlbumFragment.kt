/*
 * Hosts the React Native component named "AlbumView" in the fragment_rn_home layout through
 * ReactFragment. The native list hooks it has to override (page setup, list data, end of data,
 * empty view) have empty bodies, so this fragment builds no native list of its own.
 */
package com.norbelia.wallpaper.fragment.ranklist

import android.content.Context
import android.view.View

import androidx.databinding.ViewDataBinding

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.mine.base.GridImageAdapter
import com.norbelia.wallpaper.reactnative.ReactFragment

class HotAlbumFragment(): ReactFragment<ViewDataBinding, MvvmBaseViewModel<MvvmBaseModel<Any>>>() {

    var mGridImageAdapter: GridImageAdapter? = null

    /**
     * Left empty, so no native empty-state view is shown over the React content.
     */
    override fun showEmptyView(context: Context?, view: View?) {}

    override fun showEmtpy() {
        super.showEmtpy()
    }

    override fun initPages() {

    }

    override fun onListDataResponse(dataList: MutableList<BaseModelBean>?) {

    }

    override fun noMoreData() {

    }

    override fun getBindingVariable(): Int {
        // 0 binds no view model variable: MvvmFragment binds only ids above 0.
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_rn_home
    }

    override fun getMainComponentName(): String {
        return "AlbumView"
    }
}
