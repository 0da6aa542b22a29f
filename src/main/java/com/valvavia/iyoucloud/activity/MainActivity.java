/*
 * Main screen that hosts five bottom-tab root fragments and coordinates login state, daily
 * sign-in, the online game session and upgrade checks. Requests go through HttpUtils with a
 * numeric tag. error() uses that tag: tag 1 shows errors, tag 2 silently drops them, and any other
 * tag goes to the base class. A Handler runs two self-repeating loops: 256 polls connection status
 * every 8 s while a token exists, and 257 ticks the floating game view's online clock each second.
 * refreshSignButton turns the token state into the sign button label and starts or stops polling.
 * The connect callbacks save or clear the "game_id" preference, and connectService compares
 * against it to decide whether video restarts.
 */
package com.valvavia.iyoucloud.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvavia.internetbar.sdk.ValvaviaSdk;
import com.valvavia.internetbar.sdk.activity.HmActivity;
import com.valvavia.internetbar.sdk.bean.ConnectInfo;
import com.valvavia.internetbar.sdk.bean.MachineBean;
import com.valvavia.internetbar.sdk.common.ConnectServiceListener;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;
import com.valvavia.iyoucloud.bean.ConnectBean;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.fragment.FirstFragment;
import com.valvavia.iyoucloud.fragment.FiveFragment;
import com.valvavia.iyoucloud.fragment.FourthFragment;
import com.valvavia.iyoucloud.fragment.GiftBoxFragment;
import com.valvavia.iyoucloud.fragment.HomeFragment;
import com.valvavia.iyoucloud.fragment.HtmlFragment;
import com.valvavia.iyoucloud.fragment.InviteFragment;
import com.valvavia.iyoucloud.fragment.PersonalFragment;
import com.valvavia.iyoucloud.fragment.RechargeFragment;
import com.valvavia.iyoucloud.fragment.SecondFragment;
import com.valvavia.iyoucloud.fragment.ThirdFragment;
import com.valvavia.iyoucloud.fragment.account.BindPhoneFragment;
import com.valvavia.iyoucloud.fragment.account.ForgotpasswordFragment;
import com.valvavia.iyoucloud.fragment.account.InitializePasswordFragment;
import com.valvavia.iyoucloud.fragment.integral.IntegralShopFragment;
import com.valvavia.iyoucloud.fragment.integral.MySignFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;
import com.valvavia.iyoucloud.widget.ConnectPopup;
import com.valvavia.iyoucloud.widget.DisconnectGamePopup;
import com.valvavia.iyoucloud.widget.FloatGameViewNew;
import com.valvavia.iyoucloud.widget.LoginGuidePopup;
import com.valvavia.iyoucloud.widget.SignAdsPopup;
import com.valvavia.iyoucloud.widget.SignPopup;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import unnamed.ActivityStack;
import com.valvavia.sly.android.exception.ApiException;
import unnamed.ChannelHelper;
import unnamed.DialogHelper;
import unnamed.DownloadProgressCallback;
import unnamed.DraggableTouchListener;
import unnamed.FragmentHost;
import unnamed.HttpClientManager;
import unnamed.HttpRequest;
import unnamed.LoadingDialog;
import unnamed.NetworkUtils;
import unnamed.ParamSigner;
import unnamed.PreferenceHelper;
import unnamed.TimeFormatter;
import unnamed.UpdateCallback;
import unnamed.UpdateDialogCallback;
import unnamed.UpdateInfo;
import unnamed.UpdateTask;
import com.valvavia.iyoucloud.util.UserManager;
import unnamed.VersionCodeHelper;

/**
 * Usage 主页
 * 1. 首页 我的 礼包  充值 登录五个板块
 */

public class MainActivity extends BaseActivity implements FragmentHost
        , ConnectServiceListener {

    /**
     * mSignTv serves as the login, sign and view-sign button. clickSign branches on its current
     * text, so the label set in refreshSignButton decides what a click does.
     */
    public TextView mHomeTv, mPersonalTv, mGiftBoxTv, mRecharge, mSignTv;
    /**
     * Millisecond timestamp of the last back press that showed the exit toast. Starting at 0 makes
     * the first press's time difference huge, so the first press never exits.
     */
    public long lastBackPressTime = 0;  //用于判断连个物理键返回键的时间差
    /**
     * Tab roots by index: 0 home, 1 personal, 2 gift box, 3 recharge and 4 the sign/login stack.
     * These match the currentTab values the click methods assign.
     */
    public SupportFragment[] fragments = new SupportFragment[5];
    /**
     * Zero-based index into fragments. updateTabSelection uses one-based numbers, so slot 2 (gift
     * box) is highlighted as tab 3. currentTab is never set to 4, because clickSign shows slot 4
     * without changing it.
     */
    public int currentTab = 0;
    /**
     * Each case posts itself again after its work, so a loop runs until removeMessages is called
     * for its code. That is why callers remove a code before sending it again.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 256:
                    loopConnectStatus();
                    // Polls first, then schedules the next poll 8000 ms later.
                    sendEmptyMessageDelayed(256, 8000);
                    break;
                case 257:
                    // A local clock between polls. Each poll's showFloatGame overwrites
                    // onlineSeconds with the server value. If the server reports 120, the view
                    // shows 121, 122, and so on until the next poll resets it.
                    onlineSeconds++;
                    if (floatGameView != null) {
                        floatGameView.setOnlineTime(TimeFormatter.format(onlineSeconds));
                    }
                    sendEmptyMessageDelayed(257, 1000);
                    break;
            }
        }
    };
    /**
     * App-side id of the game currently shown as online. It is set from each poll, reset to 0 when
     * the floating view is removed, and sent by requestConnect.
     */
    public int gameId;
    public long onlineSeconds;
    public FloatGameViewNew floatGameView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Only requests tagged 0 get a loading indicator. This screen's polling and background
     * requests use tags 1 and 2.
     */
    @Override
    public boolean shouldShowLoading(int from) {
        if (from == 0) {
            return true;
        }
        return false;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        //  取消fragment跳转时候的动画
        return new DefaultNoAnimator();
    }

    /**
     * Shows the current root and converts the zero-based index to the one-based highlight number.
     */
    @Override
    public void showCurrentTab() {
        showHideFragment(fragments[currentTab]);
        updateTabSelection(currentTab + 1);
    }

    @Override
    public void initData() {
        //  实例化fragment
        SupportFragment firstFragment = findFragment(FirstFragment.class);
        // If the activity is recreated, the root fragments already exist in the fragment manager,
        // so they are looked up instead of added a second time on top of the old ones.
        if (firstFragment == null) {
            fragments[0] = FirstFragment.newInstance();
            fragments[1] = SecondFragment.newInstance();
            fragments[2] = ThirdFragment.newInstance();
            fragments[3] = FiveFragment.newInstance();
            fragments[4] = FourthFragment.newInstance();
            // Adds all five roots to fl_container and shows the one at currentTab, which is 0 on a
            // fresh start.
            loadMultipleRootFragment(R.id.fl_container, currentTab, fragments[0]
                    , fragments[1], fragments[2], fragments[3], fragments[4]);
        } else {
            fragments[0] = firstFragment;
            fragments[1] = findFragment(SecondFragment.class);
            fragments[2] = findFragment(ThirdFragment.class);
            fragments[3] = findFragment(FiveFragment.class);
            fragments[4] = findFragment(FourthFragment.class);
        }
        // Passing true runs a background check: no loading tag, and no "already latest" toast when
        // no update exists.
        checkUpgrade(true);
        refreshSignButton();
        // Always highlights the home tab, even when a restored currentTab points elsewhere.
        updateTabSelection(1);
        // 游客登陆引导
        showLoginGuide();
        requestSignPrompt();
        requestUserInfo();
    }

    /**
     * Shown only to guests (empty token) when UserManager says the guide should appear. Both
     * buttons lead to clickSign. While logged out, clickSign opens the login stack because the
     * label reads login/register. The register button also stores a "register" flag in
     * preferences.
     */
    public final void showLoginGuide() {
        if (!TextUtils.isEmpty(UserManager.getInstance(this).getToken())
                || !UserManager.getInstance(this).shouldShowGuide()) {
            return;
        }
        LoginGuidePopup popupView = new LoginGuidePopup(this);
        popupView.setOnClickListener(new LoginGuidePopup.LoginGuideClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.lg_login:
                        clickSign();
                        break;
                    case R.id.lg_register:
                        clickSign();
                        PreferenceHelper.put("register", true);
                        break;
                }
            }
        });
        // The builder receives the popup with back-press and outside-touch dismissal turned off
        // before the popup is shown.
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
        builder.setDismissOnBackPressed(false);
        builder.setDismissOnTouchOutside(false);
        builder.setPopup(popupView);
        popupView.show();
    }

    // 签到提示
    public void requestSignPrompt() {
        if (!TextUtils.isEmpty(UserManager.getInstance(this).getToken())) {
            // Tag 2, so a failed prompt request produces no toast.
            HttpUtils.requestSignPrompt(this, 2);
        }
    }

    /**
     * Guest: shows the login/register label, stops polling and removes the floating view. Logged
     * in: the label depends on user.isSign, and polling restarts. A null user (info not loaded
     * yet) gets the plain sign label.
     */
    public void refreshSignButton() {
        if (TextUtils.isEmpty(UserManager.getInstance(this).getToken())) {
            mSignTv.setText(getResources().getString(R.string.login_register));
            mSignTv.setBackgroundResource(R.drawable.selector_button_main);
            handler.removeMessages(256);
            removeFloatGameView();
        } else {
            User user = UserManager.getInstance(this).getUser();
            if (user != null && user.isSign()) {
                mSignTv.setText(getResources().getString(R.string.look_sign));
                mSignTv.setBackgroundResource(R.drawable.shape_look_sign_bg);
            } else {
                mSignTv.setText(getResources().getString(R.string.sign));
                mSignTv.setBackgroundResource(R.drawable.selector_button_main);
            }
            // Removing before sending keeps a single polling loop even when this runs several
            // times. The immediate send also polls right away instead of waiting 8 s.
            handler.removeMessages(256);
            handler.sendEmptyMessage(256);
        }
    }

    public int getGameId() {
        return gameId;
    }

    public final void loopConnectStatus() {
        // Tag 1 sends failures, including code 20119, through error()'s reporting branch.
        HttpUtils.loopConnectStatus(this, 1);
    }

    /**
     * Does nothing when no view is shown. Otherwise it stops the clock loop, clears the view
     * reference so showFloatGame can create a new one, and resets gameId to 0.
     */
    public void removeFloatGameView() {
        if (floatGameView != null) {
            FrameLayout contentView = findViewById(android.R.id.content);
            contentView.removeView(floatGameView);
            handler.removeMessages(257);
            floatGameView = null;
            gameId = 0;
        }
    }

    public final void requestConnect() {
        HttpUtils.requestConnect(this, gameId, 0);
    }

    public final void requestUserInfo() {
        HttpUtils.requestUserInfo(this, 2);
    }

    /**
     * Copies the server's connect data into ConnectInfo with area id fixed at 0. restartVideo is
     * true only when the saved "game_id" equals gameId: saved 12 and current 12 gives true. A
     * missing preference reads as -1.
     */
    public void connectService(ResponseItem<ConnectBean> responseItem) {
        ConnectBean data = responseItem.getData();
        ConnectInfo connectInfo = new ConnectInfo();
        connectInfo.setClientId(data.getClient_id());
        connectInfo.setSdkGameId(data.getGame_id());
        connectInfo.setSdkAreaId(0);
        connectInfo.setLevel(data.getLevel());
        connectInfo.setAppGameId(gameId);
        int lastGameId = PreferenceHelper.get("game_id", -1);
        connectInfo.setRestartVideo(lastGameId == gameId);
        // data.getGame() must be present, or this line throws.
        connectInfo.setGameFree(data.getGame().isFree());
        connectInfo.setAction(data.getAction());
        ValvaviaSdk.connectService(this, connectInfo, this);
    }

    public void handleConnectStatus(ResponseItem<JsonObject> responseItem) {
        // "online" with online_seconds 0 removes the view, and a positive value shows or updates
        // it. Any other status removes the view and, if HmActivity is on top, closes it with a
        // "game has ended" toast.
        String status = responseItem.getData().get("status").getAsString();
        if (TextUtils.equals(status, "online")) {
            JsonObject object = responseItem.getData().getAsJsonObject("info");
            int onlineSeconds = object.get("online_seconds").getAsInt();
            if (onlineSeconds == 0) {
                removeFloatGameView();
            } else {
                showFloatGame(object);
            }
        } else {
            removeFloatGameView();
            if (ActivityStack.getTopActivity() instanceof HmActivity) {
                ActivityStack.getTopActivity().finish();
                showToast("游戏已结束");
            }
        }
    }

    /**
     * On success, the popup's connect_tv button opens MySignFragment when its text is "查看" (view)
     * and IntegralShopFragment otherwise. User info is then requested again because its isSign
     * flag drives the button label. On failure, only the server message is shown.
     */
    public void showSignResult(ResponseItem<JsonObject> responseItem) {
        if (responseItem.isSuccess()) {
            SignPopup popupView = new SignPopup(this, responseItem.getData());
            popupView.setOnClickListener(new SignPopup.SignClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.connect_tv) {
                        if (TextUtils.equals(((TextView) v).getText(), "查看")) {
                            MainActivity.this.start(MySignFragment.newInstance());
                        } else {
                            MainActivity.this.start(IntegralShopFragment.newInstance());
                        }
                    }
                }
            });
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
            builder.setDismissOnBackPressed(false);
            builder.setDismissOnTouchOutside(false);
            builder.setPopup(popupView);
            popupView.show();
            requestUserInfo();
        } else {
            showToast(responseItem.getMessage());
        }
    }

    public void onUserInfo(ResponseItem<User> responseItem) {
        // Stores the user before relabeling, because refreshSignButton reads the user back from
        // UserManager.
        UserManager.getInstance(this).setUser(responseItem.getData());
        refreshSignButton();
    }

    public final void showFloatGame(JsonObject object) {
        View contentView = findViewById(android.R.id.content);
        // gameId and onlineSeconds update on every poll, even when the view already exists. Only
        // the logo and layout are set once.
        gameId = object.get("game_id").getAsInt();
        onlineSeconds = object.get("online_seconds").getAsLong();
        // The view is created once, and only when the content root is a FrameLayout. Later polls
        // skip this block.
        if (contentView instanceof FrameLayout && floatGameView == null) {
            FrameLayout parent = (FrameLayout) contentView;
            floatGameView = new FloatGameViewNew(this);
            floatGameView.setGameLogo(object.get("game_logo").getAsString());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT
                    , FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.START;
            // 10 dp in pixels, used as the left margin; the top margin is seven times that. At
            // density 3 this gives 30 px left, 210 px top, and 10 px (a third) passed to
            // DraggableTouchListener.
            int marginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10
                    , getResources().getDisplayMetrics());
            layoutParams.setMargins(marginLeft, marginLeft * 7, 0, 0);
            floatGameView.setLayoutParams(layoutParams);
            parent.addView(floatGameView);
            floatGameView.setOnTouchListener(new DraggableTouchListener(floatGameView, marginLeft / 3));
            floatGameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the view reconnects to the game held in gameId.
                    requestConnect();
                }
            });
            // Sent only when the view is first created, so repeated polls do not start extra tick
            // loops.
            handler.sendEmptyMessage(257);
        }
    }

    public void showSignAds(ResponseItem<JsonObject> responseItem) {
        // A response without a "type" key shows nothing.
        if (!responseItem.getData().has("type")) {
            return;
        }
        SignAdsPopup popupView = new SignAdsPopup(this, responseItem.getData());
        popupView.setOnClickListener(new SignAdsPopup.SignAdsClickListener() {
            @Override
            public void onSignAdsClick(View v, String action) {
                // Only the "sign" action is handled. Any other action string is ignored.
                if (TextUtils.equals(action, "sign")) {
                    HttpUtils.requestSign(MainActivity.this);
                }
            }
        });
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
        builder.setDismissOnBackPressed(false);
        builder.setDismissOnTouchOutside(false);
        builder.setPopup(popupView);
        popupView.show();
    }

    public void showConnectPopup() {
        ConnectPopup popupView = new ConnectPopup(this);
        popupView.setOnConnectListener(new ConnectPopup.ConfirmListener() {
            @Override
            public void onConfirm() {
                requestConnect();
            }

            // Cancel leaves the game session and saved state untouched.
            @Override
            public void onCancel() {
            }
        });
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
        builder.setDismissOnBackPressed(false);
        builder.setDismissOnTouchOutside(false);
        builder.setPopup(popupView);
        popupView.show();
    }

    public final void showDisconnectGamePopup() {
        DisconnectGamePopup popupView = new DisconnectGamePopup(this);
        popupView.setOnClickListener(new DisconnectGamePopup.DisconnectClickListener() {
            @Override
            public void onClick(View v) {
                // Any click reported by the popup removes the floating view.
                removeFloatGameView();
            }
        });
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
        builder.setDismissOnBackPressed(false);
        builder.setDismissOnTouchOutside(false);
        builder.setPopup(popupView);
        popupView.show();
    }

    public void clickGiftBox() {
        // Guests are sent to login instead of the tab. Gift box is highlighted as 3 and stored as
        // slot 2.
        if (TextUtils.isEmpty(UserManager.getInstance(this).getToken())) {
            clickSign();
            return;
        }
        updateTabSelection(3);
        if (!(fragments[currentTab].getTopChildFragment() instanceof GiftBoxFragment)) {
            SupportFragment currentFragment = (SupportFragment) fragments[currentTab].getTopChildFragment();
            currentFragment.popTo(GiftBoxFragment.class, false);
        }
        currentTab = 2;
        showHideFragment(fragments[currentTab]);
    }

    public void clickHome() {
        // Home needs no login, unlike the other three tabs.
        updateTabSelection(1);
        if (!(fragments[currentTab].getTopChildFragment() instanceof HomeFragment)) {
            SupportFragment currentFragment = (SupportFragment) fragments[currentTab].getTopChildFragment();
            currentFragment.popTo(HomeFragment.class, false);
        }
        currentTab = 0;
        showHideFragment(fragments[currentTab]);
    }

    public void clickPersonal() {
        if (TextUtils.isEmpty(UserManager.getInstance(this).getToken())) {
            clickSign();
            return;
        }
        updateTabSelection(2);
        if (!(fragments[currentTab].getTopChildFragment() instanceof PersonalFragment)) {
            SupportFragment currentFragment = (SupportFragment) fragments[currentTab].getTopChildFragment();
            currentFragment.popTo(PersonalFragment.class, false);
        }
        currentTab = 1;
        showHideFragment(fragments[currentTab]);
    }

    public void clickRecharge() {
        if (TextUtils.isEmpty(UserManager.getInstance(this).getToken())) {
            clickSign();
            return;
        }
        updateTabSelection(4);
        if (!(fragments[currentTab].getTopChildFragment() instanceof RechargeFragment)) {
            SupportFragment currentFragment = (SupportFragment) fragments[currentTab].getTopChildFragment();
            currentFragment.popTo(RechargeFragment.class, false);
        }
        currentTab = 3;
        showHideFragment(fragments[currentTab]);
    }

    public void clickSign() {
        // Compares the label with the plain sign string. Only that label sends a sign request. The
        // login/register and view-sign labels open slot 4 instead.
        if (TextUtils.equals(mSignTv.getText(), getResources().getString(R.string.sign))) {
            HttpUtils.requestSign(this);
        } else {
            // 5 matches none of the four tab views, so updateTabSelection clears every highlight.
            updateTabSelection(5);
            // If slot 4's top child is one of these secondary pages, it gets a single back step
            // before the slot is shown. Deeper stacks are not unwound further.
            if (fragments[4].getTopChildFragment() instanceof InviteFragment
                    || fragments[4].getTopChildFragment() instanceof ForgotpasswordFragment
                    || fragments[4].getTopChildFragment() instanceof BindPhoneFragment
                    || fragments[4].getTopChildFragment() instanceof HtmlFragment
                    || fragments[4].getTopChildFragment() instanceof InitializePasswordFragment) {
                fragments[4].getTopChildFragment().onBackPressedSupport();
            }
            showHideFragment(fragments[4]);
        }
    }

    @Override
    public void error(Throwable thrown, int from) {
        // Tag 1 (connection polling) reports errors. Code 20119 logs the user out here; other API
        // codes show their message, and non-API failures show the generic service error.
        if (from == 1) {
            if (thrown instanceof ApiException) {
                int code = ((ApiException) thrown).getCode();
                if (code == 20119) {
                    if (ActivityStack.getTopActivity() instanceof HmActivity) {
                        ActivityStack.getTopActivity().finish();
                        showToast("同一个用户在其它地方已登录");
                    }
                    // Clearing the user and token before refreshSignButton makes it see a guest.
                    // It then stops polling and sets the login/register label, so clickSign takes
                    // the branch that opens the login stack.
                    UserManager.getInstance(this).setUser(null);
                    UserManager.getInstance(this).setToken(null);
                    refreshSignButton();
                    clickSign();
                } else {
                    showToast(thrown.getMessage());
                }
            } else {
                showToast(getResources().getString(R.string.service_error));
            }
        } else if (from == 2) {
            // Tag 2 requests (user info, sign prompt) fail silently.
            return;
        } else {
            super.error(thrown, from);
        }
    }

    /**
     * 设置BottomBar的切换
     */
    public final void updateTabSelection(int tab) {
        // Valid tabs are 1 to 4. Any other value deselects all four.
        mHomeTv.setSelected(tab == 1);
        mPersonalTv.setSelected(tab == 2);
        mGiftBoxTv.setSelected(tab == 3);
        mRecharge.setSelected(tab == 4);
    }

    @Override
    public void onConnectSuccess(int event) {
        // Events 1 to 5 are only logged. Any other event value is ignored.
        switch (event) {
            case 1:
                Log.i("ayy", String.format("%s: 连接远程云游戏成功", this));
                break;
            case 4:
                Log.i("ayy", String.format("%s: 远程视频流已就绪等待连接", this));
                break;
            case 5:
                Log.i("ayy", String.format("%s: 连接远程视频流成功，开始计时", this));
                break;
            case 2:
                Log.i("ayy", String.format("%s: 远程服务初始化开始", this));
                break;
            case 3:
                Log.i("ayy", String.format("%s: 远程服务初始化完成", this));
                break;
        }
    }

    @Override
    public void onConnectFail() {
        Log.i("ayy", String.format("%s: 连接远程云游戏失败", this));
        // Clearing the saved id means the next connectService will not request a video restart.
        PreferenceHelper.remove("game_id");
    }

    @Override
    public void onServiceError(int code, MachineBean machineBean) {
        Log.i("ayy", "onServiceError: 服务器连接错误，" + code);
        // Every code except 3000 clears the saved game id. 3000 keeps it and offers the reconnect
        // popup. 1003 opens the disconnect popup, 1002 shows an "already logged in elsewhere"
        // toast, 0 removes the floating view, and any other code shows a generic retry toast.
        if (code != 3000) {
            PreferenceHelper.remove("game_id");
        }
        if (code == 3000) {
            showConnectPopup();
        } else if (code == 1003) {
            showDisconnectGamePopup();
        } else if (code == 1002) {
            showToast("同一个用户在其它地方已登录");
        } else if (code == 0) {
            removeFloatGameView();
        } else {
            showToast("服务器开小差，请稍候重试");
        }
    }

    @Override
    public void onSuccess(String msg) {
        Log.i("ayy", String.format("%s: 远程分配云游戏成功，%s", this, msg));
    }

    @Override
    public void onBackHome(MachineBean machineBean) {
        Log.i("ayy", String.format("%s: 返回游戏", this));
        // Saving the id means reconnecting to the same game sets restartVideo in connectService.
        // Index 1 returns to the sign/login stack; any other index returns to home.
        PreferenceHelper.put("game_id", machineBean.getGameId());
        if (machineBean.getIndex() == 1) {
            clickSign();
        } else {
            clickHome();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both loops so the handler stops polling and ticking once the activity is
        // destroyed.
        handler.removeMessages(256);
        handler.removeMessages(257);
    }

    /**
     * 点击返回键
     */
    @Override
    public void onBackPressedSupport() {
        // If more than one entry is on the fragment back stack, pop one. Otherwise two presses
        // within 2000 ms exit. A press at 10000 ms shows the toast, and one at 11500 ms finishes;
        // a press at 12500 ms instead shows the toast again and resets the timer.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            if ((System.currentTimeMillis() - lastBackPressTime) < 2000) {
                finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 检查升级
     */
    public void checkUpgrade(final boolean update) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.service_error));
            return;
        }

        if (!update) {
            start(0);
        }

        Map<String, String> param = new HashMap<>();
        param.put("version", String.valueOf(VersionCodeHelper.getVersionCode()));//版本号
        param.put("source_code", ChannelHelper.getChannel(this));
        param.put("client_type", "android");
        HttpRequest httpRequest = HttpClientManager.getInstance().newRequest();

        String url = HttpUtils.buildUrl("/upgrade");
        // Signing runs on the map before buildQuery, so whatever signing it applies is in place
        // before the query string is appended to the url.
        ParamSigner.sign(param);
        String queryParams = ParamSigner.buildQuery(param);
        httpRequest.setUrl(url + queryParams);
        UpdateTask updateTask = httpRequest.request(new UpdateCallback() {
            @Nullable
            @Override
            public UpdateInfo onRequestVersionSuccess(UpdateTask updateTask, String result) {
                if (!update) {
                    end(0);
                }
                Log.i("ayy", "onRequestVersionSuccess: " + result);
                JsonParser parser = new JsonParser();
                JsonObject object = parser.parse(result).getAsJsonObject();
                int code = object.get("code").getAsInt();
                // A response code of 0 means an update is available and a dialog is produced. Any
                // other code returns null, so no dialog appears.
                if (code == 0) {
                    UpdateInfo updateInfo = UpdateInfo.create();
                    updateInfo.setTitle("发现新版本");
                    updateInfo.setContent(object.get("data").getAsJsonObject().get("note").getAsString());
                    updateInfo.setDownloadUrl(object.get("data").getAsJsonObject().get("down_url").getAsString());
                    // allow_skip and version_name travel in the bundle so the dialog callback
                    // below can read them.
                    updateInfo.getBundle().putBoolean("allow_skip", object.get("data")
                            .getAsJsonObject().get("allow_skip").getAsBoolean());
                    updateInfo.getBundle().putString("version_name", object.get("data")
                            .getAsJsonObject().get("version_name").getAsString());
                    return updateInfo;
                } else {
                    if (!update) {
                        showToast(getResources().getString(R.string.new_version));
                    }
                }
                return null;
            }

            @Override
            public void onRequestVersionFailure(String errorMessage) {
                showToast(errorMessage);
                if (!update) {
                    end(0);
                }
            }
        });
        updateTask.setDialogCallback(new UpdateDialogCallback() {
            @Override
            public Dialog createDialog(Context context, UpdateInfo updateInfo) {
                Dialog dialog = new LoadingDialog(context
                        , R.style.MyDialogStyle, R.layout.update_version_view);
                TextView versionName = dialog.findViewById(R.id.version_name);
                versionName.setText(String.format(getResources().getString(R.string.new_version_text)
                        , updateInfo.getBundle().getString("version_name")));
                TextView updateContent = dialog.findViewById(R.id.content);
                updateContent.setText(updateInfo.getContent());

                TextView cancelTv = dialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
                // A missing allow_skip counts as true. When skipping is not allowed, any dismissal
                // of the dialog, not only the cancel button, finishes the activity and ends the
                // process.
                if (!updateInfo.getBundle().getBoolean("allow_skip", true)) {
                    cancelTv.setText("立即退出");
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                            System.exit(0);
                        }
                    });
                } else {
                    cancelTv.setText("稍后更新");
                }
                return dialog;
            }
        });
        updateTask.setDownloadCallback(new DownloadProgressCallback() {
            @Override
            public Dialog createDialog(Context context, int i, UpdateInfo updateInfo) {
                Dialog dialog = new LoadingDialog(context
                        , R.style.MyDialogStyle, R.layout.download_progressbar_view);
                return dialog;
            }

            @Override
            public void updateProgress(Dialog dialog, int i, UpdateInfo updateInfo) {
                ProgressBar progressBar = dialog.findViewById(R.id.update_pb);
                // The download percentage is applied directly. The bar's maximum comes from the
                // layout.
                progressBar.setProgress(i);
            }
        });
        // No system notification. The update and progress dialogs stay visible because silent mode
        // is off.
        updateTask.setShowNotification(false);
        updateTask.setSilent(false);
        updateTask.start(this);
    }
}
