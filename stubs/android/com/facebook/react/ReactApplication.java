// Plain stand-in for React Native (com.facebook.react): its engine can't run on a JVM.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
