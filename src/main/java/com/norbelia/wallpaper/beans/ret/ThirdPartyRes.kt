/*
 * Carries login fields for a third party; only unionid has a default.
 */
package com.norbelia.wallpaper.beans.ret

import com.common.baselib.customview.BaseModelBean

class ThirdPartyRes(
    var login_type: String?,
    var access_token: String?,
    var openid: String?,
    var code: String?,
    var unionid: String? = null
) : BaseModelBean()
