/*
 * A full-screen popup that loads an H5 page into an AgentWeb web view and bridges the page's
 * JavaScript calls to native reporting, payment, navigation and closing. onCreate builds the web
 * view through initView and then registers on EventBus, and beforeShow schedules a delayed loading
 * overlay that the custom indicator spec removes as the page loads. A dismiss first asks the page
 * through goBackPage, while closePopup is the direct path used by the bridge and by clicks.
 * Payment from the page either starts at once or is cached under "pay_params" until
 * onRealNameAuthResult decides. Half a second after the popup is dismissed, onDismiss may reopen
 * the host activity's game popups.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.base.BaseView
import app.listener.ClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.JsonObject
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.BaseIndicatorSpec
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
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
import com.valvavia.sly.android.event.NoticeH5PayEvent
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.BaseAndroidInterface
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.util.WindowInsetsUtil
import com.valvavia.sly.android.view.AgentSlyWebChromeClient
import com.valvavia.sly.android.view.AgentSlyWebViewClient
import com.tencent.smtt.sdk.ValueCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class WebViewPopup(context: Context, private val url: String?, val title: String = "") : BaseFullScreenPopupView(context,false), BaseView {



    /**
     * True only when the url contains one of the two fastPayDialogLianhu price prefixes, and false
     * for a null url. It is computed once at construction and read by both initView and
     * agentWebSettings.
     */
    private val transparentBackground = url?.run {
        contains("/fastPayDialogLianhu?type=point&price=") || contains("/fastPayDialogLianhu?type=ayb&price=")
                || contains("/fastPayDialogLianhu?type=point&price=") || contains("/fastPayDialogLianhu?type=ayb&price=")
    } ?: false

    private var clickListener: ClickListener? = null

    private var agentWeb: AgentWeb? = null

    var webContainer: FrameLayout? = null
    /**
     * Shared by the delayed loading overlay and by the delayed work in onDismiss.
     */
    private val handler = WebViewPopupMessageHandler()


    override fun beforeShow() {
        super.beforeShow()

        // The overlay is added only if the page has not reported progress before the delay ends.
        scheduleLoadingView()
    }

    /**
     * The page decides whether it consumes the back action. The result arrives JSON-encoded, so a
     * page string 1 reads as "\"1\"". Any other value, including null, closes the popup. When
     * agentWeb is null, this method does nothing.
     */
    override fun dismiss() {
        val jsEntrance = agentWeb?.jsAccessEntrace
        if (jsEntrance != null) {
            jsEntrance.quickCallJs("goBackPage", object : ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                    Log.i("WebViewPopup", "goBackPage:$value")
                    if (value != "\"1\""){
                        closePopup()
                    }
                }
            })
        }
    }

    /**
     * Each of these three callbacks forwards to the host activity when it is a BaseActivity or a
     * MyBaseActivity. The cast to Activity throws if the context is not an Activity.
     */
    override fun end(requestId: Int) {
        val context = this.context as Activity
        if (context is BaseActivity) {
            context.end(requestId)
        } else if (context is MyBaseActivity) {
            context.end(requestId)
        }
    }

    override fun error(t: Throwable?, requestId: Int) {
        val context = this.context as Activity
        if (context is BaseActivity) {
            context.error(t, requestId)
        } else if (context is MyBaseActivity) {
            // MyBaseActivity only receives the error when the throwable is non-null.
            t?.let {
                context.error(it, requestId)
            }
        }
    }

    override fun start(requestId: Int) {
        val context = this.context as Activity
        if (context is BaseActivity) {
            context.start(requestId)
        } else if (context is MyBaseActivity) {
            context.start(requestId)
        }
    }

    private fun initView() {
        // Pay and room URLs go through toCommonH5Url, and all others through toMobileH5Url. For
        // example, a url containing "/roomPay" takes the common branch. A null url throws at
        // url!!.
        val urlWrapper = if (url!!.contains("/fastPay") || url.contains("/roomPay")
            || url.contains("/fastPayDialogLianhu?type=point&price=") || url.contains("/fastPayDialogLianhu?type=ayb&price=")
            || url.contains("/fastPayDialogLianhu?type=point&price=") || url.contains("/fastPayDialogLianhu?type=ayb&price=")) {
            HttpUtil.toCommonH5Url(url)
        } else {
            HttpUtil.toMobileH5Url(url)
        }
        // The analytics event is skipped when there is no top activity.
        ActivityUtils.getTopActivity()?.also {
            ValvaviaDataAPI.sharedInstance().onEvent(it, null, "付费", "log", "购买弹窗全屏", urlWrapper)
        }
        webContainer = findViewById(R.id.web_container)


        // The web view fills web_container, because -1 is MATCH_PARENT for both sizes. The
        // built-in indicator is closed, the page asks before opening other apps, and unknown
        // schemes are intercepted before urlWrapper is loaded.
        agentWeb = AgentWeb.with(context as Activity)
                .setAgentWebParent(webContainer!!, FrameLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setAgentWebWebSettings(agentWebSettings)
                .setWebViewClient(AgentSlyWebViewClient())
                .setWebChromeClient(AgentSlyWebChromeClient())
                .setMainFrameErrorView(R.layout.load_error_view, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(urlWrapper)

        // The page reaches AndroidJsInterface under the name "android".
        agentWeb?.jsInterfaceHolder?.addJavaObject("android", AndroidJsInterface());
        agentWeb?.webCreator?.webView?.overScrollMode = View.OVER_SCROLL_NEVER

        // Clears the background on the container and on the web parent layout so that the page can
        // show through. The web view itself is cleared in agentWebSettings.
        if (transparentBackground){
            webContainer?.also {
                ViewUtils.styleView(it, listener = null)
            }
            findViewById<View?>(R.id.container)?.also {
                it.setBackgroundColor(0)
            }
            agentWeb?.webCreator?.webParentLayout?.also { it.setBackgroundColor(0) }
        }

        agentWeb?.webCreator?.webView?.also {
            it.settings.minimumFontSize = 6
            it.settings.defaultFontSize = 10
        }

        // Swaps in indicatorSpec through reflection so that page progress drives hideLoading. If
        // the field is not found, the error is ignored and page progress no longer removes the
        // overlay.
        try {
            val iic = agentWeb?.indicatorController
            val field = iic?.javaClass?.getDeclaredField("mBaseIndicatorSpec")
            field?.isAccessible = true
            field?.set(iic, indicatorSpec)
        } catch(e: Exception) {
            // Ignore
        }

        WindowInsetsUtil.also {
            val state = it.getNavigationBarState(activity)
            // With a full-screen window and a visible navigation bar (state.first), the container
            // is padded by state.second at once. Otherwise padding follows inset changes, and a
            // height of 0 leaves the last padding unchanged.
            if (ScreenUtils.isFullScreen(activity) && state.first) {
                findViewById<ViewGroup>(R.id.container).setPadding(0, 0, 0, state.second)
            } else {
                it.setNavBarInsetsListener(activity, object : WindowInsetsUtil.InsetsChangeCallback {
                    override fun onInsetsChanged(height: Int, visible: Boolean) {
                        if (height > 0) {
                            findViewById<ViewGroup>(R.id.container).setPadding(0, 0, 0, height)
                        }
                    }
                })
            }
        }
    }

    /**
     * Closes through closePopup, so the page's goBackPage check is skipped.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        closePopup()
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        return true
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_web_view
    }


    /**
     * initView must run before registering, so that events such as NoticeH5PayEvent find agentWeb
     * already built.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters first, so that no pay event reaches a web view that is being destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        agentWeb?.webLifeCycle?.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Only NoticeH5PayEvent is handled, by calling the page's paySuccess(). Other MessageEvent
        // types are ignored.
        when (event) {
            is NoticeH5PayEvent -> {
                agentWeb?.jsAccessEntrace?.quickCallJs("paySuccess()")
            }
        }
    }

    /**
     * Created on first use. Tapping the overlay closes the popup outright.
     */
    val mLoading: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_sly_loading, null).apply {
            setOnClickListener { closePopup() }
        }
    }

    /**
     * Runs only for "/fastPay?key=" URLs while a game is on. On a BaseStartGameActivity, status 1
     * with a fast-in popup present reshows that popup and refreshes its sort order. Otherwise,
     * status 3 shows the wait-connect popup if it is hidden. For example, status 3 with a fast-in
     * popup present fails the first test and falls through to the wait-connect branch. A
     * BaseActivity only has the wait-connect branch.
     */
    override fun onDismiss() {
        handler.postDelayed({
            LogUtils.d("WebViewPopup -> closeDialog 2")
            val gameFloatBall = GameFloatBallManager.getInstance()
            if (gameFloatBall.isGameOnAndroid()) {
                val bean = gameFloatBall.gameFloatBean
                LogUtils.d("WebViewPopup -> closeDialog 4")
                if (context is BaseStartGameActivity) {
                    if ((context as BaseStartGameActivity).getFastInBottomPopup() != null && url!!.contains("/fastPay?key=")
                        && bean?.onlineGame?.status == 1) {
                        LogUtils.d("WebViewPopup -> closeDialog 5")
                        // The !! throws if the getter returns null between the two calls.
                        if (!(context as BaseStartGameActivity).getFastInBottomPopup()?.isShow!!) {
                            LogUtils.d("WebViewPopup -> fastInBottomPopup.show")
                            (context as BaseStartGameActivity).getFastInBottomPopup()?.show()
                            (context as BaseStartGameActivity).getFastInBottomPopup()?.postRefreshSort()
                        }
                    } else if ((context as BaseStartGameActivity).waitConnectPopup != null && url!!.contains("/fastPay?key=")) {
                        if (bean?.onlineGame?.status == 3) {
                            if (!(context as BaseStartGameActivity).waitConnectPopup?.isShow!!) {
                                LogUtils.d("WebViewPopup -> waitConnectPopup.show")
                                (context as BaseStartGameActivity).waitConnectPopup?.show()
                            }
                        }
                    }
                } else if (context is BaseActivity) {
                    LogUtils.d("WebViewPopup -> closeDialog 6")
                    if ((context as BaseActivity).waitConnectPopup != null && url!!.contains("/fastPay?key=")) {
                        if (bean?.onlineGame?.status == 3) {
                            if (!(context as BaseActivity).waitConnectPopup?.isShow!!) {
                                LogUtils.d("WebViewPopup -> waitConnectPopup.show")
                                (context as BaseActivity).waitConnectPopup?.show()
                            }
                        }
                    }
                }
            }
        },500)
    }

    private fun scheduleLoadingView() {
        // With a 750 ms delay, pages that finish loading sooner never show the overlay.
        handler.postDelayed(showLoadingRunnable, 750)
    }

    private fun addLoadingView() {
        // Prevents adding the overlay twice, since the same view cannot have two parents.
        if (mLoading.parent != null) return
        webContainer?.run { addView(mLoading) }
    }

    /**
     * Cancels a pending overlay and removes any overlay already shown. Removing an overlay that is
     * not attached has no effect.
     */
    fun hideLoading() {
        handler.removeCallbacks(showLoadingRunnable)
        webContainer?.run { removeView(mLoading) }
    }





    /**
     * Construction casts the host context to SlyActivity, so it throws for any other host.
     */
    inner class AndroidJsInterface : BaseAndroidInterface(context as SlyActivity) {


        @JavascriptInterface
        fun customizeReport(json: String) {
            LogUtils.d("WebViewPopup -> customizeReport():$json")
            MiniGameTracker.reportCustomizeH5(json)
        }

        @JavascriptInterface
        fun pageViewReport(json: String) {
            LogUtils.d("WebViewPopup -> pageViewReport():$json")
            MiniGameTracker.reportPageviewH5(json)
        }

        @JavascriptInterface
        fun clickReport(json: String) {
            LogUtils.d("WebViewPopup -> clickReport():$json")
            MiniGameTracker.reportClickH5(json)
        }

        /**
         * JavaScript bridge calls arrive off the main thread, so the work is posted to the UI
         * thread. If the real-name status is already set, payment starts directly. Otherwise the
         * params are saved for the auth check.
         */
        @JavascriptInterface
        fun onPay(json: String) {
            LogUtils.d("WebViewActivity -> onPay():$json")
            (context as Activity).runOnUiThread(object : Runnable {
                override fun run() {
                    if (SharedPreferenceUtil.isRealNameAuthStatus()) {
                        NativePayHelper.getInstance().startGoodsPay((context as Activity), json)
                    } else {
                        savePayParams(json)
                    }
                }
            })
        }

        @JavascriptInterface
        fun clearWebCache() {
            LogUtils.d("WebViewPopup -> clearWebCache")
            (context as Activity).runOnUiThread {
                agentWeb?.clearWebCache()
            }
        }

        @JavascriptInterface
        fun refreshUserInfo() {
            LogUtils.d("WebViewPopup -> refreshUserInfo")
            // Posts the request event with MainActivity as its target class.
            EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
        }

        @JavascriptInterface
        fun closeDialog() {
            LogUtils.d("WebViewPopup -> closeDialog")
            (context as Activity).runOnUiThread(object : Runnable {
                override fun run() {
                    closePopup()
                }
            })
        }

        @JavascriptInterface
        fun finishPop() {
            LogUtils.d("WebViewPopup -> finishPop")
            (context as Activity).runOnUiThread(object : Runnable {
                override fun run() {
                    closePopup()
                }
            })
        }



        @JavascriptInterface
        fun getTitleName(): String? {
            return title
        }

        @JavascriptInterface
        fun startActivity(json: String) {
            // Missing url or title keys become empty strings. The url is converted with
            // toMobileH5Url before the activity starts.
            val params = GsonUtils.fromJson(json, Map::class.java) as Map<String, String?>?
            params?.run {
                LogUtils.d("url:" + (params["url"] ?: "") + ",title:" + (params["title"] ?: ""))
                WebViewActivity.start((context as Activity), HttpUtil.toMobileH5Url(params["url"] ?: ""), params["title"] ?: "")
            }
        }

        @JavascriptInterface
        fun startActivityV2(json: String) {
            val params = GsonUtils.fromJson(json, Map::class.java) as Map<String, String?>?
            params?.run {
                LogUtils.d("url:" + (params["url"] ?: "") + ",title:" + (params["title"] ?: "") + ", fitsSystemWindows：" + (params["fitsSystemWindows"] ?: "") + ", proxyUrl:" + params["proxyUrl"])
                WebViewActivity.start(
                    context as Activity,
                    params["url"] ?: "",
                    params["title"] ?: "",
                    (params["fitsSystemWindows"] ?: "0").toInt(),
                    proxyUrl = params["proxyUrl"] ?: "",
                    byPassRule = params["byPassRule"]
                )
            }

        }
    }

    /**
     * The cached json is later read by onRealNameAuthResult. This popup serves as the BaseView for
     * the request's start, end and error callbacks.
     */
    private fun savePayParams(json: String) {
        CacheMemoryStaticUtils.put("pay_params", json)
        HttpUtilV2.requestAuthStatus(this)
    }

    /**
     * A null item or null data does nothing. When auth_type is neither 1 nor 2, payment starts
     * with the cached params, which are then cleared. When it is 1 or 2, RealNameAuthPopup is
     * shown, and its click pays only for type 2. The cache is not cleared on that path.
     */
    fun onRealNameAuthResult(item: ResponseItem<JsonObject>?) {
        val activity = context as Activity
        item?.data?.let { data ->
            val authType = data.get("auth_type").asInt
            if (authType != 1 && authType != 2) {
                NativePayHelper.getInstance().startGoodsPay(activity, CacheMemoryStaticUtils.get<String>("pay_params"))
                CacheMemoryStaticUtils.remove("pay_params")
            } else {
                val popup = RealNameAuthPopup(activity, false)
                popup.setOnMyClickListener(object : ClickListener {
                    override fun onClick(v: View?) {
                        if (authType == 2) {
                            NativePayHelper.getInstance().startGoodsPay(activity, CacheMemoryStaticUtils.get<String>("pay_params"))
                        }
                    }
                })
                popup.showPopup()
            }
        }
    }

    /**
     * A single instance, so removeCallbacks in hideLoading cancels exactly what
     * scheduleLoadingView posted.
     */
    private val showLoadingRunnable = Runnable { addLoadingView() }

    /**
     * Only hide() and setProgress() act. For example, progress 79 keeps the overlay and progress
     * 80 removes it.
     */
    private val indicatorSpec: BaseIndicatorSpec = object : BaseIndicatorSpec() {
        override fun show() {}
        override fun hide() {
            hideLoading()
        }

        override fun reset() {}
        override fun setProgress(newProgress: Int) {
            if (newProgress >= 80) {
                hideLoading()
            }
        }
    }

    /**
     * Applied when AgentWeb builds the web view, using the transparentBackground value already
     * computed at construction.
     */
    private val agentWebSettings: AbsAgentWebSettings = object : AbsAgentWebSettings() {
        override fun toSetting(webView: com.tencent.smtt.sdk.WebView?): IAgentWebSettings<*> {
            var webSettings = super.toSetting(webView)

            // A transparent background goes with the transparent container styling in initView,
            // and colorPrimary is used otherwise.
            webView?.setBackgroundColor(
                if (transparentBackground){
                    Color.TRANSPARENT
                } else {
                    ContextCompat.getColor(context,R.color.colorPrimary)
                }
            )

            // 添加 UA 头
            val userAgentString = webSettings.webSettings.userAgentString
            webSettings.webSettings.userAgentString =
                userAgentString + AppUtil.getUserAgentSuffix()

            return webSettings
        }

        override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
        }
    }

    /**
     * Adds nothing to Handler. It is bound to the looper of the thread that constructs the popup.
     */
    inner class WebViewPopupMessageHandler: Handler() {


    }

    /**
     * Calls the base dismiss directly, so the page's goBackPage check does not run again.
     */
    private fun closePopup() {
        super.dismiss()
    }
}
