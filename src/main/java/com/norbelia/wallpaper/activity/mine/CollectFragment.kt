package com.norbelia.wallpaper.activity.mine

import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.activity.mine.base.BaseMyPaperFragment
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.FragmentMyPaperBaseBinding

/**
 * The mine tab's "我的收藏" page: the wallpapers the user collected, on the phone and on PC.
 */
class CollectFragment : BaseMyPaperFragment<FragmentMyPaperBaseBinding, MvvmBaseViewModel<*>>() {

    override fun getTitleText(): String = "我的收藏"

    override fun initViewType(): Int = Consts.COLLECT

    /**
     * 1: this list also has the PC wallpapers, behind the phone/PC switch.
     */
    override fun hasPcPage() = 1
}
