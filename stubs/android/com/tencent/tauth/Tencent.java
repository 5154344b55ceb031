// Plain stand-in for the QQ connect SDK (com.tencent.tauth), which no registry here serves. It
// answers as the QQ app would: a sign-in gives a fresh token and this app's open id, and a share
// completes.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class Tencent {

    private static final String TAG = "QQ";
    /** QQ's tokens last 90 days. */
    private static final long EXPIRES_IN = 90L * 24 * 60 * 60;

    private final QQToken mToken;
    private final String mPackageName;

    private Tencent(String appId, Context context) {
        mToken = new QQToken(appId);
        mPackageName = context.getPackageName();
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context);
    }

    public boolean isSessionValid() {
        return mToken.isSessionValid();
    }

    /**
     * Calls onComplete at once and shows nothing, whereas the QQ SDK first opens QQ or a web page
     * for the user to authorise.
     */
    public int login(Activity activity, IUiListener listener, Map<String, Object> params) {
        Log.i(TAG, "login " + params);
        // The open id comes only from the app id and package, so it is the same for every sign-in,
        // unlike QQ, which gives each QQ user their own.
        String openId = UUID.nameUUIDFromBytes((mToken.getAppId() + ":" + mPackageName).getBytes())
                .toString().replace("-", "").toUpperCase();
        String token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        try {
            JSONObject response = new JSONObject();
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", token);
            response.put("expires_in", EXPIRES_IN);
            response.put("msg", "");
            listener.onComplete(response);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public String getAccessToken() {
        return mToken.getAccessToken();
    }

    public String getOpenId() {
        return mToken.getOpenId();
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return mToken;
    }

    public void logout(Context context) {
        mToken.setAccessToken(null, "0");
        mToken.setOpenId(null);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Log.i(TAG, "share " + params);
        try {
            listener.onComplete(new JSONObject().put("ret", 0));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
    }
}
