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

import h.d.a.c.g0;
import h.f0.a.a.e.b;
import h.f0.a.a.f.a_2;
import h.f0.a.a.f.d_2;
import h.f0.a.a.g.o_2;
import h.o.d.i_2;
import h.o.d.k_2;
import h.o.d.l_2;

import java.util.HashMap;

import r.k2.v.f0;

import x.e.a.e_2;

/**
 *  带带钱包网页界面
 *
 */
public class DaiDaiPurseActivity extends BaseActivity {

    private static final String URL_KEY = "url";
    private static final String TITLE_KEY = "title";
    private static final String ROOM_ID_KEY = "ROOM_DD_ID";

    public static final Launcher launcher = new Launcher();

    public static final class Launcher {

        public final void start(@x.e.a.d_2 Activity activity, @e_2 String url, @e_2 String title, @e_2 String roomDDId) {
            Intent intent = new Intent(activity, DaiDaiPurseActivity.class);
            intent.putExtra(URL_KEY, url);
            intent.putExtra(TITLE_KEY, title);
            intent.putExtra(ROOM_ID_KEY, roomDDId);
            activity.startActivity(intent);
        }

        private Launcher() {
        }

    }

    @e_2
    private BridgeWebView webView;
    @e_2
    private d_2 userInfoFunction;

    @e_2
    public final d_2 getUserInfoFunction() {
        return userInfoFunction;
    }

    @e_2
    public final BridgeWebView getWebView() {
        return webView;
    }

    public void registerJsHandlers() {
        g0.l("DaiDaiPurseActivity -> registerHandler()");
        BridgeWebView bridgeWebView = webView;
        f0.m(bridgeWebView);
//		获取系统信息，所以此处直接返回系统信息
        bridgeWebView.m("__getSystemInfo", SystemInfoHandler.INSTANCE);

        BridgeWebView bridgeWebView2 = webView;
        f0.m(bridgeWebView2);
        bridgeWebView2.m("__getUserInfo", new a_2() {
            @Override
            public final void a(String str, d_2 callback) {
                g0.l("DaiDaiPurseActivity -> __getUserInfo: enter");
                setUserInfoFunction(callback);
                b.r0(b.b, DaiDaiPurseActivity.this, 0, null, 6, null);
            }
        });

        BridgeWebView bridgeWebView3 = webView;
        f0.m(bridgeWebView3);
        bridgeWebView3.m("__closeWebView", new a_2() {
            @Override
            public final void a(String str, d_2 callback) {
                g0.l("DaiDaiPurseActivity -> __getUserInfo: enter");
                if (!TextUtils.isEmpty(getIntent().getStringExtra(ROOM_ID_KEY))) {
                    RoomDetailActivityV2.Companion companion = RoomDetailActivityV2.Companion;
                    Activity activity = DaiDaiPurseActivity.this;
                    RoomDetailActivityV2.Companion.start$default(companion, activity, activity.getIntent().getStringExtra(ROOM_ID_KEY), null, 0, 0L, null, null, false, false, 508, null);
                }
                finish();
            }
        });

        BridgeWebView bridgeWebView4 = webView;
        f0.m(bridgeWebView4);
        bridgeWebView4.m("__openWebView", new a_2() {
            @Override
            public final void a(@e_2 String str, d_2 callback) {
                g0.l("DaiDaiPurseActivity -> __openWebView: enter");
                g0.l("paramIn:" + str);
                i_2 parse = l_2.f(str);
                f0.o(parse, "JsonParser.parseString(data)");
                k_2 asJsonObject = parse.n();
                i_2 titleElement = asJsonObject.Q("title");
                f0.o(titleElement, "jsonObject.get(\"title\")");
                String optString = titleElement.v();
                i_2 urlElement = asJsonObject.Q("url");
                f0.o(urlElement, "jsonObject.get(\"url\")");
                String optUrl = urlElement.v();
                launcher.start(DaiDaiPurseActivity.this, optUrl, optString, "");
            }
        });
        BridgeWebView bridgeWebView5 = webView;
        f0.m(bridgeWebView5);
        bridgeWebView5.m("__toLogin", new a_2() {
            @Override
            public final void a(String str, d_2 callback) {
                g0.l("DaiDaiPurseActivity -> __toLogin:");
                setCommonPopup(new CommonPopupV2(DaiDaiPurseActivity.this, "", "当前用户信息已过期，请退出重新进入", "", "退出", false, false, 96, null));
                CommonPopupV2 popup = getCommonPopup();
                if (popup != null) {
                    popup.setOnMyClickListener(new o_2() {
                        @Override
                        public void onClick(@e_2 View view) {
                            if (view != null && view.getId() == R.id.btn_ok) {
                                b.b.q0(DaiDaiPurseActivity.this, 0, "1");
                                DaiDaiPurseActivity.this.onBackPressed();
                                DaiDaiPurseActivity.this.finish();
                            }
                        }
                    });
                }
                new h.w.b.b.b_2(DaiDaiPurseActivity.this).M(Boolean.FALSE).L(Boolean.FALSE).t(getCommonPopup()).show();
            }
        });
    }

    public final void setUserInfoFunction(@e_2 d_2 callback) {
        this.userInfoFunction = callback;
    }

    public final void setWebView(@e_2 BridgeWebView bridgeWebView) {
        this.webView = bridgeWebView;
    }

    public final void onUserInfoResponse(@e_2 ResponseItemV2<k_2> responseItemV2) {
        k_2 data;
        i_2 uidElement;
        String sid;
        if (responseItemV2 != null && (data = responseItemV2.getData()) != null && (uidElement = data.Q("uid")) != null) {
            sid = uidElement.v();
        } else {
            sid = null;
        }
        k_2 data2;
        i_2 tokenElement;
        String token;
        if (responseItemV2 != null && (data2 = responseItemV2.getData()) != null && (tokenElement = data2.Q("token")) != null) {
            token = tokenElement.v();
        } else {
            token = null;
        }
        final LoginRoom loginRoom = new LoginRoom(sid, token);
        g0.l("DaiDaiPurseActivity -> __getUserInfo:" + new Gson().toJson(loginRoom));
        if (userInfoFunction != null) {
            g0.l("DaiDaiPurseActivity -> __getUserInfo:onCallBack");
            d_2 callback = userInfoFunction;
            if (callback != null) {
                callback.a(new Gson().toJson(loginRoom));
            }
            userInfoFunction = null;
        }
    }

    @Override
    public void openRoomDetailIfNeeded() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra(ROOM_ID_KEY))) {
            RoomDetailActivityV2.Companion companion = RoomDetailActivityV2.Companion;
            RoomDetailActivityV2.Companion.start$default(companion, this, getIntent().getStringExtra(ROOM_ID_KEY), null, 0, 0L, null, null, false, false, 508, null);
        }
        super.openRoomDetailIfNeeded();
    }

    @Override
    public void initViews() {
        super.initViews();
        h.f0.a.a.i.b.b(this, Boolean.FALSE);

        // Init WebView
        webView = findViewById(R.id.webView);
        if (webView != null)
            webView.setDefaultHandler(new h.f0.a.a.f.e_2());

        WebSettings settings = webView != null ? webView.getSettings() : null;
        if (settings != null) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        WebViewConfig.setWebSettings(this, settings, getApplicationInfo().dataDir);
//        配置H5 WebView
        WebViewConfig.removeJavascriptInterfaces(webView);
        WebViewConfig.setWebViewAllowDebug(false);
        WebViewConfig.setAcceptThirdPartyCookies(webView);
        registerJsHandlers();
        String mUrl = getIntent().getStringExtra(URL_KEY);
        if (!TextUtils.isEmpty(mUrl)) {
            g0.l("DaiDaiPurseActivity--> mUrl:" + mUrl);
            if (webView != null) {
                f0.m(mUrl);
                webView.loadUrl(mUrl);
            }
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(TITLE_KEY))) {
            String stringExtra = getIntent().getStringExtra(TITLE_KEY);
            f0.m(stringExtra);
            f0.o(stringExtra, "intent.getStringExtra(WEB_TITLE)!!");
            BaseActivity.setTitleBar$default(this, stringExtra, true, false, 0, null, true, 28, null);
        } else {
            String string = getResources().getString(com.valvavia.sly.android.R.string.lable_title_daidai_purse);
            f0.o(string, "resources.getString(R.st…lable_title_daidai_purse)");
            BaseActivity.setTitleBar$default(this, string, true, false, 0, null, true, 28, null);
        }
    }

    @Override
    public int getLayoutResId() {
        return com.valvavia.sly.android.R.layout.activity_daidai_purse;
    }

    @Override
    public void initData() {
    }

    private HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap<?, ?> hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View findViewById = (View) this._$_findViewCache.get(i);
        if (findViewById == null) {
            findViewById = findViewById(i);
            this._$_findViewCache.put(i, findViewById);
        }
        return findViewById;
    }
}
