// Plain stand-in for React Native's view manager (com.facebook.react.uimanager): its engine can't
// run on a JVM.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {

    public abstract String getName();

    public abstract T createViewInstance(ThemedReactContext reactContext);
}
