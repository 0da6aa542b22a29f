/*
 * Shows one game's detail page. onCreate reads the game id from the arguments and asks HttpUtils
 * for the detail, and showGameDetail fills every section from a successful response. The start
 * button passes a login check and a check against the game MainActivity reports as running before
 * a connect request is sent, while certain ApiException codes in error open showDialog instead.
 * The buttons of that dialog are routed by an action string to sign-in, recharge, the invite
 * screen, a retry, or a cut followed by a reconnect. The fields gameItem, gameId and areaId are
 * shared state: onCreate, showGameDetail and the area picker write them, and tryConnect and
 * startSdkConnect read them.
 */
package com.valvavia.iyoucloud.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.valvavia.internetbar.sdk.ValvaviaSdk;
import com.valvavia.internetbar.sdk.bean.ConnectInfo;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.MainActivity;
import com.valvavia.iyoucloud.adapter.GameDetailAdapter;
import com.valvavia.iyoucloud.bean.ConnectBean;
import com.valvavia.iyoucloud.bean.GameDetail;
import com.valvavia.iyoucloud.bean.GameItemBean;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;
import com.valvavia.iyoucloud.widget.SelectGameAreasPopup;
import com.valvavia.iyoucloud.widget.SimpleBanner;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.valvavia.sly.android.exception.ApiException;
import unnamed.CommonDialogBuilder;
import unnamed.DialogHelper;
import unnamed.TagFlowAdapter;
import unnamed.ImageLoader;
import unnamed.PreferenceHelper;
import com.valvavia.iyoucloud.util.UserManager;

/**
 * 游戏详情界面
 */
public class GameDetailFragment extends BaseFragment {

    /**
     * Kept as a field so the item click listener can read the clicked entry's id from the
     * adapter's data.
     */
    private GameDetailAdapter similarAdapter;
    //游戏详情
    private GameDetail.ItemEntity gameItem;
    //游戏id
    private int gameId;
    //选中的游戏区服id
    private int areaId;
    /**
     * These view fields are set by GameDetailFragment_ViewBinding and set back to null by its
     * unbind, so they are null outside that window; refreshStartButton checks mStartGame for this
     * reason.
     */
    TextView mBackTv;
    ImageView mIcon;
    TextView mName;
    TextView mRecommend;
    TextView mRecommendNum;
    TextView mPublish;
    TextView mPublishTime;
    View mLine1;
    TagFlowLayout mTaglayout;
    LinearLayout mLayout01;
    TextView mStartGame;
    TextView mRentGame;
    SimpleBanner mBanner;
    TextView mContent;
    ImageView mImage;
    TextView mTextTip;
    RecyclerView mTipsRv;
    LinearLayout mLayout02;
    RecyclerView mGameRv;
    WebView mWebviewContent;
    TextView mQuestion;
    LinearLayout mLlGameArea;
    TextView mTvGameArea;

    /**
     * Wired to the back text view and routed through onBackPressed, so the on-screen button and
     * the system back key both pop this fragment.
     */
    void clickBack() {
        onBackPressed();
    }

    /**
     * Login is checked here and again inside tryConnect; when no user is set, the "登录" dialog
     * appears and its positive button calls MainActivity.clickSign.
     */
    void clickStartGame() {
        //检查登录
        if (UserManager.getInstance(getContext()).getUser() == null) {
            //未登录
            showDialog("", "您暂未登录，是否登录？", "取消", "立即登录", "登录");
        } else {
            tryConnect();
        }

    }


    /**
     * Needs gameItem to be set, which only a successful showGameDetail does; the area row that
     * holds this label is made visible only when the area list is non-empty.
     */
    void onClick() {
        SelectGameAreasPopup popup = new SelectGameAreasPopup(getContext(), gameItem.getAreas());
        popup.setOnSelectedListener(new SelectGameAreasPopup.AreaSelectedListener() {
            @Override
            public void onAreaSelected(int i) {
                // Area ids arrive as strings. For example, picking index 1 with id "12" sets
                // areaId to 12 and shows that area's name. A non-numeric id is caught here before
                // setText runs, so areaId and the label both keep their previous values.
                try {
                    //获取选中的区服
                    areaId = Integer.parseInt(gameItem.getAreas().get(i).getId());
                    mTvGameArea.setText(gameItem.getAreas().get(i).getAreaName());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        new DialogHelper.DialogBuilder(getContext()).attachPopup(popup);
        popup.show();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, gameId stays 0 and no detail request is made, so the page keeps the
        // placeholder loaded in initContent; newInstance supplies the "id" key.
        Bundle bundle = getArguments();
        if (bundle != null) {
            gameId = bundle.getInt("id");
            requestGameDetail();
        }

    }

    @Override
    public void initContent() {
        // A one-column vertical staggered grid with nested scrolling turned off, so the
        // similar-games list moves with the page around it instead of scrolling on its own.
        mGameRv.setHasFixedSize(true);
        mGameRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mGameRv.setNestedScrollingEnabled(false);

        mWebviewContent.getSettings().setJavaScriptEnabled(true);
        mWebviewContent.getSettings().setDefaultTextEncodingName("utf-8");
        // Background colour 0 is fully transparent and the background alpha is set to 2, so the
        // layout behind shows through the description.
        mWebviewContent.setBackgroundColor(0);
        mWebviewContent.getBackground().setAlpha(2);

        // Loads a loading placeholder wrapped in the same stylesheet; showGameDetail replaces it
        // only when the game content is non-empty.
        mWebviewContent.loadDataWithBaseURL(null,
                wrapHtml("加载中。。。"),
                "text/html", "utf-8", null);
        mWebviewContent.setVisibility(View.VISIBLE);
        setupWebView();
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the back event by popping this fragment.
        popFragment();
        return true;
    }

    /**
     * Stores the id under "id", the key onCreate reads; similar-game clicks also use this, so each
     * one opens its own page.
     */
    public static GameDetailFragment newInstance(int gameId) {
        GameDetailFragment fragment = new GameDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_detail;
    }

    /**
     * On failure or null data, only the response message is shown, and gameItem keeps whatever it
     * held before.
     */
    public void showGameDetail(ResponseItem<GameDetail> data) {
        if (data.isSuccess() && data.getData() != null) {
            gameItem = data.getData().getItem();

            ImageLoader.getInstance().displayImage(getContext(), gameItem.getLogo(),
                    mIcon);
            mName.setText(gameItem.getName());
            mRecommendNum.setText(String.valueOf(gameItem.getIndex()));
            mPublishTime.setText(gameItem.getIssued_at());

            // Free games get a trial label; for others the price per hour is shown, so a price of
            // 5 gives "启动游戏 5币/小时".
            if (gameItem.isFree()) {
                mStartGame.setText("免费体验");
            } else {
                mStartGame.setText("启动游戏 " + gameItem.getPrice() + "币/小时");
            }

            // 区服信息
            if (gameItem.getAreas() != null && gameItem.getAreas().size() > 0) {
                // The first area becomes the default, so areaId is set even if the picker is never
                // opened; with no areas, areaId keeps its earlier value, which is 0 at first.
                mLlGameArea.setVisibility(View.VISIBLE);
                //默认选择第一个区服
                areaId = Integer.parseInt(gameItem.getAreas().get(0).getId());
                mTvGameArea.setText(gameItem.getAreas().get(0).getAreaName());
            } else {
                mLlGameArea.setVisibility(View.GONE);
            }

            //处理标签
            if (!TextUtils.isEmpty(gameItem.getTags())) {
                // The tags string is split on commas into one bean per tag, so "RPG,3D" gives the
                // two tags "RPG" and "3D"; an empty string leaves the flow layout untouched.
                List<String> list = Arrays.asList(gameItem.getTags().split(","));
                List<GameItemBean> tagBeans = new ArrayList<>();
                for (String tag : list) {
                    GameItemBean bean = new GameItemBean();
                    bean.setName(tag);
                    tagBeans.add(bean);
                }
                TagFlowAdapter mTagAdapter = new TagFlowAdapter(getContext(), tagBeans);
                mTaglayout.setAdapter(mTagAdapter);
            }

            //banner展示
            if (gameItem.getBanner() != null && gameItem.getBanner().size() != 0) {
                // Banner URLs are taken from each entry's src in list order.
                mBanner.setImageLoader(ImageLoader.getInstance());
                List<String> bannUrl = new ArrayList<>();
                for (GameDetail.ItemEntity.BannerEntity url : gameItem.getBanner()) {
                    bannUrl.add(url.getSrc());
                }
                mBanner.setViewUrls(bannUrl);
                mBanner.setOnBannerItemClickListener(new SimpleBanner.OnBannerItemClickListener() {
                    @Override
                    public void onBannerItemClick(int position) {
                    }
                });
            }


            if (!TextUtils.isEmpty(gameItem.getImage())) {
                // The image view is shown only when an image URL is present and hidden otherwise.
                mImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(getContext(), gameItem.getImage(),
                        mImage);
            } else {
                mImage.setVisibility(View.GONE);
            }
            mContent.setText(gameItem.getContent());

            // A click pushes a new detail fragment for the clicked game's id, stacking pages
            // instead of reloading this one.
            similarAdapter = new GameDetailAdapter(data.getData().getSimilar());
            similarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    startFragment(GameDetailFragment.newInstance(similarAdapter.getData().get(position).getId()));
                }
            });
            mGameRv.setAdapter(similarAdapter);
            // The same content also fills mContent as plain text above; here it is shown as HTML,
            // and empty content keeps the loading placeholder.
            if (!TextUtils.isEmpty(data.getData().getItem().getContent())) {
                mWebviewContent.loadDataWithBaseURL(null,
                        wrapHtml(data.getData().getItem().getContent()),
                        "text/html", "utf-8", null);
            }

        } else {
            showMessage(data.getMessage());
        }
    }


    @Override
    public boolean isProgressEnabled(int requestCode) {
        // Returns true for every request code, so detail, connect and cut requests are all treated
        // alike.
        return true;
    }


    /**
     * 尝试连接游戏
     */
    private void tryConnect() {

        //检查登录
        if (UserManager.getInstance(getContext()).getUser() == null) {
            //未登录
            showDialog("", "您暂未登录，是否登录？", "取消", "立即登录", "登录");
            return;
        }
        //检查是否已经在远程游戏中
        if (((MainActivity) getActivity()).getGameId() != 0 && ((MainActivity) getActivity()).getGameId() != gameId) {
            //有另外的游戏在进行中
            showDialog("", "您有另一个游戏正在进行中，是否切换至此游戏？", "取消", "确定", "切换游戏");
            return;
        }
        // Reached when a user is logged in and either no game is running (MainActivity reports 0)
        // or the running game is this one. For example, running id 7 with gameId 7 comes straight
        // here, while running id 3 stops at the switch dialog.
        requestConnect();
    }

    /**
     * 请求连接服务
     */
    private void requestConnect() {
        // Only gameId is sent; the chosen area is not part of this request and is applied later in
        // startSdkConnect.
        HttpUtils.requestConnect(this, gameId, 0);
    }

    /**
     * 请求取消连接
     */
    private void requestCutConnect() {
        // onCutSuccess follows a cut by clearing the stored game id and calling requestConnect for
        // this game.
        HttpUtils.requestConnectCut(this, 1);
    }

    /**
     * 请求游戏详情
     */
    private void requestGameDetail() {
        HttpUtils.requestGameDetail(this, gameId);
    }


    /**
     * Combines server data (client id, SDK game id, level, action, free flag) with this page's
     * areaId and gameId; the response's data is read without a null check.
     */
    public void startSdkConnect(ResponseItem<ConnectBean> connectBean) {
        //跳转sdk
        ConnectBean bean = connectBean.getData();
        ConnectInfo info = new ConnectInfo();
        info.setClientId(bean.getClient_id());
        info.setSdkGameId(bean.getGame_id());
        info.setSdkAreaId(areaId);
        info.setLevel(bean.getLevel());
        info.setAppGameId(gameId);
        // True only when the stored "game_id" equals this game. Stored 7 with gameId 7 gives true;
        // with nothing stored the default -1 never matches, so it gives false.
        info.setRestartVideo(PreferenceHelper.get("game_id", -1) == gameId);
        info.setGameFree(bean.getGame().isFree());
        info.setAction(bean.getAction());
        // getActivity() is cast to MainActivity here and in several other methods, so this
        // fragment must be hosted by MainActivity.
        ValvaviaSdk.connectService(getActivity(), info, (MainActivity) getActivity());
    }

    public void onCutSuccess(ResponseItem<JsonObject> response) {
        // Removing "game_id" makes the next startSdkConnect read the default -1, so restartVideo
        // is false for the switched-to game.
        PreferenceHelper.remove("game_id");
        ((MainActivity) getActivity()).removeFloatGameView();
        //切换游戏，请求连接服务
        requestConnect();
    }

    @Override
    public void error(Throwable throwable, int request_code) {
        // Only ApiException codes 20110, 20118, 40200 and 40201 get their own dialogs; any other
        // code, and any error of another type, goes to the base handler.
        if (throwable instanceof ApiException) {
            ApiException exception = (ApiException) throwable;
            // Code 20110 uses action "余额不足": its negative button opens the invite screen and its
            // positive button opens recharge.
            if (exception.getCode() == 20110) {
                //余额不足
                showDialog("余额不足啦，快充值吧~", "或者您也可以参与邀请好友活动，可以免费得爱游币哦~", "立即邀请", "立即充值", "余额不足");
            } else if (exception.getCode() == 20118 || exception.getCode() == 40200) {
                //免费体验时长已用完
                showDialog("", "您今天的免费体验时长已用完，邀请好友可以免费得爱游币哦，快来邀请吧~", "取消", "立即邀请", "已体验");

            } else if (exception.getCode() == 40201) {
                //需要切换游戏
                showDialog("", "您有另一个游戏正在进行中，是否切换至此游戏？", "取消", "确定", "切换游戏");
            } else {
                super.error(throwable, request_code);
            }
        } else {
            super.error(throwable, request_code);
        }
    }

    /**
     * 展示对话框
     */
    void showDialog(String tile, String content, String cancelText, String sureText, final String action) {

        // The dialog can be dismissed by the back key or an outside touch. The action string is
        // the only link between the caller and the button behaviour, so a new action needs a case
        // in both listeners; an unknown action reaches default and does nothing.
        CommonDialogBuilder builder = new CommonDialogBuilder(getActivity());
        builder.setTitle(tile);
        builder.setMessage(content);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only "余额不足" acts on the negative button; the other cases are empty.
                switch (action) {
                    case "登录":

                        break;
                    case "已体验":

                        break;
                    case "余额不足":
                        //跳转到邀请界面
                        startFragment(InviteFragment.newInstance());
                        break;
                    case "免费体验":

                        break;
                    case "切换游戏":

                        break;
                    default:
                        break;
                }
            }
        });
        builder.setPositiveButton(sureText, R.drawable.shape_yellow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positive button per action: login opens sign-in, free time used up opens invite,
                // balance too low opens the recharge tab, free trial retries tryConnect, and switch
                // game cuts the current connection first.
                switch (action) {
                    case "登录":
                        //跳转至登录界面
                        ((MainActivity) getActivity()).clickSign();
                        break;
                    case "已体验":
                        //跳到到邀请页面.
                        startFragment(InviteFragment.newInstance());
                        break;
                    case "余额不足":
                        ((MainActivity) getActivity()).clickRecharge();
                        break;
                    case "免费体验":
                        //请求远程游戏
                        tryConnect();

                        break;
                    case "切换游戏":
                        //先断开当前游戏，再请求连接
                        requestCutConnect();
                        break;

                    default:
                        break;
                }
            }
        });
        // The dialog is shown only while the activity is not finishing, so an error that arrives
        // while leaving shows nothing.
        if (!getActivity().isFinishing()) {
            builder.create().show();
        }
    }

    /**
     * 包装html，使图片自动缩放到与屏幕相符
     */
    private String wrapHtml(String html) {

        // Builds a full page around the given body: viewport at device width with zoom off, grey
        // small text, and images capped at 100% width with auto height, so wide pictures shrink to
        // fit the screen. The body is inserted as given.
        StringBuilder builder = new StringBuilder();
        builder.append("<html><head>").
                append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ").
                append("<style>").
                append("html{").
                append("padding:0px;").
                append("color:#99999b;").
                append("} ").
                append("body{").
                append("word-wrap:break-word;").
                append("font-size:10px;").
                append("padding:0px;").
                append("margin:0px").
                append("} ").
                append("p{").
                append("padding:0px;").
                append("margin:0px;").
                append("font-size:8px;").
                append("color:#99999b;").
                append("line-height:1.5;").
                append("} ").

                append("a{").
                append("color:#99999b;").
                append("} ").

                append("img{").
                append("padding:0px;" +
                        "margin:0px;").
                append("max-width:100%; ").
                append("width:auto; ").
                append("height:auto;").
                append("}").

                append("</style>").
                append("</head><body >").
                append(html).
                append("</body></html>");
        return builder.toString();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSetting = mWebviewContent.getSettings();
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // JavaScript is enabled again here. Password saving and file access are off, and scripts
        // may open windows.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSavePassword(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(false);

        mWebviewContent.setVerticalFadingEdgeEnabled(true);
        // Returning true cancels each navigation passed to this overload, so the description page
        // stays loaded.
        mWebviewContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        });

        // setAcceptThirdPartyCookies exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebviewContent, true);
        }

    }

    @Override
    public void refreshStartButton() {
        super.refreshStartButton();
        // Returns early while the views are unbound, since mStartGame is null then.
        if (mStartGame == null) {
            return;
        }
        // The button is disabled while MainActivity reports this game as running and enabled
        // otherwise, with matching backgrounds.
        if (((MainActivity) getActivity()).getGameId() == gameId) {
            mStartGame.setEnabled(false);
            mStartGame.setBackgroundResource(R.drawable.shape_yellow_login_disable);
        } else {
            mStartGame.setEnabled(true);
            mStartGame.setBackgroundResource(R.drawable.shape_yellow_login);
        }
    }
}
