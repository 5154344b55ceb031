package com.common.baselib.customview;

import java.io.Serializable;

/**
 * The envelope of every API answer ({@code errno}, {@code msg}, {@code data}) and the base of the
 * app's beans; {@code data} keeps the raw JSON text of the answer's data.
 */
public class BaseModelBean implements Serializable {
    private int errno;
    private String msg;
    private String data;

    public BaseModelBean() {
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
