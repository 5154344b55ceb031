package com.norbelia.wallpaper.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread. A Runnable posted from the main thread without a delay runs
 * at once, so it keeps its order with the caller's next lines.
 */
public class ThreadUtil {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }
}
