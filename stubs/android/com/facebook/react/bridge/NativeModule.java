// Plain stand-in for React Native's bridge (com.facebook.react.bridge): its engine can't run on a JVM.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
