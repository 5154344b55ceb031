package com.common.baselib.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks. With scoped storage on (Android 10 and later), the storage
 * permissions count as held, since the app only uses its own folders and the media store.
 */
public class PermissionUtils {
    private static final int REQUEST_CODE = 1001;

    private static boolean scopedStorage;

    public static void setScopedStorage(boolean isScopedStorage) {
        scopedStorage = isScopedStorage;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (scopedStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                    || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission))) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls onGranted when every permission is held; otherwise asks for them (from an activity)
     * and calls onDenied.
     */
    public static void checkPermission(Context context, Callback callback, String... permissions) {
        if (hasPermissions(context, permissions)) {
            callback.onGranted();
            return;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
        }
        callback.onDenied(context);
    }

    public static void checkCameraPermission(Context context, Callback callback) {
        checkPermission(context, callback, Manifest.permission.CAMERA);
    }

    public abstract static class Callback {
        public abstract void onGranted();

        public abstract void onDenied(Context context);
    }
}
