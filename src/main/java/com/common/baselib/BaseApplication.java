package com.common.baselib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.common.baselib.loadsir.EmptyCallback;
import com.common.baselib.loadsir.LoadingCallback;
import com.common.baselib.loadsir.NetErrorCallback;
import com.kingja.loadsir.core.LoadSir;

/**
 * Base application: holds the process-wide context, the channel and the activity in front, and
 * sets up the load-state views every screen uses.
 */
public class BaseApplication extends Application {

    public static BaseApplication mAppContext;

    public static String CHANNEL;

    /**
     * Where the camera writes a photo taken for a web page.
     */
    public static Uri takePhotoUri;

    /**
     * The activity in front, kept current by DefaultActivityLifecycle; null when none is.
     */
    public Activity top_activity;

    public static Context getAppContext() {
        return mAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppContext = this;
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new NetErrorCallback())
                .commit();
    }

    /**
     * Keeps top_activity at the last resumed activity and clears it when that one is destroyed.
     */
    public class DefaultActivityLifecycle implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            top_activity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            top_activity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (top_activity == activity) {
                top_activity = null;
            }
        }
    }
}
