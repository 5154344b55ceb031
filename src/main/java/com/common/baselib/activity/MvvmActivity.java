/*
 * Base activity that inflates a data-binding layout, resolves its view model from the subclass's
 * second generic type argument, and routes every LiveData emission of that view model through
 * onChanged to load-state views or data hooks. onCreate fixes the order: prepareSetView, binding
 * and view model setup, lifecycle registration, ARouter injection, progress dialog creation,
 * status bar styling, then initPages. A LoadSir service wraps the view from getLoadView and
 * switches between loading, empty, network-error and content states. Subclasses supply the layout,
 * load view, binding variable and data handling by overriding the hooks.
 */
package com.common.baselib.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.common.baselib.R;
import com.common.baselib.customview.BaseModelBean;
import com.common.baselib.loadsir.EmptyCallback;
import com.common.baselib.loadsir.LoadingCallback;
import com.common.baselib.loadsir.NetErrorCallback;
import com.common.baselib.util.NetUtil;
import com.common.baselib.util.ToastUtil;
import com.common.baselib.viewmodel.MvvmBaseViewModel;
import com.common.baselib.viewmodel.ViewStatus;
import com.common.baselib.widget.ProgressDialog;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class MvvmActivity<V extends ViewDataBinding, VM extends MvvmBaseViewModel> extends AppCompatActivity implements Observer {
    /**
     * Stays null when getLayoutId returns 0.
     */
    protected V viewDataBinding;

    public VM viewModel;

    public ProgressDialog mProgressDialog;

    /**
     * Only set when getLoadView returns a view; until then every show* state method does nothing.
     */
    private LoadService mLoadService;

    /**
     * Created with the activity, so the delayed retry in onRetryBtnClick runs on the thread that
     * constructed it, the main thread.
     */
    private Handler handler = new Handler();

    public String args;

    public String getArgs() {
        return args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before performDataBinding, so anything it does happens before setContentView.
        prepareSetView();
        performDataBinding();
        // Lets the view model receive this activity's lifecycle events.
        if (viewModel != null)
            getLifecycle().addObserver(viewModel);
        // Injection happens before initPages, so fields filled by ARouter are ready there.
        ARouter.getInstance().inject(this);
        mProgressDialog = new ProgressDialog(this, R.style.progress_dialog);
        // Passing false means the layout only goes full screen when isFullScreen is overridden to
        // return true.
        setImmersiveBar(false);
        initPages();
    }


    //视图布局id
    public abstract int getLayoutId();

    //用于在setContentView之前调用的方法
    protected void prepareSetView() {

    }

    private void performDataBinding() {
        if (getLayoutId() != 0) //有layoutId的时候才调用
            viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // Called after setContentView, so getLoadView can return a view taken from the inflated
        // layout.
        setLoadSir(getLoadView());
        // A view model assigned earlier, for example in prepareSetView, is kept and not replaced.
        if (this.viewModel == null) {
            viewModel = getViewModel();
        }
        if (viewModel == null) return;
        // Both streams feed the same onChanged, which tells them apart by the runtime type of the
        // value.
        viewModel.dataList.observe(this, this);//监听所有的错误问题，及视图变化
        viewModel.viewStatusLiveData.observe(this, this);//监听所有的错误问题，及视图变化
        // An id of 0 skips binding; for example returning BR.viewModel (18) sets the view model on
        // the layout and refreshes it at once.
        if (this.viewModel != null && getBindingVariable() > 0) {
            viewDataBinding.setVariable(getBindingVariable(), this.viewModel);//绑定View与viewModel关系
            viewDataBinding.executePendingBindings();//刷新
        }

    }


    protected View getLoadView() {
        //重写该方法，子类返回自己是视图View，比如：LinearLayout、ListView等
        return null;
    }

    /**
     * 设置 variable没，默认为0
     *
     * @return
     */
    public int getBindingVariable() {
        //重写该方法，返回正确的variable
        return 0;
    }

    private VM getViewModel() {
        //使用该方法返回正确地viewModel
        if (viewModel == null) {
            Class<VM> tClass = getTClass();
            if (tClass != null)
                viewModel = new ViewModelProvider(this).get(tClass);
        }
        Log.i(getClass().getSimpleName(),"getViewModel = "+viewModel);
        return viewModel;
    }

    private Class<VM> getTClass() {
        // Reads only the direct superclass, so it works when the concrete activity itself declares
        // concrete types, e.g. extends MvvmActivity<ABinding, AViewModel> gives types[1] =
        // AViewModel. Going through an intermediate subclass, or leaving VM as a type variable,
        // gives no Class and returns null.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            if (types != null && types.length > 1) {
                Type type2 = types[1];
                if (type2 instanceof Class) {
                    Class tClass = (Class) type2;
                    Class superClass = tClass.getSuperclass();
                    // Accepts a VM whose superclass is MvvmBaseViewModel or any subclass of it.
                    if (MvvmBaseViewModel.class.isAssignableFrom(superClass))
                        return tClass;
                    // Also accepts a superclass whose name merely contains that text, even when it
                    // is not assignable.
                    if (superClass.getName().contains("MvvmBaseViewModel")) {
                        return tClass;
                    }
                }
            }
        }
        // A null result leaves viewModel null, and performDataBinding then returns before
        // observing or binding anything.
        return null;
    }


    /**
     * Reached from the LoadSir reload listener: shows the loading state first, then asks the view
     * model to refresh after 800 ms.
     */
    public void onRetryBtnClick() {
        showLoading();
        handler.postDelayed(()->{
            viewModel.tryToRefresh();
        },800);
    }

    public void setLoadSir(View view) {
        if (view == null) {
            return;
        }
        // Wraps the given view so its place can be swapped for state layouts; the empty and
        // loading callbacks hand their views to overridable hooks.
        this.mLoadService = LoadSir.getDefault().register(view, v -> {

            onRetryBtnClick();
        })
                .setCallBack(EmptyCallback.class, (context, v) -> {
                    showEmptyView(context, v);
                })
                .setCallBack(LoadingCallback.class, (context, v) -> {
                    showLoadingView(context, v);
                });
    }


    protected void showLoadingView(Context context, View v) {
        // The loading layout must contain a view with id image, which receives the animated
        // loading GIF.
        ImageView imageView = v.findViewById(R.id.image);
        Glide.with(this).asGif().load(R.drawable.loading).into(imageView);
    }

    protected void showEmptyView(Context context, View v) {
    }



    @Override
    public void onChanged(Object t) {
        // Every emission dismisses the progress dialog first, a LOADING status included.
        dismissLoadDialog(); //数据回来才消失dialog 回调
        //错误，或者显示视图状改变的地方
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
            // Unchecked cast: list elements are taken to be BaseModelBean. Values of any other
            // type are ignored.
            onListDataResponse((List<BaseModelBean>) t);
        } else if (t instanceof BaseModelBean) {
            onDataResponse((BaseModelBean) t);
        }
    }

    public void noMoreData() {

    }


    /**
     * annotation:list: dataResponse: 数据回调
     *
     * @param list
     */
    public void onListDataResponse(List<BaseModelBean> list) {
    }

    public void onDataResponse(BaseModelBean bean) {
        //数据回调
    }


    public void dismissLoadDialog() {
        if (mProgressDialog != null) {
            // Dismisses only while the dialog view is visible, and posts the call to the UI thread
            // so it can be called from any thread.
            if (mProgressDialog.getView() != null&&mProgressDialog.getView().getVisibility()==View.VISIBLE)  {
                runOnUiThread(()->{
                    mProgressDialog.dismiss();
                });
            }
        }
    }

    public boolean showLoadDialog() {
        return showLoadDialog("");
    }

    public boolean showLoadDialog(String title) {
        // Without a network it shows a toast and returns false without showing anything, so a
        // caller can skip its request. It returns true even when no dialog could be shown.
        if (!NetUtil.isNetworkConnected()){
            runOnUiThread(()->{
                ToastUtil.show("网络异常，请稍后再试");
            });
            return false;
        }
        if (mProgressDialog != null && mProgressDialog.getView() != null) {
           runOnUiThread(()->{
               mProgressDialog.show(title);
           });
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity is torn down.
        dismissLoadDialog();
        super.onDestroy();
    }




    public boolean isSetImmersiveBar() {
        return true;
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isWhiteStatusBar() {
        return true;
    }

    public boolean isShowBlackBarFont() {
        return true;
    }

    /**
     * 设置沉浸式状态栏
     */
    public void setImmersiveBar(boolean isFullScreen) {
        // Returning false from isSetImmersiveBar skips all status bar styling.
        if (!isSetImmersiveBar())
            return;
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= 21) {
                // 5.0及以上版本
                View decorView = window.getDecorView();
                int option;
                // Either the override or the argument turns on the full-screen layout flags.
                if (isFullScreen() || isFullScreen)
                    option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                else option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 调解状态栏字体颜色黑色(只有安卓6.0支持)
                    if (isShowBlackBarFont()) {
                        // Light status bar means dark status icons, available from API 23.
                        option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                }
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //根据上面设置是否对状态栏单独设置颜色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The default is a white bar, which is why dark icons are on by default;
                    // returning false from isWhiteStatusBar gives a transparent bar.
                    window.setStatusBarColor(isWhiteStatusBar() ? Color.WHITE : Color.TRANSPARENT);
                }
            } else {
                //4.4以上5.0以下
                WindowManager.LayoutParams attributes = window.getAttributes();
                // On API 19 and 20 only a translucent status bar can be asked for.
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            // Looks up the platform's status bar height resource; if it is missing or 0, the app's
            // dimen_25dp is used. On an exception, whatever was found so far, possibly 0, is
            // returned.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelOffset(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_25dp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }


    /**
     * Like the other state methods below, this does nothing when no load service was registered.
     */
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

    /**
     * Called last in onCreate, after binding, view model setup and injection are done.
     */
    public abstract void initPages();
}
