/*
 * Sends authorized JSON POST requests to a game-streaming backend for saving and loading archives,
 * fetching connection and stream info, assigning controllers, managing virtual-button
 * configurations and reading SDK quality settings. Each request method joins the base URL chosen
 * by getBaseUrl with an endpoint path from Constant, puts the access token in an Authorization
 * header, and sends a body holding a "timestamp" and a "data" object. Most responses arrive
 * through a MyGsonCallback bound to the caller's BaseView and request code; its success handler
 * casts that view to SlyVideoView, LivePlayView or PgVideoView and passes the parsed ResponseItem
 * to it, so callers must supply a view of the matching type. The SDK config list instead parses
 * the raw string itself and stores the result through SharedPreferencesManager.
 */
package com.valvavia.sly.android.sdk.util;

import android.text.TextUtils;

import app.base.BaseView;
import app.base.HttpRequester;
import app.base.BaseStringCallback;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.valvavia.sly.android.sdk.bean.ConnectBean;
import com.valvavia.sly.android.sdk.bean.CustomKeyBean;
import com.valvavia.sly.android.sdk.bean.GameConfigInfo;
import com.valvavia.sly.android.sdk.bean.GameFileBean;
import com.valvavia.sly.android.sdk.bean.SdkQualityItemBean;
import com.valvavia.sly.android.sdk.bean.UseArchiveTypeBean;
import com.valvavia.sly.android.sdk.bean.VbBean;
import com.valvavia.sly.android.sdk.bean.VbConfig;
import com.valvavia.sly.android.sdk.bean.VirtualKeyConfig;
import com.valvavia.sly.android.sdk.http.Constant;
import com.valvavia.sly.android.sdk.http.MyGsonCallback;
import com.valvavia.internetbar.sdk.http.ResponseItem;
import com.valvavia.sly.android.sdk.manager.SharedPreferencesManager;
import com.valvavia.sly.android.sdk.view.LivePlayView;
import com.valvavia.sly.android.sdk.view.PgVideoView;
import com.valvavia.sly.android.sdk.view.SlyVideoView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Holds no fields, only static helpers, and every request calls getBaseUrl again, so a change to
 * the stored environment applies from the next request on.
 */
public class HttpUtils {

    /**
     * Maps the environment name stored in preferences to one of the Constant base URLs by exact,
     * case-sensitive match; TextUtils.equals tolerates null, so a null, unknown or differently
     * cased name such as "QA" keeps the production URL assigned on the line below, while "qa"
     * selects the QA URL.
     */
    public static String getBaseUrl() {
        Constant constant = Constant.INSTANCE;
        String baseUrl = constant.getPRO_BASE_URL();
        String env = SharedPreferencesManager.Companion.getInstance().getEnvironment();

        // Assigns the same production URL the default already holds, so "pro" and any unmatched
        // name give the same result.
        if (TextUtils.equals(env, "pro")) {
            baseUrl = constant.getPRO_BASE_URL();
        } else if (TextUtils.equals(env, "pre")) {
            baseUrl = constant.getPRE_BASE_URL();
        } else if (TextUtils.equals(env, "qa")) {
            baseUrl = constant.getQA_BASE_URL();
        } else if (TextUtils.equals(env, "sdk_qa")) {
            baseUrl = constant.getSDK_QA_BASE_URL();
        } else if (TextUtils.equals(env, "dev")) {
            baseUrl = constant.getDEV_BASE_URL();
        }
        return baseUrl;
    }

    /**
     * Concatenates the base URL and the endpoint path with no separator added, so any slash
     * between them must already be part of one of the two strings; for example "A/" plus "b" gives
     * "A/b".
     */
    private static String buildUrl(String url) {
        return String.format("%s%s", getBaseUrl(), url);
    }

    /**
     * 存档保存
     */
    public static void saveArchiveData(BaseView view, String accessToken, long ts, String serial, long archiveId, int requestCode) {
        // The token goes into the header exactly as given, with no scheme prefix added here; every
        // request in this class builds its headers the same way.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", accessToken);
        JsonObject jsonObject = new JsonObject();
        // The body timestamp is read from the device clock at the moment the request is built.
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("serial", serial);
        jsonData.addProperty("archiveId", archiveId);
        // Produces {"timestamp": ..., "data": {"serial": ..., "archiveId": ...}}, the envelope
        // every request here shares, with only the fields inside "data" changing.
        jsonObject.add("data", jsonData);
        HttpRequester.postJson(
                buildUrl(Constant.INSTANCE.getGAME_SDK_GM_SAVEARCHIVE()),
                headers,
                jsonObject.toString(),
                new MyGsonCallback<ResponseItem<Boolean>>(view, requestCode) {
                    // Runs with the view the callback was built with; that view must be a
                    // SlyVideoView, otherwise the cast throws ClassCastException.
                    @Override
                    public void onSuccess(ResponseItem<Boolean> response, BaseView baseView) {
                        SlyVideoView videoView = (SlyVideoView) baseView;
                        videoView.updateSaveArchive(response);
                    }
                }
        );
    }

    /**
     * 取档
     */
    public static void loadArchiveData(BaseView view, String accessToken, long ts, String serial, String archiveId, int requestCode) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", accessToken);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("serial", serial);
        // archiveId arrives as text and is sent as a JSON number when AppUtils.isLong accepts it,
        // otherwise as a JSON string, so the server receives whichever type matches the id.
        if (AppUtils.INSTANCE.isLong(archiveId)) {
            jsonData.addProperty("archiveId", Long.parseLong(archiveId));
        } else {
            jsonData.addProperty("archiveId", archiveId);
        }
        jsonObject.add("data", jsonData);
        String url;
        // 可以取指定档位
        if (AppUtils.INSTANCE.isLong(archiveId)) {
            url = buildUrl(Constant.INSTANCE.getGAME_SDK_GM_GETARCHIVE());
        } else {
            url = buildUrl(Constant.INSTANCE.getGAME_SDK_GM_LOADARCHIVE());
        }
        HttpRequester.postJson(
                url,
                headers,
                jsonObject.toString(),
                new MyGsonCallback<ResponseItem<Boolean>>(view, requestCode) {
                    @Override
                    public void onSuccess(ResponseItem<Boolean> response, BaseView baseView) {
                        SlyVideoView videoView = (SlyVideoView) baseView;
                        // Both endpoints report through updateLoadArchive, so the view handles the
                        // result the same way whichever path was taken.
                        videoView.updateLoadArchive(response);
                    }
                }
        );
    }

    /**
     * 虚拟按键配置获取
     */
    public static void requestGameConfig(BaseView view, String accessToken, long ts, long gameId, int requestCode) {
        // Sends only the gameId to the VB_GET endpoint, with the response typed as a
        // VirtualKeyConfig inside a ResponseItem.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", accessToken);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("gameId", gameId);
        jsonObject.add("data", jsonData);
        HttpRequester.postJson(
                buildUrl(Constant.INSTANCE.getGAME_SDK_VB_GET()),
                headers,
                jsonObject.toString(),
                new MyGsonCallback<ResponseItem<VirtualKeyConfig>>(view, requestCode) {
                    @Override
                    public void onSuccess(ResponseItem<VirtualKeyConfig> response, BaseView baseView) {
                    }
                }
        );
    }

    /**
     * 查询存档版本列表
     */
    public static void requestGameSdkGf(BaseView view, String accessToken, long ts, String serial, String shareNo, int requestCode) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", accessToken);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("serial", serial);
        // shareNo is sent in the body and is also captured by the callback, which passes it to
        // updateGameSdkGf together with the returned list of GameFileBean entries.
        jsonData.addProperty("shareNo", shareNo);
        jsonObject.add("data", jsonData);
        HttpRequester.postJson(
                buildUrl(Constant.INSTANCE.getGAME_SDK_GF()),
                headers,
                jsonObject.toString(),
                new MyGsonCallback<ResponseItem<List<GameFileBean>>>(view, requestCode) {
                    @Override
                    public void onSuccess(ResponseItem<List<GameFileBean>> response, BaseView baseView) {
                        SlyVideoView videoView = (SlyVideoView) baseView;
                        videoView.updateGameSdkGf(response, shareNo);
                    }
                }
        );
    }

    /**
     * 使用存档
     */
    public static void requestGameSdkGfUse(BaseView view, String accessToken, String serial, int requestCode) {
        // The body carries only the serial; the response is parsed as a UseArchiveTypeBean and
        // handed to the SlyVideoView.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", accessToken);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("serial", serial);
        jsonObject.add("data", jsonData);
        HttpRequester.postJson(
                buildUrl(Constant.INSTANCE.getGAME_SDK_GF_USE()),
                headers,
                jsonObject.toString(),
                new MyGsonCallback<ResponseItem<UseArchiveTypeBean>>(view, requestCode) {
                    @Override
                    public void onSuccess(ResponseItem<UseArchiveTypeBean> response, BaseView baseView) {
                        SlyVideoView videoView = (SlyVideoView) baseView;
                        videoView.updateGameSdkGfUse(response);
                    }
                }
        );
    }

    /**
     * 获取串流地址
     */
    public static void requestGetViewUrl(BaseView view, String accessToken, String serial, String uid, int rts, int requestCode) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", accessToken);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("serial", serial);
        // The uid argument is sent under the key "type", and rts goes in as a JSON number.
        jsonData.addProperty("type", uid);
        jsonData.addProperty("rts", rts);
        jsonObject.add("data", jsonData);
        HttpRequester.postJson(
                buildUrl(Constant.INSTANCE.getGAME_SDK_GM_GETVIEWURL()),
                headers,
                jsonObject.toString(),
                new MyGsonCallback<ResponseItem<JsonObject>>(view, requestCode) {
                    @Override
                    public void onSuccess(ResponseItem<JsonObject> response, BaseView baseView) {
                        // Unlike the other archive and connection calls, this callback expects a
                        // LivePlayView, and any other view type makes the cast throw.
                        LivePlayView videoView = (LivePlayView) baseView;
                        videoView.updateConnectInfo(response);
                    }
                }
        );
    }

    /**
     * 获取连接信息接口
     */
    public static void requestConnectInfo(BaseView view, String accessToken, long ts, String serial, String uid, int requestCode) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", accessToken);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("serial", serial);
        // clientType is read from preferences when the request is built, so it reflects the value
        // stored at call time.
        jsonData.addProperty("clientType", SharedPreferencesManager.Companion.getInstance().getClientType());
        jsonData.addProperty("type", uid);
        jsonObject.add("data", jsonData);
        HttpRequester.postJson(
                buildUrl(Constant.INSTANCE.getGAME_SDK_GM_CONNECT()),
                headers,
                jsonObject.toString(),
                new MyGsonCallback<ResponseItem<ConnectBean>>(view, requestCode) {
                    @Override
                    public void onSuccess(ResponseItem<ConnectBean> response, BaseView baseView) throws JSONException {
                        // A PgVideoView receives the ConnectBean response directly; any other view
                        // is cast to SlyVideoView, which throws if it is neither.
                        if (baseView instanceof PgVideoView) {
                            ((PgVideoView) baseView).updateConnectInfo(response);
                        } else {
                            SlyVideoView videoView = (SlyVideoView) baseView;
                            videoView.updateConnectInfo(response);
                        }
                    }
                }
        );
    }

    /**
     * 手柄控制
     */
    public static void requestShankControl(BaseView view, String accessToken, long ts, int irId, String serial, int keyCode, int cycles, int requestCode) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", accessToken);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        JsonObject jsonData = new JsonObject();
        // irId is sent under the key "player".
        jsonData.addProperty("player", irId);
        jsonData.addProperty("serial", serial);
        // shankId is added only for a positive keyCode, so zero or a negative value leaves the key
        // out of the body entirely rather than sending it.
        if (keyCode > 0) {
            jsonData.addProperty("shankId", keyCode);
        }
        jsonObject.add("data", jsonData);
        HttpRequester.postJson(
                buildUrl(Constant.INSTANCE.getGAME_SDK_GM_SHANKCONTROL()),
                headers,
                jsonObject.toString(),
                new MyGsonCallback<ResponseItem<JsonObject>>(view, requestCode) {
                    @Override
                    public void onSuccess(ResponseItem<JsonObject> response, BaseView baseView) {
                    }
                }
        );
    }

    /**
     * 添加手柄接口
     */
    public static void requestShankAdd(BaseView view, String accessToken, int irId, String serial, int keyCode, String currentUseKey, int requestCode, int deviceId) {
        // Builds the same body as requestShankControl, with player, serial and an optional
        // shankId, but posts it to the SHANK_ADD endpoint; currentUseKey and deviceId are not sent
        // and are only passed through to the view.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", accessToken);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("player", irId);
        jsonData.addProperty("serial", serial);
        // As in requestShankControl, a keyCode of zero or below omits shankId.
        if (keyCode > 0) {
            jsonData.addProperty("shankId", keyCode);
        }
        jsonObject.add("data", jsonData);
        HttpRequester.postJson(
                buildUrl(Constant.INSTANCE.getGAME_SDK_GM_SHANK_ADD()),
                headers,
                jsonObject.toString(),
                new MyGsonCallback<ResponseItem<JsonObject>>(view, requestCode) {
                    @Override
                    public void onSuccess(ResponseItem<JsonObject> response, BaseView baseView) throws IOException {
                        SlyVideoView videoView = (SlyVideoView) baseView;
                        // The view receives the response together with the currentUseKey and
                        // deviceId captured from this call.
                        videoView.updateShankControl(response, currentUseKey, deviceId);
                    }
                }
        );
    }

    /**
     * 直接查询出虚拟按键所有列表
     */
    public static void requestMyVbList(BaseView view, String accessToken, long gameId, int requestCode) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", accessToken);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        JsonObject jsonData = new JsonObject();
        // Only the gameId is sent; the endpoint returns the full list of VbBean entries for that
        // game.
        jsonData.addProperty("gameId", gameId);
        jsonObject.add("data", jsonData);
        HttpRequester.postJson(
                buildUrl(Constant.INSTANCE.getGAME_SDK_VB_V2_LIST()),
                headers,
                jsonObject.toString(),
                new MyGsonCallback<ResponseItem<List<VbBean>>>(view, requestCode) {
                    @Override
                    public void onSuccess(ResponseItem<List<VbBean>> response, BaseView baseView) {
                        SlyVideoView videoView = (SlyVideoView) baseView;
                        // requestCode is passed back to the view along with the list, so one
                        // handler can tell which request produced it.
                        videoView.updateMyVbList(response, requestCode);
                    }
                }
        );
    }

    /**
     * 根据游戏id和配置模式返回可用的虚拟按键配置
     */
    public static void requestVbDetail(BaseView view, String accessToken, long gameId, int mode, int requestCode) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", accessToken);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("gameId", gameId);
        // mode is sent next to gameId, and the response stays a raw JsonObject that
        // updateGameConfigInfo interprets together with requestCode.
        jsonData.addProperty("mode", mode);
        jsonObject.add("data", jsonData);
        HttpRequester.postJson(
                buildUrl(Constant.INSTANCE.getGAME_SDK_VB_V2_GET()),
                headers,
                jsonObject.toString(),
                new MyGsonCallback<ResponseItem<JsonObject>>(view, requestCode) {
                    @Override
                    public void onSuccess(ResponseItem<JsonObject> response, BaseView baseView) throws IOException {
                        SlyVideoView videoView = (SlyVideoView) baseView;
                        videoView.updateGameConfigInfo(response, requestCode);
                    }
                }
        );
    }

    /**
     * 保存虚拟按键配置
     */
    public static void requestMyVbSave(BaseView view, String accessToken, long gameId, long configId, String config, int mode, String name, int requestCode) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", accessToken);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("gameId", gameId);
        jsonData.addProperty("mode", mode);
        // configId is included only when positive, so zero or a negative value sends no configId
        // key.
        if (configId > 0) {
            jsonData.addProperty("configId", configId);
        }
        // TextUtils.isEmpty is true for both null and "", so a missing or empty config or name is
        // left out of the body instead of being sent as an empty value.
        if (!TextUtils.isEmpty(config)) {
            jsonData.addProperty("config", config);
        }
        if (!TextUtils.isEmpty(name)) {
            jsonData.addProperty("name", name);
        }
        jsonObject.add("data", jsonData);
        HttpRequester.postJson(
                buildUrl(Constant.INSTANCE.getGAME_SDK_VB_V2_SAVE()),
                headers,
                jsonObject.toString(),
                new MyGsonCallback<ResponseItem<JsonObject>>(view, requestCode) {
                    @Override
                    public void onSuccess(ResponseItem<JsonObject> response, BaseView baseView) {
                        SlyVideoView videoView = (SlyVideoView) baseView;
                        // The callback hands the view the mode, config, configId and name from
                        // this call, including values that were left out of the body.
                        videoView.updateMyVbSave(response, mode, config, configId, name);
                    }
                }
        );
    }

    /**
     * 删除用户自定义配置
     */
    public static void requestMyVbDel(BaseView view, String accessToken, long configId, int requestCode) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", accessToken);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        JsonObject jsonData = new JsonObject();
        // Here configId is always sent, even when zero or negative, unlike in requestMyVbSave.
        jsonData.addProperty("configId", configId);
        jsonObject.add("data", jsonData);
        HttpRequester.postJson(
                buildUrl(Constant.INSTANCE.getGAME_SDK_VB_V2_DEL()),
                headers,
                jsonObject.toString(),
                new MyGsonCallback<ResponseItem<JsonObject>>(view, requestCode) {
                    @Override
                    public void onSuccess(ResponseItem<JsonObject> response, BaseView baseView) {
                        SlyVideoView videoView = (SlyVideoView) baseView;
                        videoView.updateMyVbDel(response);
                    }
                }
        );
    }

    /**
     * 获取自定义配置详细信息
     */
    public static void requestMyVbDetail(BaseView view, String accessToken, long configId, GameConfigInfo gameConfigInfo, CustomKeyBean customKeyBean, int requestCode) {
        // Only configId goes to the server; gameConfigInfo and customKeyBean are held by the
        // callback and given to updateMyVbDetail with the VbConfig response.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", accessToken);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("configId", configId);
        jsonObject.add("data", jsonData);
        HttpRequester.postJson(
                buildUrl(Constant.INSTANCE.getGAME_SDK_VB_V2_CONFIG()),
                headers,
                jsonObject.toString(),
                new MyGsonCallback<ResponseItem<VbConfig>>(view, requestCode) {
                    @Override
                    public void onSuccess(ResponseItem<VbConfig> response, BaseView baseView) {
                        SlyVideoView videoView = (SlyVideoView) baseView;
                        videoView.updateMyVbDetail(response, gameConfigInfo, customKeyBean);
                    }
                }
        );
    }

    /**
     * sdk 配置列表
     */
    public static void requestSdkConfigList(String accessToken, String groupCode) {
        // Takes no view or request code and uses a plain BaseStringCallback, so the result is not
        // delivered to any view and is only written to preferences.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", accessToken);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp", System.currentTimeMillis());
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("groupCode", groupCode);
        jsonObject.add("data", jsonData);
        HttpRequester.postJson(
                buildUrl(Constant.INSTANCE.getGAME_SDK_CONFIG_LIST()),
                headers,
                jsonObject.toString(),
                new BaseStringCallback() {
                    @Override
                    public void onSuccess(String str) {
                        try {
                            // The anonymous TypeToken subclass keeps the full generic type, so
                            // Gson builds a ResponseItem whose data is a List of
                            // SdkQualityItemBean.
                            ResponseItem<List<SdkQualityItemBean>> longItemData
                                    = GsonUtils.fromJson(str, new TypeToken<ResponseItem<List<SdkQualityItemBean>>>() {
                            }.getType());
                            // Stores data only when errcode is 0 and the list is non-null and
                            // non-empty; an error code or empty list leaves the previously stored
                            // quality setting unchanged.
                            if (longItemData.getErrcode() == 0 && longItemData.getData() != null && longItemData.getData().size() > 0) {
                                // The list is serialized back to a JSON string before being
                                // stored, so later readers must parse it again.
                                SharedPreferencesManager.Companion.getInstance().setSdkQuality(GsonUtils.toJson(longItemData.getData()));
                            }
                        } catch (Exception e) {
                            // Any exception thrown while parsing or checking the response is
                            // printed and swallowed, and nothing is stored.
                            e.printStackTrace();
                        }
                    }
                }
        );
    }
}
