/*
 * An empty bean type, with an empty nested ListBean; both are BaseModelBean subtypes.
 */
package com.norbelia.wallpaper.beans

import com.common.baselib.customview.BaseModelBean

class MoviePicBean : BaseModelBean() {

    class ListBean : BaseModelBean()
}
