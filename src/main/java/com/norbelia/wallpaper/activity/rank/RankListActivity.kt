/*
 * Shows RankListFragment by adding it, when initPages runs, into the framelayout container of the
 * activity_playlist layout; the activity has no view model or data of its own.
 */
package com.norbelia.wallpaper.activity.rank

import androidx.databinding.ViewDataBinding

import com.common.baselib.activity.MvvmActivity
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.fragment.ranklist.RankListFragment

/**
 * The rank lists (/page/rankList, the JS constant PAGE_RANK): hosts RankListFragment.
 */
class RankListActivity : MvvmActivity<ViewDataBinding, MvvmBaseViewModel<*>?>() {

    override fun getLayoutId(): Int = R.layout.activity_playlist

    override fun initPages() {
        supportFragmentManager.beginTransaction().add(R.id.framelayout, RankListFragment()).commit()
    }
}
