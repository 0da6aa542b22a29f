/*
 * Bottom popup that hosts an AgentWeb page and exposes a JsBridge to that page. onCreate runs
 * initView, which sizes the container by popupType, picks the H5 URL form and loads it. initView
 * also swaps in a custom indicator that adds a loading view after 750 ms and removes it once
 * progress reaches 80. An outside dismiss() first asks the page's goBackPage; the real close goes
 * through dismissPopup, and onDismiss re-checks queued fast-game dialogs 500 ms later. Page
 * payments start directly when the user has real-name status; otherwise the JSON is cached under
 * "pay_params", a pre-check runs, and handlePayResponse decides. While attached, EventBus events
 * are turned into JS calls on the page.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.base.BaseView
import app.listener.ClickListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.gson.JsonObject
import com.just.agentweb.AgentWeb
import com.just.agentweb.BaseIndicatorSpec
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IndicatorController
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.MyBaseActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.NativePayHelper
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.QuickCallJsEvent
import com.valvavia.sly.android.event.QuickCallJsWithParamsEvent
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.BaseAndroidInterface
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.util.WindowInsetsUtil
import com.valvavia.sly.android.view.AgentSlyWebChromeClient
import com.valvavia.sly.android.view.AgentSlyWebViewClient
import com.tencent.smtt.sdk.ValueCallback
import java.lang.reflect.Field
import kotlin.math.roundToInt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * popupType chooses the web container height in initView, and isFromFlutter adds a navigation-bar
 * bottom margin. m_url must be non-null, because initView and showPendingPopups dereference it
 * with !!.
 */
class WebViewPopupV2(
    context: Context, private val m_url: String?, val title: String = "",
    val popupType: Int,
    private val isFromFlutter: Boolean = false,
) :
    BaseBottomPopupView(context, false), BaseView {

    /**
     * Set in initView; until then, every ?. call on it does nothing.
     */
    private var agentWeb: AgentWeb? = null
    private var webContainer: FrameLayout? = null
    private var clickListener: ClickListener? = null
    /**
     * Invoked only from the page's closeDialog bridge call, after the popup has been told to
     * close.
     */
    var onCloseClickListener: (() -> Unit)? = null
    /**
     * Runs the delayed loading-view insertion and the delayed pending-popup check; a no-arg
     * Handler binds to the looper of the thread that constructs the popup.
     */
    private val handler = MessageHandler()

    private val webSettings = PopupWebSettings()

    /**
     * Inflated once, on first use, with webContainer supplying layout params but without attaching
     * it; addLoadingView and removeLoadingView always add and remove this same instance.
     */
    val mLoading: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.anim_loading, webContainer, false)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_web_view_v2
    }


    private fun initView() {
        webContainer = findViewById(R.id.web_container)
        val layoutParams = webContainer?.layoutParams as? LinearLayout.LayoutParams
        // Types 1 and 2 scale a 360-wide design height by the screen width using integer math.
        // Types 3 to 5 scale by ViewUtils.getMinSize() with float math and rounding. Any other
        // type takes the full screen height.
        val maxHeight = when (popupType) {
            1 -> {
                // Integer math multiplies before dividing, so the result is not truncated early.
                // With ScreenUtils.getScreenWidth() of 1080 this gives 1080 × 505 / 360 = 1515.
                ScreenUtils.getScreenWidth() * 505 / 360
            }
            // With a 1080 px screen width this gives 1080 × 648 / 360 = 1944, which the clamp
            // below may cut down to the screen height.
            2 -> {
                ScreenUtils.getScreenWidth() * 648 / 360
            }
            // If ViewUtils.getMinSize() returned 1080, this gives 594 × (1080 / 360) = 594 × 3.0 =
            // 1782.
            3 -> {
                val width = 360
                val height = 594
                val minSize = ViewUtils.getMinSize()
                (height.toFloat() * (minSize / width.toFloat())).roundToInt()
            }
            // Same scaling with a 481 design height: a min size of 1080 gives 481 × 3.0 = 1443.
            4->{
                val width = 360
                val height = 481
                val minSize = ViewUtils.getMinSize()
                (height.toFloat() * (minSize / width.toFloat())).roundToInt()
            }
            // Same scaling with a 341 design height: a min size of 1080 gives 341 × 3.0 = 1023.
            5->{
                val width = 360
                val height = 341
                val minSize = ViewUtils.getMinSize()
                (height.toFloat() * (minSize / width.toFloat())).roundToInt()
            }
            else -> {
                ScreenUtils.getScreenHeight()
            }
        }
        // Whatever the type, the height never exceeds ScreenUtils.getScreenHeight().
        val result = if (maxHeight > ScreenUtils.getScreenHeight()) {
            ScreenUtils.getScreenHeight()
        } else maxHeight
        // The bottom margin is only applied for Flutter callers when BarUtils.isNavBarVisible(activity) holds. If the
        // container is not in a LinearLayout, layoutParams is null and neither margin nor height
        // is applied.
        if (isFromFlutter) {
            if (BarUtils.isNavBarVisible(activity) && layoutParams != null){
                layoutParams.bottomMargin = BarUtils.getNavBarHeight()
            }
        }
        layoutParams?.height = result
        // The params object is assigned back so the container lays out again with the new height
        // and margin.
        webContainer?.layoutParams = layoutParams

        // Payment pages (/fastPay, /roomPay, paymentPage/recharge) are converted with
        // toCommonH5Url and every other URL with toMobileH5Url; m_url!! throws if the URL is null.
        val loadUrl = if (m_url!!.contains("/fastPay") || m_url.contains("/roomPay") || m_url.contains("paymentPage/recharge")) {
            HttpUtil.toCommonH5Url(m_url)
        } else {
            HttpUtil.toMobileH5Url(m_url)
        }
        LogUtils.d("WebViewPopupV2 -> loadurl:$loadUrl")

        val a = ActivityUtils.getTopActivity();

        // The tracking event is only sent when ActivityUtils finds a top activity.
        if (a != null) {
            ValvaviaDataAPI.sharedInstance().onEvent(a, null, "付费", "log", "购买弹窗半屏", loadUrl)
        }

        //初始化webview
        agentWeb = AgentWeb.with(context as Activity)
            .setAgentWebParent(
                findViewById(R.id.web_container),
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator(resources.getColor(android.R.color.transparent), 3)
            .setAgentWebWebSettings(webSettings)
            .setWebChromeClient(AgentSlyWebChromeClient())
            .setWebViewClient(AgentSlyWebViewClient())
            .setMainFrameErrorView(R.layout.load_error_view, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)// 打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(loadUrl)

        // Page scripts reach the JsBridge methods through the name "android".
        agentWeb?.jsInterfaceHolder?.addJavaObject("android", JsBridge())

        // Overscroll effects are turned off, and the web parent is made transparent like the
        // WebView itself, so the popup's own background shows through.
        agentWeb?.webCreator?.webView?.overScrollMode = View.OVER_SCROLL_NEVER
        agentWeb?.webCreator?.webParentLayout?.setBackgroundColor(Color.TRANSPARENT)
        agentWeb?.webCreator?.webView?.settings?.minimumFontSize = 6
        agentWeb?.webCreator?.webView?.settings?.defaultFontSize = 10

        //通过反射的方式将加载指示器替换为我们自定义的指示器
        val indicatorController: IndicatorController? = agentWeb?.indicatorController
        try {
            // The private indicator field is looked up by name. If it is absent or cannot be set,
            // the exception is swallowed and the transparent default indicator configured above
            // stays in use.
            val field: Field? = indicatorController?.javaClass?.getDeclaredField("mBaseIndicatorSpec")
            field?.isAccessible = true
            // indicatorSpec is declared further down the class, but it is already initialized
            // here, because property initializers run during construction and initView only runs
            // later, from onCreate.
            field?.set(indicatorController, indicatorSpec)
        } catch (e: Exception) {
        }

        //底部适配手机虚拟键盘
        val navigationBarInsets = WindowInsetsUtil.getNavigationBarState(activity)
        // When the activity is full-screen and the navigation-bar state's first value is true, its
        // second value is applied as bottom padding at once. Otherwise padding is set whenever the
        // insets callback reports a bottom inset.
        if (ScreenUtils.isFullScreen(activity) && navigationBarInsets.first) {
            val llBottom =
                findViewById<ViewGroup>(R.id.popup_container)
            llBottom.setPadding(0, 0, 0, navigationBarInsets.second)
        } else {
            WindowInsetsUtil.setNavBarInsetsListener(activity, object :
                WindowInsetsUtil.InsetsChangeCallback {
                override fun onInsetsChanged(bottomInset: Int, isImNavBar: Boolean) {
                    // A zero inset is ignored, so padding set by an earlier callback is never
                    // cleared here.
                    if (bottomInset > 0) {
                        val llBottom =
                            findViewById<ViewGroup>(R.id.popup_container)
                        llBottom.setPadding(0, 0, 0, bottomInset)
                    }
                }
            })
        }
    }

    /**
     * If agentWeb is null the JS call is skipped and nothing closes; the real close path is
     * closePopup, which uses super.dismiss() and so does not re-enter this override.
     */
    override fun dismiss() {
        //先交给页面处理返回事件，页面返回值不为"1"时再关闭Popup
        agentWeb?.jsAccessEntrace?.quickCallJs("goBackPage", object : ValueCallback<String?> {
            override fun onReceiveValue(value: String?) {
                Log.i("WebViewPopupV2", "goBackPage:$value")
                // quickCallJs returns the JS result JSON-encoded, so a page string "1" arrives as
                // "\"1\"". Any other value, including null, closes the popup.
                if (value != "\"1\"") {
                    closePopup()
                }
            }
        })

    }

    /**
     * The constructor casts context to SlyActivity, so the popup must be created with such an
     * activity. Bridge methods that touch the popup or the web view hop to runOnUiThread.
     */
    inner class JsBridge : BaseAndroidInterface(context as SlyActivity) {
        @JavascriptInterface
        fun finishPop() {
            LogUtils.d("WebViewPopupV2 -> finishPop")
            (context as Activity).runOnUiThread {
                closePopup()
            }
        }

        @JavascriptInterface
        fun closeDialog() {
            LogUtils.d("WebViewPopupV2 -> closeDialog")
            (context as Activity).runOnUiThread {
                // The popup is closed before onCloseClickListener runs, so the listener sees it
                // already closing.
                closePopup()
                onCloseClickListener?.invoke()
            }
        }


        @JavascriptInterface
        fun getTitleName(): String? {
            // Returns the constructor's title, which is "" when none was passed.
            return title
        }

        @JavascriptInterface
        fun clearWebCache() {
            LogUtils.d("WebViewPopupV2 -> clearWebCache")
            (context as Activity).runOnUiThread {
                agentWeb?.clearWebCache()
            }
        }

        @JavascriptInterface
        fun clickReport(json: String) {
            LogUtils.d("WebViewPopupV2 -> clickReport():$json")
            MiniGameTracker.reportClickH5(json)
        }

        @JavascriptInterface
        fun pageViewReport(json: String) {
            LogUtils.d("WebViewPopupV2 -> pageViewReport():$json")
            MiniGameTracker.reportPageviewH5(json)
        }

        @JavascriptInterface
        fun customizeReport(json: String) {
            LogUtils.d("WebViewPopupV2 -> customizeReport():$json")
            MiniGameTracker.reportCustomizeH5(json)
        }

        @JavascriptInterface
        fun refreshUserInfo() {
            LogUtils.d("WebViewPopupV2 -> refreshUserInfo")
            // The event carries MainActivity::class.java; this call does not wait for any result.
            EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
        }

        @JavascriptInterface
        fun startActivity(json: String) {
            // A null parse result returns silently. A missing url or title falls back to "", while
            // a non-string value fails the as String? cast.
            val jsonObject = GsonUtils.fromJson(json, MutableMap::class.java) ?: return
            LogUtils.d("url:${jsonObject["url"] as String? ?: ""},title:${jsonObject["title"] as String? ?: ""}")
            val url: String = jsonObject["url"] as String? ?: ""
            // Unlike startActivityV2, this converts the url with toMobileH5Url before opening it.
            val mUrl = HttpUtil.toMobileH5Url(url)
            WebViewActivity.startWebView(
                (context as Activity), mUrl,
                (jsonObject["title"] as String? ?: "")
            )
        }

        @JavascriptInterface
        fun startActivityV2(json: String) {
            val jMap = GsonUtils.fromJson(json, MutableMap::class.java) ?: return
            LogUtils.d("url:${jMap["url"] as String? ?: ""}," +
                    "title:${jMap["title"] as String? ?: ""}, " +
                    "fitsSystemWindows：${jMap["fitsSystemWindows"] as String? ?: ""}, " +
                    "proxyUrl:${jMap["proxyUrl"] as String?}")
            val activity = (context as Activity)
            val url: String = jMap["url"] as String? ?: ""
            val title: String = jMap["title"] as String? ?: ""
            // fitsSystemWindows has to be a numeric string: "1" gives 1, a missing key gives 0,
            // and non-numeric text throws NumberFormatException from toInt().
            val fitsSystemWindows: Int = (jMap["fitsSystemWindows"] as String? ?: "0").toInt()
            val proxyUrl: String = jMap["proxyUrl"] as String? ?: ""
            // byPassRule stays null when absent, unlike the other fields, which default to "".
            val byPassRule: String? = jMap["byPassRule"] as String?
            WebViewActivity.startWebView(
                activity,
                url,
                title,
                fitsSystemWindows,
                proxyUrl = proxyUrl,
                byPassRule = byPassRule
            )
        }

        @JavascriptInterface
        fun onPay(json: String) {
            LogUtils.d("WebViewPopupV2 -> onPay():$json")
            (context as Activity).runOnUiThread {
                // With real-name status the page's JSON starts payment at once; without it the
                // JSON is cached and a pre-check runs before any payment.
                if (SharedPreferenceUtil.isRealNameAuthStatus()) {//已实名认证
                    NativePayHelper.instance.startGoodsPay((context as Activity), json)
                } else {
                    delegatePayParams(json)
                }
            }
        }
    }

    /**
     * Stores the payment JSON under "pay_params" in the static memory cache, where
     * handlePayResponse and RealNameDetainClickListener read it back. A second call before payment
     * overwrites the first. The popup itself is passed to the pre-check as its BaseView.
     */
    fun savePayParams(json: String) {
        CacheMemoryStaticUtils.put("pay_params", json)
        //先触发预校验实名信息
        HttpUtilV2.preCheckAuthorize(this)
    }

    /**
     * A null response or null data does nothing. auth_type 1 or 2 opens RealNameAuthPopup with a
     * RealNameCancelClickListener and leaves "pay_params" cached. Any other value starts payment
     * from the cached JSON and then clears it. If the auth_type field is missing, get returns null
     * and .asInt fails.
     */
    fun handlePayResponse(data: ResponseItem<JsonObject>?) {
        val activity = (context as Activity)
        val item = data?.data
        if (item != null) {
            // auth_type为1或2时需要弹出实名信息页面
            val auth_type = item.get("auth_type").asInt
            if (auth_type == 1 || auth_type == 2) {
                val realNamePopup = RealNameAuthPopup(activity, false)
                realNamePopup.setOnMyClickListener(
                    RealNameCancelClickListener(activity, auth_type)
                )
                realNamePopup.showPopup()
            } else {
                NativePayHelper.instance.startGoodsPay(activity, CacheMemoryStaticUtils.get("pay_params") as String)
                CacheMemoryStaticUtils.remove("pay_params")
            }
        }
    }

    //委托商品弹窗，先判断是否实名认证，然后再执行支付
    fun delegatePayParams(json: String) {
        savePayParams(json)
    }

    /**
     * Bridge calls and the goBackPage result close the popup through here, without asking the page
     * again.
     */
    private fun closePopup() {
        dismissPopup()
    }

    /**
     * start, end and error forward to the host activity when it is a BaseActivity or a
     * MyBaseActivity; for any other activity they do nothing.
     */
    override fun start(requestId: Int) {
        val activity: Activity = (context as Activity)
        if (activity is BaseActivity) {
            activity.start(requestId)
        } else if (activity is MyBaseActivity) {
            activity.start(requestId)
        }
    }

    override fun end(requestId: Int) {
        val activity: Activity = (context as Activity)
        if (activity is BaseActivity) {
            activity.end(requestId)
        } else if (activity is MyBaseActivity) {
            activity.end(requestId)
        }
    }

    /**
     * BaseActivity receives the error even when the Throwable is null, while MyBaseActivity only
     * receives it with a non-null Throwable.
     */
    override fun error(t: Throwable?, requestId: Int) {
        val activity: Activity = (context as Activity)
        if (activity is BaseActivity) {
            activity.error(t, requestId)
        } else if (activity is MyBaseActivity && t != null) {
            activity.error(t, requestId)
        }
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        return true
    }

    /**
     * Paired with EventBus.getDefault().unregister(this) in onDetachedFromWindow, so onMessageEvent only reaches an
     * attached popup.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    /**
     * Runs clickListener when it is set, then closes the popup directly, without the goBackPage
     * check.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismissPopup()
    }

    override fun onCreate() {
        super.onCreate()
        // Taps on view_click close the popup directly, skipping the page's goBackPage check.
        findViewById<View>(R.id.view_click).setOnClickListener { v -> onViewClickDismiss(v) }
        initView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun onDismiss() {
        // The pending-popup check runs 500 ms after the popup has closed, on handler.
        handler.postDelayed({
            showPendingPopups()
        }, 500)

    }

    private fun onViewClickDismiss(v: View?) {
        dismissPopup()
    }

    /**
     * super.dismiss() skips this class's dismiss override, so the goBackPage query is not sent a
     * second time.
     */
    private fun dismissPopup() {
        //直接dismiss会回调dismiss方法，重复回调
        super.dismiss()
    }

    //在弹窗关闭后弹出被遮罩弹窗
    private fun showPendingPopups() {
        LogUtils.d("WebViewPopupV2 -> closeDialog 2")
        // Nothing happens unless the game is running on Android and the URL contains
        // "/fastPay?key=". In a BaseStartGameActivity, onlineGame status 1 re-shows the fast-in
        // bottom popup, and status 3 re-shows the wait-connect dialog. In a plain BaseActivity,
        // only the status-3 wait-connect case is handled.
        if (GameFloatBallManager.instance.isGameOnAndroid()) {
            val mGameFloatBean = GameFloatBallManager.instance.getGameFloatBean()
            LogUtils.d("WebViewPopupV2 -> closeDialog 4")
            //快速游戏界面遮罩------------------------------------------------------------------------------------------------------
            if (context is BaseStartGameActivity) {
                if ((context as BaseStartGameActivity).getFastInBottomPopup() != null) {
                    if (m_url!!.contains("/fastPay?key=")) {
                        val onlineGame = mGameFloatBean?.onlineGame
                        val onWait2Fast = mGameFloatBean != null && onlineGame != null && onlineGame!!.status == 1
                        if (onWait2Fast) {
                            LogUtils.d("WebViewPopupV2 -> closeDialog 5")
                            // show() and postRefreshSort() both run only when the bottom popup is
                            // not already showing.
                            if (!(context as BaseStartGameActivity).getFastInBottomPopup()!!.isShow()) {
                                LogUtils.d("WebViewPopupV2 -> fastInBottomPopup.show")
                                (context as BaseStartGameActivity).getFastInBottomPopup()?.show()
                            (context as BaseStartGameActivity).getFastInBottomPopup()?.postRefreshSort()
                            }
                            // Returning here skips the wait-connect check that follows.
                            return
                        }
                    }
                }
                //排队条------------------------------------------------------------------------------------------------------
                if ((context as BaseStartGameActivity).getWaitConnectDialog() != null) {
                    if (m_url!!.contains("/fastPay?key=")) {
                        val onlineGame = mGameFloatBean?.onlineGame
                        val onWait1Fast = mGameFloatBean != null && onlineGame != null && onlineGame!!.status == 3
                        if (onWait1Fast) {
                            if (!(context as BaseStartGameActivity).getWaitConnectDialog()!!.isShow()) {
                                LogUtils.d("WebViewPopupV2 -> waitConnectPopup.show")
                                (context as BaseStartGameActivity).getWaitConnectDialog()?.show()
                            }
                        }
                    }
                }
            } else if (  //快速游戏首页遮罩------------------------------------------------------------------------------------------------------
                context is BaseActivity
            ) {
                LogUtils.d("WebViewPopupV2 -> closeDialog 6")
                if ((context as BaseActivity).getWaitConnectDialog() != null) {
                    if (m_url!!.contains("/fastPay?key=")) {
                        val onlineGame = mGameFloatBean?.onlineGame
                        val onWait1Fast = mGameFloatBean != null && onlineGame != null && onlineGame!!.status == 3
                        if (onWait1Fast) {
                            if (!(context as BaseActivity).getWaitConnectDialog()!!.isShow()) {
                                LogUtils.d("WebViewPopupV2 -> waitConnectPopup.show")
                                (context as BaseActivity).getWaitConnectDialog()?.show()
                            }
                        }
                    }
                }
            }
        }
    }


    //延迟后再添加loading视图
    private val addLoadingRunnable: Runnable = Runnable { addLoadingView() }

    /**
     * Installed by reflection in initView. show schedules the loading view for 750 ms later. hide,
     * or a progress of 80 or more, removes the view and cancels a pending add; reset does nothing.
     * Example: a page that reaches 80% at 400 ms never shows the loading view.
     */
    private val indicatorSpec = object : BaseIndicatorSpec() {
        override fun show() {
            showLoadingDelayed()
        }

        override fun hide() {
            removeLoadingView()
        }

        override fun setProgress(newProgress: Int) {
            if (newProgress >= 80) {
                removeLoadingView()
            }
        }

        override fun reset() {
        }
    }


    /**
     * The parent check keeps the same view from being added twice, which would throw
     * IllegalStateException.
     */
    private fun addLoadingView() {
        val mLoading = mLoading
        if (mLoading.parent == null) {
            webContainer?.addView(mLoading)
        }
    }

    private fun removeLoadingView() {
        // Cancelling the pending runnable first stops a delayed add from putting the view back
        // after it was removed. removeView does nothing when the view is not a child.
        handler.removeCallbacks(addLoadingRunnable)
        webContainer?.removeView(mLoading)
    }



    private fun showLoadingDelayed() {
        // Repeated show calls post the runnable more than once. addLoadingView's parent check
        // limits the view to a single copy, and removeCallbacks cancels every pending post.
        handler.postDelayed(addLoadingRunnable, 750)
    }


    /****************************EventBus***********************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        // Delivered on the main thread. QuickCallJsEvent calls a page function by name with no
        // arguments, and QuickCallJsWithParamsEvent also passes its params. Other MessageEvent
        // types are ignored. Every attached instance receives each event.
        if (messageEvent is QuickCallJsEvent) {
            agentWeb?.jsAccessEntrace?.quickCallJs(messageEvent.method)
            Log.i("WebViewPopupV2", "quickCallJs $messageEvent")
        } else if (messageEvent is QuickCallJsWithParamsEvent) {
            agentWeb?.jsAccessEntrace?.quickCallJs(messageEvent.method, messageEvent.params)
            Log.i("WebViewPopupV2", "quickCallJs $messageEvent")
        }
    }

}
