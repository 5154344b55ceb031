package com.norbelia.wallpaper.statistics;

import com.common.baselib.model.MvvmBaseModel;
import com.common.baselib.model.MvvmNetworkObserver;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a statistics response, or its error, to the observer; the model is not used.
 */
public class SaObserver<T> implements Observer<T> {

    private final MvvmNetworkObserver<T> mvvmNetworkObserver;

    public SaObserver(MvvmBaseModel<?> baseModel, MvvmNetworkObserver<T> mvvmNetworkObserver) {
        this.mvvmNetworkObserver = mvvmNetworkObserver;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        mvvmNetworkObserver.onSuccess(t, false);
    }

    @Override
    public void onError(Throwable e) {
        mvvmNetworkObserver.onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
