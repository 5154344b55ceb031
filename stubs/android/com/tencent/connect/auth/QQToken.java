// Plain stand-in for the QQ connect SDK (com.tencent.connect), which no registry here serves: the
// session of one app id.
package com.tencent.connect.auth;

public class QQToken {

    private final String mAppId;
    private String mAccessToken;
    private String mOpenId;
    private long mExpiresAt;

    public QQToken(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    /**
     * expiresIn is in seconds; a value that is no number leaves no session.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        try {
            mExpiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        } catch (NumberFormatException e) {
            mExpiresAt = 0;
        }
    }

    public boolean isSessionValid() {
        return mAccessToken != null && mOpenId != null && System.currentTimeMillis() < mExpiresAt;
    }
}
