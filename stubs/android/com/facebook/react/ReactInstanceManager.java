// Plain stand-in for React Native (com.facebook.react): its engine can't run on a JVM. No script
// runs; a context is made by handing the packages their native modules and view managers.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {

    private static final String TAG = "ReactNative";

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private final String mJSMainModuleName;
    private final List<ReactInstanceEventListener> mListeners = new ArrayList<>();
    private JSBundleLoader mBundleLoader;
    private ReactApplicationContext mCurrentReactContext;
    private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;
    private Activity mCurrentActivity;

    ReactInstanceManager(Application application, List<ReactPackage> packages, JSBundleLoader bundleLoader,
                         String jsMainModuleName) {
        mApplication = application;
        mPackages = packages;
        mBundleLoader = bundleLoader;
        mJSMainModuleName = jsMainModuleName;
    }

    /**
     * While a context exists, a second call does nothing here, whereas React Native asserts that
     * this is called only once.
     */
    public void createReactContextInBackground() {
        if (mCurrentReactContext == null) {
            recreateReactContextInBackground();
        }
    }

    /**
     * React Native builds the context on a background thread and tells listeners on the UI thread.
     * This stub builds it on the calling thread and calls each listener before returning; no
     * bundle runs, and the loader and module name are only logged.
     */
    public void recreateReactContextInBackground() {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.destroy();
        }
        ReactApplicationContext context = new ReactApplicationContext(mApplication);
        List<NativeModule> modules = new ArrayList<>();
        List<ViewManager<?, ?>> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : mPackages) {
            modules.addAll(reactPackage.createNativeModules(context));
            viewManagers.addAll(reactPackage.createViewManagers(context));
        }
        context.initializeWithInstance();
        mCurrentReactContext = context;
        Log.i(TAG, "context made for " + mJSMainModuleName + " from " + mBundleLoader + ": "
                + modules.size() + " modules, " + viewManagers.size() + " view managers");
        for (ReactInstanceEventListener listener : new ArrayList<>(mListeners)) {
            listener.onReactContextInitialized(context);
        }
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mCurrentActivity = activity;
        mDefaultBackButtonImpl = defaultBackButtonImpl;
    }

    public void onHostPause(Activity activity) {
        if (activity == mCurrentActivity) {
            mDefaultBackButtonImpl = null;
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            mCurrentActivity = null;
            mDefaultBackButtonImpl = null;
        }
    }

    /**
     * No script is there to take the press, so it goes to the default handler.
     */
    public void onBackPressed() {
        if (mDefaultBackButtonImpl != null) {
            mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.remove(listener);
    }
}
