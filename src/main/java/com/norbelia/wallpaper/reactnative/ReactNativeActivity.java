/*
 * Hosts a React Native screen as a full MVVM activity. initPages creates the ReactRootView and
 * takes the shared ReactInstanceManager from MainApplication. It starts the component named by
 * getMainComponentName, with the inherited args string as an optional launch bundle, and mounts
 * the view into rnContent or as the whole content view. Lifecycle callbacks and the back key are
 * then passed on to the manager.
 */
package com.norbelia.wallpaper.reactnative;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.common.baselib.activity.MvvmActivity;
import com.common.baselib.viewmodel.MvvmBaseViewModel;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.application.MainApplication;

public abstract class ReactNativeActivity<V extends ViewDataBinding, VM extends MvvmBaseViewModel<?>>
        extends MvvmActivity<V, VM> implements DefaultHardwareBackBtnHandler {

    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;

    /**
     * Launch options for the JS component; stays null when args is empty.
     */
    private Bundle bundle = null;

    @Override
    public void initPages() {
        mReactRootView = new ReactRootView(this);
        mReactInstanceManager = ((MainApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
        if (!TextUtils.isEmpty(args)) {
            bundle = new Bundle();
            // The JS side receives the string under the key "args" in its initial props.
            bundle.putString("args", args);
        }
        mReactRootView.startReactApplication(mReactInstanceManager, getMainComponentName(), bundle);

        if (viewDataBinding != null) {
            ViewGroup rnContent = viewDataBinding.getRoot().findViewById(R.id.rnContent);
            if (null != rnContent) {
                rnContent.addView(mReactRootView);
            } else {
                // Falls back to the bare root view when the binding layout has no rnContent
                // container, which replaces that layout on screen.
                setContentView(mReactRootView);
            }
        } else {
            setContentView(mReactRootView);
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the superclass directly instead of this class's onBackPressed, which would hand
        // the key back to React Native again.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mReactInstanceManager != null) {
            // The activity is passed as the back-button handler so React Native can call
            // invokeDefaultOnBackPressed.
            mReactInstanceManager.onHostResume(this, this);
        }
        if (((MainApplication) getApplication()).getRnCallNativeUtil() != null) {
            ((MainApplication) getApplication()).getRnCallNativeUtil()
                    .sendEventToRn("RN_ACTIVITY_RESUME", getMainComponentName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
        }
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
    }

    @Override
    public void onBackPressed() {
        if (mReactInstanceManager != null) {
            // React Native first offers the key to JS and falls back to invokeDefaultOnBackPressed
            // when JS does not handle it.
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public ReactRootView getReactRootView() {
        return mReactRootView;
    }

    public RnCallNativeUtil getRnUtil() {
        return ((MainApplication) getApplication()).getRnCallNativeUtil();
    }

    /**
     * 这里是获取RN端的主js文件文件名
     */
    public abstract String getMainComponentName();
}
