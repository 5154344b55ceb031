/*
 * Keeps the logged-in user in a process-wide singleton, stored in preferences under USER_TOKEN as
 * fastjson text. Companion getters load the stored user lazily through isLogined. Each setter
 * changes the bean in memory and then rewrites the whole stored copy with updateSp. logout saves
 * the current user under LAST_USER_INFO, where getLastUser reads and caches it, and clears both
 * fields.
 */
package com.common.baselib.token

import com.alibaba.fastjson.JSON
import com.common.baselib.util.SpUtil

class TokenManger private constructor() {
    private val TAG = "TokenManger"

    /**
     * Null until isLogined loads it or setUserInfo sets it; set back to null by logout.
     */
    var userToken: TokenBean? = null

    /**
     * Cache for getLastUser, cleared by logout so that the next read returns the record just
     * saved.
     */
    var lastUserInfo: TokenBean? = null

    companion object {

        @JvmField
        val instance: TokenManger = Holder.holder

        fun setUserInfo(data: TokenBean?) {
            instance.userToken = data
            instance.updateSp()
        }

        /**
         * Returns the user held in memory, first loading the stored one through isLogined.
         */
        fun getUserInfo(): TokenBean? {
            instance.isLogined()
            return instance.userToken
        }


        /**
         * With no user logged in, the field change is skipped but updateSp still writes the
         * serialized null userToken.
         */
        fun setToken(token: String?) {
            getUserInfo()?.token = token
            instance.updateSp()
        }

        fun setAvatar(path: String?) {
            getUserInfo()?.user_image = path
            instance.updateSp()
        }

        fun setUserName(name: String?) {
            getUserInfo()?.username = name
            instance.updateSp()
        }
        
        fun setSignature(signature: String?) {
            getUserInfo()?.signature = signature
            instance.updateSp()
        }

        @JvmStatic
        fun getToken(): String? {
            return getUserInfo()?.token
        }

        /**
         * Property form of getToken; the JvmName stops its Java getter from clashing with the
         * getToken() method.
         */
        val token: String?
            @JvmName("token") get() = getToken()

        @JvmStatic
        fun getUserStr(): String? {
            return getUserInfo()?.user_str
        }
        
        fun getUserName(): String? {
            return getUserInfo()?.username
        }

        fun getAvatar(): String? {
            return getUserInfo()?.user_image
        }

        fun getPhone(): String? {
            return getUserInfo()?.phone
        }
        
        fun getBdouTotal(): Long? {
            return getUserInfo()?.bdou_total
        }
        
        fun getSignature(): String? {
            return getUserInfo()?.signature
        }


        fun isUserLogined(): Boolean {
            return instance.isLogined()
        }

        fun isNotRechargeUser(): Boolean {
            // False when no user is loaded, because null == true is false.
            return getUserInfo()?.shouchong == true
        }

        fun setUserPhone(phone: String?) {
            getUserInfo()?.phone = phone
            instance.updateSp()
        }


        fun getLastUser(): TokenBean? {
            if (instance.lastUserInfo == null) {
                // If nothing is stored, lastUserInfo stays null and the stored value is read again
                // on the next call.
                val data = SpUtil.getInstace().getString("LAST_USER_INFO", null)
                instance.lastUserInfo = JSON.parseObject(data, TokenBean::class.java)
            }
            return instance.lastUserInfo
        }

        fun getLastUserPhone(): String? {
            return getLastUser()?.phone
        }

        fun getLastUserToken(): String? {
            return getLastUser()?.token
        }

    }

    /**
     * The holder is created when instance is first used, so the singleton is built lazily under
     * JVM class-initialization rules.
     */
    private object Holder {
        val holder = TokenManger()
    }

    /**
     * Reads storage only while userToken is null, so a user already in memory is never replaced by
     * the stored copy.
     */
    fun isLogined(): Boolean {
        if (userToken == null) {
            val data = SpUtil.getInstace().getString("USER_TOKEN", null)
            userToken = JSON.parseObject(data, TokenBean::class.java)
        }
        return userToken != null
    }
    
    fun getUserinfoJson(): String? {
        return SpUtil.getInstace().getString("USER_TOKEN", null)
    }
    
    /**
     * Unlike the companion getUserInfo, this does not load from storage.
     */
    fun getUserInfo(): TokenBean? {
        return userToken
    }

    private fun updateSp() {
        val data = JSON.toJSONString(userToken)
        SpUtil.getInstace().save("USER_TOKEN", data)
    }

    fun logout() {
        // Loads the stored user first, so a user not yet read into memory is still saved as the
        // last user.
        isLogined()
        val lastUserJson = JSON.toJSONString(userToken)
        SpUtil.getInstace().save("LAST_USER_INFO", lastUserJson)
        SpUtil.getInstace().remove("USER_TOKEN")
        userToken = null
        lastUserInfo = null
    }
}
