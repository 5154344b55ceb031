/*
 * Holds bdou_num, is_sign, position and next_num; defaults are zero and false.
 */
package com.norbelia.wallpaper.beans.ret

import com.common.baselib.customview.BaseModelBean

class RewardBean : BaseModelBean() {

    var bdou_num: Int = 0
    var is_sign: Boolean = false
    var position: Int = 0
    var next_num: Int = 0
}
