/*
 * Builds the JSON bodies uploaded for ordinary events, heartbeat events and crashes, picks the
 * upload URL, and hands bodies to the HTTP layer. Each build method takes the bean's AppBaseBeanV2
 * record, URL-encodes its free-text fields, merges auto-extend fields when
 * AnalyticsAutoExtendUtils reports them, and wraps the one record in a single para item tagged
 * with an mq table name. When encryption applies, the record list is serialized, passed with a key
 * through AESZeroPadding, and placed in a separate wrapper whose mq stays readable. getIp reads
 * the public static environment switch and business URL on each call. sendData forwards a
 * non-empty body as a PostRequest to HTTPServer.getInstance().
 */
package com.valvavia.analytics.android.sdk.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvavia.analytics.android.sdk.SALog;
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI;
import com.valvavia.analytics.android.sdk.mode.AppCommonBean;
import com.valvavia.analytics.android.sdk.mode.AppCommonBeanServer;
import com.valvavia.analytics.android.sdk.mode.AppCommonBeanServerEncrypt;
import com.valvavia.analytics.android.sdk.mode.AppCrashBean;
import com.valvavia.analytics.android.sdk.mode.AppCrashCommonBean;
import com.valvavia.analytics.android.sdk.request.HTTPServer;
import com.valvavia.analytics.android.sdk.request.HttpResponseHandler;
import com.valvavia.analytics.android.sdk.request.PostRequest;
import com.valvavia.analytics.android.sdk.request.ValvaviaResponse;
import com.valvavia.analytics.android.sdk.util.AESZeroPadding;
import com.valvavia.analytics.android.sdk.util.AnalyticsAutoExtendUtils;
import com.valvavia.analytics.android.sdk.util.Base64Coder;
import com.valvavia.analytics.android.sdk.util.InnerURLEncoder;

import org.json.JSONObject;

/**
 * Every member is static, and the private constructor keeps the class from being instantiated.
 */
public class RequestClient {

    public static final int IP_TYPE_TEST = 0x1101;     // 测试环境
    public static final int IP_TYPE_RELEASE = 0x1103;  // 正式应用
    /**
     * getIp switches on this value on every call, so a change takes effect on the next request.
     * Only IP_TYPE_TEST and IP_TYPE_RELEASE map to a URL; any other value makes getIp return an
     * empty string.
     */
    public static int mCurrentIpType = IP_TYPE_RELEASE; // 切换 Ip

    public static String TABLE_HEAD = "";

    /**
     * 上报地址
     */
    public static String SERVER_URL_TEST = "https://analytics-test.example/?opt=put&type=json";
    /**
     * Both default URLs are public and non-final, so they can be replaced at runtime. getIp
     * returns them as they are, query string included.
     */
    public static String SERVER_URL_RELEASE = "https://analytics.example/?opt=put&type=json";

    /**
     * 业务方 服务接口地址
     */
    public static String sBusinessServerUrl = "";
    private static final String TAG = "RequestClient";

    // 正常数据请求 结构
    public static String buildCommonData(AppCommonBean appCommonSDKBean, boolean isEncrypt, String encrypt) {
        // A null bean yields a null body, which sendData then drops as empty.
        if (appCommonSDKBean == null) {
            return null;
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        AppCommonBeanServer appCommonBeanServer = new AppCommonBeanServer();
        AppCommonBeanServer.ParaItem paraItem = new AppCommonBeanServer.ParaItem();
        // The mq value names the target table and is read from ValvaviaDataAPI on each build.
        paraItem.setMq(ValvaviaDataAPI.sharedInstance().getTable_name_v2_common());

        // 运营商、国家、省、城市 可能包含其他字符 转码
        appCommonSDKBean.getAppBaseBeanV2().setCarrier(InnerURLEncoder.encode(appCommonSDKBean.getAppBaseBeanV2().getCarrier()));
        // These setters overwrite the caller's bean in place. Building the same bean twice would
        // encode these fields a second time, so each bean should go through here only once.
        appCommonSDKBean.getAppBaseBeanV2().setCountry(InnerURLEncoder.encode(appCommonSDKBean.getAppBaseBeanV2().getCountry()));
        appCommonSDKBean.getAppBaseBeanV2().setProvince(InnerURLEncoder.encode(appCommonSDKBean.getAppBaseBeanV2().getProvince()));
        appCommonSDKBean.getAppBaseBeanV2().setCity(InnerURLEncoder.encode(appCommonSDKBean.getAppBaseBeanV2().getCity()));
        // 事件属性 需转码
        appCommonSDKBean.getAppBaseBeanV2().setEvent_properties(InnerURLEncoder.encode(appCommonSDKBean.getAppBaseBeanV2().getEvent_properties()));

        try {
            // With auto-extend, the record is serialized first, and whatever appendAutoExtend
            // returns for that JSON is added in place of the bean.
            if (AnalyticsAutoExtendUtils.hasAutoExtend()) {
                SALog.i("[auto_extend] 正常表 判断 autoExtend 是否有效 hasAutoExtend = true");
                paraItem.getData().add(AnalyticsAutoExtendUtils.appendAutoExtend(gson, gson.toJson(appCommonSDKBean.getAppBaseBeanV2())));
            } else {
                SALog.i("[auto_extend] 正常表 判断 autoExtend 是否有效 hasAutoExtend = false");
                paraItem.getData().add(appCommonSDKBean.getAppBaseBeanV2());
            }
        } catch (Throwable e) {
            // Any Throwable from the check or the merge falls back to the unmerged bean, so the
            // para item still carries the record.
            SALog.e("[auto_extend] 合并时出现异常>>>> exception = " + e);
            paraItem.getData().add(appCommonSDKBean.getAppBaseBeanV2());
        }
        // The body always holds one para item with one record.
        appCommonBeanServer.getPara().add(paraItem);

        if (isEncrypt) {
            AppCommonBeanServerEncrypt appCommonBeanServer2 = new AppCommonBeanServerEncrypt();
            AppCommonBeanServerEncrypt.ParaItem paraItem2 = new AppCommonBeanServerEncrypt.ParaItem();
            paraItem2.setMq(ValvaviaDataAPI.sharedInstance().getTable_name_v2_common());
            // Only the data list is serialized and encrypted, using the key string from encrypt
            // after Base64Coder.decodeString. mq is set again on the new wrapper and stays in
            // clear text.
            paraItem2.setData(AESZeroPadding.ENCRYPT.doFinal(gson.toJson(paraItem.getData()), Base64Coder.decodeString(encrypt)));
            appCommonBeanServer2.getPara().add(paraItem2);
            // The encrypted body keeps the same para/mq shape, with data replaced by the cipher
            // output.
            return gson.toJson(appCommonBeanServer2);
        } else {
            Gson gsonNoEscaping = new GsonBuilder().disableHtmlEscaping().create();
            return gsonNoEscaping.toJson(appCommonBeanServer);
        }
    }

    // 心跳数据请求 结构
    public static String buildCommonAppHeartData(AppCommonBean appCommonSDKBean, String encryptData) {
        // Same shape as buildCommonData, but the table name and the encrypt switch come from
        // ValvaviaDataAPI. encryptData only supplies the key.
        if (appCommonSDKBean == null) {
            return null;
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        AppCommonBeanServer appCommonBeanServer = new AppCommonBeanServer();
        AppCommonBeanServer.ParaItem paraItem = new AppCommonBeanServer.ParaItem();
        // Heartbeat records go to the table name from getAppHeartTableName rather than the common
        // table.
        paraItem.setMq(ValvaviaDataAPI.sharedInstance().getAppHeartTableName());

        // 运营商、国家、省、城市 可能包含其他字符 转码
        appCommonSDKBean.getAppBaseBeanV2().setCarrier(InnerURLEncoder.encode(appCommonSDKBean.getAppBaseBeanV2().getCarrier()));
        appCommonSDKBean.getAppBaseBeanV2().setCountry(InnerURLEncoder.encode(appCommonSDKBean.getAppBaseBeanV2().getCountry()));
        appCommonSDKBean.getAppBaseBeanV2().setProvince(InnerURLEncoder.encode(appCommonSDKBean.getAppBaseBeanV2().getProvince()));
        appCommonSDKBean.getAppBaseBeanV2().setCity(InnerURLEncoder.encode(appCommonSDKBean.getAppBaseBeanV2().getCity()));
        // 心跳表 event_properties 中的 sessionId 移到 sessionid 字段
        try {
            // Example: event_properties {"sessionId":1234567890123,"page":"a"} sets sessionid to
            // "1234567890123" and leaves {"page":"a"}, which is then encoded.
            String event_properties = appCommonSDKBean.getAppBaseBeanV2().getEvent_properties();
            JSONObject jsonObject = new JSONObject(event_properties);
            if (jsonObject.has("sessionId")) {
                // The key is removed before the value is tested. A sessionId of 0 or below is
                // still dropped from event_properties, but sessionid is left unset.
                long sessionId = (Long) jsonObject.remove("sessionId");
                if (sessionId > 0) {
                    appCommonSDKBean.getAppBaseBeanV2().setSessionid("" + sessionId);
                }
            }
            // Encoding happens only here, after the move. If anything in this block throws (null
            // or non-JSON text, an unexpected value type), the catch skips this step and
            // event_properties goes out unencoded.
            appCommonSDKBean.getAppBaseBeanV2().setEvent_properties(InnerURLEncoder.encode(jsonObject.toString()));
        } catch (Exception e) {
            //ignore
        }

        try {
            if (AnalyticsAutoExtendUtils.hasAutoExtend()) {
                SALog.i("[auto_extend] 心跳表 判断 autoExtend 是否有效 hasAutoExtend = true");
                paraItem.getData().add(AnalyticsAutoExtendUtils.appendAutoExtend(gson, gson.toJson(appCommonSDKBean.getAppBaseBeanV2())));
            } else {
                SALog.i("[auto_extend] 心跳表 判断 autoExtend 是否有效 hasAutoExtend = false");
                paraItem.getData().add(appCommonSDKBean.getAppBaseBeanV2());
            }
        } catch (Throwable e) {
            SALog.e("[auto_extend] 合并时出现异常>>>> exception = " + e);
            paraItem.getData().add(appCommonSDKBean.getAppBaseBeanV2());
        }
        appCommonBeanServer.getPara().add(paraItem);

        // Here the ValvaviaDataAPI flag chooses encryption, not a parameter. encryptData only
        // supplies the key and is not read when the flag is off.
        if (ValvaviaDataAPI.sharedInstance().isAppHeartTableEncrypt()) {
            AppCommonBeanServerEncrypt appCommonBeanServer2 = new AppCommonBeanServerEncrypt();
            AppCommonBeanServerEncrypt.ParaItem paraItem2 = new AppCommonBeanServerEncrypt.ParaItem();
            paraItem2.setMq(ValvaviaDataAPI.sharedInstance().getAppHeartTableName());
            paraItem2.setData(AESZeroPadding.ENCRYPT.doFinal(gson.toJson(paraItem.getData()), Base64Coder.decodeString(encryptData)));
            appCommonBeanServer2.getPara().add(paraItem2);
            return gson.toJson(appCommonBeanServer2);
        } else {
            Gson gsonNoEscaping = new GsonBuilder().disableHtmlEscaping().create();
            return gsonNoEscaping.toJson(appCommonBeanServer);
        }
    }

    // 异常数据请求 结构 mq:sdk_app_error_001
    public static String buildCommonCrashData(AppCommonBean appCommonSDKBean, boolean isEncrypt, String encryptData) {
        // Builds a separate crash record from the bean's fields, so the caller's object is not
        // modified. event_properties is not carried over, and the mq name is fixed rather than
        // read from ValvaviaDataAPI.
        if (appCommonSDKBean == null) {
            return null;
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        AppCrashCommonBean appCommonBeanServer = new AppCrashCommonBean();
        AppCrashCommonBean.ParaItem paraItem = new AppCrashCommonBean.ParaItem();
        // The crash table name is a fixed literal, repeated for the encrypted wrapper below, so
        // the two must be kept the same.
        paraItem.setMq("sdk_app_error_001");

        // The crash record is a fresh AppCrashBean filled field by field, so the caller's bean is
        // never modified and event_properties is not sent.
        AppCrashBean appCrashBean = new AppCrashBean();
        appCrashBean.setSdk_version(appCommonSDKBean.getAppBaseBeanV2().getSdk_version());
        appCrashBean.setProduct_id(appCommonSDKBean.getAppBaseBeanV2().getProduct_id());
        appCrashBean.setApp_version(appCommonSDKBean.getAppBaseBeanV2().getApp_version());
        appCrashBean.setApp_package(appCommonSDKBean.getAppBaseBeanV2().getApp_package());
        appCrashBean.setOs_type(appCommonSDKBean.getAppBaseBeanV2().getOs_type());
        appCrashBean.setScreen_width(appCommonSDKBean.getAppBaseBeanV2().getScreen_width());
        appCrashBean.setScreen_height(appCommonSDKBean.getAppBaseBeanV2().getScreen_height());
        appCrashBean.setOs(appCommonSDKBean.getAppBaseBeanV2().getOs());
        appCrashBean.setOs_version(appCommonSDKBean.getAppBaseBeanV2().getOs_version());
        appCrashBean.setOs_root(appCommonSDKBean.getAppBaseBeanV2().getOs_root());
        appCrashBean.setIs_simulator(appCommonSDKBean.getAppBaseBeanV2().getIs_simulator());
        appCrashBean.setBrowser(appCommonSDKBean.getAppBaseBeanV2().getBrowser());
        appCrashBean.setBrowser_version(appCommonSDKBean.getAppBaseBeanV2().getBrowser_version());
        appCrashBean.setBrand(appCommonSDKBean.getAppBaseBeanV2().getBrand());
        appCrashBean.setModel(appCommonSDKBean.getAppBaseBeanV2().getModel());
        appCrashBean.setUser_agent(appCommonSDKBean.getAppBaseBeanV2().getUser_agent());
        appCrashBean.setIp(appCommonSDKBean.getAppBaseBeanV2().getIp());
        appCrashBean.setCountry(appCommonSDKBean.getAppBaseBeanV2().getCountry());
        appCrashBean.setProvince(appCommonSDKBean.getAppBaseBeanV2().getProvince());
        appCrashBean.setCity(appCommonSDKBean.getAppBaseBeanV2().getCity());
        appCrashBean.setLongitude(appCommonSDKBean.getAppBaseBeanV2().getLongitude());
        appCrashBean.setLatitude(appCommonSDKBean.getAppBaseBeanV2().getLatitude());
        appCrashBean.setChannel_id(appCommonSDKBean.getAppBaseBeanV2().getChannel_id());
        appCrashBean.setPid(appCommonSDKBean.getAppBaseBeanV2().getPid());
        appCrashBean.setQtd(appCommonSDKBean.getAppBaseBeanV2().getQtd());
        appCrashBean.setNetwork_type(appCommonSDKBean.getAppBaseBeanV2().getNetwork_type());
        appCrashBean.setCarrier(appCommonSDKBean.getAppBaseBeanV2().getCarrier());
        appCrashBean.setIs_first_day(appCommonSDKBean.getAppBaseBeanV2().getIs_first_day());
        appCrashBean.setUid(appCommonSDKBean.getAppBaseBeanV2().getUid());
        appCrashBean.setSessionid(appCommonSDKBean.getAppBaseBeanV2().getSessionid());
        appCrashBean.setCookie(appCommonSDKBean.getAppBaseBeanV2().getCookie());
        appCrashBean.setIdfa(appCommonSDKBean.getAppBaseBeanV2().getIdfa());
        appCrashBean.setImei(appCommonSDKBean.getAppBaseBeanV2().getImei());
        appCrashBean.setOaid(appCommonSDKBean.getAppBaseBeanV2().getOaid());
        appCrashBean.setUuid(appCommonSDKBean.getAppBaseBeanV2().getUuid());
        appCrashBean.setDev_uuid(appCommonSDKBean.getAppBaseBeanV2().getDev_uuid());
        appCrashBean.setDev_id(appCommonSDKBean.getAppBaseBeanV2().getDev_id());
        appCrashBean.setEvent_time(appCommonSDKBean.getAppBaseBeanV2().getEvent_time());
        // The crash reason is the only field read from the outer bean rather than from
        // AppBaseBeanV2, and it is encoded like the location fields.
        appCrashBean.setCrashed_reason(InnerURLEncoder.encode(appCommonSDKBean.getCrashed_reason()));
        // 运营商、国家、省、城市 可能包含其他字符 转码
        appCrashBean.setCarrier(InnerURLEncoder.encode(appCommonSDKBean.getAppBaseBeanV2().getCarrier()));
        // Carrier, country, province and city were copied raw above. These lines overwrite them on
        // the copy with encoded values, leaving the caller's bean untouched.
        appCrashBean.setCountry(InnerURLEncoder.encode(appCommonSDKBean.getAppBaseBeanV2().getCountry()));
        appCrashBean.setProvince(InnerURLEncoder.encode(appCommonSDKBean.getAppBaseBeanV2().getProvince()));
        appCrashBean.setCity(InnerURLEncoder.encode(appCommonSDKBean.getAppBaseBeanV2().getCity()));

        try {
            if (AnalyticsAutoExtendUtils.hasAutoExtend()) {
                SALog.i("[auto_extend] 崩溃表 判断 autoExtend 是否有效 hasAutoExtend = true");
                // The same auto-extend merge and fallback as the other builders, applied to the
                // crash copy.
                paraItem.getData().add(AnalyticsAutoExtendUtils.appendAutoExtend(gson, gson.toJson(appCrashBean)));
            } else {
                SALog.i("[auto_extend] 崩溃表 判断 autoExtend 是否有效 hasAutoExtend = false");
                paraItem.getData().add(appCrashBean);
            }
        } catch (Throwable e) {
            SALog.e("[auto_extend] 合并时出现异常>>>> exception = " + e);
            paraItem.getData().add(appCrashBean);
        }
        appCommonBeanServer.getPara().add(paraItem);

        if (isEncrypt) {
            // The encrypted crash body uses the common encrypted wrapper rather than a
            // crash-specific type.
            AppCommonBeanServerEncrypt appCommonBeanServer2 = new AppCommonBeanServerEncrypt();
            AppCommonBeanServerEncrypt.ParaItem paraItem2 = new AppCommonBeanServerEncrypt.ParaItem();
            paraItem2.setMq("sdk_app_error_001");
            paraItem2.setData(AESZeroPadding.ENCRYPT.doFinal(gson.toJson(paraItem.getData()), Base64Coder.decodeString(encryptData)));
            appCommonBeanServer2.getPara().add(paraItem2);
            return gson.toJson(appCommonBeanServer2);
        } else {
            // The plain crash body goes through gson, which already has HTML escaping disabled.
            return gson.toJson(appCommonBeanServer);
        }
    }

    /**
     * 获得当前环境的上报地址
     */
    public static String getIp() {
        // Example: in test mode the result is always SERVER_URL_TEST; the business URL is ignored.
        switch (mCurrentIpType) {
            case IP_TYPE_RELEASE: {
                // The business URL overrides the default only in release mode, and only when it is
                // non-empty.
                if (!TextUtils.isEmpty(sBusinessServerUrl)) {
                    return sBusinessServerUrl + "/?opt=put&type=json";
                }
                return SERVER_URL_RELEASE;
            }
            case IP_TYPE_TEST:
                return SERVER_URL_TEST;
            // An unknown environment value gives an empty URL rather than falling back to release.
            default:
                return "";
        }
    }

    public static void sendData(String data, final HttpResponseHandler<ValvaviaResponse> resultHandler) {
        // A null or empty body returns quietly without calling resultHandler, so a caller waiting
        // on that callback gets none.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The full body is logged at info level, whether it is plain JSON or the encrypted
        // wrapper.
        SALog.i(TAG, "<sendData> data:" + data);

        // PostRequest carries the body and the handler, and the HTTPServer singleton performs the
        // request.
        PostRequest postRequest = new PostRequest(data, resultHandler);
        HTTPServer.getInstance().doRequest(postRequest);

        // The request's URL is read back afterwards and logged at error level.
        SALog.e(postRequest.getUrl());
    }

    /**
     * Private so the static helpers cannot be instantiated.
     */
    private RequestClient() {
    }
}
