package com.norbelia.wallpaper.statistics;

import android.provider.Settings;
import android.text.TextUtils;

import com.common.baselib.BaseApplication;
import com.common.baselib.util.SpUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device id sent as "mid": derived from ANDROID_ID, or a random one where the system gives
 * none, and kept so it stays the same across starts.
 */
public class DeviceIdUtil {

    private static final String KEY_DEVICE_ID = "DEVICE_ID";

    public static String getDeviceId() {
        String deviceId = SpUtil.getInstace().getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceId)) {
            String androidId = Settings.Secure.getString(
                    BaseApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            UUID uuid = TextUtils.isEmpty(androidId) ? UUID.randomUUID()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
            deviceId = uuid.toString().replace("-", "");
            SpUtil.getInstace().save(KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
