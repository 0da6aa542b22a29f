package com.valvavia.sly.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.api.DDPartyRoomShare;
import com.valvavia.sly.android.api.LoginRoom;
import com.valvavia.sly.android.api.ReloadRoomInfo;
import com.valvavia.sly.android.bean.FloatWindowRoomInfo;
import com.valvavia.sly.android.dialog.CommonPopupV2;
import com.valvavia.sly.android.dialog.RoomInputMessagePopup;
import com.valvavia.sly.android.event.MessageEvent;
import com.valvavia.sly.android.event.QuitRoomByAppEvent;
import com.valvavia.sly.android.event.ScreenActionEvent;
import com.valvavia.sly.android.http.ResponseItem;
import com.valvavia.sly.android.http.ResponseItemV2;
import com.valvavia.sly.android.jsbridge.BridgeWebView;
import com.valvavia.sly.android.jsbridge.RoomWebView;
import com.valvavia.sly.android.service.GlobalFloatBallService;
import com.valvavia.sly.android.util.SharedPreferenceUtil;

import app.platform.common.base.bridge.BridgeHandler;
import app.platform.common.base.bridge.CallBackFunction;
import app.platform.common.base.floatwindow.FloatWindowManager;
import app.platform.common.base.listener.OnMyClickListener;
import app.platform.common.base.net.RequestHelper;
import app.platform.common.base.util.ServiceUtil;
import app.platform.common.base.util.ShareUtil;

import h.d.a.c.c0_2;
import h.d.a.c.g0;
import h.w.b.b.b_2;

import java.util.HashMap;

import r.s2.u_2;

import x.b.a.c_2;

public final class PartyChatRoomActivity extends BaseActivity {
    public static final PartyChatRoomActivity.Launcher LAUNCHER = new PartyChatRoomActivity.Launcher();
    private static final String ROOM_ID = "room_id";
    private static final String DD_LOGIN_ROOM = "dd_login_room";
    private CallBackFunction userInfoFunction;
    private DDPartyRoomShare ddPartyRoomShare;
    private String roomId;
    private String uid;
    private String token;
    private JsonObject roomLogin;
    private RoomInputMessagePopup roomInputMessagePopup;
    private HashMap viewCache;

    private final void loadRoom() {
        this.registerJsHandlers();
        this.roomId = this.getIntent().getStringExtra("room_id");
        JsonObject loginObj = JsonParser.parseString(this.getIntent().getStringExtra("dd_login_room")).getAsJsonObject();
        this.roomLogin = loginObj;
        JsonElement uidElement = loginObj != null ? loginObj.get("uid") : null;
        this.uid = uidElement != null ? uidElement.getAsString() : null;
        JsonObject login = this.roomLogin;
        JsonElement tokenElement = login != null ? login.get("token") : null;
        this.token = tokenElement != null ? tokenElement.getAsString() : null;
        String url = RequestHelper.INSTANCE.buildH5Url("/room/") + this.roomId + "?uid=" + this.uid + "&token=" + this.token;
        // the url carries the token, so only the room id is logged
        g0.l("PartyChatRoomActivity --> loadUrl, roomId:" + this.roomId);
        ((RoomWebView)this._$_findCachedViewById(R.id.webView)).loadUrl(url);
        this.refreshFloatAvatar();
    }

    private final void showFloatWindow(String avatar) {
        g0.l("PartyChatRoomActivity -> performShowFloat:avatar:" + avatar);
        if (!ServiceUtil.isServiceRunning(this.getApplicationContext(), GlobalFloatBallService.class.getSimpleName())) {
            g0.l("PartyChatRoomActivity -> startService:GlobalFloatBallService");
            this.startService(new Intent(this, GlobalFloatBallService.class));
        }

        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                FloatWindowRoomInfo info = new FloatWindowRoomInfo();
                info.setDdRid(PartyChatRoomActivity.this.getRoomId());
                info.setMode(String.valueOf(0));
                info.setAvatar(avatar);
                FloatWindowManager manager = FloatWindowManager.getInstance(PartyChatRoomActivity.this.getApplicationContext());
                manager.setRoomInfo(info);
            }
        }), 500L);
    }

    private final void registerJsHandlers() {
        int webViewId = R.id.webView;
        ((RoomWebView)this._$_findCachedViewById(webViewId)).registerHandler("__quitRoom", (BridgeHandler)(new BridgeHandler() {
            @Override
            public final void handle(String text, CallBackFunction callBack) {
                g0.l("PartyChatRoomActivity -> __quitRoom:");
                FloatWindowManager manager = FloatWindowManager.getInstance(PartyChatRoomActivity.this.getApplicationContext());
                manager.setRoomInfo(null);
                PartyChatRoomActivity.this.onBackPressed();
                PartyChatRoomActivity.this.finish();
            }
        }));
        ((RoomWebView)this._$_findCachedViewById(webViewId)).registerHandler("__getUserInfo", (BridgeHandler)(new BridgeHandler() {
            @Override
            public final void handle(String text, CallBackFunction callBack) {
                g0.l("PartyChatRoomActivity -> __getUserInfo: enter");
                if (callBack != null) {
                    callBack.onCallBack((new Gson()).toJson(new LoginRoom(PartyChatRoomActivity.this.getUid(), PartyChatRoomActivity.this.getToken())));
                }

            }
        }));
        ((RoomWebView)this._$_findCachedViewById(webViewId)).registerHandler("__shareRoom", (BridgeHandler)(new BridgeHandler() {
            @Override
            public final void handle(String text, CallBackFunction callBack) {
                g0.l("PartyChatRoomActivity -> __shareRoom");
                g0.l("paramIn:" + text);
                PartyChatRoomActivity.this.setDdPartyRoomShare((DDPartyRoomShare)c0_2.h(text, DDPartyRoomShare.class));
                if (PartyChatRoomActivity.this.getDdPartyRoomShare() != null) {
                    RequestHelper helper = RequestHelper.INSTANCE;
                    PartyChatRoomActivity activity = PartyChatRoomActivity.this;
                    helper.requestShareLinks(activity, activity.getDdPartyRoomShare(), 0);
                }

            }
        }));
        ((RoomWebView)this._$_findCachedViewById(webViewId)).registerHandler("__toLogin", (BridgeHandler)(new BridgeHandler() {
            @Override
            public final void handle(String text, CallBackFunction callBack) {
                g0.l("PartyChatRoomActivity -> __toLogin:");
                PartyChatRoomActivity.this.setCommonPopup(new CommonPopupV2(PartyChatRoomActivity.this, "", "当前用户信息已过期，请退出重新进入", "", "退出", false, false, 96, null));
                CommonPopupV2 popup = PartyChatRoomActivity.this.getCommonPopup();
                if (popup != null) {
                    popup.setOnMyClickListener((OnMyClickListener)(new OnMyClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v != null && v.getId() == com.valvavia.iyoucloud.R.id.btn_ok) {
                                RequestHelper.INSTANCE.requestQuitRoom(PartyChatRoomActivity.this, String.valueOf(0), PartyChatRoomActivity.this.getRoomId(), "", 0, "1");
                                PartyChatRoomActivity.this.onBackPressed();
                                PartyChatRoomActivity.this.finish();
                            }

                        }
                    }));
                }

                (new b_2(PartyChatRoomActivity.this)).M(false).L(false).t(PartyChatRoomActivity.this.getCommonPopup()).show();
            }
        }));
        ((RoomWebView)this._$_findCachedViewById(webViewId)).registerHandler("__backPage", (BridgeHandler)(new BridgeHandler() {
            @Override
            public final void handle(String text, CallBackFunction callBack) {
                g0.l("PartyChatRoomActivity -> __backPage:");
                PartyChatRoomActivity.this.runOnUiThread((Runnable)(new Runnable() {
                    @Override
                    public final void run() {
                        PartyChatRoomActivity.this.moveTaskToBack(true);
                    }
                }));
            }
        }));
        BridgeWebView bridgeWebView = (RoomWebView)this._$_findCachedViewById(webViewId);
        bridgeWebView.registerHandler("__openWebView", (BridgeHandler)(new BridgeHandler() {
            @Override
            public final void handle(String text, CallBackFunction callBack) {
                g0.l("DaiDaiPurseActivity -> __openWebView: enter");
                g0.l("paramIn:" + text);
                JsonObject jsonObject = JsonParser.parseString(text).getAsJsonObject();
                String title = jsonObject.get("title").getAsString();
                String url = jsonObject.get("url").getAsString();
                DaiDaiPurseActivity.Launcher.start$default(DaiDaiPurseActivity.launcher, PartyChatRoomActivity.this, url, title, null, 8, null);
            }
        }));
        ((RoomWebView)this._$_findCachedViewById(webViewId)).registerHandler("__showKeyboard", (BridgeHandler)(new BridgeHandler() {
            @Override
            public final void handle(String text, CallBackFunction callBack) {
                PartyChatRoomActivity.this.roomInputMessagePopup = new RoomInputMessagePopup(PartyChatRoomActivity.this);
                RoomInputMessagePopup popup = PartyChatRoomActivity.this.roomInputMessagePopup;
                if (popup != null) {
                    popup.setOnMyClickListener((OnMyClickListener)(new OnMyClickListener() {
                        @Override
                        public void onClick(View v) {
                            PartyChatRoomActivity activity = PartyChatRoomActivity.this;
                            RoomInputMessagePopup inputPopup = activity.roomInputMessagePopup;
                            activity.sendChatText(inputPopup != null ? inputPopup.getSendMessage() : null);
                        }
                    }));
                }

                (new b_2(PartyChatRoomActivity.this)).I(true).N(false).t(PartyChatRoomActivity.this.roomInputMessagePopup).show();
            }
        }));
    }

    @Override
    public void onDestroy() {
        g0.l("PartyChatRoomActivity --> onDestroy()");
        RoomWebView roomWebView = (RoomWebView)this._$_findCachedViewById(R.id.rd_webview);
        if (roomWebView != null) {
            roomWebView.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            g0.l("PartyChatRoomActivity --> KEYCODE_BACK()");
            this.moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private final void notifyRoomDetection() {
        ((RoomWebView)this._$_findCachedViewById(R.id.webView)).callHandler("__roomDetection", (String)null, result -> { });
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        if (messageEvent instanceof QuitRoomByAppEvent && PartyChatRoomActivity.class.equals(((QuitRoomByAppEvent)messageEvent).getActivityClass())) {
            g0.l("PartyChatRoomActivity --> QuitRoomByAppEvent");
            g0.l("PartyChatRoomActivity --> call __quitRoomByApp");
            BridgeWebView bridgeWebView = (RoomWebView)this._$_findCachedViewById(R.id.webView);
            if (bridgeWebView != null) {
                bridgeWebView.callHandler("__quitRoomByApp", (String)null, result -> { });
            }
        } else if (messageEvent instanceof ScreenActionEvent && PartyChatRoomActivity.class.equals(((ScreenActionEvent)messageEvent).getActivityClass())) {
            g0.l("PartyChatRoomActivity --> ScreenActionEvent");
            this.notifyRoomDetection();
        }

    }

    @Override
    public void initData() {
        this.loadRoom();
        c_2.f().q(new QuitRoomByAppEvent(RoomDetailActivityV2.class));
    }

    @Override
    public void onNewIntent(Intent intent) {
        g0.l("PartyChatRoomActivity --> onNewIntent()");
        super.onNewIntent(intent);
        String newRoomId = intent != null ? intent.getStringExtra("room_id") : null;
        if (!u_2.J1(this.roomId, newRoomId, false, 2, (Object)null)) {
            this.roomId = newRoomId;
            this.roomLogin = JsonParser.parseString(intent != null ? intent.getStringExtra("dd_login_room") : null).getAsJsonObject();
            ReloadRoomInfo info = new ReloadRoomInfo(this.roomId, "");
            g0.l("PartyChatRoomActivity -> __reloadRoom:" + (new Gson()).toJson(info));
            ((RoomWebView)this._$_findCachedViewById(R.id.webView)).callHandler("__reloadRoom", (new Gson()).toJson(info), result -> { });
            this.refreshFloatAvatar();
        }

    }

    private final void sendChatText(String text) {
        if (!TextUtils.isEmpty((CharSequence)text)) {
            RequestHelper.sendRoomMessage$default(RequestHelper.INSTANCE, this, text, 0, 4, (Object)null);
        }
    }

    private final void refreshFloatAvatar() {
        try {
            String avatar = null;
            JsonObject login = this.roomLogin;
            if (login != null) {
                JsonElement element = login.get("roomDetail");
                if (element != null) {
                    JsonObject obj = element.getAsJsonObject();
                    if (obj != null) {
                        element = obj.get("dynamicInfo");
                        if (element != null) {
                            obj = element.getAsJsonObject();
                            if (obj != null) {
                                element = obj.get("hostessInfo");
                                if (element != null) {
                                    obj = element.getAsJsonObject();
                                    if (obj != null) {
                                        element = obj.get("avatar");
                                        if (element != null) {
                                            avatar = element.getAsString();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (avatar != null && !TextUtils.isEmpty((CharSequence)avatar)) {
                if (u_2.q2(avatar, "https", true) || u_2.q2(avatar, "http", true)) {
                    this.showFloatWindow(avatar);
                } else {
                    // relative avatar paths get the stored base url in front
                    SharedPreferenceUtil prefs = SharedPreferenceUtil.INSTANCE;
                    if (!TextUtils.isEmpty((CharSequence)prefs.getImageBaseUrl())) {
                        this.showFloatWindow(prefs.getImageBaseUrl() + avatar);
                    }
                }
            } else {
                this.showFloatWindow("");
            }
        } catch (Exception e) {
            g0.l("PartyChatRoomActivity -> updateRoomLogin ex:" + e.getMessage());
        }

    }

    public final CallBackFunction getUserInfoFunction() {
        return this.userInfoFunction;
    }

    public final void setUserInfoFunction(CallBackFunction userInfoFunction) {
        this.userInfoFunction = userInfoFunction;
    }

    public final DDPartyRoomShare getDdPartyRoomShare() {
        return this.ddPartyRoomShare;
    }

    public final void setDdPartyRoomShare(DDPartyRoomShare ddPartyRoomShare) {
        this.ddPartyRoomShare = ddPartyRoomShare;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with((Activity)this);
        bar.statusBarDarkFont(false, 0.2F);
        bar.fitsSystemWindows(false);
        bar.init();
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final void sendRoomText(ResponseItem<JsonObject> response, String content) {
        JsonObject data = new JsonObject();
        data.addProperty("text", content);
        ((RoomWebView)this._$_findCachedViewById(R.id.webView)).callHandler("__sendRoomText", data.toString(), result -> { });
        RoomInputMessagePopup popup = this.roomInputMessagePopup;
        if (popup != null) {
            popup.clearMessage();
        }

    }

    public final void shareRoomLinks(ResponseItemV2<JsonObject> response) {
        String links = null;
        String title = null;
        String description = null;
        JsonElement element;
        if (response != null) {
            JsonObject data = response.getData();
            if (data != null) {
                element = data.get("links");
                if (element != null) {
                    links = element.getAsString();
                }
            }
        }

        if (response != null) {
            JsonObject data = response.getData();
            if (data != null) {
                element = data.get("title");
                if (element != null) {
                    title = element.getAsString();
                }
            }
        }

        if (response != null) {
            JsonObject data = response.getData();
            if (data != null) {
                element = data.get("description");
                if (element != null) {
                    description = element.getAsString();
                }
            }
        }

        if (links != null) {
            ShareUtil shareUtil = ShareUtil.INSTANCE;
            DDPartyRoomShare share = this.ddPartyRoomShare;
            shareUtil.shareLink(this, links, title, description, share != null ? share.getRoomIcon() : null);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_party_chat_room;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public static final class Launcher {
        private Launcher() {
        }

        // bit 4 of mask means loginRoomInfo was left out
        public static void start$default(PartyChatRoomActivity.Launcher launcher, Activity activity, String roomId, JsonObject loginRoomInfo, int mask, Object marker) {
            launcher.start(activity, roomId, (mask & 4) != 0 ? null : loginRoomInfo);
        }

        public final void start(Activity activity, String roomId, JsonObject loginRoomInfo) {
            Intent intent = new Intent(activity, PartyChatRoomActivity.class);
            intent.putExtra(PartyChatRoomActivity.ROOM_ID, roomId);
            if (loginRoomInfo != null) {
                intent.putExtra(PartyChatRoomActivity.DD_LOGIN_ROOM, loginRoomInfo.toString());
            }

            activity.startActivity(intent);
        }
    }
}
