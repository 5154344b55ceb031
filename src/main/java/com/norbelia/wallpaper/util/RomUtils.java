package com.norbelia.wallpaper.util;

import android.os.Build;

/**
 * Tells the phone maker's ROM apart by the build's manufacturer and brand.
 */
public class RomUtils {

    public static boolean isHuawei() {
        return is("huawei") || is("honor");
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isXiaomi() {
        return is("xiaomi");
    }

    private static boolean is(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }
}
