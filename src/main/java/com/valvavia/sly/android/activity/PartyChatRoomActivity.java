/*
 * Hosts a party chat room whose UI is an H5 page inside a RoomWebView, and bridges that page to
 * native features. The Launcher puts a room id and optional login JSON into the intent. initData
 * then runs loadRoom, which registers the JS handlers, takes uid and token from the JSON, loads
 * the room page and shows a floating avatar window. The page calls named native handlers to quit,
 * share, re-login, go to the background, open a web page or type a message. The activity calls
 * back into the page to detect, quit, reload and echo sent text. The roomId, uid, token, roomLogin
 * and ddPartyRoomShare fields are state shared between those handlers, the event callbacks and the
 * HTTP result methods.
 */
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

import lib.common.base.android.jsbridge.BridgeHandler;
import lib.common.base.android.jsbridge.CallBackFunction;
import com.valvavia.sly.android.view.FloatWindowManager;
import com.valvavia.sly.android.listener.ActionClickListener2;
import com.valvavia.sly.android.http.HttpUtil;
import com.valvavia.sly.android.util.ServiceUtil;
import com.valvavia.sly.android.util.ShareUtil;
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends BaseActivity, which declares initData, onMessageEvent, initImmersionBar and
 * getLayoutResId, and also holds the common popup that the __toLogin handler sets and reads
 * through getCommonPopup and setCommonPopup.
 */
public final class PartyChatRoomActivity extends BaseActivity {
    /**
     * The only instance of Launcher, since its constructor is private; callers start this screen
     * through it.
     */
    public static final PartyChatRoomActivity.Launcher LAUNCHER = new PartyChatRoomActivity.Launcher();
    /**
     * loadRoom and onNewIntent read these extras by the same literal strings rather than through
     * the constants, so renaming a key means changing those literals too.
     */
    private static final String ROOM_ID = "room_id";
    private static final String DD_LOGIN_ROOM = "dd_login_room";
    private CallBackFunction userInfoFunction;
    /**
     * Holds the last share request parsed from __shareRoom, so that shareRoomLinks can later take
     * its room icon when the links arrive.
     */
    private DDPartyRoomShare ddPartyRoomShare;
    private String roomId;
    private String uid;
    private String token;
    /**
     * Login JSON from the intent; it is the source of uid, token and the avatar at
     * roomDetail.dynamicInfo.hostessInfo.avatar.
     */
    private JsonObject roomLogin;
    /**
     * Rebuilt on every __showKeyboard call; sendRoomText clears whichever instance is current.
     */
    private RoomInputMessagePopup roomInputMessagePopup;
    /**
     * Raw map from boxed view id to the View that was found; used only by the two _$_ cache
     * methods.
     */
    private HashMap viewCache;

    /**
     * Registers the handlers before loadUrl, so they already exist by the time the page starts
     * calling them.
     */
    private final void loadRoom() {
        this.registerJsHandlers();
        this.roomId = this.getIntent().getStringExtra("room_id");
        String loginExtra = this.getIntent().getStringExtra("dd_login_room");
        // parseString and getAsJsonObject throw on text that is not a JSON object, and nothing in
        // this method catches that.
        JsonObject loginObj = loginExtra != null ? JsonParser.parseString(loginExtra).getAsJsonObject() : null;
        this.roomLogin = loginObj;
        JsonElement uidElement = loginObj != null ? loginObj.get("uid") : null;
        // A missing uid or token leaves the field null, and string concatenation then puts the
        // text null into the url, e.g. ?uid=null&token=null.
        this.uid = uidElement != null ? uidElement.getAsString() : null;
        JsonObject login = this.roomLogin;
        JsonElement tokenElement = login != null ? login.get("token") : null;
        this.token = tokenElement != null ? tokenElement.getAsString() : null;
        // Example: room id 12 with uid u1 and token t1 gives buildH5Url("/room/") followed by
        // 12?uid=u1&token=t1.
        String url = HttpUtil.buildH5Url("/room/") + this.roomId + "?uid=" + this.uid + "&token=" + this.token;
        // the url carries the token, so only the room id is logged
        LogUtils.d("PartyChatRoomActivity --> loadUrl, roomId:" + this.roomId);
        ((RoomWebView)this._$_findCachedViewById(R.id.webView)).loadUrl(url);
        this.refreshFloatAvatar();
    }

    /**
     * Starts the float ball service if it is not running, then sets the window's room info 500 ms
     * later. The Handler is bound to the looper of the calling thread.
     */
    private final void showFloatWindow(String avatar) {
        LogUtils.d("PartyChatRoomActivity -> performShowFloat:avatar:" + avatar);
        // The running check matches on the service class's simple name.
        if (!ServiceUtil.isServiceRunning(this.getApplicationContext(), GlobalFloatBallService.class.getSimpleName())) {
            LogUtils.d("PartyChatRoomActivity -> startService:GlobalFloatBallService");
            this.startService(new Intent(this, GlobalFloatBallService.class));
        }

        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                FloatWindowRoomInfo info = new FloatWindowRoomInfo();
                info.setDdRid(PartyChatRoomActivity.this.getRoomId());
                // Mode is sent as the string "0", the decimal text of the int 0.
                info.setMode(String.valueOf(0));
                info.setAvatar(avatar);
                // The manager comes from the application context, so the room info outlives this
                // activity; __quitRoom clears it by passing null.
                FloatWindowManager manager = FloatWindowManager.getInstance(PartyChatRoomActivity.this.getApplicationContext());
                manager.setFloatWindowRoom(info);
            }
        }), 500L);
    }

    private final void registerJsHandlers() {
        int webViewId = R.id.webView;
        ((RoomWebView)this._$_findCachedViewById(webViewId)).registerHandler("__quitRoom", (BridgeHandler)(new BridgeHandler() {
            @Override
            public final void handler(String text, CallBackFunction callBack) {
                LogUtils.d("PartyChatRoomActivity -> __quitRoom:");
                FloatWindowManager manager = FloatWindowManager.getInstance(PartyChatRoomActivity.this.getApplicationContext());
                manager.setFloatWindowRoom(null);
                PartyChatRoomActivity.this.onBackPressed();
                PartyChatRoomActivity.this.finish();
            }
        }));
        ((RoomWebView)this._$_findCachedViewById(webViewId)).registerHandler("__getUserInfo", (BridgeHandler)(new BridgeHandler() {
            @Override
            public final void handler(String text, CallBackFunction callBack) {
                LogUtils.d("PartyChatRoomActivity -> __getUserInfo: enter");
                // callBack may be null, and then nothing is sent back; otherwise the page gets uid
                // and token wrapped as LoginRoom JSON.
                if (callBack != null) {
                    callBack.onCallBack((new Gson()).toJson(new LoginRoom(PartyChatRoomActivity.this.getUid(), PartyChatRoomActivity.this.getToken())));
                }

            }
        }));
        ((RoomWebView)this._$_findCachedViewById(webViewId)).registerHandler("__shareRoom", (BridgeHandler)(new BridgeHandler() {
            @Override
            public final void handler(String text, CallBackFunction callBack) {
                LogUtils.d("PartyChatRoomActivity -> __shareRoom");
                LogUtils.d("paramIn:" + text);
                // The parsed request is stored before the null check because shareRoomLinks reads
                // it again later for the room icon.
                PartyChatRoomActivity.this.setDdPartyRoomShare((DDPartyRoomShare)GsonUtils.fromJson(text, DDPartyRoomShare.class));
                if (PartyChatRoomActivity.this.getDdPartyRoomShare() != null) {
                    PartyChatRoomActivity activity = PartyChatRoomActivity.this;
                    HttpUtil.requestShareLinks(activity, activity.getDdPartyRoomShare(), 0);
                }

            }
        }));
        ((RoomWebView)this._$_findCachedViewById(webViewId)).registerHandler("__toLogin", (BridgeHandler)(new BridgeHandler() {
            @Override
            public final void handler(String text, CallBackFunction callBack) {
                LogUtils.d("PartyChatRoomActivity -> __toLogin:");
                // The popup's body text is the fixed string passed here; the back key and taps
                // outside cannot dismiss it, so its button is the only way out.
                PartyChatRoomActivity.this.setCommonPopup(new CommonPopupV2(PartyChatRoomActivity.this, "", "当前用户信息已过期，请退出重新进入", "", "退出", false, false, false));
                CommonPopupV2 popup = PartyChatRoomActivity.this.getCommonPopup();
                if (popup != null) {
                    popup.setClickListener((new ActionClickListener2() {
                        @Override
                        public void onClick(View v) {
                            // Only the ok button, whose id comes from the other package's R class,
                            // leaves the room on the server and closes this screen; other clicks
                            // are ignored.
                            if (v != null && v.getId() == com.valvavia.iyoucloud.R.id.btn_ok) {
                                HttpUtil.quitDDRoom(PartyChatRoomActivity.this, 0, "1", PartyChatRoomActivity.this.getRoomId());
                                PartyChatRoomActivity.this.onBackPressed();
                                PartyChatRoomActivity.this.finish();
                            }

                        }
                    }));
                }

                (new XPopup.Builder(PartyChatRoomActivity.this)).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(PartyChatRoomActivity.this.getCommonPopup()).show();
            }
        }));
        ((RoomWebView)this._$_findCachedViewById(webViewId)).registerHandler("__backPage", (BridgeHandler)(new BridgeHandler() {
            @Override
            public final void handler(String text, CallBackFunction callBack) {
                LogUtils.d("PartyChatRoomActivity -> __backPage:");
                // Posted with runOnUiThread, so moveTaskToBack runs on the UI thread whatever
                // thread the bridge calls the handler on.
                PartyChatRoomActivity.this.runOnUiThread((Runnable)(new Runnable() {
                    @Override
                    public final void run() {
                        // Sends the whole task to the background instead of finishing, so the room
                        // page stays loaded, just as the back key does in onKeyDown.
                        PartyChatRoomActivity.this.moveTaskToBack(true);
                    }
                }));
            }
        }));
        // Held as BridgeWebView, the type RoomWebView is assigned to; the handler works the same
        // either way.
        BridgeWebView bridgeWebView = (RoomWebView)this._$_findCachedViewById(webViewId);
        bridgeWebView.registerHandler("__openWebView", (BridgeHandler)(new BridgeHandler() {
            @Override
            public final void handler(String text, CallBackFunction callBack) {
                LogUtils.d("DaiDaiPurseActivity -> __openWebView: enter");
                LogUtils.d("paramIn:" + text);
                // Expects an object with string title and url; a missing key makes get return
                // null, and the following getAsString call then throws, which nothing here
                // catches.
                JsonObject jsonObject = JsonParser.parseString(text).getAsJsonObject();
                String title = jsonObject.get("title").getAsString();
                String url = jsonObject.get("url").getAsString();
                DaiDaiPurseActivity.launcher.start(PartyChatRoomActivity.this, url, title, null);
            }
        }));
        ((RoomWebView)this._$_findCachedViewById(webViewId)).registerHandler("__showKeyboard", (BridgeHandler)(new BridgeHandler() {
            @Override
            public final void handler(String text, CallBackFunction callBack) {
                // Each call makes a new popup; the click listener reads the field when clicked, so
                // it always sends from the popup that is current then.
                PartyChatRoomActivity.this.roomInputMessagePopup = new RoomInputMessagePopup(PartyChatRoomActivity.this);
                RoomInputMessagePopup popup = PartyChatRoomActivity.this.roomInputMessagePopup;
                if (popup != null) {
                    popup.setOnMyClickListener((new ActionClickListener2() {
                        @Override
                        public void onClick(View v) {
                            PartyChatRoomActivity activity = PartyChatRoomActivity.this;
                            RoomInputMessagePopup inputPopup = activity.roomInputMessagePopup;
                            // Passes null when the popup is gone, and sendChatText then drops the
                            // send.
                            activity.sendChatText(inputPopup != null ? inputPopup.getSendMessage() : null);
                        }
                    }));
                }

                (new XPopup.Builder(PartyChatRoomActivity.this)).moveUpToKeyboard(true).dismissOnTouchOutside(false).asCustom(PartyChatRoomActivity.this.roomInputMessagePopup).show();
            }
        }));
    }

    @Override
    public void onDestroy() {
        LogUtils.d("PartyChatRoomActivity --> onDestroy()");
        RoomWebView roomWebView = (RoomWebView)this._$_findCachedViewById(R.id.webView);
        if (roomWebView != null) {
            roomWebView.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; back is consumed and the task goes to the
        // background, so the room keeps running. Every other key goes to the default handling.
        if (keyCode == 4) {
            LogUtils.d("PartyChatRoomActivity --> KEYCODE_BACK()");
            this.moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Called on a ScreenActionEvent; sends no payload and ignores the page's reply.
     */
    private final void notifyRoomDetection() {
        ((RoomWebView)this._$_findCachedViewById(R.id.webView)).callHandler("__roomDetection", (String)null, result -> { });
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // Events carry a target activity class, and this screen reacts only to events addressed to
        // PartyChatRoomActivity; anything else is left to the base class handling above.
        if (messageEvent instanceof QuitRoomByAppEvent && PartyChatRoomActivity.class.equals(((QuitRoomByAppEvent)messageEvent).getActivityClass())) {
            LogUtils.d("PartyChatRoomActivity --> QuitRoomByAppEvent");
            LogUtils.d("PartyChatRoomActivity --> call __quitRoomByApp");
            BridgeWebView bridgeWebView = (RoomWebView)this._$_findCachedViewById(R.id.webView);
            if (bridgeWebView != null) {
                bridgeWebView.callHandler("__quitRoomByApp", (String)null, result -> { });
            }
        } else if (messageEvent instanceof ScreenActionEvent && PartyChatRoomActivity.class.equals(((ScreenActionEvent)messageEvent).getActivityClass())) {
            LogUtils.d("PartyChatRoomActivity --> ScreenActionEvent");
            this.notifyRoomDetection();
        }

    }

    @Override
    public void initData() {
        // loadRoom runs first, so the room page is already loading before the quit event goes out.
        this.loadRoom();
        // The quit event is addressed to RoomDetailActivityV2; the class check in onMessageEvent
        // makes this activity ignore its own post.
        EventBus.getDefault().post(new QuitRoomByAppEvent(RoomDetailActivityV2.class));
    }

    /**
     * Runs when the activity is reused. StringsKt.equals with ignoreCase false is a null-safe
     * exact comparison. Example: room 12 to 12 does nothing, while 12 to 15 swaps the room id and
     * login JSON and tells the page to reload via __reloadRoom without calling loadUrl. uid and
     * token keep the values parsed in loadRoom.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtils.d("PartyChatRoomActivity --> onNewIntent()");
        super.onNewIntent(intent);
        String newRoomId = intent != null ? intent.getStringExtra("room_id") : null;
        if (!StringsKt.equals(this.roomId, newRoomId, false)) {
            this.roomId = newRoomId;
            String newLogin = intent != null ? intent.getStringExtra("dd_login_room") : null;
            this.roomLogin = newLogin != null ? JsonParser.parseString(newLogin).getAsJsonObject() : null;
            // The second field of the reload info is always an empty string here.
            ReloadRoomInfo info = new ReloadRoomInfo(this.roomId, "");
            LogUtils.d("PartyChatRoomActivity -> __reloadRoom:" + (new Gson()).toJson(info));
            ((RoomWebView)this._$_findCachedViewById(R.id.webView)).callHandler("__reloadRoom", (new Gson()).toJson(info), result -> { });
            this.refreshFloatAvatar();
        }

    }

    /**
     * Null or empty text is dropped before any request is made; the 0 and the room id are passed
     * through unchanged.
     */
    private final void sendChatText(String text) {
        if (!TextUtils.isEmpty((CharSequence)text)) {
            HttpUtil.sendRoomMessage(this, text, 0, this.roomId);
        }
    }

    /**
     * Walks roomLogin through roomDetail, dynamicInfo and hostessInfo to avatar; any missing level
     * leaves avatar null. A level that is not an object makes getAsJsonObject throw, and the catch
     * then logs it and shows no float window at all.
     */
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

            // No avatar still shows the float window, with an empty avatar string.
            if (avatar != null && !TextUtils.isEmpty((CharSequence)avatar)) {
                // The comparison ignores case, and any value starting with http counts as an
                // absolute url, so an https value matches as well.
                if (StringsKt.startsWith(avatar, "https", true) || StringsKt.startsWith(avatar, "http", true)) {
                    this.showFloatWindow(avatar);
                } else {
                    // relative avatar paths get the stored base url in front
                    SharedPreferenceUtil prefs = SharedPreferenceUtil.INSTANCE;
                    // Example: base B and avatar a/b.png give Ba/b.png. An empty base means no
                    // float window is shown.
                    if (!TextUtils.isEmpty((CharSequence)prefs.getImageBaseUrl())) {
                        this.showFloatWindow(prefs.getImageBaseUrl() + avatar);
                    }
                }
            } else {
                this.showFloatWindow("");
            }
        } catch (Exception e) {
            LogUtils.d("PartyChatRoomActivity -> updateRoomLogin ex:" + e.getMessage());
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
        // The status bar uses light icons (dark font off, 0.2 alpha), and fitsSystemWindows is
        // false, so the page draws under the status bar.
        ImmersionBar bar = ImmersionBar.with((Activity)this);
        bar.statusBarDarkFont(false, 0.2F);
        bar.fitsSystemWindows(false);
        bar.init();
    }

    /**
     * Read by the float window update and by the server quit request, so it must hold the room
     * currently shown.
     */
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

    /**
     * Public entry point that echoes sent text into the page as {"text": content} through
     * __sendRoomText, then clears the current input popup if one exists. The response argument is
     * not read.
     */
    public final void sendRoomText(ResponseItem<JsonObject> response, String content) {
        JsonObject data = new JsonObject();
        data.addProperty("text", content);
        ((RoomWebView)this._$_findCachedViewById(R.id.webView)).callHandler("__sendRoomText", data.toString(), result -> { });
        RoomInputMessagePopup popup = this.roomInputMessagePopup;
        if (popup != null) {
            popup.clearInput();
        }

    }

    /**
     * Reads links, title and description from the response data, each guarded against a null
     * response, data or key. Only links is required: without it nothing is shared, while a missing
     * title or description is passed on as null.
     */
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
            // The icon comes from the last __shareRoom request, or null if none was parsed.
            shareUtil.shareWebLink(this, links, title, description, share != null ? share.getRoomIcon() : null);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_party_chat_room;
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Creates the cache lazily. A null lookup is stored too, but a stored null counts as a miss,
     * so the view is looked up again on the next call.
     */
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
    public boolean isAllowed() {
        // Always true for this activity.
        return true;
    }

    public static final class Launcher {
        private Launcher() {
        }

        // bit 4 of mask means loginRoomInfo was left out
        public static void start$default(PartyChatRoomActivity.Launcher launcher, Activity activity, String roomId, JsonObject loginRoomInfo, int mask, Object marker) {
            // Other mask bits are ignored, and marker is never read.
            launcher.start(activity, roomId, (mask & 4) != 0 ? null : loginRoomInfo);
        }

        /**
         * The login JSON travels as its toString text; when it is null the extra is left out, so
         * loadRoom parses nothing and uid and token stay null.
         */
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
