package com.common.baselib.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.common.baselib.BaseApplication;

/**
 * Short toasts from any thread: the toast is always shown on the main thread.
 */
public class ToastUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
