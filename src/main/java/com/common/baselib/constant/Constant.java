package com.common.baselib.constant;

import com.norbelia.wallpaper.database.entity.AppWidgetInUse;
import com.norbelia.wallpaper.database.entity.AppWidgetStyle;

/**
 * Process-wide settings and values shared between screens.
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

    /**
     * The widget style being edited or pinned, handed from one screen to the next.
     */
    public static AppWidgetStyle tempAppWidgetData;

    public static AppWidgetInUse tempAppWidgetInUse;
}
