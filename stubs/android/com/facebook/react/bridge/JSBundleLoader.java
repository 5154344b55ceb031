// Plain stand-in for React Native's bundle loader (com.facebook.react.bridge): no script is loaded;
// it names the bundle it stands for.
package com.facebook.react.bridge;

import android.content.Context;

public final class JSBundleLoader {

    private final String mSourceUrl;

    private JSBundleLoader(String sourceUrl) {
        mSourceUrl = sourceUrl;
    }

    public static JSBundleLoader createAssetLoader(Context context, String assetUrl, boolean loadSynchronously) {
        return new JSBundleLoader(assetUrl);
    }

    public static JSBundleLoader createFileLoader(String fileName) {
        return new JSBundleLoader(fileName);
    }

    @Override
    public String toString() {
        return mSourceUrl;
    }
}
