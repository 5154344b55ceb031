/*
 * Stand-in for LoadSir's com.kingja.loadsir.core.LoadSir: the set of load states the app knows
 * (given once with beginBuilder()...commit()) and the registration of a view whose place those
 * states take.
 */
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();

    private final List<Callback> callbacks = new ArrayList<>();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Wraps the target view so that its place can show any registered state; the target shows
     * until a state is asked for.
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService((View) target, onReloadListener, new ArrayList<>(callbacks));
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public void commit() {
            DEFAULT.callbacks.clear();
            DEFAULT.callbacks.addAll(callbacks);
        }
    }
}
