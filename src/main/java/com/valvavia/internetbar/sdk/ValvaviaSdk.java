package com.valvavia.internetbar.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valvavia.internetbar.sdk.activity.GameActivity;
import com.valvavia.internetbar.sdk.activity.HmActivity;
import com.valvavia.internetbar.sdk.activity.HtmlActivity;
import com.valvavia.internetbar.sdk.activity.PayActivity;
import com.valvavia.internetbar.sdk.activity.SwActivity;
import com.valvavia.internetbar.sdk.bean.ConnectInfo;
import com.valvavia.internetbar.sdk.bean.ConnectServiceBean;
import com.valvavia.internetbar.sdk.bean.GameAreaBean;
import com.valvavia.internetbar.sdk.common.ConnectServiceListener;
import com.valvavia.internetbar.sdk.common.PayListenerProvider;
import com.valvavia.internetbar.sdk.common.PayServiceListener;
import com.valvavia.internetbar.sdk.config.extra.ExtraKeys;
import com.valvavia.internetbar.sdk.http.HttpUtils;
import com.valvavia.internetbar.sdk.http.ResponseItem;
import com.valvavia.internetbar.sdk.util.SignUtils;
import com.valvavia.internetbar.sdk.utils.LogUtils;
import com.wj.android.http.BaseView;

import java.util.List;

import unnamed.ApiConfig;
import unnamed.ConnectPage;
import unnamed.EnvConfig;
import unnamed.ListenerRegistry;
import unnamed.MmkvHelper;

/**
 * Entry of the internetbar SDK. initialize keeps the app's key, id and backend environment;
 * connectService asks the SDK backend for the cloud machine of a client and opens the screen that
 * plays it (type 0: a cloud PC, GameActivity; 1: a cloud game, HmActivity; 2: a cloud phone,
 * SwActivity), with the app's listener registered under the id the screen is given; doPay and
 * doConsumeRecord open the recharge and record pages.
 */
public class ValvaviaSdk {
    public static Context appContext;
    public static String appKey;
    public static String appId;

    public static void initialize(Context context, String appKey, String appId, String env) {
        appContext = context.getApplicationContext();
        ValvaviaSdk.appKey = appKey;
        ValvaviaSdk.appId = appId;
        SignUtils.init(appId, appKey);
        LogUtils.init(appContext);
        MmkvHelper.getInstance().init(appContext);
        EnvConfig.store.init(appContext);
        EnvConfig.store.write(ApiConfig.endpoints.envKey(), env);
    }

    /**
     * Forgets the signed-in user's SDK settings (stream quality, the key course).
     */
    public static void unInitalize() {
        if (MmkvHelper.getInstance().preferences != null) {
            MmkvHelper.getInstance().preferences.edit().clear().apply();
        }
    }

    public static void connectService(Context context, ConnectInfo info, ConnectServiceListener listener) {
        Connector connector = new Connector(context, info, listener);
        HttpUtils.requestConnect(connector, info.getClientId(), info.getSdkGameId(), info.getSdkAreaId(), info.getLevel());
    }

    /**
     * Connects again to a client the app already holds; the backend tells its machine.
     */
    public static void connectService(Context context, String clientId, int pcType, ConnectServiceListener listener) {
        ConnectInfo info = new ConnectInfo();
        info.setClientId(clientId);
        connectService(context, info, listener);
    }

    public static void doPay(Context context, String token, PayServiceListener listener) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(ExtraKeys.getTokenKey(), token);
        intent.putExtra(ExtraKeys.getListenerIdKey(), PayListenerProvider.put(listener));
        open(context, intent);
    }

    public static void doConsumeRecord(Context context, String token, String webUrlPrefix) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra(ExtraKeys.getTokenKey(), token);
        intent.putExtra(ExtraKeys.getBaseUrlKey(), webUrlPrefix);
        intent.putExtra("type", 2);
        open(context, intent);
    }

    private static void open(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The page of one connect request: opens the machine's screen when the backend answers and
     * reports a failed request to the app's listener.
     */
    public static class Connector implements ConnectPage, BaseView {
        public final Context context;
        public final ConnectInfo info;
        public final ConnectServiceListener listener;

        public Connector(Context context, ConnectInfo info, ConnectServiceListener listener) {
            this.context = context;
            this.info = info;
            this.listener = listener;
        }

        @Override
        public void onConnectInfo(ConnectServiceBean bean) {
            if (listener != null) {
                listener.onSuccess(new Gson().toJson(bean));
            }
            Intent intent;
            JsonObject user = bean.getUserInfo() != null ? bean.getUserInfo() : new JsonObject();
            if (bean.getType() == 1) {
                intent = new Intent(context, HmActivity.class);
                intent.putExtra("package_name", bean.getPkgName());
                intent.putExtra("play_time", user.has("play_time") ? user.get("play_time").getAsInt() : 0);
                intent.putExtra("user_id", user.has("user_id") ? user.get("user_id").getAsString() : null);
                intent.putExtra("user_token", user.has("user_token") ? user.get("user_token").getAsString() : null);
                intent.putExtra("app_channel", bean.getAppChannel());
                intent.putExtra("c_token", bean.getcToken());
            } else if (bean.getType() == 2) {
                intent = new Intent(context, SwActivity.class);
                intent.putExtra("package_name", bean.getPkgName());
                intent.putExtra("ac_id", bean.getAcId());
                intent.putExtra("game_id", String.valueOf(bean.getGameId()));
            } else {
                intent = new Intent(context, GameActivity.class);
                intent.putExtra("ip", bean.getIp());
                intent.putExtra("port", TextUtils.isEmpty(bean.getPort()) ? 0 : Integer.parseInt(bean.getPort()));
                intent.putExtra("token", bean.getcToken());
                intent.putExtra("ac_id", bean.getAcId());
                intent.putExtra("game_code", bean.getGameId());
                intent.putExtra("platform_id", bean.getPlatformId());
                intent.putExtra("restart_video", info.isRestartVideo());
                intent.putExtra("game_id", info.getAppGameId());
                intent.putExtra("game_free", info.isGameFree());
            }
            intent.putExtra("client_id", info.getClientId());
            intent.putExtra("listener_id", ListenerRegistry.put(listener));
            open(context, intent);
        }

        @Override
        public void refreshPcStatus() {
        }

        @Override
        public void onGameAreas(ResponseItem<List<GameAreaBean>> response) {
        }

        @Override
        public void start(int type) {
        }

        @Override
        public void end(int type) {
        }

        @Override
        public void error(Throwable throwable, int type) {
            LogUtils.file("connect failed: " + throwable.getMessage());
            if (listener != null) {
                listener.onConnectFail();
            }
        }
    }
}
