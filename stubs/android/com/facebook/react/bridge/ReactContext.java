// Plain stand-in for React Native's bridge (com.facebook.react.bridge): its engine can't run on a
// JVM. JS modules asked for are made here, so calls meant for JS reach the stand-ins.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactContext extends ContextWrapper {

    private boolean mHasInstance;

    public ReactContext(Context base) {
        super(base);
    }

    public void initializeWithInstance() {
        mHasInstance = true;
    }

    public void destroy() {
        mHasInstance = false;
    }

    public boolean hasCatalystInstance() {
        return mHasInstance;
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        try {
            return jsInterface.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no JS module " + jsInterface.getName(), e);
        }
    }
}
