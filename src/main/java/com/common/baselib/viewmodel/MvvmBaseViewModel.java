/*
 * Sits between a MvvmBaseModel, which calls back through IModelListener, and the screen, which
 * observes the two LiveData fields. Refresh and next-page requests reach the model only once one
 * is set, and each answer or failure comes back through onLoadFinish or onLoadFail as data plus a
 * ViewStatus.
 */
package com.common.baselib.viewmodel;

import android.os.Looper;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.baselib.model.MvvmBaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands its model's results to the screen: a bean goes to dataList as it is; list pages are
 * gathered into one list, which dataList gets whole after every page. viewStatusLiveData tells
 * the screen which state to show. Results may come from any thread.
 */
public class MvvmBaseViewModel<M extends MvvmBaseModel<?>> extends ViewModel
        implements LifecycleObserver, MvvmBaseModel.IModelListener {

    public M model;

    public final MutableLiveData<Object> dataList = new MutableLiveData<>();

    public final MutableLiveData<ViewStatus> viewStatusLiveData = new MutableLiveData<>();

    /**
     * Every list item received since the last first page, in arrival order; guarded by
     * synchronizing on itself, since callbacks may run on different threads.
     */
    private final ArrayList<Object> pages = new ArrayList<>();

    public M getModel() {
        return model;
    }

    public void tryToRefresh() {
        if (model != null) {
            model.refresh();
        }
    }

    public void tryToLoadNextPage() {
        if (model != null) {
            model.loadNextPage();
        }
    }

    @Override
    public void onLoadFinish(MvvmBaseModel<?> model, Object data, boolean isFromCache, boolean isFirstPage) {
        if (data instanceof List) {
            List<?> list = (List<?>) data;
            ArrayList<Object> all;
            synchronized (pages) {
                if (isFirstPage) {
                    pages.clear();
                }
                pages.addAll(list);
                // A copy leaves the buffer, so later pages never change a list the screen already
                // holds. With pages of 20, 20 and 0 items, dataList gets 20, 40 and 40 items and
                // the status goes SHOW_CONTENT, SHOW_CONTENT, NO_MORE_DATA.
                all = new ArrayList<>(pages);
            }
            publish(dataList, all);
            if (list.isEmpty()) {
                publish(viewStatusLiveData, isFirstPage ? ViewStatus.EMPTY : ViewStatus.NO_MORE_DATA);
            } else {
                publish(viewStatusLiveData, ViewStatus.SHOW_CONTENT);
            }
        } else if (data != null) {
            publish(dataList, data);
            publish(viewStatusLiveData, ViewStatus.SHOW_CONTENT);
        } else if (isFirstPage) {
            publish(viewStatusLiveData, ViewStatus.EMPTY);
        }
    }

    @Override
    public void onLoadFail(MvvmBaseModel<?> model, Throwable e, boolean isFirstPage) {
        publish(viewStatusLiveData, isFirstPage ? ViewStatus.NET_ERROR : ViewStatus.NO_MORE_DATA);
    }

    private static <X> void publish(MutableLiveData<X> liveData, X value) {
        // setValue delivers at once on the main thread; postValue from other threads keeps only
        // the last value posted before the main thread runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
