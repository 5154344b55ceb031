// Plain stand-in for the QQ connect SDK (com.tencent.connect), which no registry here serves: it
// answers with the signed-in user's union id as QQ would, one per open id.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class UnionInfo {

    private final QQToken mToken;

    public UnionInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUnionId(IUiListener listener) {
        if (mToken == null || !mToken.isSessionValid()) {
            listener.onError(new UiError(100030, "no session", null));
            return;
        }
        String unionId = "UID_" + UUID.nameUUIDFromBytes(("union:" + mToken.getOpenId()).getBytes())
                .toString().replace("-", "").toUpperCase();
        try {
            listener.onComplete(new JSONObject().put("client_id", mToken.getAppId())
                    .put("openid", mToken.getOpenId()).put("unionid", unionId));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
    }
}
