/*
 * Push settings screen whose three switches are stored in SpUtil under the keys mapped from their
 * view ids. initPages first draws the switches from stored values, with Consts.PUSH_SET_DEFAULT
 * when a key is unset, and then asks the model for the server's state. onDataResponse writes that
 * state back to storage and redraws. Each toggle stores its own key and then reports all three
 * stored values together.
 */
package com.norbelia.wallpaper.activity.setting

import com.alibaba.fastjson.JSON
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.util.SpUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.PushSetBinding
import com.norbelia.wallpaper.widget.SetItemLayout

/**
 * 推送设置 (/page/pushSet): switches for all pushes, hot wallpapers and comment messages. They show
 * the stored choice at once, then the server's; each change is stored and reported.
 */
class PushSetActivity : MvvmActivity<PushSetBinding, PushSetViewModel>() {

    /**
     * Pairs each switch's view id with its SpUtil key; showSwitches walks this map to draw and
     * listen to every switch.
     */
    private val keys = mapOf(R.id.pushAllSet to Consts.PUSH_OPEN, R.id.pushHotSet to Consts.HOT_OPEN,
        R.id.pushCommentSet to Consts.COMMENT_OPEN)

    override fun getLayoutId(): Int = R.layout.activity_push_set

    override fun initPages() {
        showSwitches()
        viewModel.tryToRefresh()
    }

    private fun showSwitches() {
        for ((id, key) in keys) {
            findViewById<SetItemLayout>(id).showSwitchButton(
                SpUtil.getInstace().getBoolean(key, Consts.PUSH_SET_DEFAULT)) { _, isChecked ->
                SpUtil.getInstace().save(key, isChecked)
                // Reports all three stored values, not only the changed one, because the request
                // carries the full state. The key just saved is already in storage, so turning hot
                // off reports push_open as stored, hot_open as false and comment_open as stored.
                viewModel.model.reportPushOpen(
                    SpUtil.getInstace().getBoolean(Consts.PUSH_OPEN, Consts.PUSH_SET_DEFAULT),
                    SpUtil.getInstace().getBoolean(Consts.HOT_OPEN, Consts.PUSH_SET_DEFAULT),
                    SpUtil.getInstace().getBoolean(Consts.COMMENT_OPEN, Consts.PUSH_SET_DEFAULT))
            }
        }
    }

    /**
     * The server's answer ({push_open, hot_open, comment_open}, 1 or 0) replaces the stored choice.
     */
    override fun onDataResponse(data: BaseModelBean?) {
        // Returns with nothing changed when the response, its data string or the parsed object is
        // null.
        val json = JSON.parseObject(data?.data ?: return) ?: return
        // getIntValue gives 0 for a missing key, so an absent field is stored as false.
        SpUtil.getInstace().save(Consts.PUSH_OPEN, json.getIntValue("push_open") == 1)
        SpUtil.getInstace().save(Consts.HOT_OPEN, json.getIntValue("hot_open") == 1)
        SpUtil.getInstace().save(Consts.COMMENT_OPEN, json.getIntValue("comment_open") == 1)
        // Redraws the switches from the values just stored.
        showSwitches()
    }
}
