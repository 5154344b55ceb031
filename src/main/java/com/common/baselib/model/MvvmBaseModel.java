package com.common.baselib.model;

/**
 * Loads data for one view model. A paging model asks for pages from 1 on: refresh() starts at page
 * 1, loadNextPage() asks for the page after the last one loaded.
 */
public abstract class MvvmBaseModel<T> implements MvvmNetworkObserver<T> {
    public static final int FIRST_PAGE = 1;

    protected final boolean isPaging;

    protected int pageNumber = FIRST_PAGE;

    private IModelListener listener;

    public MvvmBaseModel() {
        this(false);
    }

    public MvvmBaseModel(boolean isPaging) {
        this.isPaging = isPaging;
    }

    public void register(IModelListener listener) {
        this.listener = listener;
    }

    public abstract void load();

    public void refresh() {
        pageNumber = FIRST_PAGE;
        load();
    }

    public void loadNextPage() {
        pageNumber++;
        load();
    }

    protected void notifyResultToListener(Object data) {
        notifyResultToListener(data, false);
    }

    protected void notifyResultToListener(Object data, boolean isFromCache) {
        if (listener != null) {
            listener.onLoadFinish(this, data, isFromCache, !isPaging || pageNumber == FIRST_PAGE);
        }
    }

    /**
     * A failed later page is asked for again by the next loadNextPage().
     */
    protected void loadFail(Throwable e) {
        boolean firstPage = !isPaging || pageNumber == FIRST_PAGE;
        if (!firstPage) {
            pageNumber--;
        }
        if (listener != null) {
            listener.onLoadFail(this, e, firstPage);
        }
    }

    public interface IModelListener {
        void onLoadFinish(MvvmBaseModel<?> model, Object data, boolean isFromCache, boolean isFirstPage);

        void onLoadFail(MvvmBaseModel<?> model, Throwable e, boolean isFirstPage);
    }
}
