/*
 * Holds task data: a give count plus nullable other and daily groups, each with seven nullable
 * task items that share the one TaskItemBean shape.
 */
package com.norbelia.wallpaper.beans.ret

import com.common.baselib.customview.BaseModelBean

class TaskInfoBean : BaseModelBean() {

    var give: Int = 0
    var other: TaskBean? = null
    var daily: TaskBean? = null

    class TaskBean : BaseModelBean() {
        var set: TaskItemBean? = null
        var comment: TaskItemBean? = null
        var sign: TaskItemBean? = null
        var coll: TaskItemBean? = null
        var share: TaskItemBean? = null
        var invite: TaskItemBean? = null
        var pay: TaskItemBean? = null
    }

    /**
     * Shared by all seven task slots, so each slot carries is_sign whatever its kind.
     */
    class TaskItemBean : BaseModelBean() {
        var task_num: Int = 0
        var next_num: Int = 0
        var task_bdou: Int = 0
        var bdou_num: Int = 0
        var position: Int = 0
        var is_sign: Boolean = false
    }

}
