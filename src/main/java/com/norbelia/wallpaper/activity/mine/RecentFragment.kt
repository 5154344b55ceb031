package com.norbelia.wallpaper.activity.mine

import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.activity.mine.base.BaseMyPaperFragment
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.FragmentMyPaperBaseBinding

/**
 * The mine tab's "最近浏览" page: the wallpapers the user viewed lately, kept on this device.
 */
class RecentFragment : BaseMyPaperFragment<FragmentMyPaperBaseBinding, MvvmBaseViewModel<*>>() {

    override fun getTitleText(): String = "最近浏览"

    override fun initViewType(): Int = Consts.RECENT
}
