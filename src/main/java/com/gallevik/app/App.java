/*
 * Application subclass that sets up process-wide services in onCreate and holds global state that
 * the rest of the app reads through static accessors. onCreate restores the manifest theme, stores
 * the instance, starts the xUtils library, configures the image loader, registers
 * ActivityLifecycleListener (which drives the background flag) and installs the crash handler.
 * User data, location, theme, login state and the background flag are plain static fields shared
 * by every caller without synchronization. The message listener service can be started only once
 * user data has been set.
 */
package com.gallevik.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;

import com.amap.api.location.AMapLocation;
import com.gallevik.app.bean.ThemeBean;
import com.gallevik.app.bean.UserData;
import com.gallevik.app.service.RabbitMessageReceiverService;
import com.gallevik.app.utils.CrashHandler;
import com.gallevik.app.utils.L;
import com.gallevik.app.utils.MobileUtils;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.IOException;

import org.xutils.x;

import pub.devrel.easypermissions.EasyPermissions;

public class App extends MultiDexApplication {
    public static boolean Debug = false;
    public static final String APP_PACKAGE_NAME = "com.gallevik.app";
    public static final String SP_KEY_IS_FIRST_LOGIN = "is_user_first_login";
    public static final String SP_KEY_IS_LOGIN_ED = "is_user_login_ed";
    public static final String SP_KEY_LAST_SHOW_REGISTER_GUIDE_DATE = "key_register_guide_date";
    /**
     * Built once at class load from the external storage path, giving "<external
     * storage>/gallevik/c/"; the image cache and the APK directory both sit under it.
     */
    public static final String CACHE_CATALOG = Environment.getExternalStorageDirectory().getPath() + File.separator
            + "gallevik" + File.separator + "c" + File.separator;
    /**
     * Resolves to CACHE_CATALOG plus "apk/".
     */
    public static final String NEW_APK_DIR = CACHE_CATALOG + "apk" + File.separator;

    /**
     * Process-wide holders set by callers through the static setters; each stays null until its
     * setter has run.
     */
    private static UserData user;
    private static AMapLocation location;
    private static ThemeBean theme;
    /**
     * Log tag for the onTerminate and onTrimMemory messages.
     */
    private final String TAG = "CHH-APP-----------------";

    /**
     * Assigned in onCreate, so getInstance, getSystemInfo and getDeviceInfo return or pass null if
     * they are called before then.
     */
    private static App app;
    /**
     * 全局的用户登录状态
     */
    private static boolean mLoginState = false;
    //应用是否在后台(当前缺省是在后台)
    private static boolean isAppInBackground = true;

    /**
     * Per-instance value with an empty default; it is not persisted, so a new process starts with
     * an empty string again.
     */
    private String openOrderCode = "";

    public static App getInstance() {
        return app;
    }

    public static AMapLocation getLocation() {
        return location;
    }

    public static void setLocation(AMapLocation location) {
        App.location = location;
    }

    public static UserData getUserData() {
        return user;
    }

    public static void setUserData(UserData user) {
        App.user = user;
    }

    public static ThemeBean getAppTheme() {
        return theme;
    }

    public static void setAppTheme(ThemeBean theme) {
        App.theme = theme;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The theme id comes from the manifest's application entry.
        setTheme(getApplicationInfo().theme);// 恢复应用清单中声明的主题

        // Set before the library and crash handler setup below, so any code they run can already
        // reach the instance.
        app = this;
        // 初始化xutils
        x.Ext.init(app);
        // xUtils debug logging is switched on here whatever App.Debug holds.
        x.Ext.setDebug(true); // 是否输出debug日志
        // 初始化图片缓存
        initImageLoader();
        // 通过{@code ActivityLifecycleListener}监听{@code Activity}的生命周期
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        //注册全局异常捕获
        CrashHandler.getInstance().init(this);
    }

    /**
     * 初始化图片缓存配置
     */
    private void initImageLoader() {
        // 判断手机是否有开启储存卡权限
        ImageLoaderConfiguration config;
        // The permission is checked only once, at startup. Without it the loader gets the library
        // defaults, and no custom disk cache is opened under external storage.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            String path = CACHE_CATALOG + "img" + File.separator;
            File picPath = new File(path);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(false)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
            // The memory cache cap is 2 * 1024 * 1024 = 2,097,152 bytes, and the disk cache is
            // limited to 50 * 1024 * 1024 = 52,428,800 bytes and 20 files.
            config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                    .denyCacheImageMultipleSizesInMemory()               //当同一个Uri获取不同大小的图片，缓存到内存时，只缓存一个
                    .memoryCache(new LruMemoryCache(2 * 1024 * 1024))  //缓存策略 设置为2M
                    .memoryCacheSize(2 * 1024 * 1024)                //内存缓存的最大值
                    .memoryCacheSizePercentage(13)                    //设置缓存占app最大内存的百分比
                    .diskCache(createDiskCache(picPath))
                    .defaultDisplayImageOptions(options)
                    .diskCacheSize(50 * 1024 * 1024)                 //diskCache的最大值
                    .diskCacheFileCount(20)                         //磁盘缓存文件的最大数量
                    .build();
        } else {
            config = ImageLoaderConfiguration.createDefault(this);
        }
        // Initializes the process-wide ImageLoader singleton with whichever configuration was
        // chosen above.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Builds the size-limited disk cache for the image loader in dir.
     */
    private DiskCache createDiskCache(File dir) {
        try {
            // LruDiskCache with no reserve directory, the library's default file name generator, a
            // 52,428,800-byte limit and at most 20 files; it throws IOException when it cannot set
            // up the cache in dir.
            return new LruDiskCache(dir, null, DefaultConfigurationFactory.createFileNameGenerator(),
                    50 * 1024 * 1024, 20);
        } catch (IOException e) {
            // On that failure images are still cached on disk in the same directory, but with no
            // size or file-count limit.
            return new UnlimitedDiskCache(dir);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Only calls super; MultiDexApplication sets up multidex support in this step.
        super.attachBaseContext(base);
    }

    /***
     * 返回系统版本信息
     */
    public static String[] getSystemInfo() {
        // Delegates to MobileUtils using the stored instance, so it needs onCreate to have run.
        return MobileUtils.getSystemInfo(App.getInstance());
    }

    /**
     * 返回设备唯一识别数
     */
    public static String getDeviceInfo() {
        // Same precondition as getSystemInfo: the application instance must already be set.
        return MobileUtils.getAndroidID(App.getInstance());
    }

    /**
     * 启动RabbitMq 监听
     */
    public void startRabbitListenerService() {
        // Without user data the call returns silently and no service is started; calling it again
        // while the service runs sends it a new start request.
        if(getUserData() != null) {
            Intent intent = new Intent(this, RabbitMessageReceiverService.class);
            startService(intent);
        }
    }

    /**
     * 停止RabbitMq 监听
     */
    public void stopRabbitListenerService() {
        // Stops the service whether or not it was started.
        Intent intent = new Intent(this, RabbitMessageReceiverService.class);
        stopService(intent);
    }
    /**
     * 获取登录状态
     */
    public static boolean isLogin() {
        return mLoginState;
    }

    /**
     * 设置登录状态
     */
    public static void setLoginState(boolean state) {
        mLoginState = state;
    }

    public String getOpenOrderCode() {
        return openOrderCode;
    }

    /**
     * 设置默认的订单编号
     */
    public void setOpenOrderCode(String code) {
        this.openOrderCode = code;
    }

    /**
     * 获取应用程序是否在后台
     */
    public static boolean isAppInBackground() {
        return isAppInBackground;
    }

    /**
     * Written by ActivityLifecycleListener as activities start and stop.
     */
    public static void setAppInBackground(boolean isBack) {
        isAppInBackground = isBack;
    }

    @Override
    public void onTerminate() {
        L.e(TAG, "process onTerminate");
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        // level is the system's trim level passed to this callback; it is only logged before the
        // default handling runs.
        L.d(TAG, "process onTrimMemory       " + level);
        super.onTrimMemory(level);
    }
}
