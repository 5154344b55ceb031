/*
 * Stand-in for LoadSir's com.kingja.loadsir.core.LoadService: puts a frame in the target view's
 * place, holding the target and, on demand, the view of one load state instead of it.
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {
    private final View target;
    private final FrameLayout frame;
    private final Callback.OnReloadListener onReloadListener;
    private final List<Callback> callbacks;
    private final Map<Class<? extends Callback>, View> stateViews = new HashMap<>();
    private final Map<Class<? extends Callback>, Transport> transports = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    LoadService(View target, Callback.OnReloadListener onReloadListener, List<Callback> callbacks) {
        this.target = target;
        this.onReloadListener = onReloadListener;
        this.callbacks = callbacks;
        Context context = target.getContext();
        frame = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(frame, index, params);
        }
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        // LoadSir checks that the state is registered and calls the transport once, here. This
        // stub only stores the transport, so an unregistered state fails later in show, and the
        // transport runs each time that state is shown.
        transports.put(callback, transport);
        return this;
    }

    public void showSuccess() {
        runOnMain(() -> show(null));
    }

    public void showCallback(Class<? extends Callback> callback) {
        runOnMain(() -> show(callback));
    }

    private void show(Class<? extends Callback> state) {
        View stateView = null;
        if (state != null) {
            stateView = stateViews.get(state);
            if (stateView == null) {
                Callback callback = find(state);
                stateView = callback.createView(frame.getContext(), onReloadListener);
                stateViews.put(state, stateView);
                frame.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        for (View view : stateViews.values()) {
            view.setVisibility(view == stateView ? View.VISIBLE : View.GONE);
        }
        target.setVisibility(stateView == null ? View.VISIBLE : View.INVISIBLE);
        Transport transport = state == null ? null : transports.get(state);
        if (transport != null) {
            transport.order(frame.getContext(), stateView);
        }
    }

    private Callback find(Class<? extends Callback> state) {
        for (Callback callback : callbacks) {
            if (callback.getClass() == state) {
                return callback;
            }
        }
        throw new IllegalArgumentException(state.getName() + " is not registered with LoadSir");
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
