package com.common.network.observer;

import com.common.baselib.model.MvvmBaseModel;
import com.common.baselib.model.MvvmNetworkObserver;
import com.common.network.errorhandler.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands one request's result to its MvvmNetworkObserver: the data to onSuccess (never from
 * cache), a failure to onFailure as ExceptionHandler gives it.
 */
public class BaseObserver<T> implements Observer<T> {
    private final MvvmNetworkObserver<? super T> mvvmNetworkObserver;

    /**
     * baseModel is the model the request loads for, or null; the answer goes to
     * mvvmNetworkObserver either way.
     */
    public BaseObserver(MvvmBaseModel<?> baseModel, MvvmNetworkObserver<? super T> mvvmNetworkObserver) {
        this.mvvmNetworkObserver = mvvmNetworkObserver;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (mvvmNetworkObserver != null) {
            mvvmNetworkObserver.onSuccess(t, false);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mvvmNetworkObserver != null) {
            mvvmNetworkObserver.onFailure(ExceptionHandler.handleException(e));
        }
    }

    @Override
    public void onComplete() {
    }
}
