/*
 * Shows a wallet web page in a BridgeWebView and lets the page's JavaScript call native actions by
 * name. Launcher.start puts a url, a title and an optional room id into the intent. initViews sets
 * up the WebView, registers the bridge handlers, then loads the url and sets the title bar. When
 * the page calls __getUserInfo, its callback is kept in userInfoFunction and a request is sent;
 * onUserInfoResponse later answers that callback with the uid and token as JSON. A non-empty room
 * id makes both __closeWebView and openRoomDetailIfNeeded open the room detail screen.
 */
package com.valvavia.sly.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.netease.nimlib.jsbridge.util.WebViewConfig;
import com.valvavia.iyoucloud.R;
import com.valvavia.sly.android.api.LoginRoom;
import com.valvavia.sly.android.dialog.CommonPopupV2;
import com.valvavia.sly.android.http.ResponseItemV2;
import com.valvavia.sly.android.jsbridge.BridgeWebView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2;
import com.valvavia.sly.android.http.HttpUtil;
import app.listener.ClickListener;
import lib.common.base.android.jsbridge.BridgeHandler;
import lib.common.base.android.jsbridge.CallBackFunction;
import lib.common.base.android.jsbridge.DefaultHandler;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 *  带带钱包网页界面
 *
 */
public class DaiDaiPurseActivity extends BaseActivity {

    /**
     * Intent extra keys. Launcher writes them, and initViews and the handlers read them back from
     * getIntent().
     */
    private static final String URL_KEY = "url";
    private static final String TITLE_KEY = "title";
    private static final String ROOM_ID_KEY = "ROOM_DD_ID";

    /**
     * Launcher's constructor is private, so this is the only Launcher instance.
     */
    public static final Launcher launcher = new Launcher();

    public static final class Launcher {

        /**
         * Any of the three values may be null. An empty or null roomDDId means that closing the
         * page opens no room detail screen.
         */
        public final void start(@org.jetbrains.annotations.NotNull Activity activity, @Nullable String url, @Nullable String title, @Nullable String roomDDId) {
            Intent intent = new Intent(activity, DaiDaiPurseActivity.class);
            intent.putExtra(URL_KEY, url);
            intent.putExtra(TITLE_KEY, title);
            intent.putExtra(ROOM_ID_KEY, roomDDId);
            activity.startActivity(intent);
        }

        private Launcher() {
        }

    }

    /**
     * Set in initViews. registerJsHandlers calls checkNotNull on it for every handler, so it must
     * be assigned before handlers are registered.
     */
    @Nullable
    private BridgeWebView webView;
    /**
     * Holds the callback of the latest __getUserInfo call until onUserInfoResponse answers it.
     * There is one slot, so a second call before the answer replaces the first, and the first
     * caller is never answered.
     */
    @Nullable
    private CallBackFunction userInfoFunction;

    @Nullable
    public final CallBackFunction getUserInfoFunction() {
        return userInfoFunction;
    }

    @Nullable
    public final BridgeWebView getWebView() {
        return webView;
    }

    public void registerJsHandlers() {
        LogUtils.d("DaiDaiPurseActivity -> registerHandler()");
        BridgeWebView bridgeWebView = webView;
        Intrinsics.checkNotNull(bridgeWebView);
//		获取系统信息，所以此处直接返回系统信息
        bridgeWebView.registerHandler("__getSystemInfo", SystemInfoHandler.INSTANCE);

        BridgeWebView bridgeWebView2 = webView;
        Intrinsics.checkNotNull(bridgeWebView2);
        // Does not answer the callback here. It stores the callback and starts the request, and
        // onUserInfoResponse replies later through the stored callback.
        bridgeWebView2.registerHandler("__getUserInfo", new BridgeHandler() {
            @Override
            public final void handler(String str, CallBackFunction callback) {
                LogUtils.d("DaiDaiPurseActivity -> __getUserInfo: enter");
                setUserInfoFunction(callback);
                HttpUtil.requestDDUserInfo(DaiDaiPurseActivity.this, 0, null);
            }
        });

        BridgeWebView bridgeWebView3 = webView;
        Intrinsics.checkNotNull(bridgeWebView3);
        // The JavaScript callback is never invoked. The activity opens the room detail screen if a
        // room id was passed, then finishes in either case.
        bridgeWebView3.registerHandler("__closeWebView", new BridgeHandler() {
            @Override
            public final void handler(String str, CallBackFunction callback) {
                LogUtils.d("DaiDaiPurseActivity -> __getUserInfo: enter");
                if (!TextUtils.isEmpty(getIntent().getStringExtra(ROOM_ID_KEY))) {
                    RoomDetailActivityV2.Companion companion = RoomDetailActivityV2.Companion;
                    Activity activity = DaiDaiPurseActivity.this;
                    companion.actionStart(activity, activity.getIntent().getStringExtra(ROOM_ID_KEY), null, 0, 0L, "", "", false, false);
                }
                finish();
            }
        });

        BridgeWebView bridgeWebView4 = webView;
        Intrinsics.checkNotNull(bridgeWebView4);
        // Expects a JSON object with "title" and "url", for example {"title": "T", "url": "U"},
        // which opens a new instance of this activity titled T at U. If either key is missing it
        // returns without doing anything.
        bridgeWebView4.registerHandler("__openWebView", new BridgeHandler() {
            @Override
            public final void handler(@Nullable String str, CallBackFunction callback) {
                LogUtils.d("DaiDaiPurseActivity -> __openWebView: enter");
                LogUtils.d("paramIn:" + str);
                JsonElement parse = JsonParser.parseString(str);
                Intrinsics.checkNotNullExpressionValue(parse, "JsonParser.parseString(data)");
                JsonObject asJsonObject = parse.getAsJsonObject();
                JsonElement titleElement = asJsonObject.get("title");
                if (titleElement == null) {
                    return;
                }
                String optString = titleElement.getAsString();
                JsonElement urlElement = asJsonObject.get("url");
                if (urlElement == null) {
                    return;
                }
                String optUrl = urlElement.getAsString();
                // Passes an empty room id, so closing the child page only finishes it and does not
                // open room detail again.
                launcher.start(DaiDaiPurseActivity.this, optUrl, optString, "");
            }
        });
        BridgeWebView bridgeWebView5 = webView;
        Intrinsics.checkNotNull(bridgeWebView5);
        // Tells the user their session has expired. The dialog cannot be dismissed with back or by
        // touching outside it, so its button is the only way out.
        bridgeWebView5.registerHandler("__toLogin", new BridgeHandler() {
            @Override
            public final void handler(String str, CallBackFunction callback) {
                LogUtils.d("DaiDaiPurseActivity -> __toLogin:");
                setCommonPopup(new CommonPopupV2(DaiDaiPurseActivity.this, "", "当前用户信息已过期，请退出重新进入", "", "退出", false, false, false));
                CommonPopupV2 popup = getCommonPopup();
                if (popup != null) {
                    popup.setClickListener(new ClickListener() {
                        @Override
                        public void onClick(@Nullable View view) {
                            // Only the OK button leaves. It first asks the server to quit the room
                            // and then closes this screen.
                            if (view != null && view.getId() == R.id.btn_ok) {
                                HttpUtil.quitDDRoom(DaiDaiPurseActivity.this, 0, "1");
                                DaiDaiPurseActivity.this.onBackPressed();
                                DaiDaiPurseActivity.this.finish();
                            }
                        }
                    });
                }
                new XPopup.Builder(DaiDaiPurseActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(getCommonPopup()).show();
            }
        });
    }

    public final void setUserInfoFunction(@Nullable CallBackFunction callback) {
        this.userInfoFunction = callback;
    }

    public final void setWebView(@Nullable BridgeWebView bridgeWebView) {
        this.webView = bridgeWebView;
    }

    /**
     * Reads data.uid and data.token. A missing response, data object or key gives null for that
     * value, and a LoginRoom is still built and sent.
     */
    public final void onUserInfoResponse(@Nullable ResponseItemV2<JsonObject> responseItemV2) {
        JsonObject data;
        JsonElement uidElement;
        String sid;
        if (responseItemV2 != null && (data = responseItemV2.getData()) != null && (uidElement = data.get("uid")) != null) {
            sid = uidElement.getAsString();
        } else {
            sid = null;
        }
        JsonObject data2;
        JsonElement tokenElement;
        String token;
        if (responseItemV2 != null && (data2 = responseItemV2.getData()) != null && (tokenElement = data2.get("token")) != null) {
            token = tokenElement.getAsString();
        } else {
            token = null;
        }
        final LoginRoom loginRoom = new LoginRoom(sid, token);
        LogUtils.d("DaiDaiPurseActivity -> __getUserInfo:" + new Gson().toJson(loginRoom));
        // If no __getUserInfo call is waiting, the response is only logged.
        if (userInfoFunction != null) {
            LogUtils.d("DaiDaiPurseActivity -> __getUserInfo:onCallBack");
            CallBackFunction callback = userInfoFunction;
            if (callback != null) {
                callback.onCallBack(new Gson().toJson(loginRoom));
            }
            // Cleared so each stored callback is answered once.
            userInfoFunction = null;
        }
    }

    /**
     * Uses the same room-detail launch as __closeWebView, and only when the room id extra is
     * non-empty, then continues with the inherited behaviour.
     */
    @Override
    public void openRoomDetailIfNeeded() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra(ROOM_ID_KEY))) {
            RoomDetailActivityV2.Companion companion = RoomDetailActivityV2.Companion;
            companion.actionStart(this, getIntent().getStringExtra(ROOM_ID_KEY), null, 0, 0L, "", "", false, false);
        }
        super.openRoomDetailIfNeeded();
    }

    @Override
    public void initViews() {
        super.initViews();
        ImmersionBar.with(this).statusBarDarkFont(false).init(); // light status bar text

        // Init WebView
        webView = findViewById(R.id.webView);
        // If the layout has no view with this id, webView stays null and registerJsHandlers below
        // fails its checkNotNull.
        if (webView != null)
            webView.setDefaultHandler(new DefaultHandler());

        WebSettings settings = webView != null ? webView.getSettings() : null;
        if (settings != null) {
            // LOAD_NO_CACHE makes every visit fetch the page again instead of using cached copies.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        WebViewConfig.setWebSettings(this, settings, getApplicationInfo().dataDir);
//        配置H5 WebView
        WebViewConfig.removeJavascriptInterfaces(webView);
        WebViewConfig.setWebViewAllowDebug(false);
        WebViewConfig.setAcceptThirdPartyCookies(webView);
        registerJsHandlers();
        String mUrl = getIntent().getStringExtra(URL_KEY);
        // A missing or empty url leaves the WebView blank, but the title is still set.
        if (!TextUtils.isEmpty(mUrl)) {
            LogUtils.d("DaiDaiPurseActivity--> mUrl:" + mUrl);
            if (webView != null) {
                Intrinsics.checkNotNull(mUrl);
                webView.loadUrl(mUrl);
            }
        }
        // Falls back to the wallet title from resources when no title extra is given.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(TITLE_KEY))) {
            String stringExtra = getIntent().getStringExtra(TITLE_KEY);
            Intrinsics.checkNotNull(stringExtra);
            Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(WEB_TITLE)!!");
            setTitleBar(stringExtra, true);
        } else {
            String string = getResources().getString(com.valvavia.sly.android.R.string.lable_title_daidai_purse);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…lable_title_daidai_purse)");
            setTitleBar(string, true);
        }
    }

    @Override
    public int getLayoutResId() {
        return com.valvavia.sly.android.R.layout.activity_daidai_purse;
    }

    @Override
    public void initData() {
    }

    /**
     * Lazily created cache from view id to View, filled by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap<?, ?> hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View findViewById = (View) this._$_findViewCache.get(i);
        // A null result is stored too, but it reads back as null, so an id that is not found is
        // looked up again on every call.
        if (findViewById == null) {
            findViewById = findViewById(i);
            this._$_findViewCache.put(i, findViewById);
        }
        return findViewById;
    }
}
