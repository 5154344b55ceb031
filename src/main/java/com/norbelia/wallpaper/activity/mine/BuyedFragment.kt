package com.norbelia.wallpaper.activity.mine

import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.activity.mine.base.BaseMyPaperFragment
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.FragmentMyPaperBaseBinding

/**
 * The mine tab's "已购壁纸" page: the wallpapers the user bought, on the phone and on PC.
 */
class BuyedFragment : BaseMyPaperFragment<FragmentMyPaperBaseBinding, MvvmBaseViewModel<*>>() {

    override fun getTitleText(): String = "已购壁纸"

    override fun initViewType(): Int = Consts.BUYED

    /**
     * 1: this list also has the PC wallpapers, behind the phone/PC switch.
     */
    override fun hasPcPage() = 1
}
