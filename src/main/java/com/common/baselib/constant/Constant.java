package com.common.baselib.constant;

/**
 * Process-wide settings and ids of the base library.
 */
public class Constant {
    /**
     * "test" selects the test hosts; anything else the online ones.
     */
    public static String ENV = "online";

    /**
     * SP key of the developer switch that lets a proxy capture the app's HTTPS traffic.
     */
    public static String KEY_HTTP_CAPTURE = "KEY_HTTP_CAPTURE";

    public static String DEVICE_ID = "";

    public static String OAID = "";
}
