// Plain stand-in for the MSA OAID SDK (com.bun.miitmdid), a device service that no registry here
// serves.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

/**
 * Answers as a device's id service would: ids made once and kept in the app's preferences, handed
 * to the listener at once.
 */
public final class MdidSdkHelper {

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        SharedPreferences sp = context.getSharedPreferences("miitmdid", Context.MODE_PRIVATE);
        final String oaid = id(sp, "oaid");
        final String vaid = id(sp, "vaid");
        final String aaid = id(sp, "aaid");
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public String getVAID() {
                return vaid;
            }

            @Override
            public String getAAID() {
                return aaid;
            }
        });
        return 0;
    }

    private static String id(SharedPreferences sp, String key) {
        String value = sp.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            sp.edit().putString(key, value).apply();
        }
        return value;
    }
}
