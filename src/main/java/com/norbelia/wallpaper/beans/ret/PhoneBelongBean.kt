/*
 * Holds one non-null belong string, empty until set.
 */
package com.norbelia.wallpaper.beans.ret

import com.common.baselib.customview.BaseModelBean

class PhoneBelongBean : BaseModelBean() {
    var belong = "";
}
