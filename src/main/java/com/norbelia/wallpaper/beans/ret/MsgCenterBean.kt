/*
 * Holds message-center data in two nullable parts: a system summary and a paged comment list. Each
 * comment entry keeps all of its ids and times as strings.
 */
package com.norbelia.wallpaper.beans.ret

import com.common.baselib.customview.BaseModelBean

import java.util.ArrayList

/**
 * 消息中心
 */
class MsgCenterBean : BaseModelBean() {

    var system: SystemBean? = null
    var comment: CommentBean? = null

    class SystemBean : BaseModelBean() {

        var content: String? = null
        var create_time: String? = null
        var unread: Int = 0
    }

    class CommentBean : BaseModelBean() {
        var total_page: Int = 0
        var total_count: Int = 0
        var pageno: Int = 0
        var count: Int = 0
        /**
         * A mutable ArrayList, unlike the read-only List used by the other paged beans here.
         */
        var list: ArrayList<ListBean>? = null

        class ListBean : BaseModelBean() {

            var id: String? = null
            var date: String? = null

            var qid: String? = null
            var type: String? = null

            var content: String? = null
            var status: String? = null

            var send_id: String? = null
            var send_name: String? = null

            var send_img: String? = null
            var cid: String? = null
            var wid: String? = null
            var create_time: String? = null
            var update_time: String? = null
            /**
             * Defaults to 1, unlike SystemBean.unread, which defaults to 0.
             */
            var unread: Int = 1
        }
    }


}
