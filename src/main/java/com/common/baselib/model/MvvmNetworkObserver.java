package com.common.baselib.model;

/**
 * Receives the result of one request.
 */
public interface MvvmNetworkObserver<T> {
    void onSuccess(T data, boolean isFromCache);

    void onFailure(Throwable e);
}
