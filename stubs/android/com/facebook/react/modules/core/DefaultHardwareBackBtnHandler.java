// Plain stand-in for React Native (com.facebook.react.modules.core): its engine can't run on a JVM.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
