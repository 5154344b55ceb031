/*
 * Holds one page of pictures: paging counters and a nullable list of MoviePicBean.ListBean items.
 */
package com.norbelia.wallpaper.beans

import com.common.baselib.customview.BaseModelBean

class StaticPicBean : BaseModelBean(){

    var total_page:Int = 0
    var total_count:Int = 0
    var pageno:Int = 0
    var count:Int = 0
    var list:List<MoviePicBean.ListBean>? = null

}
