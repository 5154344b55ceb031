/*
 * Wraps one showMore flag, which must be given when constructing it.
 */
package com.norbelia.wallpaper.beans.ret

import com.common.baselib.customview.BaseModelBean

class ShowMoreBean(var showMore:Boolean) : BaseModelBean() {

}
