/*
 * Holds one user's login token, profile and VIP flags, which TokenManger converts to and from
 * fastjson text in stored preferences.
 */
package com.common.baselib.token

import com.alibaba.fastjson.annotation.JSONField
import com.common.baselib.customview.BaseModelBean

class TokenBean : BaseModelBean() {

    var token: String?=null
    var signature: String? = null
    var phone: String? = null
    var coverage: Int = 0
    var user_image: String? = null
    var username: String? = null
    var user_str: String? = null
    var bdou_total: Long? = null

    var fans: Int = 0
    var collection: Int = 0

    @JvmField
    @JSONField(name = "is_vip")
    var is_vip: Boolean?=false
    
    /**
     * Copies is_vip when the object is built, so it starts false; later changes to is_vip do not
     * update it.
     */
    var vip_use: Boolean?=is_vip//vip功能使用
    
    var shouchong:Boolean?=true//是否首充
        get() {
            return field
        }
    
}
