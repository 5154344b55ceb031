/*
 * Holds an author's nickname, image and integer counts; unset values stay zero, false or null.
 */
package com.norbelia.wallpaper.beans.ret

import com.common.baselib.customview.BaseModelBean

class AuthorInfoBean : BaseModelBean() {
    var coverage:Int = 0
var is_coverage:Boolean = false
var fans:Int = 0
var nickname:String? = null
var collection:Int = 0
var user_image:String? = null
}
