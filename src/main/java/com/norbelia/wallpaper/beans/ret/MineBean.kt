/*
 * Holds topIcon, title and trackStr; defaults are zero and empty strings.
 */
package com.norbelia.wallpaper.beans.ret

import com.common.baselib.customview.BaseModelBean

class MineBean : BaseModelBean() {
    var topIcon = 0
    var title = ""
    var trackStr  =""
}
