package com.norbelia.wallpaper.beans.ret

import com.common.baselib.customview.BaseModelBean

/**
 * 修改手机号响应
 */
class ChangePhoneBean : BaseModelBean()
