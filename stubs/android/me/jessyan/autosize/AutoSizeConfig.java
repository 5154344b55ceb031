// Stand-in for AndroidAutoSize's settings (me.jessyan.autosize), which no registry here serves.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Holds the design width in dp (meta-data "design_width_in_dp" of the application; 0 when absent,
 * and the density then stays the system's), the listener and the custom fragment switch, and
 * adapts every activity as it is created.
 */
public class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private Application mApplication;
    private int mDesignWidthInDp;
    private boolean mCustomFragment;
    private onAdaptListener mOnAdaptListener;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    void init(Application application) {
        if (mApplication != null) {
            return;
        }
        mApplication = application;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Only the design width is read here; the library also reads design_height_in_dp.
                mDesignWidthInDp = info.metaData.getInt("design_width_in_dp", 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AutoSize.autoConvertDensityOfGlobal(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
            }
        });
    }

    /**
     * The flag is only stored: no fragment is ever adapted here, whereas with this on the library
     * also adapts fragments that implement its adapt interfaces.
     */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        mCustomFragment = customFragment;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        mOnAdaptListener = onAdaptListener;
        return this;
    }

    Application getApplication() {
        return mApplication;
    }

    int getDesignWidthInDp() {
        return mDesignWidthInDp;
    }

    onAdaptListener getOnAdaptListener() {
        return mOnAdaptListener;
    }
}
