/*
 * Sets up the app's main process at startup and holds process-wide state. onCreate records the
 * channel and stops early in secondary processes. In the main process it then initializes
 * networking and the storage-dependent SDKs, which wait for the saved privacy flag when the
 * channel requires consent. It goes on to routing, screen adaptation, the lifecycle observers, the
 * history repository and a delayed background job. Static fields such as the collect-id lists and
 * the bundle and video paths are shared with other classes. LOCAL_JSBUNDLE_PATH is filled by
 * initJsBundleDir and read by the React Native host, so the host only finds a local bundle after
 * that step has run.
 */
package com.norbelia.wallpaper.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.RNFetchBlob.RNFetchBlobPackage;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$page;
import com.brentvatne.react.ReactVideoPackage;
import com.common.baselib.BaseApplication;
import com.common.baselib.constant.Constant;
import com.common.baselib.token.TokenManger;
import com.common.baselib.util.FileUtils;
import com.common.baselib.util.PermissionUtils;
import com.common.baselib.util.SpUtil;
import com.common.network.base.INetworkRequiredInfo;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.horcrux.svg.SvgPackage;
import com.leon.channel.helper.ChannelReaderUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.norbelia.wallpaper.BuildConfig;
import com.norbelia.wallpaper.consts.Consts;
import com.norbelia.wallpaper.database.HistoryDb;
import com.norbelia.wallpaper.downloader.Downloader;
import com.norbelia.wallpaper.database.HistoryRepo;
import com.norbelia.wallpaper.network.PaperHttpManager;
import com.norbelia.wallpaper.reactnative.RnCallNativePackage;
import com.norbelia.wallpaper.reactnative.RnCallNativeUtil;
import com.norbelia.wallpaper.screenmonitor.ScreenStatusListener;
import com.norbelia.wallpaper.service.WxSkinThread;
import com.norbelia.wallpaper.socialize.manager.ThirdPartyApi;
import com.norbelia.wallpaper.statistics.DeviceIdUtil;
import com.norbelia.wallpaper.util.AppUtil;
import com.norbelia.wallpaper.util.ChannelUtil;
import com.norbelia.wallpaper.util.OaidHelper;
import com.norbelia.wallpaper.util.ThreadUtil;
import com.norbelia.wallpaper.util.Utils;
import com.norbelia.wallpaper.util.VideoClearThead;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class MainApplication extends BaseApplication implements ReactApplication, LifecycleObserver {

    private static final String TAG = "MainApplication";

    /**
     * Assigned in onCreate for the main process only; it stays null in other processes and before
     * onCreate runs.
     */
    public static HistoryRepo mHistoryDao;

    /**
     * Holds the clear job started by initVideoCacheDir and stays null until that method runs.
     */
    private static VideoClearThead mVideoClearThead;

    /**
     * 记录首页收藏的id
     */
    public static ArrayList<String> HOR_IMAGE_COLLECT_IDS = new ArrayList<>();

    /**
     * 记录首页收藏的id
     */
    public static ArrayList<String> IMAGE_COLLECT_IDS = new ArrayList<>();

    /**
     * 记录首页收藏的视频id
     */
    public static ArrayList<String> VIDEO_COLLECT_IDS = new ArrayList<>();

    /**
     * 判断是否有新rn包
     */
    public static boolean NEED_UPDATE_RN = false;
    /**
     * rn包是否下载完
     */
    public static boolean RN_DOWNLOAD_DONE = false;

    /**
     * rn本地包的路径
     */
    public static String LOCAL_JSBUNDLE_PATH;

    /**
     * 视频保存文件夹
     */
    public static String LOCAL_VIDEO_PATH;

    /**
     * 默认是否显示在首页状态
     */
    public static boolean HOME_IS_READY = false;


    /**
     * The same instance is handed to React Native in getPackages and read back by
     * getRnCallNativeUtil, so both refer to one package object.
     */
    private final RnCallNativePackage rnCallNativePackage = new RnCallNativePackage();

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return BuildConfig.DEBUG && false;
        }

        @Override
        protected List<ReactPackage> getPackages() {

            // Arrays.asList gives a fixed-size list, so the package set is fixed when the host
            // builds it and cannot be appended to.
            return Arrays.<ReactPackage>asList(
                    new MainReactPackage(),
                    new ReactVideoPackage(),
                    new RNFetchBlobPackage(),//下载
                    new SvgPackage(),//svg
                    rnCallNativePackage
            );
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }

        @Override
        protected String getJSBundleFile() {
            //specify local js bundle path(读取jsBundle的位置)
            if (TextUtils.isEmpty(LOCAL_JSBUNDLE_PATH)) {
                // Returning null lets the host fall back to the bundle packaged in the APK assets.
                // This happens before initJsBundleDir has set a path, and whenever the downloaded
                // file is not on disk yet.
                return null;
            }
            File localJsBundle = new File(LOCAL_JSBUNDLE_PATH);
            if (localJsBundle.exists()) {
                return LOCAL_JSBUNDLE_PATH;
            } else {
                return null;
            }
        }
    };

    public MainApplication() {
    }

    //设置全局头部
    static {

        // This static initializer runs once when the class loads, before any layout is built, so
        // every SmartRefreshLayout that sets no header or footer of its own gets these defaults.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return new ClassicsHeader(context).setPrimaryColor(Color.parseColor("#ffffff"));
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });

    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppContext = this;
        // Reads the channel written into the installed package; when none is found, a fixed
        // default channel name is used instead.
        CHANNEL = ChannelReaderUtil.getChannel(getApplicationContext());
        if (CHANNEL == null) {
            CHANNEL = "huawei";
        }
        // This runs before the process check, so the channel's privacy URL is set in every
        // process.
        if (ChannelUtil.isVivoChannel()) {
            Consts.PRIVACY_URL = "https://privacy.example/privacy_agreement_vivo.html";
        }

        // Secondary processes stop here; nothing below, including networking and the history
        // repository, is initialized in them.
        if (!AppUtil.isMainProcess(this)) {// 非主进程
            return;
        }
        Log.i("MainApplication", "main process onCreate..........");
        //初始化网络
        initNetworkManager();
        // When the channel needs a privacy dialog, storage-dependent SDKs start only if the
        // DIALOG_PRIVACY flag is already true; otherwise they are skipped for this launch, and
        // initThirdSdkNeedPermission stays callable from outside because it is public.
        if (showChannelPrivacy()) {// 渠道后尝试第三方初始化
            if (SpUtil.getInstace().getBoolean("DIALOG_PRIVACY", false)) {
                initThirdSdkNeedPermission();
            }
        } else {
            initThirdSdkNeedPermission();
        }
        //首次启动时间
        initFirstOpenTime();
        //初始化路由
        initARouter();
        //初始化屏幕适配框架
        initAutoSize();
        //初始化获取顶部Activity
        initTopActivity();
        //初始化监听app前后台切换
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Snapshot of the login state taken once at startup.
        Consts.LOGINED = TokenManger.instance.isLogined();
        mHistoryDao = new HistoryRepo(HistoryDb.getInstance(this).historyDao());
        // Screen-off broadcasts are delivered only to receivers registered at runtime, which is
        // why this receiver is registered in code; it lives as long as the process.
        registerReceiver(new ScreenStatusListener(), new IntentFilter(Intent.ACTION_SCREEN_OFF));
        startWxSkinService();
    }

    /**
     * 首次启动时间
     */
    private void initFirstOpenTime() {
        // 0 marks that no value has been saved, so only the very first launch writes the timestamp
        // and later launches keep it.
        long startTime = SpUtil.getInstace().getLong("FIRST_OPEN", 0L);
        if (startTime == 0L) {
            SpUtil.getInstace().save("FIRST_OPEN", System.currentTimeMillis());
        }
    }

    /**
     * 需要sdcard读写权限才能初始化的第三方sdk
     */
    public void initThirdSdkNeedPermission() {
        // All steps share one try block. If any step throws, for example fetching the device id,
        // every later step in it is skipped for this call: SoLoader, the directories, the bundle
        // request and the player config.
        try {
            Constant.DEVICE_ID = DeviceIdUtil.getDeviceId();

            //初始化oaid
            OaidHelper helper = new OaidHelper(null);
            helper.getDeviceIds(this);

            //初始化第三方引擎
            SoLoader.init(this, false);

            PermissionUtils.setScopedStorage(true);
            //视频下载保存文件夹
            initVideoCacheDir();
            //初始化rn的jsbundle路径
            initJsBundleDir();
            // The request is made after initJsBundleDir, so LOCAL_JSBUNDLE_PATH is already set
            // when it starts.
            Downloader.Companion.requestRnBundle();
            //初始化播放器配置
            VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                    .setPlayerFactory(IjkPlayerFactory.create())
                    .setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT)
                    .build());


        } catch (Exception e) {
            e.printStackTrace();
            // 抛异常，说明还没授权sd读写，忽略
        }
    }

    /**
     * 路由
     */
    private void initARouter() {
        // No dex scan finds the route groups on this host: they are registered before init.
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("page", new ARouter$$Group$$page());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init runs even when adding a route group threw, since each exception is only logged.
        ARouter.init(this);
    }

    /**
     * rn本地的包的路径
     */
    private void initJsBundleDir() {
        // getExternalFilesDir returns null when external storage is unavailable;
        // LOCAL_JSBUNDLE_PATH is then left unchanged.
        File file = getExternalFilesDir("jsBundle");
        if (file != null) {
            if (!file.exists()) {
                file.mkdir();
            }
        }
        if (file != null) {
            if (file.exists()) {
                // The path is set whenever the directory exists, even if the bundle file does not;
                // getJSBundleFile checks the file itself. Example: the files dir plus
                // jsBundle/1.0.0_android.bundle.
                LOCAL_JSBUNDLE_PATH = new File(file.getAbsolutePath() + "/" + "1.0.0_android" + ".bundle").getAbsolutePath();
            }
        }
    }

    private void initVideoCacheDir() {
        File file = getExternalCacheDir();
        if (file == null) {
            // Falls back to the internal cache when the external cache is unavailable; if both are
            // null, LOCAL_VIDEO_PATH stays unset and no clear job starts.
            file = getCacheDir();
        }
        if (file == null) {
            return;
        }
        // Example: a cache dir of <cache> gives <cache>/PaperFiles, created before the clear job
        // starts.
        LOCAL_VIDEO_PATH = file.getAbsolutePath() + File.separator + "PaperFiles";
        FileUtils.makeDirs(LOCAL_VIDEO_PATH, true);
        // A new clear job starts on every call and replaces the static reference.
        mVideoClearThead = new VideoClearThead();
        mVideoClearThead.executeClearJob();
    }

    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    public RnCallNativeUtil getRnCallNativeUtil() {
        // The result can be null; every caller in this class checks for null before using it.
        return rnCallNativePackage.getRnCallNative();
    }

    private void initAutoSize() {
        //多进程适配
        AutoSize.initCompatMultiProcess(this);
        //屏幕适配
        AutoSizeConfig.getInstance().setCustomFragment(false).
                setOnAdaptListener(new onAdaptListener() {
                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {
                    }

                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {

                    }
                });
    }

    private void initTopActivity() {
        // One callback object receives the lifecycle events of every activity in the main process.
        registerActivityLifecycleCallbacks(new DefaultActivityLifecycle());
    }

    public void logout() {
        // The order is: clear the token first, then the third-party login session, then push the
        // updated user state to React Native.
        TokenManger.instance.logout();
        ThirdPartyApi.instance.logoutQQ(this);
        notifyUserInfoChange();
    }

    public void notifyUserInfoChange() {
        // The user info is sent only when the native module is present; otherwise the change is
        // not pushed.
        if (getRnCallNativeUtil() != null) {
            getRnCallNativeUtil().sendUserInfo();
        }
    }

    public static boolean showChannelPrivacy() {
        return ChannelUtil.showChannelPrivacy();
    }

    private void initNetworkManager() {
        // Version code and name come from BuildConfig (100 and "1.0.0"), and the debug flag
        // follows the build's DEBUG value.
        PaperHttpManager.init(new INetworkRequiredInfo() {
            @Override
            public String getAppVersionCode() {
                return String.valueOf(BuildConfig.VERSION_CODE);
            }

            @Override
            public String getAppVersionName() {
                return BuildConfig.VERSION_NAME;
            }

            @Override
            public boolean isDebug() {
                return BuildConfig.DEBUG;
            }
        });
    }


    /**
     * ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP shortly
     * after the last one stops, so these handlers fire once per app switch, not once per activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onForeground() {
        Log.i("LifecycleObserver", "应用回到前台");
        RnCallNativeUtil rnCallNativeUtil = getRnCallNativeUtil();
        if (rnCallNativeUtil != null) {
            // The event carries an empty payload and is dropped when the native module is null.
            rnCallNativeUtil.sendEventToRn("APP_FOREGROUND", "");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onBackground() {
        Log.i("LifecycleObserver", "应用退到后台");
        RnCallNativeUtil rnCallNativeUtil = getRnCallNativeUtil();
        if (rnCallNativeUtil != null) {
            rnCallNativeUtil.sendEventToRn("APP_BACKGROUND", "");
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private void initHa() {
    }


    private void startWxSkinService() {
        try {
            // The lambda runs 5000 ms later on the main thread, and no WxSkinThread job starts if
            // Utils.isGlobalServiceRunning reports true. The surrounding catch only covers
            // scheduling: exceptions inside the lambda are thrown later, outside this try.
            ThreadUtil.runOnMainThread(() -> {
                boolean sAccessibilityRunning = Utils.isGlobalServiceRunning(mAppContext);
                if (sAccessibilityRunning) {
                    Log.i(TAG, "无障碍服务已开启，不用再开循环线程...");
                    return;
                }
                WxSkinThread wxSkinThread = new WxSkinThread();
                wxSkinThread.executeTopAppJob();
            }, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
