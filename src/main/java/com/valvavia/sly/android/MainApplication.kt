/*
 * Starts and configures the app's libraries in every process the app runs in, from the Application
 * subclass that Android creates before any other component. attachBaseContext runs first and sets
 * the WebView data directory suffix, the companion's static block registers the pull-to-refresh
 * header when the class loads, and onCreate then sets up HTTP, utilities, messaging, image loading
 * and downloads. Several init methods check for the main process and return early elsewhere.
 * initThirdSdk starts none of its SDKs while the privacy-authorization flag is set. The class also
 * supplies WorkManager's configuration and reacts to landscape rotation.
 */
package com.valvavia.sly.android

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.impl.utils.ProcessUtils
import com.alipay.mobile.android.verify.sdk.MPVerifyService
import com.arialyy.aria.core.Aria
import com.baidu.mobads.action.BaiduAction
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.cicada.player.utils.Logger
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.components.DraweeEventTracker
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.geetest.onelogin.OneLoginHelper
import com.huawei.hms.support.common.ActivityMgr
import com.just.agentweb.AgentWebCompat
import com.just.agentweb.AgentWebConfig
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.mixpush.NIMPushClient
import com.netease.nimlib.sdk.util.NIMUtil
import com.opensource.svgaplayer.SVGAParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.common.ProxyDetectInterceptor
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.sdk.SlySdk
import com.valvavia.sly.android.util.AppForegroundMonitor
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ChannelUtil
import com.valvavia.sly.android.util.RomUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.MyRefreshAnimHeader
import com.valvavia.sly.android.view.msgnotify.MsgFloatWindow
import com.valvavia.sly.android.view.widget.BallLoadMoreView
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.qgame.animplayer.util.ALog
import com.tencent.smtt.sdk.QbSdk
import com.tencent.tauth.Tencent
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import app.base.HttpRequester
import nim.NimCache
import app.push.NimMixPushHandler
import nim.NimSdkOptions
import push.PushInitializer
import svgalog.SvgaLogger
import turbo.TurboConfig
import turbo.TurboSdk
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * Implements Configuration.Provider so that WorkManager, when it initializes on demand, takes its
 * settings from getWorkManagerConfiguration.
 */
class MainApplication : Application(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()

        // Both arguments are the same literal, so equals returns true and debug is false. That
        // turns off SDK debugging, SDK logging and LogUtils output below.
        val debug = !TextUtils.equals("pro", "pro")
        SlySdk
            .initialize(this, env = "pro")
            .debug(debug)
            .configHttp()
            .setLogEnabled(debug)
            .setTimeouts(16, 30)
            .setSysVersion(29)
            .setMaxRequests(128, 64)
            .addInterceptor(ProxyDetectInterceptor(applicationContext))
        // Utils.init must come before LogUtils.getConfig two lines down, since LogUtils belongs to
        // the same utility library.
        Utils.init(this)
        org.xutils.x.Ext.init(this)
        AppForegroundMonitor.register(this)
        LogUtils.getConfig().setLogSwitch(debug)

        LoadMoreModuleConfig.setDefLoadMoreView(BallLoadMoreView())

        // Unlike most init steps here, the NIM setup has no process check, so it runs in every
        // process of the app.
        initNimSdk()

        ALog.setDebug(false) // 关闭，减少日志

        // The verify service and forced night mode are set only in the main process. Other
        // processes skip them.
        if (com.blankj.utilcode.util.ProcessUtils.isMainProcess()) {
            MPVerifyService.setup(this)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

        // initThirdSdk comes before the Baidu, SVGA, Fresco and Aria steps. It may return early on
        // the privacy flag, but those later steps still run.
        initThirdSdk()
        initBaiduAction()
        initSvga()
        initFresco()
        initAriaDownload()
        Logger.getInstance(this).enableConsoleLog(false)

        // This is the last step, so the notification channel is created in every process after all
        // SDKs are set up.
        createNotificationChannel()
    }

    companion object {
        /**
         * A companion init block runs when the class is loaded, before onCreate, so the header
         * creator is in place before any refresh layout is inflated. Each header gets the
         * application context rather than the hosting activity.
         */
        init {
            //设置全局的Header构建器
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
                MyRefreshAnimHeader(context.applicationContext)
            }
        }
    }


    /**
     * attachBaseContext runs before onCreate, so the suffix is applied before any SDK started in
     * onCreate can create a WebView in this process.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        //在 attachBaseContext 调用
        //进程隔离启动webview
        AgentWebCompat.setDataDirectorySuffix(base)
    }

    /**
     * Async init and disabled wake-up are set on the options object before NIMClient.config reads
     * it. Setting them afterwards would have no effect on this call.
     */
    fun initNimSdk() {
        //网易云信sdk
        NimCache.setContext(this)
        val options: SDKOptions = NimSdkOptions.getSDKOptions(this)
        options.asyncInitSDK = true
        options.disableAwake = true
        /**
         * sdk初始化
         * sdk初始化有可能短时间内无法完成，对于一些重要逻辑（例如，展示loding窗口，播放音视频）需要在监听到sdk初始化完成后再进行处理。
         */
        NIMClient.config(this, null, options)
    }

    /**
     * Notification channels exist only from API 26 (O). Recreating an existing channel with the
     * same values does nothing, so running this on every process start is harmless.
     */
    fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "服务通知"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel("107501", name, importance)
            val manager: NotificationManager? = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            manager?.createNotificationChannel(mChannel)
        }
    }

    fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
        return null
    }

    /**
     * Only messages at INFO level or above are logged by WorkManager.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .build()
    }

    fun initAliFaceVerify2() {
        LogUtils.d("MainApplication --> initAliFaceVerify enter")
        // Agreement to the privacy policy is marked only in the main process, and only when
        // initThirdSdk reaches this call after the privacy gate.
        if (!NIMUtil.isMainProcess(this)) {
            LogUtils.d("MainApplication --> initAliFaceVerify(), not main process,return")
            return
        }

        MPVerifyService.markUserAgreedPrivacyPolicy(this.applicationContext); //同意用户隐私协议。
    }

    fun initAriaDownload() {
        if (NIMUtil.isMainProcess(this)) {
            try {
                //aria的下载功能，内部错误捕获
                val ariaManager = Aria.init(this)
                // At most 3 downloads run at once. Failed ones are retried 5 times, and the whole
                // file is fetched without splitting it into blocks.
                ariaManager.downloadConfig.setMaxTaskNum(3)  // 设置下载的最大任务数为 3
                ariaManager.downloadConfig.setMaxSpeed(0)    // 0表示不限速 单位：kb
                ariaManager.downloadConfig.setReTryNum(5)  // 设置下载失败的重试次数为 5
                ariaManager.downloadConfig.setUseBlock(false)  // 关闭分片下载
                ariaManager.downloadConfig.setConvertSpeed(true)  // 速度可以转换成M/s
            } catch (e: Exception) {}
        }
    }

    fun initBaiduAction() {
        //brand 平台
        if (ChannelUtil.isBaiDuChannel(applicationContext)) {
            // Both strings are equal, so this branch always takes the first path and Baidu logging
            // is off.
            if ("pro".equals("pro", true)) {
                BaiduAction.setPrintLog(false)
            } else {
                BaiduAction.setPrintLog(true)
            }
            BaiduAction.enableClip(false)
            val token = "YOUR_BAIDU_ACTION_SECRET_KEY"
            BaiduAction.init(this, 13209L, token)

            // Activation interval and privacy status are set only after the privacy authorization
            // is no longer pending.
            if (!SharedPreferenceUtil.isShowPrivacyAuthorization) {
                BaiduAction.setActivateInterval(this, 7)
                //READ_PHONE_STATE（android.permission.READ_PHONE_STATE 权限）
                BaiduAction.setPrivacyStatus(1)
            }
        }
    }

    fun initBugly() {
        val packageName = applicationContext.packageName
        // Reads the name from /proc through getProcessName. A null result fails the equality test
        // below unless packageName itself is null.
        val processName: String? = getProcessName(Process.myPid())
        // 设置是否为上报进程
        val strategy = CrashReport.UserStrategy(applicationContext)
        // True only in the process named exactly after the package. A ":sub" process such as
        // "com.valvavia.sly.android:push", or a null process name, does not upload.
        strategy.setUploadProcess(
            packageName == null || TextUtils.equals(
                processName,
                packageName
            )
        )
        // 初始化Bugly
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    fun initFresco() {
        // Fresco is set up only in the main process, so other processes must not load images
        // through Drawee.
        if (!com.blankj.utilcode.util.ProcessUtils.isMainProcess()) {
            return
        }
        val builder2 = ImagePipelineConfig.newBuilder(applicationContext)
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and has no alpha channel. A
        // 1000x1000 bitmap therefore takes about 2 MB instead of 4 MB; downsampling reduces
        // decoded size further.
        val config2: ImagePipelineConfig = builder2.setBitmapsConfig(Bitmap.Config.RGB_565)
            .setDownsampleEnabled(true)
            .build()
        Fresco.initialize(applicationContext, config2)
        DraweeEventTracker.disable()
    }

    fun initMonitorSdk() {
        if (!com.blankj.utilcode.util.ProcessUtils.isMainProcess()) {
            return
        }

        if (ChannelUtil.isChannelEnabled(applicationContext)) {
            LogUtils.d("TurboSDK", "initMonitorsdk()")
            // The flag lives only in this process's in-memory cache and is set just before
            // TurboSdk.init, only when the channel check passes.
            CacheMemoryStaticUtils.put("init_ks_sdk", true)
            val builder = TurboConfig.Builder.create(this).setAppId("YOUR_TURBO_APP_ID").setAppName("YOUR_TURBO_APP_NAME").setDebug(false).build()
            //sdk初始化，执行任务，包含注册receiver是异步的
            TurboSdk.init(builder)
        }
    }

    fun initPushInMainProcess() {
        LogUtils.d("MainApplication -> initPushInMainProcess enter")
        if (NIMUtil.isMainProcess(this)) {
            LogUtils.d("MainApplication -> initPushInMainProcess")
            // The Huawei activity manager is initialized on every ROM except Xiaomi and Oppo, not
            // only on Huawei devices.
            if (!RomUtil.isXiaomi() && !RomUtil.isOppo()) {
                LogUtils.d("MainApplication -> initPushInMainProcess, init huawei sdk")
                ActivityMgr.INST.init(this);  //华为离线推送
            }
            PushInitializer.init(this, true)
            // The mix-push handler is registered after the push initializer, and both only in the
            // main process.
            NIMPushClient.registerMixPushMessageHandler(NimMixPushHandler());
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Uses the WorkManager internal helper, hence the RestrictedApi suppression. startsWith
        // matches the main process and also sub-processes such as "<package>:push".
        val threadName = ProcessUtils.getProcessName(applicationContext)
        if (threadName.startsWith(packageName)) {
            // Only a change to landscape moves the float window to the top. Returning to portrait
            // does not reposition it here.
            if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                Log.i("MainApplication", "onConfigurationChanged,ORIENTATION_LANDSCAPE")
                MsgFloatWindow.updatePosition("TOP")
            }
        }
    }

    fun initX5() {
        // A stored kernel value of 1 selects X5. Any other value forces the system WebView.
        if (SharedPreferenceUtil.getWebviewKernel() == 1) {
            AgentWebConfig.DEBUG = false

            AgentWebCompat.initX5(this)
        } else {
            QbSdk.forceSysWebView()
        }
    }

    fun initSvga() {
        SVGAParser.shareParser().init(this)
        // Turns off SVGA logging right after the shared parser is bound to the application.
        SvgaLogger.setLogEnabled(false);
    }

    fun initSensorsDataApi() {
        LogUtils.d("MainApplication --> initSensorsDataAPI enter")
        if (!NIMUtil.isMainProcess(this)) {
            LogUtils.d("MainApplication --> initSensorsDataAPI(), not main process,return")
            return
        }

        // 初始化 SDK
        ValvaviaDataAPI.init(applicationContext)
        try {
            // Runs only after the init call above, because sharedInstance needs an initialized
            // SDK. The OAID is stored in preferences and also passed to CrashReport as its device
            // id; initBugly runs before this method in initThirdSdk.
            ValvaviaDataAPI.sharedInstance().getOAID { oaid ->
                SharedPreferenceUtil.dsspOaid = oaid!!
                CrashReport.setDeviceId(applicationContext, oaid)
            }
            ValvaviaDataAPI.sharedInstance().getUUID { uuid ->
                LogUtils.d("MainApplication --> getuuid: $uuid")
                ValvaviaDataAPI.sharedInstance().setDev_ID(uuid);

                // The UUID is stored only when it is non-null. The common headers are rebuilt
                // after that store, in either case.
                if (uuid != null) {
                    SharedPreferenceUtil.dsspUuid = uuid
                }

                HttpRequester.getInstance().setCommonHeaders(HttpUtil.buildCommonHeaders((this@MainApplication)))
            }
        } catch (ex: Exception) {
            LogUtils.d("MainApplication -> initSensorsDataAPI，ex:" + ex.message)
        }

        // Debug模式配置，Release时不要打开
        if (!"pro".equals("pro", true)) {
            ValvaviaDataAPI.sharedInstance().enableLog(false)
            ValvaviaDataAPI.sharedInstance().setDebug(true)
            ValvaviaDataAPI.sharedInstance().setOpenCache(true)
        }

        //设置渠道名称到神策
        ValvaviaDataAPI.sharedInstance().setPID(ChannelUtil.getChannel2(applicationContext))

        val user = AppUtil.getCurrentUser()
        if (user != null) {
            LogUtils.d("MainApplication -> initSensorsDataAPI, uc_uid:" + user.uc_uid + ", uid:" + user.uid)
            // Analytics login uses uc_uid, and the business id uses uid. With no current user,
            // neither is set.
            ValvaviaDataAPI.sharedInstance().login(user.uc_uid.toString())
            ValvaviaDataAPI.sharedInstance().setBusinessID(user.uid.toString())
        }

        // initUmeng runs just before this method in initThirdSdk, so the UMID is read after
        // UMConfigure.init. It is forwarded only when non-empty.
        val umidString = UMConfigure.getUMIDString(applicationContext)
        if (!TextUtils.isEmpty(umidString)) {
            LogUtils.d("MainApplication -> initSensorsDataAPI, UMID:$umidString")
            ValvaviaDataAPI.sharedInstance().setUMID(umidString)
        }
    }

    fun initThirdSdk() {
        // While the privacy authorization is still pending, no SDK in this method starts,
        // including push, crash reporting and analytics.
        if (SharedPreferenceUtil.isShowPrivacyAuthorization) {
            //没有签协议之前，暂不初始化
            return
        }

        LogUtils.d("MainApplication --> initThirdSDK enter")
        OneLoginHelper.with()
            .setLogEnable(false)
            .init(this.applicationContext, "YOUR_ONELOGIN_APP_ID")
        // One-click login registration is done only when no token is stored or the account has no
        // bound phone.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken()) || !AppUtil.hasBoundPhone()) {
            OneLoginHelper.with().register("YOUR_ONELOGIN_APP_ID")
        }

        // The order matters: Umeng comes before the analytics step, which reads the UMID, and
        // Bugly comes before the OAID callback that sets its device id.
        initPush()

        initUmeng()

        initBugly()

        initSensorsDataApi()

        initMonitorSdk()

        initX5()

        initAliFaceVerify2()
    }

    fun initUmeng() {
        LogUtils.d("MainApplication --> initUMeng enter")
        if (!NIMUtil.isMainProcess(this)) {
            LogUtils.d("MainApplication --> initUMeng(), not main process,return")
            return
        }

        // The same channel value from getChannel2 is also sent to the analytics SDK through
        // setPID.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel2(applicationContext), UMConfigure.DEVICE_TYPE_PHONE, null)
        UMConfigure.setLogEnabled(false);
        /**
         * 设置组件化的Log开关
         * 参数: boolean 默认为false，如需查看LOG设置为true
         */

        //微信分享
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        //注意：在微信授权时，需要传入参数
        PlatformConfig.setWXFileProvider(packageName + ".fileprovider");
        //qq分享
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        //注意：在QQ和Qzone授权时，需要传入参数
        PlatformConfig.setQQFileProvider(packageName + ".fileprovider");

        // With Umeng's handler off, uncaught exceptions are left to other handlers, such as the
        // one initBugly installs.
        MobclickAgent.setCatchUncaughtExceptions(false) //关闭友盟的异常捕获
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        Tencent.setIsPermissionGranted(true)
    }

    fun initPush() {
        // Push setup happens only in the main process, because of the check inside
        // initPushInMainProcess.
        initPushInMainProcess()
    }
}
