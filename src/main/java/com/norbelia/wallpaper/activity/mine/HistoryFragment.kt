package com.norbelia.wallpaper.activity.mine

import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.activity.mine.base.BaseMyPaperFragment
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.FragmentMyPaperBaseBinding

/**
 * The mine tab's "历史使用" page: the wallpapers the user has set.
 */
class HistoryFragment : BaseMyPaperFragment<FragmentMyPaperBaseBinding, MvvmBaseViewModel<*>>() {

    override fun getTitleText(): String = "历史使用"

    override fun initViewType(): Int = Consts.HISTORY
}
