/*
 * Application subclass that sets up process-wide state before any screen runs. A static block
 * registers default pull-to-refresh header and footer factories. onCreate stores the context in a
 * static field and initialises MMKV, picker defaults, the Rong IM SDK and the AMap privacy flags.
 * It also installs an HTTP response cache and a global RxJava error handler. Umeng, OpenInstall
 * and WeChat setup is deferred to the static initLibrary, which depends on the stored context.
 */
package com.belbedor.stringchat.base;

import android.app.Application;
import android.content.Context;
import android.net.http.HttpResponseCache;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.fm.openinstall.OpenInstall;
import com.belbedor.stringchat.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.umcrash.UMCrash;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;
import io.rong.imkit.RongIM;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;


/**
 * 项目唯一Application
 */
public class MxApplication extends Application {

    /**
     * Assigned in onCreate; static helpers such as initLibrary read it, so they must not run
     * earlier.
     */
    public static Context context;
    /**
     * Stays null until initLibrary has run initUm.
     */
    public static IWXAPI iWXApi;
    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, android.R.color.white);
                return new MaterialHeader(context).setColorSchemeResources(R.color.white);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first because the calls below, and the static helpers, use this field as their
        // context.
        context = this;

        MMKV.initialize(this);
        initDefaultPicker();

        RongIM.init(this, "YOUR_RONG_APP_KEY");

        //同意隐私权限
        AMapLocationClient.updatePrivacyShow(context,true,true);
        //同意隐私权限
        AMapLocationClient.updatePrivacyAgree(context,true);


        // The cache lives in a "svga" folder under the app's external files directory, limited to
        // 128 * 1024 * 1024 = 134,217,728 bytes; an IOException only prints a stack trace and
        // startup continues without it.
        try {
            // 安装 HTTP 缓存，大小为 128 MiB。
            HttpResponseCache.install(new File(context.getExternalFilesDir(null), "svga"), 128 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 设置 RxJava 统一异常处理器，防止 RxJava 跑到线程未处理异常的异常崩溃。
        RxJavaPlugins.setErrorHandler(throwable -> {
            if (throwable instanceof UndeliverableException) {
                // 将未传递的异常转交给上级处理。
                throwable = throwable.getCause();
            }
            // I/O and interruption errors, typically from disposed network streams, are dropped
            // silently.
            if (throwable instanceof IOException || throwable instanceof SocketException) return;
            if (throwable instanceof InterruptedException) return;

            // Null pointer, illegal argument and illegal state errors are passed to the current
            // thread's uncaught-exception handler, the same path an uncaught throw would take.
            if (throwable instanceof NullPointerException
                    || throwable instanceof IllegalArgumentException) {
                // 由当前线程来处理异常。
                Thread.currentThread().getUncaughtExceptionHandler()
                        .uncaughtException(Thread.currentThread(), throwable);
            } else if (throwable instanceof IllegalStateException) {
                // 由当前线程来处理异常。
                Thread.currentThread().getUncaughtExceptionHandler()
                        .uncaughtException(Thread.currentThread(), throwable);
            } else {
                // Any other undeliverable error is recorded as a custom Umeng crash log and
                // written to logcat, and the app keeps running.
                UMCrash.generateCustomLog(throwable,"RxJavaPluginsUndeliverableException");
                Log.d("MxApplication", "Undeliverable exception received, not sure what to do", throwable);
            }
        });
    }

    /**
     * 初始化第三方库
     */
    public static void initLibrary() {
        // Reads the static context, so it is valid only after onCreate has run.
        OpenInstall.init(context);
        initUm();
    }

    private static void initUm() {
        //设置LOG开关，默认为false
        UMConfigure.setLogEnabled(true);
        //初始化组件化基础库, 统计SDK/推送SDK/分享SDK都必须调用此初始化接口
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "Umeng");
        UMConfigure.init(context,"YOUR_UMENG_APP_KEY"
                , "Umeng", UMConfigure.DEVICE_TYPE_PHONE
                , "");
        //微信平台
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // The authority given here must match a FileProvider declared by the app so WeChat can
        // read shared files.
        PlatformConfig.setWXFileProvider("com.belbedor.stringchat.fileprovider");
        //微信分享
        iWXApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        //将应用的 appId 注册到微信
        iWXApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Sets the picker library's static defaults: five visible rows of size 50, no wrap-around
     * scrolling, and 14-size text in both the centre and outer rows.
     */
    private void initDefaultPicker() {
        BasePicker.sDefaultPickerBackgroundColor  = getResources().getColor(R.color.color_242525);
        PickerView.sDefaultVisibleItemCount = 5;//默认可见item
        PickerView.sDefaultItemSize = 50;//默认item大小
        PickerView.sDefaultIsCirculation = false;//默认不循环滚动
        PickerView.sShadowColors = new int[]{0xff242525 , 0x88242525 , 0x00242525};//渐变颜色
        PickerView.sOutTextSize = 14;//文字大小
        PickerView.sCenterTextSize = 14;//当前文字大小
        PickerView.sCenterColor = getResources().getColor(R.color.color_ffe9c3);
        PickerView.sOutColor = getResources().getColor(R.color.color_666666);
        DefaultCenterDecoration.sDefaultLineColor = getResources().getColor(R.color.white);
    }

    /**
     * Returns the static context set in onCreate, not this instance's base context.
     */
    public Context getContext() {
        return context;
    }
}
