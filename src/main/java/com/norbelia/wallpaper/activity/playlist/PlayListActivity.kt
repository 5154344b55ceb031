package com.norbelia.wallpaper.activity.playlist

import androidx.databinding.ViewDataBinding
import com.alibaba.fastjson.JSON
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.fragment.paperdetail.PaperDetailFragment
import java.util.HashMap

class PlayListActivity : MvvmActivity<ViewDataBinding, MvvmBaseViewModel<*>>(){
    /**
     * Filled from the "type" extra by the ARouter injector; stays -1 when the extra is absent.
     */
    var type= -1

    override fun getLayoutId(): Int {
        return R.layout.activity_playlist
    }

    override fun isWhiteStatusBar(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initPages() {
        val param  = JSON.parseObject(args, HashMap::class.java)
        // If the parsed map is null or its "type" entry is not an Int, 1 is used, replacing the
        // injected value.
        type = (param?.get("type") as? Int) ?: 1

        // The fragment receives both the resolved type and the raw args string. It replaces the one
        // the system restores into a recreated screen.
        supportFragmentManager.beginTransaction().replace(R.id.framelayout,PaperDetailFragment(type,args)).commit()
    }

}
