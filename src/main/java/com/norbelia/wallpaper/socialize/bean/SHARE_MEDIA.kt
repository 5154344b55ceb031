package com.norbelia.wallpaper.socialize.bean

/**
 * The third-party platforms, as the login type sent to the server.
 */
object SHARE_MEDIA {
    const val QQ = "QQ"
    const val WEIXIN = "WEIXIN"
}
