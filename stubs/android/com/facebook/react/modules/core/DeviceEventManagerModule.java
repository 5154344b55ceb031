// Plain stand-in for React Native's device event module (com.facebook.react.modules.core): no JS
// runs, so what is emitted to it is logged and kept in EMITTED.
package com.facebook.react.modules.core;

import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DeviceEventManagerModule {

    public static class RCTDeviceEventEmitter {

        /**
         * Every event emitted to JS, as event name and data, oldest first.
         */
        public static final List<Map.Entry<String, Object>> EMITTED =
                Collections.synchronizedList(new ArrayList<>());

        public void emit(String eventName, Object data) {
            Log.i("ReactNative", "emit " + eventName + ": " + data);
            EMITTED.add(new AbstractMap.SimpleImmutableEntry<>(eventName, data));
        }
    }
}
