/*
 * Holds app-wide values as static fields, with no methods. Final strings serve as names,
 * identifiers and URLs, and final ints serve as codes. Other statics are not final and act as
 * shared mutable state for the whole process: login flag, device status, push id, task counters
 * and task configs. Callers read and write these fields directly, and this class adds no volatile
 * or locking.
 */
package com.norbelia.wallpaper.consts;

import com.norbelia.wallpaper.beans.ret.TaskConfigRes;

import java.util.ArrayList;
import java.util.Arrays;

public class Consts {
    /**
     * Static final String fields are compile-time constants that Java inlines into calling
     * classes, so changing one of these values means recompiling every class that uses it.
     */
    public static final String OPEN_WEBVIEW = "openWebview";
    public static final String FINISHACTIVITY = "finishActivity";
    public static final String OPEN_LOGIN = "openLogin";
    public static final String GETAPPINFO = "getAppInfo";
    public static final String SWITCH_MOVIE_TAB = "switchMovieTab";
    public static final String GETUSERINFO = "getUserinfo";
    public static final String TEMP_ROUTER_PATH = "TEMP_ROUTER_PATH";
    /**
     * DEVICE_STATUS is not final and stays null until some code assigns it.
     */
    public static String DEVICE_STATUS;
    /**
     * These five codes take the consecutive values 0 to 4, and being final ints they can serve as
     * switch case labels.
     */
    public static final int RECOMMEND = 0;
    public static final int CALENDAR = 1;
    public static final int ALBUM = 2;
    public static final int COUNTDOWN = 3;
    public static final int TODO_LIST = 4;
    /**
     * Unlike the other URLs here, PRIVACY_URL is not final, so code can replace it at runtime and
     * readers always get the current value.
     */
    public static String PRIVACY_URL = "https://docs.qq.com/doc/p/ad2e5c3226bb7c8cd22ba97329472e5026e32631";
    public static final String PRIVACY_URL_VIVO = "https://web.vendor.example/privacy_agreement_vivo.html";
    public static final String LAW_URL = "http://web.vendor.example/legal_statement.html";
    public static final String USER_URL = "http://web.vendor.example/user_agreement.html";
    public static final String COPY_RIGHT_URL = "http://web.vendor.example/copyright_protection.html";
    public static final String DIY_ORDER_URL = "http://www.vendor.example/bizhidiy/diy/orderlist";
    /**
     * LOGINED starts false and is never set within this class.
     */
    public static boolean LOGINED = false;
    /**
     * Each identifier's value matches its field name except DEFAULT_RINGTONE_URI, so any matching
     * depends on the string value rather than the field name.
     */
    public static final String IS_MUTE = "IS_MUTE";
    public static final String NOTICE_RIGHT = "NOTICE_RIGHT";
    public static final String TENCENT_DENY_TIME = "TENCENT_DENY_TIME";
    public static final String VIVO_POP_VIEW_RIGHT = "VIVO_POP_VIEW_RIGHT";
    public static final String XIAOMI_POP_VIEW_RIGHT = "XIAOMI_POP_VIEW_RIGHT";
    public static final String RING_OPEN = "RING_OPEN";
    public static final String DEFAULT_RINGTONE_URI = "DEFEALT_RINGTONE_URI";
    public static final String VIDEO_PATH = "VIDEO_PATH";
    public static final String PUSH_OPEN = "PUSH_OPEN";
    public static final String HOT_OPEN = "HOT_OPEN";
    public static final String LOCK_SCREEN_OPEN = "LOCK_SCREEN_OPEN";
    public static final String UPDATE_LAST_SHOWN_TIME = "UPDATE_LAST_SHOWN_TIME";
    public static final String UPDATE_LOCKVIEW_TIME = "UPDATE_LOCKVIEW_TIME";
    public static final String UPDATE_SHOWN_COUNT = "UPDATE_SHOWN_COUNT";

    /**
     * IMAGE, VIDEO and HOR_IMAGE are not final, so they cannot be switch case labels and any code
     * may reassign them.
     */
    public static int IMAGE = 2;
    public static int VIDEO = 1;
    public static int HOR_IMAGE = 3;


    /**
     * Codes 1 to 4 overlap the values of VIDEO, IMAGE, HOR_IMAGE, LOCK and SYSTEM, so a bare
     * number does not tell you which group it belongs to.
     */
    public static int COLLECT = 1;
    public static int HISTORY = 2;
    public static int RECENT = 3;
    public static int BUYED = 4;

    /**
     * PUSH_ID stays null until assigned.
     */
    public static String PUSH_ID;
    public static int LOCK = 1;
    public static int SYSTEM = 2;
    public static final String RN_JSBUNDLE_NAME = "_android.bundle";
    public static int SHOW_ACTION = 1;
    public static boolean PUSH_SET_DEFAULT = true;
    public static final String FIRST_OPEN = "FIRST_OPEN";
    public static final String LAST_OPEN = "LAST_OPEN";
    /**
     * WALL_PAPER_HOST ends with a slash, so a path appended to it should not start with another
     * slash.
     */
    public static final String WALL_PAPER_HOST = "http://web.vendor.example/";
    public static final String WX_PACKAGE_NAME = "com.tencent.mm";
    public static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";
    public static final String DIALOG_PRIVACY = "DIALOG_PRIVACY";
    public static final String AGREE_PRIVACY = "AGREE_PRIVACY";
    public static final String NEW_DEVICE_TIME = "NEW_DEVICE_TIME";
    public static final String COMMENT_OPEN = "COMMENT_OPEN";
    public static final String GLOBAL_PAPER_SET = "GLOBAL_PAPER_SET";
    public static final String GLOBAL_PAPER_URL = "GLOBAL_PAPER_URL";
    public static final String GLOBAL_PAPER_ALPHA = "GLOBAL_PAPER_ALPHA";
    /**
     * WALLPAPER_SET_TYPE starts at -1, which none of the positive codes above use, so an
     * unassigned value stays distinguishable.
     */
    public static int WALLPAPER_SET_TYPE = -1;
    public static final String GLOBAL_PAPER_LAST_SET = "GLOBAL_PAPER_LAST_SET";
    public static final String PUSH_BUNDLE = "PUSH_BUNDLE";
    public static final String CLOSE_LOCKAD_TIME = "CLOSE_LOCKAD_TIME";
    public static final String SHOW_CLOSE_SYSLOCK_TIME = "SHOW_CLOSE_SYSLOCK_TIME";
    public static final String INCOME_SHOW_URL = "INCOME_SHOW_URL";
    /**
     * The Arrays.asList view is copied into an ArrayList, so the list supports add and remove.
     * Final only fixes the reference, so any code can change the entries, and ArrayList has no
     * synchronization. A contains lookup matches whole names exactly, including the bare platform
     * name android.
     */
    public static final ArrayList<String> IGNORE_PACKAGES = new ArrayList<>(Arrays.asList(
            "com.sohu.inputmethod.sogou.oppo",
            "com.sohu.inputmethod.sogou.huawei",
            "com.sohu.inputmethod.sogou.vivo",
            "com.sohu.inputmethod.sogou.xiaomi",
            "com.vivo.secime.service",
            "android",
            "com.iflytek.inputmethod"
            , "com.baidu.input_oppo"
            , "com.baidu.input_huawei"
            , "com.baidu.input_vivo"
            , "com.baidu.input_xiaomi"
    ));
    /**
     * These remote font URLs end in .ttf, .ttc or .otf, so a loader cannot assume a single file
     * format for all of them.
     */
    public static final String MAOBI_ZITI = "https://cdn.vendor.example/front/android/maobiti.ttf";
    public static final String SHOUXIE_ZITI = "https://cdn.vendor.example/front/android/shouxieti.ttf";
    public static final String RUANBI_ZITI = "https://cdn.vendor.example/front/android/ruanbiti.ttf";
    public static final String YOUSHE_ZITI = "https://cdn.vendor.example/front/android/yousheti.ttf";
    public static final String SONG_ZITI = "https://cdn.vendor.example/front/android/songti.ttc";
    public static final String ZHUIGUANG_ZITI = "https://cdn.vendor.example/front/android/zhuiguangti.otf";

    /**
     * The counters start at -1 rather than 0, so an unset counter can be told apart from a real
     * count of zero.
     */
    public static int DO_TASK_SETPAPER_COUNT = -1;
    public static int DO_TASK_COMMENT_COUNT = -1;
    public static int DO_TASK_SHARE_COUNT = -1;
    public static int DO_TASK_COLLECT_COUNT = -1;
    public static int DO_TASK_RECHARGE_COUNT = -1;

    /**
     * Each TASK_*_DONE string lines up by name with one of the five DO_TASK_*_COUNT counters
     * above.
     */
    public static final String TASK_SETPAPER_DONE = "TASK_SETPAPER_DONE";
    public static final String TASK_COMMENT_DONE = "TASK_COMMENT_DONE";
    public static final String TASK_SHARE_DONE = "TASK_SHARE_DONE";
    public static final String TASK_COLLECT_DONE = "TASK_COLLECT_DONE";
    public static final String TASK_RECHARGE_DONE = "TASK_RECHARGE_DONE";

    /**
     * Neither wallet URL ends in a slash, unlike WALL_PAPER_HOST, so a path appended here must
     * begin with one.
     */
    public static final String WALLET_URL = "https://app.vendor.example";
    public static final String WALLET_DEV_URL = "https://app-dev.vendor.example";

    public static final String DEEP_LINK_BUNDLE = "DEEP_LINK_BUNDLE";



    /**
     * Both TaskConfigRes fields are null until assigned, so every reader has to handle null.
     */
    public static TaskConfigRes TASK_CONFIG_INFO;
    public static TaskConfigRes TASK_HOMESIGN_CONFIG;
    /**
     * REQUEST_CANCEL_ACCOUNT (100) and REQUEST_BIND_PHONE (101) must keep distinct values to be
     * told apart. Neither is final, so any code can reassign them.
     */
    public static int REQUEST_CANCEL_ACCOUNT = 100;
    public static int REQUEST_BIND_PHONE = 101;
    public static final String VIVO_PRIVACY_SET = "VIVO_PRIVACY_SET";
}
