/*
 * Defines string constants in a companion object. Each constant's value is the same text as its
 * identifier. Code reads them without an instance, as RnRequestFunName.NAME.
 */
package com.norbelia.wallpaper.reactnative

interface RnRequestFunName {
    /**
     * Because they are const vals, Kotlin inlines these values at each use site. A changed value
     * only reaches code that is recompiled.
     */
    companion object {
        const val PAGE_LOGIN = "PAGE_LOGIN"
        const val PAGE_CROP_VIEW = "PAGE_CROP_VIEW"
        const val GET_USER_INFO = "GET_USER_INFO"
        const val RN_ACTIVITY_RESUME = "RN_ACTIVITY_RESUME"
        const val OPEN_VIDEO_RING = "OPEN_VIDEO_RING"
        const val SET_WALLPAPER = "SET_WALLPAPER"
        const val SAVE_HOR_IMG = "SAVE_HOR_IMG"
        const val NEWEST_BUNDLE = "NEWEST_BUNDLE"
        const val SHOW_SHARE_DIALOG = "SHOW_SHARE_DIALOG"
        const val PAGE_ALBUM = "PAGE_ALBUM"
        const val APP_BACKGROUND = "APP_BACKGROUND"
        const val APP_FOREGROUND = "APP_FOREGROUND"
        const val PROFILE = "PROFILE"
        const val PAPER_CLASSIFY = "PAPER_CLASSIFY"
        const val PAPER_SEARCH = "PAPER_SEARCH"
        const val MOVIE_PROFILE = "MOVIE_PROFILE"
        const val UPLOAD_VIEWED = "UPLOAD_VIEWED"
        const val MOVIE_LIST = "MOVIE_LIST"
        const val STATIC_LIST = "STATIC_LIST"
        const val WEB_VIEW = "WEB_VIEW"
        /**
         * Any comparison must use exact equality to tell this apart from WX_SKIN_SET, because that
         * value is a prefix of this one. A startsWith check on "WX_SKIN_SET" would match both.
         */
        const val WX_SKIN_SET_CALLBACK = "WX_SKIN_SET_CALLBACK"
        const val WX_QQ_SKIN_SWITCH = "WX_QQ_SKIN_SWITCH"
        const val PAGE_INCALL_SHOW_SET = "PAGE_INCALL_SHOW_SET"
        const val PAGE_WX_SKIN = "PAGE_WX_SKIN"
        const val PAGE_WX_SKIN_SET = "PAGE_WX_SKIN_SET"
        const val SWITCH_DIY_TAB = "SWITCH_DIY_TAB"
        const val SWITCH_HOR_TAB = "SWITCH_HOR_TAB"
        const val TASK_CONFIG_OPEN = "TASK_CONFIG_OPEN"
        const val TASK_RECHARGE_DONE = "TASK_RECHARGE_DONE"
        const val TASK_COMMENT_DONE = "TASK_COMMENT_DONE"
        const val TASK_COLLECT_DONE = "TASK_COLLECT_DONE"
        const val PAGE_RANK = "PAGE_RANK"
        const val PAGE_TASK_CENTER = "PAGE_TASK_CENTER"
        const val WX_SKIN_SET = "WX_SKIN_SET"
        const val SENSOR_TRACK = "SENSOR_TRACK"
        const val FIRST_OPEN_TIME = "FIRST_OPEN_TIME"
        const val PAGE_HOR_DETAIL_VIEW = "PAGE_HOR_DETAIL_VIEW"
        const val ADD_FULL_SCREEN = "ADD_FULL_SCREEN"
        const val REMOVE_FULL_SCREEN = "REMOVE_FULL_SCREEN"

        /**
         * Unlike the names above, this value has no underscore separator. Strings compared against
         * it must be exactly "GETAPPINFO".
         */
        const val GETAPPINFO = "GETAPPINFO"
        /**
         * This value only matches the exact text "PUSH_VIEW". Case or spacing differences on the
         * other side of a comparison fail silently, because no validation exists here.
         */
        const val PUSH_VIEW = "PUSH_VIEW"
    }
}
