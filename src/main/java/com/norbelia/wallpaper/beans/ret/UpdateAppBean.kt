package com.norbelia.wallpaper.beans.ret

import com.common.baselib.customview.BaseModelBean

class UpdateAppBean : BaseModelBean() {
    var appver: String? = null
    var is_force_update: Boolean = false
    /**
     * How many times the prompt may show, and the days between two prompts.
     */
    var tanchuan_limit: Int = 0
    var tanchuan_rate: Int = 0
    var install_file: String? = null
    var file_md5: String? = null
    var update_content: String? = null
}
