package com.common.baselib.util;

/**
 * Guards against double taps: a click counts only when the last counted one is at least
 * MIN_CLICK_DELAY_TIME ms old.
 */
public class FastClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 500;

    private static long lastClickTime;

    public static synchronized boolean isCanClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
