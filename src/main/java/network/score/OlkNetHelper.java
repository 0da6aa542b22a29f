/*
 * Wraps a system network service behind the NetQualityProvider interface; the service is reached
 * only by reflection on com.oplus.network.OlkManager. Creating the singleton starts an
 * authorization request to a content provider. Its reply arrives on authMessenger and sets the
 * authorized flag; until then the query and control methods return NOT_AUTHORIZED. Each call
 * builds a Bundle naming a function, sends it through callOlkManager and reads the result fields
 * back, caching the score and deny flag for one second. Some outcomes are reported through
 * logPerf, and registerOlkCallback hands a proxy around a ScoreCallback to the service.
 */
package network.score;

import android.annotation.TargetApi;
import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import androidx.annotation.NonNull;

import quality.NetQualityProvider;
import quality.QualityCode;

import cookie.CookieCleaner;

import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.RequestListener;
import com.alipay.mobile.common.transport.utils.TransportUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import app.transport.vendor.VendorUtils;

import perf.PerfLogEvent;
import perf.PerfLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * OPPO privilege网络质量评估器
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-mobilesdk-transport", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class OlkNetHelper implements NetQualityProvider {
    //单例模式
    public static volatile OlkNetHelper instance = null;

    //缓存评估分数，避免短时间频繁获取
    public int cachedScore = 0;
    /**
     * This timestamp is static while cachedScore belongs to the instance. Because it starts at 0,
     * the first getNetworkScore call always queries the service.
     */
    public static long lastQualityTime = 0L;

    //缓存APPDenyFlag评估结果，避免短时间频繁获取
    public int cachedDenyFlag = 0;
    /**
     * This has its own timestamp, so the deny-flag cache and the score cache expire independently.
     */
    public static long lastDenyFlagTime = 0L;

    public static long lastRequestTime = 0L;

    //系统权限
    public volatile boolean authorized = false;

    //是否注册回调
    public boolean callbackRegistered = false;

    /**
     * The constructor does nothing on unsupported devices. Otherwise it requests authorization
     * right away. authMessenger is already set at that point, because field initializers run
     * before the constructor body.
     */
    public OlkNetHelper() {
        try {
            if (!isSupported()) {
                return;
            }

            //在子线程调用需要prepare
            if (Looper.myLooper() == null) {
                // A Looper is prepared only when the calling thread lacks one. Calling
                // Looper.prepare on a thread that already has one throws.
                Looper.prepare();
            }
            authWithCode(TransportEnvUtil.getContext(), authMessenger, "OLK_CLIENT");

        } catch (Throwable ex) {
            // Any failure here leaves authorized false, so every method that checks it keeps
            // answering NOT_AUTHORIZED.
            LogCatUtil.error("OlkNetHelper", "OlkNetHelper init ex= " + ex.toString());
        }
    }
    /**
     * Double-checked locking on the volatile instance field. A concurrent caller waits for the
     * lock rather than seeing a half-built helper.
     */
    public static OlkNetHelper getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (OlkNetHelper.class) {
            if (instance == null) {
                instance = new OlkNetHelper();
            }
        }
        return instance;
    }

    @Override
    public boolean isSupported() {
        // All three conditions must hold: the CookieCleaner switch, a device that
        // VendorUtils.isOppoFamily accepts, and Android S or later.
        if (!CookieCleaner.isEnabled()) {
            return false;
        }
        if (!VendorUtils.isOppoFamily()) {
            return false;
        }
        //api level 不低于S
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    @Override
    public boolean isAuthorized() {
        return authorized;
    }

    @Override
    public int getQualityLevel() {
        // Bands the raw score. Any negative value becomes QUALITY_UNKNOWN and anything above 100
        // becomes QUALITY_OUT_OF_RANGE. Otherwise 59 gives QUALITY_POOR and 60 gives QUALITY_GOOD.
        int score = getNetworkScore();
        //负码转码
        if (score < 0) {
            return QualityCode.QUALITY_UNKNOWN;
        }
        if (score > 100) {
            return QualityCode.QUALITY_OUT_OF_RANGE;
        }
        if (score >= 0 && score <= 59) {
            return QualityCode.QUALITY_POOR;
        }
        if (score >= 60 && score <= 100) {
            return QualityCode.QUALITY_GOOD;
        }
        return QualityCode.QUALITY_UNKNOWN;
    }

    @Override
    public int getNetworkScore() {
        try {
            if (!isSupported()) {
                return QualityCode.NOT_SUPPORTED;
            }
            if (!isAuthorized()) {
                return QualityCode.NOT_AUTHORIZED;
            }
            long curTime = System.currentTimeMillis();
            //1秒内不再发起算分请求，加速响应
            if (curTime - lastQualityTime < TimeUnit.SECONDS.toMillis(1)) {
                return cachedScore;
            }
            Bundle bundle = new Bundle();
            bundle.putString("function", "getNetworkQuality");
            Bundle response = callOlkManager(bundle);
            // A null reply returns NULL_RESULT without touching the timestamp, so the next call
            // asks the service again.
            if (null == response) {
                //获取result为空，未知错误,不缓存分数
                LogCatUtil.info("OlkNetHelper", "result is null");
                return QualityCode.NULL_RESULT;
            }
            int result = response.getInt("result");
            int score = response.getInt("score");
            LogCatUtil.info("OlkNetHelper", "getNetworkQuality result= " + result + ",score= " + score);
            // The score is cached and returned whatever the result field says; result is only
            // logged.
            cachedScore = score;
            lastQualityTime = curTime;
            return score;
        } catch (Throwable ex) {
            LogCatUtil.errorWithThrowable("OlkNetHelper", "getNetworkScore ex", ex);
            // Reflection failures, such as the manager class being absent, end here as EXCEPTION.
            return QualityCode.EXCEPTION;
        }
    }

    @Override
    public int setSocketPriority(String host, int port, int protocol) {
        try {
            if (!isSupported()) {
                return QualityCode.NOT_SUPPORTED;
            }
            if (!isAuthorized()) {
                return QualityCode.NOT_AUTHORIZED;
            }
            Bundle bundle = new Bundle();
            bundle.putString("function", "setSocketPriority");
            bundle.putString("dstip", host);
            bundle.putInt("dstport", port);
            bundle.putInt("protocol", protocol);
            // Every set request sends this same priority value; clearSocketPriority sends no
            // priority at all.
            bundle.putInt("priority", 16);
            Bundle reponse = callOlkManager(bundle);
            if (reponse == null) {
                LogCatUtil.warn("OlkNetHelper", "setSocketPriority result is null");
                // Here a null reply and an exception both give -1, while the query methods answer
                // with QualityCode values.
                return -1;
            }
            int result = reponse.getInt("result");
            LogCatUtil.info("OlkNetHelper", "setSocketPriority result: " + result);
            //上报日志
            Map<String, String> propMap = new HashMap<>();
            propMap.put("dstIp", host);
            propMap.put("dstPort", String.valueOf(port));
            // Only requests that got a reply are reported. Host and port go into the event's
            // extended parameters.
            logPerf("OPPO_SET_SOCKET_PRIORITY", result, propMap);
            return result;
        } catch (Throwable ex) {
            LogCatUtil.error("OlkNetHelper", "setSocketPriority ex= " + ex.toString());
            return -1;
        }
    }

    @Override
    public int clearSocketPriority(String host, int port, int protocol) {
        try {
            if (!isSupported()) {
                return QualityCode.NOT_SUPPORTED;
            }
            if (!isAuthorized()) {
                return QualityCode.NOT_AUTHORIZED;
            }

            Bundle bundle = new Bundle();
            bundle.putString("function", "clearSocketPriority");
            bundle.putString("dstip", host);
            bundle.putInt("dstport", port);
            bundle.putInt("protocol", protocol);
            Bundle response = callOlkManager(bundle);
            if (response == null) {
                LogCatUtil.warn("OlkNetHelper", "clearSocketPriority result is null");
                return -1;
            }
            LogCatUtil.info("OlkNetHelper", "clearSocketPriority result: " + response.getInt("result"));
            return response.getInt("result");
        } catch (Throwable ex) {
            LogCatUtil.error("OlkNetHelper", "clearSocketPriority ex= " + ex.toString());
            return -1;
        }
    }

    @Override
    public int setApState(boolean enable) {
        try {
            if (!isSupported()) {
                return QualityCode.NOT_SUPPORTED;
            }
            if (!isAuthorized()) {
                return QualityCode.NOT_AUTHORIZED;
            }
            Bundle bundle = new Bundle();
            // The enable argument is sent under the key delay.
            bundle.putBoolean("delay", enable);
            bundle.putString("function", "setApState");
            Bundle response = callOlkManager(bundle);
            if (response == null) {
                LogCatUtil.info("OlkNetHelper", "result is null");
                return -1;
            }
            int result = response.getInt("result");
            LogCatUtil.info("OlkNetHelper", "setApState result= " + result);
            return result;
        } catch (Throwable ex) {
            LogCatUtil.error("OlkNetHelper", "setApState ex= " + ex.toString());
            return -1;
        }
    }

    @Override
    public int getAppDenyFlag() {
        try {
            if (!isSupported()) {
                return QualityCode.NOT_SUPPORTED;
            }
            if (!isAuthorized()) {
                return QualityCode.NOT_AUTHORIZED;
            }
            long curTime = System.currentTimeMillis();
            //1秒内不再发起请求，加速响应
            if (curTime - lastDenyFlagTime < TimeUnit.SECONDS.toMillis(1)) {
                return cachedDenyFlag;
            }
            Bundle bundle = new Bundle();
            bundle.putString("function", "getAppDenyFlag");
            Bundle response = callOlkManager(bundle);
            if (response == null) {
                LogCatUtil.info("OlkNetHelper", "result is null");
                return QualityCode.NULL_RESULT;
            }
            int result = response.getInt("result");
            int flag = response.getInt("flag");
            // The flag is cached whatever the result field says.
            cachedDenyFlag = flag;
            lastDenyFlagTime = curTime;
            LogCatUtil.info("OlkNetHelper", "getAppDenyFlag result= " + result + ",flag= " + flag);
            return flag;
        } catch (Throwable ex) {
            LogCatUtil.errorWithThrowable("OlkNetHelper", "getAppDenyFlag ex", ex);
            return QualityCode.EXCEPTION;
        }
    }

    @Override
    public int setRealTimeEvent(int event) {
        try {
            if (!isSupported()) {
                return QualityCode.NOT_SUPPORTED;
            }
            if (!isAuthorized()) {
                return QualityCode.NOT_AUTHORIZED;
            }

            Bundle bundle = new Bundle();
            bundle.putString("function", "setRealTimeEvent");
            bundle.putInt("event", event);
            Bundle response = callOlkManager(bundle);
            if (response == null) {
                LogCatUtil.warn("OlkNetHelper", "result is null");
                return -1;
            }
            int result = response.getInt("result");
            LogCatUtil.info("OlkNetHelper", "setRealTimeEvent result: " + result);

            //上报日志
            Map<String, String> propMap = new HashMap<>();
            propMap.put("event", String.valueOf(event));
            logPerf("OPPO_SET_REAL_TIME_EVENT", result, propMap);
            return result;
        } catch (Throwable ex) {
            LogCatUtil.error("OlkNetHelper", "setRealTimeEvent ex= " + ex.toString());
            return -1;
        }
    }

    /**
     * Unlike the other queries, this skips the authorization check. That lets the authorization
     * handler call it while reporting the outcome.
     */
    public final int getSysCapabilities() {
        try {
            if (!isSupported()) {
                return QualityCode.NOT_SUPPORTED;
            }
            Bundle bundle = new Bundle();
            bundle.putString("function", "getSysCapabilities");
            Bundle response = callOlkManager(bundle);
            if (response == null) {
                LogCatUtil.info("OlkNetHelper", "result is null");
                return QualityCode.NULL_RESULT;
            }
            int result = response.getInt("result");
            int capabilities = response.getInt("capabilities");
            LogCatUtil.info("OlkNetHelper", "getSysCapabilities result= " + result + ",capabilities= " + capabilities);
            return capabilities;
        } catch (Throwable ex) {
            LogCatUtil.errorWithThrowable("OlkNetHelper", "getSysCapabilities ex", ex);
            return QualityCode.EXCEPTION;
        }
    }

    public void registerOlkCallback(Context context, ScoreCallback scoreCallback) {
        try {
            if (!isSupported()) {
                return;
            }
            if (!isAuthorized()) {
                return;
            }
            // The flag is set before the reflective calls. So registration is attempted at most
            // once per instance, even if those calls throw, and nothing resets it.
            if (callbackRegistered) {
                return;
            }
            callbackRegistered = true;
            Class managerClass = Class.forName("com.oplus.network.OlkManager");
            Class callbackClass = Class.forName("com.oplus.network.OlkManager$IOlkCallback");
            Method getInstance = managerClass.getMethod("getInstance", new Class[]{Context.class});
            getInstance.setAccessible(true);
            // getInstance is static, hence the null receiver.
            Object olkMgr = getInstance.invoke(null, new Object[]{context});

            //创建动态代理对象
            Object callbackObj = new OlkCallbackProxy(scoreCallback).createProxy(callbackClass);
            Method registerCallback = managerClass.getDeclaredMethod("registerCallback", new Class[]{int.class, callbackClass});
            registerCallback.setAccessible(true);
            // The returned status is only logged and does not affect callbackRegistered.
            int res = (Integer) registerCallback.invoke(olkMgr, new Object[]{Integer.valueOf(3), callbackObj});

            LogCatUtil.debug("OlkNetHelper", "registerOlkCallback return " + res);
        } catch (Throwable ex) {
            LogCatUtil.error("OlkNetHelper", "registerOlkCallback ex= " + ex.toString());
        }
    }

    /**
     * Like getSysCapabilities, this needs support but not authorization. Any failure yields
     * UNKNOWN_VERSION.
     */
    public final String getVersion() {
        try {
            if (!isSupported()) {
                return QualityCode.UNKNOWN_VERSION;
            }
            Context context = TransportEnvUtil.getContext();
            Class managerClass = Class.forName("com.oplus.network.OlkManager");
            Method getInstance = managerClass.getMethod("getInstance", new Class[]{Context.class});
            getInstance.setAccessible(true);
            Object olkMgr = getInstance.invoke(null, new Object[]{context});

            Method getVersion = managerClass.getMethod("getVersion");
            getVersion.setAccessible(true);
            return (String) getVersion.invoke(olkMgr);
        } catch (Throwable ex) {
            LogCatUtil.error("OlkNetHelper", "getVersion ex= " + ex.toString());
            return QualityCode.UNKNOWN_VERSION;
        }
    }

    public final void logPerf(final String event, final int resultCode, final Map<String, String> propMap) {
        try {
            // When reporting is disabled, nothing is queued. The event itself is built and logged
            // later, inside the Runnable passed to RequestListener.execute.
            if (!TransportUtils.isEnabled(TransportEnvUtil.getContext())) {
                return;
            }
            RequestListener.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            PerfLogEvent perfEvent = new PerfLogEvent();
                            perfEvent.setBizType("MISC");
                            perfEvent.setSubType(event);
                            perfEvent.setModule("MISC");
                            perfEvent.setLevel("FATAL");
                            perfEvent.setSource("http");

                            perfEvent.getParams().put("VENDOR", "OPPO");
                            perfEvent.getParams().put("RS_CODE", String.valueOf(resultCode));

                            // propMap may be null. Its entries go to the extended parameters,
                            // while VENDOR and RS_CODE go to the base parameters.
                            if (propMap != null) {
                                perfEvent.getExtParams().putAll(propMap);
                            }
                            LogCatUtil.debug("OlkNetHelper", perfEvent.toString());
                            PerfLogger.log(perfEvent);
                        }
                    }
            );
        } catch (Throwable ex) {
            LogCatUtil.error("OlkNetHelper", "perfLog ex= " + ex.toString());
        }
    }

    /**
     * The Handler is bound to the main Looper, so authorization replies are handled on the main
     * thread, whichever thread sent the request.
     */
    public Messenger authMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                super.handleMessage(msg);
                Bundle b = msg.getData();
                int resultCode = b.getInt("result_code");
                LogCatUtil.info("OlkNetHelper", "authMessenger result_code= " + resultCode);
                // Only result code 1001 grants authorization. Any other code, including a later
                // reply, clears it.
                if (resultCode == 1001) {
                    authorized = true;
                } else {
                    authorized = false;
                }
                //上报日志
                Map<String, String> props = new HashMap<>();
                props.put("RESULT", authorized ? "T" : "F");
                // Both calls skip the authorization check, so they work here whatever the outcome.
                // Each makes its own reflective service call on the main thread.
                props.put("CAPS", String.valueOf(getSysCapabilities()));
                props.put("VER", getVersion());
                logPerf("VENDOR_AUTH", resultCode, props);
            } catch (Throwable e) {
                LogCatUtil.error("OlkNetHelper", "handleMessage ex= " + e.toString());
            }
        }
    });

    /**
     * The manager class and methods are looked up again on every call. Reflective failures
     * propagate as checked exceptions, which each caller's catch turns into its own error value.
     */
    public static Bundle callOlkManager(Bundle bundle) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class managerClass = Class.forName("com.oplus.network.OlkManager");
        Method getInstance = managerClass.getMethod("getInstance", new Class[]{Context.class});
        getInstance.setAccessible(true);
        Object olkMgr = getInstance.invoke(null, new Object[]{TransportEnvUtil.getContext()});
        Method request = managerClass.getMethod("request", new Class[]{Bundle.class});
        request.setAccessible(true);
        return (Bundle) request.invoke(olkMgr, new Object[]{bundle});
    }

    // 通过系统能力开放Provider进行鉴权，结果回调到messenger
    @TargetApi(Build.VERSION_CODES.N)
    public final void authWithCode(final Context context, final Messenger messenger, final String packageName) {
        // The provider call runs inside a Runnable given to RequestListener.execute. The provider
        // answers by messaging the messenger, whose binder travels in the extras under the key
        // callback.
        RequestListener.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        Bundle extras = new Bundle();
                        extras.putBinder("callback", messenger.getBinder());

                        extras.putString("authCode", "YOUR_OLK_AUTH_CODE");
                        Uri uri = Uri.parse("content://com.oplus.ocs.out.OpenCapabilityThirdProvider/oplus");
                        ContentProviderClient client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
                        try {
                            // packageName is passed as the call's argument; the constructor
                            // supplies OLK_CLIENT.
                            client.call("auth", packageName, extras);
                        } catch (Throwable ex) {
                            LogCatUtil.error("OlkNetHelper", "authWithCode ex= " + ex.toString());
                        } finally {
                            if (client != null) {
                                // The client is closed in finally, whether or not the call threw.
                                client.close();
                            }
                        }
                    }
                }
        );
    }
}
