/*
 * Screen states; MvvmBaseViewModel publishes all except LOADING.
 */
package com.common.baselib.viewmodel;

public enum ViewStatus {
    LOADING,
    EMPTY,
    SHOW_CONTENT,
    NO_MORE_DATA,
    NET_ERROR
}
