package com.norbelia.wallpaper.downloader;

import com.common.baselib.model.MvvmBaseModel;
import com.common.baselib.model.MvvmNetworkObserver;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a response, or its error, to the observer on the thread it arrives on (a download while
 * its body can still be read); the model is not used.
 */
public class DownloadObserver<T> implements Observer<T> {

    private final MvvmNetworkObserver<T> mvvmNetworkObserver;

    public DownloadObserver(MvvmBaseModel<?> baseModel, MvvmNetworkObserver<T> mvvmNetworkObserver) {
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
