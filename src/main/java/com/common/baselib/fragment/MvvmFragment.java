package com.common.baselib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.common.baselib.R;
import com.common.baselib.customview.BaseModelBean;
import com.common.baselib.loadsir.EmptyCallback;
import com.common.baselib.loadsir.LoadingCallback;
import com.common.baselib.loadsir.NetErrorCallback;
import com.common.baselib.viewmodel.MvvmBaseViewModel;
import com.common.baselib.viewmodel.ViewStatus;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The fragment counterpart of MvvmActivity: inflates getLayoutId() through data binding, creates
 * the view model named in the direct superclass's type arguments, and shows the model's results
 * and load states. initParams runs first, initPages once the view exists.
 */
public abstract class MvvmFragment<V extends ViewDataBinding, VM extends MvvmBaseViewModel<?>> extends Fragment implements Observer {
    protected V viewDataBinding;

    public VM viewModel;

    private LoadService mLoadService;

    private final Handler handler = new Handler();

    public abstract int getLayoutId();

    public void initParams() {
    }

    public void initPages() {
    }

    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    public int getBindingVariable() {
        return 0;
    }

    protected View getLoadView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        if (viewDataBinding != null) {
            return viewDataBinding.getRoot();
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParams();
        setLoadSir(getLoadView());
        if (viewModel == null) {
            Class<VM> tClass = getTClass();
            if (tClass != null) {
                viewModel = new ViewModelProvider(this).get(tClass);
            }
        }
        if (viewModel != null) {
            getLifecycle().addObserver(viewModel);
            viewModel.dataList.observe(getViewLifecycleOwner(), this);
            viewModel.viewStatusLiveData.observe(getViewLifecycleOwner(), this);
            if (viewDataBinding != null && getBindingVariable() > 0) {
                viewDataBinding.setVariable(getBindingVariable(), viewModel);
                viewDataBinding.executePendingBindings();
            }
        }
        initPages();
    }

    @SuppressWarnings("unchecked")
    private Class<VM> getTClass() {
        // Same rule as MvvmActivity: only the direct superclass's second type argument is read.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            if (types.length > 1 && types[1] instanceof Class) {
                Class<?> tClass = (Class<?>) types[1];
                if (MvvmBaseViewModel.class.isAssignableFrom(tClass)) {
                    return (Class<VM>) tClass;
                }
            }
        }
        return null;
    }

    public void setLoadSir(View view) {
        if (view == null) {
            return;
        }
        mLoadService = LoadSir.getDefault().register(view, v -> onRetryBtnClick())
                .setCallBack(EmptyCallback.class, this::showEmptyView)
                .setCallBack(LoadingCallback.class, this::showLoadingView);
    }

    protected void showLoadingView(Context context, View v) {
        ImageView imageView = v.findViewById(R.id.image);
        Glide.with(this).asGif().load(R.drawable.loading).into(imageView);
    }

    public void showEmptyView(Context context, View v) {
    }

    public void onRetryBtnClick() {
        showLoading();
        handler.postDelayed(() -> {
            if (viewModel != null) {
                viewModel.tryToRefresh();
            }
        }, 800);
    }

    @Override
    public void onChanged(Object t) {
        if (t instanceof ViewStatus) {
            switch ((ViewStatus) t) {
                case LOADING:
                    showLoading();
                    break;
                case EMPTY:
                    showEmtpy();
                    break;
                case SHOW_CONTENT:
                    showSuccess();
                    break;
                case NO_MORE_DATA:
                    noMoreData();
                    break;
                case NET_ERROR:
                    showNetError();
                    break;
                default:
            }
        } else if (t instanceof List<?>) {
            onListDataResponse((List<BaseModelBean>) t);
        } else if (t instanceof BaseModelBean) {
            onDataResponse((BaseModelBean) t);
        }
    }

    public void onListDataResponse(List<BaseModelBean> list) {
    }

    public void onDataResponse(BaseModelBean bean) {
    }

    public void noMoreData() {
    }

    public void showSuccess() {
        if (mLoadService != null)
            mLoadService.showSuccess();
    }

    public void showLoading() {
        if (mLoadService != null)
            mLoadService.showCallback(LoadingCallback.class);
    }

    public void showEmtpy() {
        if (mLoadService != null)
            mLoadService.showCallback(EmptyCallback.class);
    }

    public void showNetError() {
        if (mLoadService != null)
            mLoadService.showCallback(NetErrorCallback.class);
    }
}
