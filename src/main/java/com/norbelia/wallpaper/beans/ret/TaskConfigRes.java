/*
 * Data holder of public flags, a day count and a string list; Consts keeps two static instances of
 * it.
 */
package com.norbelia.wallpaper.beans.ret;

import com.common.baselib.customview.BaseModelBean;

import java.util.List;

public class TaskConfigRes extends BaseModelBean {

    public boolean is_open;
    public int days;
    public List<String> give_bdous;
    public boolean is_sign;
    public boolean tanchuang_is_open;
}
