package draroto;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import a3.NetQualityProvider;
import a3.NetQualityState;

import c1.CookieCleaner;

import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import app.transport.vendor.VendorUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import z2.PreloadListener;

/**
 * 荣耀LinkTurbo加速帮助类
 * 
 * <p>
 * 通过反射封装荣耀LinkTurbo SDK：
 * <ul>
 *   <li>LinkTurbo可用性检测：检测设备是否支持LinkTurbo</li>
 *   <li>应用注册管理：向LinkTurbo SDK注册应用，设置加速场景</li>
 *   <li>链路质量监控：获取链路质量信息</li>
 *   <li>卡顿围栏：处理卡顿围栏事件并通知监听器</li>
 *   <li>状态查询：查询LinkTurbo注册状态和版本</li>
 * </ul>
 * </p>
 * 
 * <p>
 * 通过getInstance()获取单例.
 * </p>
 * 
 * @see DraroToConstants LinkTurbo常量定义
 * @see NetQualityProvider 网络质量提供者接口
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class DraroToHelper implements NetQualityProvider {
    public static volatile DraroToHelper instance;
    public boolean registered = false;
    public Class<?> emcomManagerClass;
    public Class<?> constantsClass;
    public Handler kitHandler = null;
    public PreloadListener listener = null;

    /**
     * The first call constructs the helper, and construction starts a thread and registers with
     * the kit.
     */
    public static DraroToHelper getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (DraroToHelper.class) {
            if (instance == null) {
                instance = new DraroToHelper();
            }
            return instance;
        }
    }

    /**
     * If the capability check fails, nothing is set up: the kit classes stay null and registered
     * stays false. Later reflective calls then land in their own catch blocks and return their
     * defaults (-1, "", false or -99).
     */
    public DraroToHelper() {
        try {
            if (!isNetCapabilityEnabled()) {
                LogCatUtil.info("DraroToHelper", "isNetCapabilityEnable false");
                return;
            }
            // This order is required because registerApp passes kitHandler and uses the classes
            // loaded by initDraroToKit. registered becomes true only when a register-result
            // message later reaches kitHandler; registerApp never sets it.
            initDraroToKit();
            registerApp();
        } catch (Throwable e) {
            LogCatUtil.error("DraroToHelper", "DraroToHelper ex= " + e.toString());
        }
    }

    @Override
    public int getNetQosLevel() {
        try {
            if (!isNetCapabilityEnabled()) {
                return NetQualityState.UNSUPPORTED;
            }
            if (!isRegistered()) {
                return NetQualityState.NOT_REGISTERED;
            }
            int qoeLevel = getCurrentQoeLevel();
            if (qoeLevel == 0) {
                return NetQualityState.QOS_DEFAULT;
            } else if (qoeLevel == 4) {
                return NetQualityState.QOS_HIGH;
            } else if (qoeLevel == 5) {
                return NetQualityState.QOS_ULTRA;
            }
        } catch (Throwable e) {
            LogCatUtil.error("DraroToHelper", "getNetQosLevel ex= " + e.toString());
        }
        return NetQualityState.QOS_DEFAULT;
    }

    @Override
    public boolean isNetCapabilityEnabled() {
        if (!CookieCleaner.isCookieSupported()) {
            return false;
        }
        // Below SDK 31 the kit is never used, whatever the vendor.
        if (Build.VERSION.SDK_INT < 31) {
            return false;
        }
        if (!isDraroToSupported()) {
            return false;
        }
        return true;
    }

    /**
     * Returns -1 if the call fails or returns no Bundle. Bundle.getInt yields 0 for a missing key,
     * so a bundle without qoeLevel maps to QOS_DEFAULT.
     */
    public final int getNetworkQoe(int uid) {
        Bundle qoeInfo = null;
        try {
            Object qoeBundle = emcomManagerClass.getMethod("getNetworkQoE", int.class).invoke(null, uid);
            if (qoeBundle instanceof Bundle) {
                qoeInfo = (Bundle) qoeBundle;
            }
        } catch (Throwable e) {
            LogCatUtil.error("DraroToHelper", "getNetworkQoEInner ex= " + e);
        }
        if (qoeInfo == null) {
            LogCatUtil.warn("DraroToHelper", "qoeInfo is null");
            return -1;
        }
        int ifaceId = qoeInfo.getInt("netIfaceId");
        int qoeLevelTmp = qoeInfo.getInt("qoeLevel");
        LogCatUtil.info("DraroToHelper", "getNetworkQoEFromKit= " + ifaceId + " ,qoeLevel= " + qoeLevelTmp + " ,uid= "
                + uid);
        return qoeLevelTmp;
    }

    /**
     * In this class, these state queries always return UNKNOWN. Only getNetQosLevel and
     * isRegistered reflect kit data.
     */
    @Override
    public int getStateForUid(int uid) {
        return NetQualityState.UNKNOWN;
    }

    @Override
    public int getStateForSwitch(boolean lowDataMode) {
        return NetQualityState.UNKNOWN;
    }

    @Override
    public int getStateForScene(String scene, int netType, int qosLevel) {
        return NetQualityState.UNKNOWN;
    }

    @Override
    public int getStateForRequest(String url, int netType, int qosLevel) {
        return NetQualityState.UNKNOWN;
    }

    @Override
    public int getFallbackState() {
        return NetQualityState.UNKNOWN;
    }

    @Override
    public int getDefaultState() {
        return NetQualityState.UNKNOWN;
    }

    /**
     * Returns -1 when the class is missing, the field is absent or it does not hold an Integer. In
     * registerApp a -1 capability makes the OR result -1, since -1 | x is -1.
     */
    public final int getKitIntConstant(String filedName) {
        Object ret = null;
        try {
            Field field = constantsClass.getField(filedName);
            ret = field.get(null);
        } catch (Throwable e) {
            LogCatUtil.error("DraroToHelper", "getKitIntConstant field= " + filedName + ", ex= " + e.toString());
        }
        if (ret == null) {
            return -1;
        }
        if (ret instanceof Integer) {
            return (int) ret;
        }
        return -1;
    }

    public final void initDraroToKit() {
        try {
            LogCatUtil.info("DraroToHelper", "initDraroToKit");
            // Kit callbacks are handled on this dedicated thread. If no looper is available
            // kitHandler stays null, and registerApp then passes null.
            HandlerThread handlerThread = new HandlerThread("DraroToKitReflect");
            handlerThread.start();
            if (handlerThread.getLooper() != null) {
                LogCatUtil.info("DraroToHelper", "init reflect kitHandler");
                kitHandler = new KitHandler(handlerThread.getLooper());
            }
            // Class lookup is caught separately, so kitHandler is still created even when the kit
            // classes are absent.
            try {
                emcomManagerClass = Class.forName("com.hihonor.android.emcom.EmcomManagerEx");
                constantsClass = Class.forName("com.hihonor.android.emcom.DraroToKitConstants");
            } catch (Throwable e) {
                LogCatUtil.error("DraroToHelper", "DraroToKitReflectProxy ex = " + e.toString());
            }
        } catch (Throwable e) {
            LogCatUtil.error("DraroToHelper", "initDraroToKit ex= " + e.toString());
        }
    }

    public final void handleRegisterResult(Message msg) {
        if (msg == null) {
            LogCatUtil.error("DraroToHelper", "handleRegisterResultAndDraroToState failed as msg is null");
            return;
        }
        // arg1 is 1 for a register result and 2 for a state change, matching MSG_REGISTER_RESULT
        // and MSG_TURBO_STATE_CHANGED. obj is cast to int, so it must hold an Integer.
        int msgType = msg.arg1;
        LogCatUtil.info("DraroToHelper", "handleRegisterResultAndDraroToState msg= " + msg.toString());
        switch (msgType) {
            case 1:
                int registerResult = (int) msg.obj;
                if (registerResult == 0) {
                    LogCatUtil.info("DraroToHelper", "draroto kit register success");
                    registered = true;
                } else {
                    registered = false;
                    LogCatUtil.info("DraroToHelper", "draroto kit register fail, code = " + registerResult);
                }
                // Both success and failure are reported, together with the current kit version.
                DraroToReporter.reportRegisterResult(registerResult, registered, getDraroToVersion());
                break;
            case 2:
                // A state change is only logged and does not alter registered.
                int turboStateResult = (int) msg.obj;
                LogCatUtil.info("DraroToHelper",
                        "draroto available state change, turboStateResult = " + turboStateResult);
                break;
            default:
                LogCatUtil.error("DraroToHelper", "state msg is unknown, msg:" + msg.what);
                break;
        }
    }

    public final void registerApp() {
        try {
            // Field names are looked up by exact spelling, including "CAPIBILITY". The two
            // capability flags are OR-ed into one mask.
            int capabilityCode = getKitIntConstant("CAPIBILITY_LAGS_PREDICTION_NOTIFY");
            capabilityCode |= getKitIntConstant("CAPIBILITY_QOE_INFO_NOTIFY");
            int modeCode = getKitIntConstant("COLLABORATIVE_MODE_APP_EXECUTE");
            int sceneCode = getKitIntConstant("SCENE_SHORT_VIDEO");
            Method registerApp = emcomManagerClass.getMethod("registerApp", int.class, int.class, int.class,
                    Handler.class);
            Object result = registerApp.invoke(null, capabilityCode, modeCode, sceneCode, kitHandler);
            // -99 stands for "no Integer returned". The value is only logged, and registered is
            // not changed here.
            int ret = -99;
            if (result instanceof Integer) {
                ret = (int) result;
            }
            LogCatUtil.info("DraroToHelper", "registerAppToDraroToKitRefect result：" + ret);
        } catch (Throwable e) {
            LogCatUtil.error("DraroToHelper", "registerAppToDraroToKitRefect ex= " + e.toString());
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
    public class KitHandler extends Handler {
        public KitHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                LogCatUtil.error("DraroToHelper", "handleMessage msg is illegal");
                return;
            }
            LogCatUtil.info("DraroToHelper", "kitHandler handleMessage, msg = " + msg.toString());
            // msg.what picks the category (0 register or state, 1 fence, 2 QoE). arg1 carries the
            // sub-type.
            switch (msg.what) {
                case 0:
                    handleRegisterResult(msg);
                    break;
                case 1:
                    handleFenceEvent(msg);
                    break;
                case 2:
                    handleQoeStateChanged(msg);
                    break;
                default:
                    LogCatUtil.error("DraroToHelper", "msg is unknown, msg:" + msg.what);
                    break;
            }
        }
    }

    /**
     * This only logs, so nothing is stored and getNetQosLevel always queries the kit afresh.
     */
    public static void handleQoeStateChanged(Message msg) {
        if (msg == null) {
            LogCatUtil.warn("DraroToHelper", "handleQoeStateChanged failed as msg is null");
            return;
        }
        LogCatUtil.info("DraroToHelper", "handleQoeStateChanged msg= " + msg.toString());
        int eventId = msg.arg1;
        Bundle eventBundle = (Bundle) msg.obj;
        switch (eventId) {
            case DraroToConstants.EVENT_QOE_STATE:
                int ifaceId = eventBundle.getInt(DraroToConstants.NET_IFACE_ID_KEY);
                int qoeLevel = eventBundle.getInt(DraroToConstants.QOE_LEVEL_KEY);
                LogCatUtil.info("DraroToHelper",
                        "handleQoeStateChanged, netIfaceId= " + ifaceId + ", qoeLevel= " + qoeLevel);
                break;
        }
    }

    public final void handleFenceEvent(Message msg) {
        if (msg == null || !(msg.obj instanceof Bundle)) {
            LogCatUtil.error("DraroToHelper", "handleFenceEventNotify failed as msg is error");
            return;
        }
        int eventId = msg.arg1;
        Bundle eventBundle = (Bundle) msg.obj;
        // getInt returns 0 for a missing action, which equals FENCE_OUT_OF_LAGS.
        int eventExtra = eventBundle.getInt(DraroToConstants.ACTION_KEY);
        LogCatUtil.info("DraroToHelper", "handleFenceEventNotify, eventId:" + eventId + ", fenceAction:" + eventExtra);
        // interval and duration stay -1 unless the matching action was read, so the report shows
        // which one applied.
        int interval = -1;
        int duration = -1;
        switch (eventId) {
            case DraroToConstants.EVENT_FENCE:
                if (eventExtra == DraroToConstants.FENCE_APPROACHING_LAGS) {
                    interval = eventBundle.getInt(DraroToConstants.ESTIMATED_INTERVAL_KEY);
                    LogCatUtil.info("DraroToHelper", "APPROACHING_LAGS_FENCE, interval = " + interval);
                }
                if (eventExtra == DraroToConstants.FENCE_ENTERING_LAGS) {
                    duration = eventBundle.getInt(DraroToConstants.ESTIMATED_LAGS_DURATION_KEY);
                    LogCatUtil.info("DraroToHelper", "ENTERING_LAGS_FENCE, duration = " + duration);
                    // Only entering a fence with a positive duration is forwarded, as event 3.
                    // Approaching and leaving are reported but not forwarded.
                    if (listener != null && duration > 0) {
                        listener.onEvent(3, duration);
                    }
                }
                if (eventExtra == DraroToConstants.FENCE_OUT_OF_LAGS) {
                    LogCatUtil.info("DraroToHelper", "OUT_OF_LAGS_FENCE");
                }
        }
        // Every Bundle message reaching this point is reported, unknown event ids included.
        DraroToReporter.reportFenceEvent(eventId, eventExtra, getDraroToVersion(), interval, duration);
    }

    public static boolean isDraroToSupported() {
        // The vendor check runs first so other devices skip class lookups. Both kit classes must
        // load for support.
        if (!VendorUtils.isHonor()) {
            return false;
        }
        try {
            Class.forName("com.hihonor.android.emcom.EmcomManagerEx");
            Class.forName("com.hihonor.android.emcom.DraroToKitConstants");
            return true;
        } catch (Throwable e) {
            LogCatUtil.error("DraroToHelper", "IsSupportLinkTuro ex = " + e.toString());
            return false;
        }
    }

    /**
     * Only status 1 counts as enabled. A failed call leaves -1 and returns false.
     */
    public boolean isDraroToEnabled() {
        int result = -1;
        try {
            int uid = VendorUtils.getUid(TransportEnvUtil.getContext());
            Object status = emcomManagerClass.getMethod("getDraroToEnableState", int.class).invoke(null, uid);
            if (status instanceof Integer) {
                result = (int) status;
            }
        } catch (Throwable e) {
            LogCatUtil.error("DraroToHelper", "getDraroToEnableState ex= " + e);
        }
        LogCatUtil.info("DraroToHelper", "getDraroToEnableState result= " + result);
        return result == 1;
    }

    /**
     * Returns "" when the kit is unavailable. Callers pass it straight to the reporter.
     */
    public String getDraroToVersion() {
        String version = "";
        try {
            Object verObj = emcomManagerClass.getMethod("getDraroToVersion").invoke(null);
            if (verObj instanceof String) {
                version = (String) verObj;
            }
        } catch (Throwable e) {
            LogCatUtil.error("DraroToHelper", "getDraroToVersion ex= " + e);
        }
        LogCatUtil.info("DraroToHelper", "getDraroToVersion " + version);
        return version;
    }

    @Override
    public boolean isRegistered() {
        return registered;
    }

    public int getCurrentQoeLevel() {
        int uid = VendorUtils.getUid(TransportEnvUtil.getContext());
        return getNetworkQoe(uid);
    }

    /**
     * Only one listener is kept: a new call replaces the previous one, and null stops forwarding.
     */
    public void registerListener(PreloadListener listener) {
        LogCatUtil.info("DraroToHelper", "registerListener");
        this.listener = listener;
    }

    /**
     * This does not clear registered or the listener.
     */
    public void unregisterApp() {
        int result = -99;
        try {
            Object status = emcomManagerClass.getMethod("unregisterApp").invoke(null);
            if (status instanceof Integer) {
                result = (int) status;
            }
        } catch (Throwable e) {
            LogCatUtil.error("DraroToHelper", "unregisterApp ex= " + e.toString());
        }
        LogCatUtil.info("DraroToHelper", "unregisterApp result= " + result);
    }
}
