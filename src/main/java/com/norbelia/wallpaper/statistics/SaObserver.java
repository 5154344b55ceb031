package com.norbelia.wallpaper.statistics;

import com.common.baselib.model.MvvmBaseModel;
import com.common.baselib.model.MvvmNetworkObserver;
import com.norbelia.wallpaper.downloader.DownloadObserver;

/**
 * Hands a statistics response, or its error, to the observer, as DownloadObserver does; the model
 * is not used.
 */
public class SaObserver<T> extends DownloadObserver<T> {

    public SaObserver(MvvmBaseModel<?> baseModel, MvvmNetworkObserver<T> mvvmNetworkObserver) {
        super(baseModel, mvvmNetworkObserver);
    }
}
