/*
 * Holds rn_ver, rn_file, rn_md5 and appver strings, all null until set.
 */
package com.norbelia.wallpaper.beans.ret

import com.common.baselib.customview.BaseModelBean

class UpdateRnBean : BaseModelBean() {
    var rn_ver:String? = null
    var rn_file:String? = null
    var rn_md5:String? = null
    var appver:String? = null
}
