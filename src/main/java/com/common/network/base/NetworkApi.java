package com.common.network.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.common.baselib.constant.Constant;
import com.common.baselib.customview.BaseModelBean;
import com.common.baselib.token.TokenManger;
import com.common.baselib.util.SpUtil;
import com.common.network.observer.BaseObserver;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One HTTP client of the app (Retrofit on OkHttp, RxJava answers). Subclasses name their hosts,
 * an extra interceptor and the check applied to every answer.
 *
 * The JVM system property wallpaper.baseUrl, when set, replaces the host of every client.
 */
public abstract class NetworkApi {
    public static final String BASE_URL_PROPERTY = "wallpaper.baseUrl";

    private static INetworkRequiredInfo iNetworkRequiredInfo;

    private final Map<String, Retrofit> retrofitMap = new HashMap<>();

    private OkHttpClient okHttpClient;

    public static void init(INetworkRequiredInfo networkRequiredInfo) {
        iNetworkRequiredInfo = networkRequiredInfo;
    }

    protected abstract String getOnline();

    protected abstract String getTest();

    protected abstract Interceptor getInterceptor();

    protected abstract <T> Function<T, T> getAppErrorHandler();

    private String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            return "test".equalsIgnoreCase(Constant.ENV) ? getTest() : getOnline();
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public synchronized <T> Retrofit getRetrofit(Class<T> service) {
        String baseUrl = getBaseUrl();
        Retrofit retrofit = retrofitMap.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getOkHttpClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitMap.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * Rebuilds the client on next use, e.g. after the capture switch changed.
     */
    public synchronized void refreshClient() {
        okHttpClient = null;
        retrofitMap.clear();
    }

    /**
     * Without the capture switch the client ignores any proxy, so the traffic cannot be read on
     * the way. Every request carries the user's token, the device id and the app version.
     */
    private OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (!SpUtil.getInstace().getBoolean(Constant.KEY_HTTP_CAPTURE, false)) {
                builder.proxy(Proxy.NO_PROXY);
            }
            builder.addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                addHeader(request, "token", TokenManger.getToken());
                addHeader(request, "device_id", Constant.DEVICE_ID);
                if (iNetworkRequiredInfo != null) {
                    addHeader(request, "appver", iNetworkRequiredInfo.getAppVersionName());
                    addHeader(request, "vercode", iNetworkRequiredInfo.getAppVersionCode());
                }
                return chain.proceed(request.build());
            });
            Interceptor interceptor = getInterceptor();
            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    private static void addHeader(Request.Builder request, String name, String value) {
        if (value != null && !value.isEmpty()) {
            request.header(name, value);
        }
    }

    /**
     * Runs the request off the main thread, applies getAppErrorHandler to the answer, turns its
     * data text into clazz (or an ArrayList of clazz with isArray) and hands that to the observer
     * on the main thread.
     */
    @SuppressWarnings("unchecked")
    public <T> void subscribe(Observable<BaseModelBean> request, BaseObserver<T> observer, Class<?> clazz, boolean isArray) {
        request.subscribeOn(Schedulers.io())
                .map(this.<BaseModelBean>getAppErrorHandler())
                .map(bean -> (T) parseData(bean, clazz, isArray))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The answer itself when clazz is BaseModelBean or there is no data; otherwise the parsed
     * data, which keeps the answer's errno, msg and raw data text.
     */
    private static Object parseData(BaseModelBean bean, Class<?> clazz, boolean isArray) {
        String data = bean.getData();
        if (isArray) {
            List<?> list = data == null || data.isEmpty() ? null : JSON.parseArray(data, clazz);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        if (clazz.isInstance(bean) || data == null || data.isEmpty()) {
            return bean;
        }
        Object result = JSON.parseObject(data, clazz);
        if (result == null) {
            return bean;
        }
        if (result instanceof BaseModelBean) {
            BaseModelBean parsed = (BaseModelBean) result;
            parsed.setErrno(bean.getErrno());
            parsed.setMsg(bean.getMsg());
            parsed.setData(data);
        }
        return result;
    }
}
