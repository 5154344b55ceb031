package com.common.baselib.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A list item or section view: it inflates getViewLayoutId() through data binding, shows the bean
 * given to setData, and reports a tap on itself to onRootClick.
 */
public abstract class BaseCustomView<V extends ViewDataBinding, T extends BaseModelBean> extends FrameLayout {

    private V dataBinding;

    private T viewModel;

    public BaseCustomView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        dataBinding = DataBindingUtil.inflate(inflater, getViewLayoutId(), this, false);
        if (dataBinding != null) {
            addView(dataBinding.getRoot());
        } else {
            inflater.inflate(getViewLayoutId(), this, true);
        }
        setOnClickListener(this::onRootClick);
    }

    public abstract int getViewLayoutId();

    public abstract void setDataToView(T data);

    public abstract void onRootClick(View view);

    public void setData(T data) {
        viewModel = data;
        setDataToView(data);
        if (dataBinding != null) {
            dataBinding.executePendingBindings();
        }
        onDataUpdated();
    }

    /**
     * Runs after the data is shown.
     */
    public void onDataUpdated() {
    }

    public V getDataBinding() {
        return dataBinding;
    }

    public T getViewModel() {
        return viewModel;
    }
}
