// Plain stand-in for the QQ connect SDK (com.tencent.connect), which no registry here serves.
package com.tencent.connect.common;

public final class Constants {
    public static final String KEY_SCOPE = "scope";

    private Constants() {
    }
}
