// Plain stand-in for React Native's themed context (com.facebook.react.uimanager): the context the
// views of a React screen are made with.
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {

    public ThemedReactContext(Context base) {
        super(base);
    }
}
