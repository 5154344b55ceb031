package com.norbelia.wallpaper.beans.ret

import com.common.baselib.customview.BaseModelBean

/**
 * One page of a wallpaper list.
 */
class PaperListBean : BaseModelBean() {

    var total_page: Int = 0
    var total_count: Int = 0
    var pageno: Int = 0
    /**
     * Counts from 1; null when the response has none.
     */
    var position: Int? = null
    var list: ArrayList<ListBean>? = null

    /**
     * Gives every item of the page the list's total, which the list screens show in their tabs.
     */
    fun setTotalToList(paperType: Int, pcChecked: Int) {
        list?.forEach { it.totalCount = total_count }
    }

    class ListBean : BaseModelBean() {
        var id: String? = null
        var title: String? = null
        var url: String? = null
        var image: String? = null
        var url_preview: String? = null
        var video_size: String? = null
        var author: String? = null
        /**
         * Comma-separated.
         */
        var tags: String? = null
        var qid: String? = null
        var coll_count: String? = null
        var comment_count: String? = null
        var type: Int? = null
        /**
         * The boxed value of HistoryBean.date, kept as the same object (ImageModel matches rows by
         * identity).
         */
        var date: Long? = null
        var totalCount: Int = 0
        var pageno: Int = 0
        /**
         * A public field, so fastjson fills it from "is_use".
         */
        @JvmField
        var is_use: Int? = null
        var isCollected: Boolean? = null
        var selected: Boolean = false
        var deleteMode: Boolean = false
    }
}
