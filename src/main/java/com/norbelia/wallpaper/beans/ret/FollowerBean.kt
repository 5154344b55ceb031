/*
 * Holds one page of followers: paging counters and a nullable list of user entries.
 */
package com.norbelia.wallpaper.beans.ret

import com.common.baselib.customview.BaseModelBean

/**
 * 粉丝列表
 */
class FollowerBean : BaseModelBean(){

    var total_page:Int = 0
    var total_count:Int = 0
    var pageno:Int = 0
    var count:Int = 0
    var list:List<ListBean>? = null

    class ListBean : BaseModelBean(){
        var user_image:String? = null
        var nickname:String? = null
        var signature:String? = null
        /**
         * Starts at 2, not 0, when no status is set.
         */
        var status:Int = 2

        var qid:String? = null

    }
}
