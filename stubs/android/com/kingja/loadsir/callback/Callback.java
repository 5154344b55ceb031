/*
 * Stand-in for LoadSir's com.kingja.loadsir.callback.Callback (the library is served by no
 * registry here): one load state (loading, empty, error...) and the layout that shows it.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {

    /**
     * The layout that shows this state.
     */
    protected abstract int onCreateView();

    /**
     * Called on a tap on this state's view; true keeps the tap from reloading.
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }

    /**
     * Builds this state's view; a tap on it reloads unless onReloadEvent takes it.
     */
    public View createView(Context context, OnReloadListener listener) {
        View view = View.inflate(context, onCreateView(), null);
        view.setOnClickListener(v -> {
            if (!onReloadEvent(context, v) && listener != null) {
                listener.onReload(v);
            }
        });
        return view;
    }
}
