/*
 * Answers which distribution channel the build targets by comparing MainApplication.CHANNEL to
 * fixed names, and groups six of those checks for showChannelPrivacy.
 */
package com.norbelia.wallpaper.util

import com.norbelia.wallpaper.application.MainApplication

import kotlin.jvm.JvmStatic

object ChannelUtil {

    @JvmStatic
    fun isTencentChannel(): Boolean {
        // Exact, case-sensitive match, so "Tencent" would return false.
        return MainApplication.CHANNEL == "tencent"
    }

    @JvmStatic
    fun isHuaweiChannel(): Boolean {
        return MainApplication.CHANNEL == "huawei"
    }

    @JvmStatic
    fun isVivoChannel(): Boolean {
        return MainApplication.CHANNEL == "vivo"
    }

    @JvmStatic
    fun isOppoChannel(): Boolean {
        return MainApplication.CHANNEL == "oppo"
    }

    @JvmStatic
    fun isXiaomiChannel(): Boolean {
        return MainApplication.CHANNEL == "xiaomi"
    }

    @JvmStatic
    fun isBaiduChannel(): Boolean {
        return MainApplication.CHANNEL == "baidu"
    }

    @JvmStatic
    fun showChannelPrivacy(): Boolean {
        // Short-circuits: "huawei" returns true after one comparison, while any unlisted channel
        // runs all six checks and returns false.
        return isHuaweiChannel() ||
                isTencentChannel() ||
                isVivoChannel() ||
                isOppoChannel() ||
                isXiaomiChannel() ||
                isBaiduChannel()
    }

}
