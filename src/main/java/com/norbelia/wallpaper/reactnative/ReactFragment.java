/*
 * Hosts a React Native screen inside an MVVM fragment. onAttach creates the ReactRootView and
 * fetches the shared ReactInstanceManager from MainApplication's host. onCreateView places that
 * root view in the rnContent container of the fragment's layout, or returns it alone, and
 * onActivityCreated starts the JS component named by getMainComponentName. The pause, resume and
 * destroy callbacks pass the host activity on to the manager and do nothing while either the
 * manager or the activity is null. Each of these steps catches and prints exceptions, so a failed
 * lookup leaves fields null instead of crashing.
 */
package com.norbelia.wallpaper.reactnative;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.common.baselib.fragment.MvvmFragment;
import com.common.baselib.viewmodel.MvvmBaseViewModel;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.application.MainApplication;

public abstract class ReactFragment<V extends ViewDataBinding, VM extends MvvmBaseViewModel<?>> extends MvvmFragment<V, VM>
    implements DefaultHardwareBackBtnHandler {

    private static final String TAG = "ReactFragment";
    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    /**
     * Container with id rnContent in the layout built by the superclass; it is public for
     * subclasses and null when that layout has no such view.
     */
    public ViewGroup mContentLayout;

    /**
     * Listener that registerReactInstanceEventListener adds and
     * unRegisterReactInstanceEventListener removes; both use this one instance, so the removal
     * matches the addition.
     */
    private final ReactInstanceManager.ReactInstanceEventListener mReactInstanceEventListener =
            new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext context) {
                }
            };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The root view is created here, before any view hierarchy exists, so onCreateView can
            // add it and onActivityCreated can start it.
            mReactRootView = new ReactRootView(context);
            // When getActivity() is null at this point the manager stays null, and
            // onActivityCreated repeats the lookup.
            if (getActivity() != null) {
                mReactInstanceManager = ((MainApplication) getActivity().getApplication()).getReactNativeHost()
                        .getReactInstanceManager();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (null != view) {
            mContentLayout = view.findViewById(R.id.rnContent);
            if (mContentLayout != null) {
                // Inside the fragment's own layout, the React view fills the rnContent slot.
                mContentLayout.addView(mReactRootView);
            }
        }
        // Without an rnContent container, the fragment's layout is dropped and the bare
        // ReactRootView becomes the fragment's view.
        return mContentLayout != null ? view : mReactRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (mReactInstanceManager == null && getActivity() != null) {
                mReactInstanceManager = ((MainApplication) getActivity().getApplication()).getReactNativeHost()
                        .getReactInstanceManager();
            }
            // Launch options are null, so the JS component receives no initial props.
            mReactRootView.startReactApplication(mReactInstanceManager, getMainComponentName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // onHostDestroy is skipped once the fragment has lost its activity, but the React
        // application is still unmounted.
        super.onDestroy();
        try {
            if (mReactInstanceManager != null && getActivity() != null) {
                mReactInstanceManager.onHostDestroy(getActivity());
            }
            if (mReactRootView != null) {
                mReactRootView.unmountReactApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        try {
            if (getActivity() != null) {
                // React Native calls this when the JS side does not consume a back press, so the
                // activity's normal back handling runs.
                getActivity().onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            if (mReactInstanceManager != null && getActivity() != null) {
                mReactInstanceManager.onHostPause(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mReactInstanceManager != null && getActivity() != null) {
                // Passing this makes the fragment the back-button handler, which is how
                // invokeDefaultOnBackPressed gets called.
                mReactInstanceManager.onHostResume(getActivity(), this);
            }
            // After resuming, sends RN_ACTIVITY_RESUME with the component name so the JS side can
            // tell which screen came back; this is skipped when the application holds no
            // RnCallNativeUtil.
            if (getActivity() != null
                    && ((MainApplication) getActivity().getApplication()).getRnCallNativeUtil() != null) {
                ((MainApplication) getActivity().getApplication()).getRnCallNativeUtil()
                        .sendEventToRn("RN_ACTIVITY_RESUME", getMainComponentName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ReactRootView getReactRootView() {
        return mReactRootView;
    }

    /**
     * Returns null when the fragment is not attached to an activity.
     */
    public RnCallNativeUtil getRnUtil() {
        if (getActivity() != null) {
            return ((MainApplication) getActivity().getApplication()).getRnCallNativeUtil();
        }
        return null;
    }

    /**
     * 这里是获取RN端的主js文件文件名
     */
    public abstract String getMainComponentName();

    private void registerReactInstanceEventListener() {
        // Logs at error level whether a manager exists, then adds the listener only when it does.
        Log.e(TAG, "React register initListener " + (mReactInstanceManager != null));
        if (mReactInstanceManager != null) {
            mReactInstanceManager.addReactInstanceEventListener(mReactInstanceEventListener);
        }
    }

    private void unRegisterReactInstanceEventListener() {
        Log.e(TAG, "React unregister initListener " + (mReactInstanceManager != null));
        if (mReactInstanceManager != null) {
            mReactInstanceManager.removeReactInstanceEventListener(mReactInstanceEventListener);
        }
    }

}
