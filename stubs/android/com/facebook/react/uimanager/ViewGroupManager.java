// Plain stand-in for React Native's view group manager (com.facebook.react.uimanager).
package com.facebook.react.uimanager;

import android.view.ViewGroup;

public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T, Object> {

    public boolean needsCustomLayoutForChildren() {
        return false;
    }
}
