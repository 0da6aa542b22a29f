package draroto;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 荣耀LinkTurbo常量定义
 * 
 * @see DraroToHelper LinkTurbo帮助类
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class DraroToConstants {
    /**
     * Capability, scene, reason and KFD values are distinct powers of two, so several can be OR-ed
     * into one int without overlap. For example, CAPABILITY_1 | CAPABILITY_4 is 5.
     */
    public static final int CAPABILITY_NONE = 0;
    public static final int CAPABILITY_1 = 1;
    public static final int CAPABILITY_2 = 2;
    public static final int CAPABILITY_4 = 4;
    public static final int CAPABILITY_8 = 8;
    public static final int CAPABILITY_16 = 16;
    public static final int CAPABILITY_32 = 32;
    public static final int CAPABILITY_64 = 64;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    /**
     * isDraroToEnabled treats only a status of 1 as enabled. Any other value, including a failed
     * call, counts as off.
     */
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;
    /**
     * Scene flags run from 1 up to 131072 (bit 17), so any combined mask stays a positive int.
     */
    public static final int SCENE_NONE = 0;
    public static final int SCENE_1 = 1;
    public static final int SCENE_2 = 2;
    public static final int SCENE_4 = 4;
    public static final int SCENE_8 = 8;
    /**
     * handleRegisterResult counts only 0 as a successful registration. Every other code leaves
     * registered false.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final String MSG_TYPE_KEY = "msgType";
    public static final int SCENE_16 = 16;
    public static final int RESULT_FAILURE = 1;
    public static final int SCENE_32 = 32;
    /** 卡顿围栏动作 */
    public static final String ACTION_KEY = "action";
    public static final String UID_KEY = "uid";
    public static final String STATUS_KEY = "status";
    public static final String EXTRA_KEY = "extra";
    /** 链路质量等级 */
    public static final String QOE_LEVEL_KEY = "qoeLevel";
    public static final int SCENE_64 = 64;
    /**
     * getNetQosLevel maps only levels 0, 4 and 5. Levels 1 to 3, the -1 failure value and anything
     * else fall back to QOS_DEFAULT.
     */
    public static final int QOE_LEVEL_DEFAULT = 0;
    /**
     * getNetworkQoe reads "netIfaceId" and "qoeLevel" as literals, so a value changed here is not
     * picked up there.
     */
    public static final String NET_IFACE_ID_KEY = "netIfaceId";
    public static final int SCENE_128 = 128;
    /**
     * These are declared out of order. By value they run 1, 2, 4, 8, 16, 32, with KFD_NONE as 0.
     */
    public static final int KFD_16 = 16;
    public static final int SCENE_256 = 256;
    public static final int KFD_2 = 2;
    public static final int SCENE_512 = 512;
    public static final int KFD_8 = 8;
    public static final int SCENE_1024 = 1024;
    public static final int KFD_4 = 4;
    public static final int SCENE_2048 = 2048;
    public static final int KFD_1 = 1;
    public static final int SCENE_4096 = 4096;
    public static final int KFD_32 = 32;
    public static final String LAG_BEGIN_KEY = "lagBegin";
    public static final String LAG_END_KEY = "lagEnd";
    /** 域名 */
    public static final String LAG_DOMAIN_NAME_KEY = "lagDomainName";
    public static final String LAG_PHENOMENON_KEY = "lagPhenomenon";
    public static final int QOE_LEVEL_HIGH = 4;
    /** 即将进入卡顿围栏 */
    public static final int FENCE_APPROACHING_LAGS = 1;
    public static final int QOE_LEVEL_ULTRA = 5;
    /** 离开卡顿围栏 */
    public static final int FENCE_OUT_OF_LAGS = 0;
    public static final int REASON_1 = 1;
    public static final int REASON_2 = 2;
    public static final int REASON_4 = 4;
    public static final int REASON_8 = 8;
    /** 注册结果消息 */
    public static final int MSG_REGISTER_RESULT = 1;
    /** LinkTurbo可用状态变化消息 */
    public static final int MSG_TURBO_STATE_CHANGED = 2;
    public static final String ESTIMATED_INTERVAL_KEY = "estimatedInterval";
    public static final String ESTIMATED_LAGS_DURATION_KEY = "estimatedLagsDuration";
    public static final String LAG_PROBABILITY_KEY = "probability";
    public static final String BOUND_IFACE_KEY = "boundIface";
    public static final String BOUND_RESULT_KEY = "boundResult";
    public static final String SCENE_KEY = "scene";
    /**
     * This is the same string as ACTION_KEY, so both name one bundle entry.
     */
    public static final String ACTION_EXTRA_KEY = "action";
    public static final String BWREQ_UL_TYPE = "BWREQ_UL";
    public static final String BWREQ_DL_TYPE = "BWREQ_DL";
    public static final String RESET_FLAG_KEY = "resetFlag";
    public static final int ACC_STATUS_3 = 3;
    public static final int ACC_STATUS_1 = 1;
    public static final int ACC_STATUS_0 = 0;
    public static final String LATREQ_TYPE = "LATREQ";
    /**
     * Error codes are all negative, -1 to -12 plus -99, which leaves 0 for ERROR_NONE.
     */
    public static final int ERROR_3 = -3;
    public static final int ERROR_4 = -4;
    public static final int ERROR_5 = -5;
    public static final int ERROR_6 = -6;
    public static final int ERROR_7 = -7;
    public static final int ERROR_8 = -8;
    public static final int ERROR_9 = -9;
    public static final int ERROR_10 = -10;
    public static final int ERROR_11 = -11;
    public static final int ERROR_12 = -12;
    public static final int ERROR_2 = -2;
    /**
     * -99 is also the result registerApp and unregisterApp log when the call fails or returns no
     * Integer.
     */
    public static final int ERROR_99 = -99;
    public static final String KFD_KEY = "KFD";
    /** 回调链路质量等级 */
    public static final int EVENT_QOE_STATE = 201;
    public static final String TPLREQ_TYPE = "TPLREQ";
    public static final String REASON_KEY = "reason";
    public static final String TPL_TYPE = "TPL";
    public static final String ACC_STATUS_KEY = "accStatus";
    /** 回调卡顿围栏 */
    public static final int EVENT_FENCE = 103;
    /**
     * Of the event ids, only EVENT_FENCE (103) and EVENT_QOE_STATE (201) have branches in the
     * handlers.
     */
    public static final int EVENT_104 = 104;
    public static final int EVENT_105 = 105;
    public static final int EVENT_101 = 101;
    public static final int EVENT_102 = 102;
    public static final int EVENT_301 = 301;
    public static final int EVENT_302 = 302;
    public static final int EVENT_401 = 401;
    public static final int SCENE_8192 = 8192;
    /** 进入卡顿围栏 */
    public static final int FENCE_ENTERING_LAGS = 2;
    public static final int SCENE_16384 = 16384;
    /**
     * handleFenceEvent branches only on actions 0, 1 and 2. Action 3 is reported without further
     * handling.
     */
    public static final int FENCE_ACTION_3 = 3;
    public static final int SCENE_32768 = 32768;
    public static final int SCENE_65536 = 65536;
    public static final int SUB_SCENE_1 = 1;
    public static final int SCENE_131072 = 131072;
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;
    public static final int PROBABILITY_LEVEL_0 = 0;
    public static final int LEVEL_0 = 0;
    public static final int PROBABILITY_LEVEL_1 = 1;
    public static final int LEVEL_1 = 1;
    public static final int PROBABILITY_LEVEL_2 = 2;
    public static final int LEVEL_2 = 2;
    public static final int DEFAULT_MODE = 0;
    public static final int LEVEL_3 = 3;
    public static final int FLAG_OFF = 0;
    public static final int LEVEL_4 = 4;
    public static final int FLAG_ON = 1;
    /**
     * -1 lies outside FLAG_OFF and FLAG_ON, so an unset flag never reads as either.
     */
    public static final int FLAG_UNSET = -1;
    public static final int RESET_FLAG_OFF = 0;
    public static final int RESET_FLAG_ON = 1;
    public static final int TARGET_NET_IFACE_0 = 0;
    public static final int TARGET_NET_IFACE_1 = 1;
    public static final int BOUND_RESULT_FAIL = -1;
    public static final int BOUND_RESULT_SUCCESS = 0;
    public static final int ERROR_NONE = 0;
    public static final int ERROR_1 = -1;
    public static final int REASON_NONE = 0;
    public static final int ACC_STATUS_2 = 2;
    public static final int KFD_NONE = 0;
    public static final String SUB_SCENE_KEY = "subScene";
    public static final String RATE_KEY = "rate";
    public static final String LAT_TYPE = "LAT";
    public static final String TARGET_NET_IFACE_KEY = "targetNetIface";
    public static final String FD_KEY = "fd";
}
