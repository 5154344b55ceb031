package com.norbelia.wallpaper.beans.ret

import android.net.Uri
import com.common.baselib.customview.BaseModelBean

/**
 * A picture picked for upload: its local path and uri, and the remote url once uploaded (empty
 * until then).
 */
class UploadImgListBean : BaseModelBean() {
    var path: String? = null
    var uri: Uri? = null
    var name: String? = null
    var imgUrl: String = ""
}
