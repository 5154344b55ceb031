// Plain stand-in for SoLoader (com.facebook.soloader): React Native's native libraries are Android
// NDK builds that can't load on a JVM, so nothing is loaded.
package com.facebook.soloader;

import android.content.Context;
import android.util.Log;

public final class SoLoader {

    private SoLoader() {
    }

    public static void init(Context context, boolean nativeExopackage) {
        Log.i("SoLoader", "init: no native libraries on this host");
    }
}
