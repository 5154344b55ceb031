/*
 * Pairs one wallpaper with its author's info; either may be null.
 */
package com.norbelia.wallpaper.beans.ret

import com.common.baselib.customview.BaseModelBean

class PaperDetailListBean : BaseModelBean() {

    var wallpaper:PaperListBean? = null
    var userinfo:AuthorInfoBean? = null

}
