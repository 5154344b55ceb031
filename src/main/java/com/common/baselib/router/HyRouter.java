package com.common.baselib.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a page of the route table by its path, with extras, optionally for a result.
 */
public class HyRouter {
    private final Postcard postcard;

    private int requestCode = -1;

    private HyRouter(String path) {
        postcard = ARouter.getInstance().build(path);
    }

    public static HyRouter create(String path) {
        return new HyRouter(path);
    }

    public HyRouter addExtras(Bundle extras) {
        postcard.with(extras);
        return this;
    }

    public HyRouter addExtras(String key, Bundle value) {
        postcard.withBundle(key, value);
        return this;
    }

    public HyRouter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Starts the page; from an activity with a request code, for a result. ARouter adds the
     * new-task flag when context is not an activity.
     */
    public void open(Context context) {
        if (requestCode >= 0 && context instanceof Activity) {
            postcard.navigation((Activity) context, requestCode);
        } else {
            postcard.navigation(context);
        }
    }
}
