package com.norbelia.wallpaper.activity.login;

/**
 * 用户绑定手机号了的回调
 */
public interface OnBindListener {
    // 绑定手机
    void bindPhone(String phone, String nickName);
}
