// Plain stand-in for React Native (com.facebook.react): its engine can't run on a JVM.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.JSBundleLoader;

import java.util.List;

/**
 * Makes the app's one ReactInstanceManager from its packages and bundle on first use.
 */
public abstract class ReactNativeHost {

    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            String bundleFile = getJSBundleFile();
            JSBundleLoader loader = bundleFile != null
                    ? JSBundleLoader.createFileLoader(bundleFile)
                    : JSBundleLoader.createAssetLoader(mApplication, "assets://index.android.bundle", false);
            mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages(), loader, getJSMainModuleName());
        }
        return mReactInstanceManager;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    protected String getJSMainModuleName() {
        return "index.android";
    }

    protected String getJSBundleFile() {
        return null;
    }
}
