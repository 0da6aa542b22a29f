/*
 * Hosts a web page or H5 game inside an AgentWeb view and exposes a JavaScript object named
 * android, through which the page drives native screens, payments, sharing and cache handling.
 * initView reads the arguments; for type 14 pages it first asks the server for a redirected
 * address. loadWebPage then builds the AgentWeb and stores it in agentWeb, which event handlers,
 * reloadPage and bridge calls use afterwards and skip while it is null. The float ad has its own
 * chain: onResume calls showFloatAdIfNeeded, onSectionImagesLoaded stores the images, and
 * bindFloatAd builds the FloatBallView. Game sharing runs shareGame, then handleSocietyResponse
 * with type 1, then the two request codes of updateData; payment goes from startPay, which caches
 * pay_params, to handlePayAuth, which consumes them.
 */
package com.valvavia.sly.android.fragment.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.webkit.JavascriptInterface
import app.listener.ClickListener
import app.listener.ViewClickListener
import app.base.BaseView
import com.allenliu.versionchecklib.utils.FileHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.google.gson.JsonObject
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.BaseIndicatorSpec
import com.just.agentweb.DefaultWebClient
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BridgeWebViewActivity
import com.valvavia.sly.android.activity.IndexOperationSearchActivityV2
import com.valvavia.sly.android.activity.InviteIntimacyActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.MineAccountSettingActivity
import com.valvavia.sly.android.activity.MyCollectActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.YouthModelActivity
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.activity.outfit.MineOutfitSettingActivity
import com.valvavia.sly.android.activity.society.ClubSettingActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.activity.society.SocietyRankingActivity
import com.valvavia.sly.android.activity.society.SocietyRecommendationActivity
import com.valvavia.sly.android.bean.RealNameTaskDetailBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.NativePayHelper
import com.valvavia.sly.android.databinding.FragmentYsGameBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.dialog.RealNameDetainPopup
import com.valvavia.sly.android.event.BindPhoneSuccessEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.QuickCallJsEvent
import com.valvavia.sly.android.event.QuickCallJsWithParamsEvent
import com.valvavia.sly.android.event.RefreshRealNameAuthEvent
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpHandler
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.BaseAndroidInterface
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.ShareUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.AgentSlyWebChromeClient
import com.valvavia.sly.android.view.AgentSlyWebViewClient
import com.valvavia.sly.android.view.FloatBallView
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import com.permissionx.guolindev.PermissionX
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * 加载H5页面或游戏的Fragment。
 */
class YsGameFragment : VbBaseFragment<FragmentYsGameBinding>() {
    companion object {
        /**
         * The same tag is sent with every float-ad request made here and passed to
         * openTargetByType when an ad target is opened.
         */
        const val AD_TAG = "h5_float_ad"

        /** The page's AgentWeb, for the share callbacks that call back into it. */
        fun getAgentWebStatic(fragment: YsGameFragment): AgentWeb? = fragment.agentWeb
        /**
         * Arguments read later are url, type (the string "14" marks a game), disableBg,
         * disableLoading and loc. A null bundle leaves arguments unset, and initView then returns
         * without loading any page.
         */
        fun newInstance(args: Bundle? = null): YsGameFragment {
            val fragment = YsGameFragment()
            if (null != args) {
                fragment.arguments = args
            }
            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): FragmentYsGameBinding {
        return FragmentYsGameBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * One settings instance per fragment, handed to the AgentWeb builder in loadWebPage.
     */
    private val webSettings = AgentWebSettingsImpl()
    /**
     * Null until loadWebPage has finished. For game pages that happens only after the redirect
     * request returns a non-empty address, so every user reaches it through safe calls.
     */
    private var agentWeb: AgentWeb? = null
    /**
     * Raw JSON from the page's last shareGame call. updateData reads it back under request code 1
     * to find the gameId.
     */
    private var pendingShareJson: String? = null
    /**
     * Built by bindFloatAd. While it is null, onResume asks the server for the ad instead of
     * showing one.
     */
    private var floatAd: FloatBallView? = null
    /**
     * Latest float-ad payload; bindFloatAd returns early until this holds at least one image.
     */
    private var sectionImages: SectionImageBean? = null
    /**
     * Section chosen by bindFloatAd. Its target, title and target_type drive the ad click handler
     * and redirectH5Game.
     */
    private var selectedSection: SectionImageBean.SectionBean? = null
    /**
     * Holds the last value passed to onUserVisibleChanged; onResume shows or requests the ad only
     * while it is false.
     */
    var isHiddenFlag = false

    /**
     * Parsed from pendingShareJson under request code 1 and reused under code 2 to open the share
     * dialog.
     */
    var gameId: Long? = null
    /**
     * Society data from the code 1 response, handed on to the share dialog under code 2.
     */
    var mySociety: MySocietyBean? = null
    /**
     * Society id stored by openSociety. handleSocietyResponse compares it under type 2 and then
     * resets it to an empty string.
     */
    var societyNo: String? = null
    /**
     * Last society response of any type, stored before handleSocietyResponse branches on the type.
     */
    var mySocietyInfo: MySocietyBean? = null

    /**
     * Passed by reloadPage for game pages. When the redirect request succeeds, it loads the
     * returned address into the existing AgentWeb. It does nothing if no page was ever built or
     * the address is null.
     */
    private class ReloadCallback(fragment: YsGameFragment) : HttpHandler<YsGameFragment, String>(fragment) {
        override fun onSuccess(thisRef: YsGameFragment, url: String?, result: ResponseItem<String>?) {
            val agentWeb = thisRef.agentWeb ?: return
            url?.also { agentWeb.urlLoader.loadUrl(it) }
        }
    }

    /**
     * Reads the page arguments and starts loading. It returns at once, leaving agentWeb null, when
     * the url argument is missing.
     */
    override fun initView() {
        var url = arguments?.getString("url") ?: return
        // Both flags are false when the key is absent or the bundle is null, because the
        // comparison is against true.
        val disableBg = arguments?.getBoolean("disableBg") == true
        val disableLoading = arguments?.getBoolean("disableLoading") == true
        if (disableBg) {
            binding?.bgView?.setVisibility(View.GONE)
        }

        // 游戏类型先获取跳转后的地址，再加载页面
        val loadTask = Runnable { loadWebPage(url, disableBg, disableLoading) }
        if (isGameType()) {
            // pid is the text after the first "pid=" up to the next "&", so "...?pid=42&x=1" gives
            // "42". With no "pid=" present, substringAfter returns the whole url.
            val pid = url.substringAfter("pid=").substringBefore("&")
            HttpUtil.getH5GameRedirect(this, url, pid, 0,
                object : HttpHandler<YsGameFragment, String>(this@YsGameFragment) {
                    override fun onSuccess(thisRef: YsGameFragment, data: String?, result: ResponseItem<String>?) {
                        // A null or empty redirect ends here: no page is loaded and agentWeb stays
                        // null.
                        if (data.isNullOrEmpty()) {
                            return
                        }
                        // The Runnable reads the var url only when it runs, so this reassignment
                        // makes loadWebPage use the redirected address instead of the original
                        // one.
                        url = data
                        loadTask.run()
                    }
                })
        } else {
            loadTask.run()
        }
    }

    /**
     * Builds the AgentWeb inside webContainer and starts loading url. It then registers the
     * bridge, adjusts the parent layout, fonts and touch handling, and swaps in the custom
     * indicator. Only at the end is the instance stored in agentWeb. closeIndicator removes the
     * default progress bar, so loading feedback comes only from indicatorSpec and the fragment's
     * own loading overlay.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebPage(url: String, disableBg: Boolean, disableLoading: Boolean) {
        Log.i(logTag, "url= $url")
        val agentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding!!.webContainer, MarginLayoutParams(
                MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT).also {
                // 78dp top offset, converted to pixels, while the background header is shown; 0
                // when disableBg is set.
                it.topMargin = if (!disableBg) SizeUtils.dp2px(78f) else 0
            })
            .closeIndicator()
            .setAgentWebWebSettings(webSettings)
            .setMainFrameErrorView(R.layout.load_error_view, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebViewClient(webViewClient)
            .setWebChromeClient(AgentSlyWebChromeClient())
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl() //intercept unkown scheme, 拦截跳转到第三方应用的链接
            .createAgentWeb()
            .ready()
            .go(url)
        // Pages reach JsInterface as window.android. activity must be a non-null SlyActivity,
        // because the JsInterface constructor casts it to one.
        agentWeb.jsInterfaceHolder?.addJavaObject("android", JsInterface(activity))

        /* 透明背景；低版本系统上为顶部留出上边距 */
        agentWeb.webCreator?.webParentLayout?.also { layout ->
            layout.setBackgroundColor(0)
            // Reassigning layoutParams, rather than only mutating them, makes the parent request a
            // new layout with the changed margin.
            if (!disableBg && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                (layout.layoutParams as? MarginLayoutParams)?.also { params ->
                    params.topMargin = SizeUtils.dp2px(78f)
                    layout.layoutParams = params
                }
            }
        }

        agentWeb.webCreator?.webView?.also { webView ->
            webView.settings.let {
                // Values are in CSS pixels. Page text never renders below 6, and text with no size
                // set defaults to 10.
                it.minimumFontSize = 6;
                it.defaultFontSize = 10
            }
            webView.overScrollMode = View.OVER_SCROLL_NEVER
            // onWebTouch always returns false, so the WebView still receives every event; it only
            // keeps scrolling parents from taking over the gesture.
            webView.setOnTouchListener { v, event -> onWebTouch(v, event) }
        }

        // With disableLoading, initListener never shows the loading overlay, so the indicator that
        // would hide it is not installed either.
        if (!disableLoading) {
            setIndicatorSpec(agentWeb, indicatorSpec) // 设置自己的加载框样式
        }

        // Other methods see a page only from this assignment on.
        this@YsGameFragment.agentWeb = agentWeb
    }

    /**
     * The type argument is a string. Only "14" counts as a game; a missing or non-numeric value
     * does not.
     */
    fun isGameType(): Boolean {
        return arguments?.getString("type")?.toIntOrNull() == 14
    }

    /**
     * On press, it asks every ancestor not to intercept the touch stream, so a scrolling parent
     * cannot take over a gesture that starts in the page. On release or cancel, it lets them
     * intercept again.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun onWebTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v?.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v?.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    /**
     * Handles the two chained steps of game sharing. Code 1 carries the society response forwarded
     * by handleSocietyResponse; code 2 carries the share-link response that code 1 requests.
     */
    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        Log.i(logTag, "updateData ${response?.data}")
        when (requestCode) {
            1 -> {
                // The society is stored even when the share JSON cannot be parsed.
                mySociety = response?.data as? MySocietyBean
                // A missing or malformed pendingShareJson ends the flow here, and no dialog is
                // shown.
                val shareParam = try {
                    GsonUtils.fromJson(
                        pendingShareJson,
                        MutableMap::class.java
                    ) as? MutableMap<String?, String?>
                } catch (e: Exception) {
                    null
                } ?: return

                // For {"gameId":"123"} this gives 123 and requests share links with code 2. A
                // missing or non-numeric id gives null, which fails the > 0 check, so nothing is
                // requested.
                gameId = shareParam["gameId"]?.toLongOrNull()
                if ((gameId ?: 0) > 0) {
                    HttpUtil.getGameShareLinks(this, gameId!!, 2)
                }
            }

            // Returns without a dialog if gameId is null. Otherwise it passes the raw response as
            // the share-link JSON, together with the stored society.
            2 -> {
                (activity as? BaseActivity)?.showGameShareDialog(
                    gameId ?: return, response as ResponseItem<JsonObject>?, 0, mySociety)
            }
        }
    }

    /**
     * Detaches the custom indicator from the controller before the WebView is destroyed, then
     * unregisters from EventBus to match the register call in initListener.
     */
    override fun onDestroy() {
        super.onDestroy()
        setIndicatorSpec(agentWeb, null)
        agentWeb?.webLifeCycle?.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread as ThreadMode.MAIN requires, which is also where WebView calls
     * belong. Three branches act on four event classes; each does nothing while agentWeb is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event) {
            is RefreshRealNameAuthEvent, is BindPhoneSuccessEvent -> {
                val params = HashMap<String, String>()
                params["showAnimation"] = "0"
                // Produces refreshCurrentPage('{"showAnimation":"0"}'). The single quotes make the
                // page receive the JSON as a string, and if serialising fails it receives an empty
                // string.
                agentWeb?.jsAccessEntrace?.quickCallJs("refreshCurrentPage('${try {
                    GsonUtils.toJson(params)
                } catch (e: Exception) { "" }}')")
                Log.i(logTag, "refreshCurrentPage $params")
            }

            is QuickCallJsEvent -> {
                // Calls the page function named by the event with no arguments.
                agentWeb?.jsAccessEntrace?.quickCallJs(event.method)
                Log.i(logTag, "quickCallJs $event")
            }

            is QuickCallJsWithParamsEvent -> {
                agentWeb?.jsAccessEntrace?.quickCallJs(event.method, event.params)
                Log.i(logTag, "quickCallJs $event")
            }
        }
    }

    /**
     * Copies visible into isHiddenFlag. A true value hides the float ad; a false value shows it
     * only while the fragment is resumed and its view is visible.
     */
    override fun onUserVisibleChanged(visible: Boolean) {
        super.onUserVisibleChanged(visible)
        isHiddenFlag = visible
        if (visible) {
            floatAd?.hideAdIfAvailable()
        } else if (isResumed && isVisible) {
            floatAd?.showAdIfAvailable()
        }
    }

    /**
     * Shows the loading overlay up front unless disableLoading is set; indicatorSpec later
     * dismisses it. EventBus throws if the same subscriber registers twice, so this must run only
     * once per instance, paired with onDestroy.
     */
    override fun initListener() {
        super.initListener()
        setTag("YsGameFragment")
        if (arguments?.getBoolean("disableLoading") != true) {
            showLoading()
        }
        EventBus.getDefault().register(this)
    }

    /**
     * Shows the existing ad. When none has been built yet, it starts the request chain through
     * showFloatAdIfNeeded instead.
     */
    override fun onResume() {
        super.onResume()
        if (!isHiddenFlag) {
            floatAd?.let { it.showAdIfAvailable() } ?: showFloatAdIfNeeded()
        }
    }

    /**
     * Hides the ad on every pause; onResume decides again whether to show it.
     */
    override fun onPause() {
        super.onPause()
        floatAd?.hideAdIfAvailable()
    }

    /**
     * Replacement progress indicator that draws nothing and only drives the fragment's loading
     * overlay. Progress of 80 or more, or a hide call, dismisses the overlay; reset and show do
     * nothing.
     */
    private val indicatorSpec: BaseIndicatorSpec = object : BaseIndicatorSpec() {
        override fun reset() {
        }

        override fun show() {
        }

        override fun setProgress(newProgress: Int) {
            if (newProgress >= 80) {
                hideLoading()
            }
        }

        override fun hide() {
            hideLoading()
        }
    }

    // 通过反射替换AgentWeb的加载指示器
    private fun setIndicatorSpec(agentWeb: AgentWeb?, spec: BaseIndicatorSpec?) {
        (agentWeb?.indicatorController ?: return).also { indicatorController ->
            try {
                // Returns early when agentWeb is null. getDeclaredField only searches the
                // controller's exact runtime class; if the field is not found there, the exception
                // is logged and the default indicator stays in place.
                val field = indicatorController.javaClass.getDeclaredField("mBaseIndicatorSpec")
                field.isAccessible = true
                field[indicatorController] = spec
            } catch (e: Exception) {
                Log.e(logTag, "BaseIndicatorSpec", e)
            }
        }
    }

    /**
     * Logs every page start and forwards error reports to the base client only while the fragment
     * is added, so the base handling never runs after the fragment has been detached.
     */
    val webViewClient: AgentSlyWebViewClient = object : AgentSlyWebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Log.i(logTag, "loadUrl $url")
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            if (isAdded) {
                super.onReceivedError(view, request, error)
            }
        }
    }

    /**
     * Returns false for a null section, and false when the disk cache holds any entry keyed
     * "<uid>_<title>" (the key starts with "null" when there is no user). It also returns false
     * when end_at, in yyyy-MM-dd HH:mm:ss form, lies before now; otherwise it returns true. An
     * end_at that fails to parse counts as not expired.
     */
    @SuppressLint("SimpleDateFormat")
    private fun isSectionActive(section: SectionImageBean.SectionBean?): Boolean {
        section ?: return false
        val activated =
            CacheDiskStaticUtils.getString("${AppUtil.getCurrentUser()?.uid}_${section.title}") != null
        Log.i(logTag, "${section.title}, activated=$activated")
        if (activated) {
            return false
        }
        if (!TextUtils.isEmpty(section.end_at)) {
            var expired: Boolean
            try {
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = formatter.parse(section.end_at!!)!!
                expired = date.before(Date())
                Log.i(logTag, "${section.title}, date=$date, expired=$expired")
            }
            catch (e: Exception) { expired = false }
            if (expired) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces the ad payload, hides any ad already built, then rebuilds through bindFloatAd. A
     * null result clears sectionImages, so bindFloatAd returns without creating a new ad.
     */
    fun onSectionImagesLoaded(result: ResponseItem<SectionImageBean>?) {
        sectionImages = result?.data
        floatAd?.hide()
        bindFloatAd()
    }

    /**
     * Schedules reloadPage on the fragment's view. The delay is 0 ms when logged out (empty token)
     * or when showAnimation is true, and 1000 ms otherwise. Nothing is scheduled once the view is
     * gone.
     */
    fun showFloatAdDelayed(showAnimation: Boolean = false) {
        view?.postDelayed(
            { reloadPage(showAnimation) },
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken()) || showAnimation) 0 else 1000
        )
    }

    /**
     * Requests the ad only if it was not closed today and the loc argument is non-zero. The close
     * time is written by the ad_close click. loc defaults to 0, so a fragment created without it
     * never requests an ad.
     */
    @SuppressLint("StringFormatMatches")
    fun showFloatAdIfNeeded() {
        if (DateUtils.isToday(SharedPreferenceUtil.getCloseH5AdFloatTime())) {
            return
        }
        val loc = arguments?.getInt("loc", 0) ?: 0
        if (loc == 0) {
            return
        }
        Log.i(logTag, "canShowAdFloat")
        HttpUtil.requestFloatAd(this, AD_TAG)
    }

    /**
     * Builds a new FloatBallView from the current sectionImages. It picks the first section
     * isSectionActive accepts, falling back to the first image when none qualify. An ad is
     * therefore created even when every section is used or expired; the click handler re-checks
     * and requests a fresh ad in that case.
     */
    fun bindFloatAd() {
        sectionImages ?: return // 获取悬浮按钮信息后再显示按钮
        if (sectionImages?.images == null || sectionImages?.images!!.size == 0) {
            return
        }
        selectedSection = sectionImages?.let { section ->
            section.images?.filter { isSectionActive(it) }
                ?.run { takeIf { it.isNotEmpty() }?.get(0) ?: section.images!![0] }
        }
        // bottomMargin is 100dp converted to pixels; ad_url is the chosen section's image.
        floatAd = FloatBallView(
            requireActivity(), Bundle().apply {
                putInt(
                    "bottomMargin", SizeUtils.dp2px(
                        100f
                    )
                )
                putString("ad_url", selectedSection?.image)
            })
            .also {
                it.setOnMyClickListener(object : ViewClickListener() {
                    override fun onViewClick(v: View?) {
                        // A tap while logged out only dismisses the loading overlay.
                        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                            dismissLoading()
                            return
                        }
                        // A section that has been used or has expired since binding triggers a new
                        // ad request instead of acting on the tap.
                        if (!isSectionActive(selectedSection)) {
                            HttpUtil.requestFloatAd(this@YsGameFragment, AD_TAG)
                            return
                        }

                        when (v?.id) {
                            R.id.ad_img -> {
                                val target = selectedSection?.target_value
                                // Both values come from target_value; pid is the text between
                                // "pid=" and the next "&". A null target_value makes both null.
                                val pid = selectedSection?.target_value
                                    ?.substringAfter("pid=")
                                    ?.substringBefore("&")
                                HttpUtil.getH5GameRedirect(
                                    this@YsGameFragment,
                                    target,
                                    pid
                                )
                            }

                            R.id.ad_close -> {
                                // Closing hides the ad and records the current time, so
                                // showFloatAdIfNeeded skips every request for the rest of the day.
                                floatAd?.hide()
                                SharedPreferenceUtil.setCloseH5AdFloatTime(System.currentTimeMillis())
                            }
                        }
                    }
                })
                it.loadImage(selectedSection?.image ?: null)
            }
    }

    /**
     * Opens the ad target with the redirected address from result.data, passing pid in the extras
     * bundle. target_type and title come from selectedSection; target_type defaults to 0 when
     * missing or when no section is selected.
     */
    fun redirectH5Game(result: ResponseItem<String>?, id: String?, pid: String?, type: Int) {
        Log.i(logTag, "updateH5GameRedirect ${result?.data}")
        AppUtil.openTargetByType(
            requireActivity(),
            selectedSection?.target_type?.toInt() ?:0,
            selectedSection?.title,
            result?.data,
            AD_TAG,
            Bundle().also { it.putString("pid", pid) }
        )
    }

    /**
     * Handles society responses by type. Type 0 (requested by share) only stores the data, type 1
     * continues game sharing in updateData, and type 2 finishes the navigation started by
     * openSociety.
     */
    fun handleSocietyResponse(result: ResponseItem<MySocietyBean>?, type: Int = 0) {
        mySocietyInfo = result?.data
        // The society asked for by a page's share (type 1) goes on to the share links in updateData.
        if (type == 1) updateData(result, type)
        if (type == 2) {
            // If the user already belongs to the requested society (existSociety is true and the
            // numbers match), its main page opens; otherwise its detail page opens. societyNo is
            // then cleared to an empty string.
            if (mySocietyInfo?.existSociety == true &&
                mySocietyInfo?.societyInfoResult?.society?.societyNo == societyNo) {
                SocietyMainActivity.start(requireActivity(), societyNo)
            } else {
                SocietyDetailActivity.start(
                    requireActivity(),
                    societyNo
                )
            }
            societyNo = ""
        }
    }

    /**
     * The response data must hold a numeric auth_type. Types 1 and 2 first show the real-name
     * popup. Any other type pays at once with the params cached by startPay and then removes them.
     */
    fun handlePayAuth(result: ResponseItem<JsonObject>?) {
        val data = result?.data ?: return
        val authType = data.get("auth_type").asInt
        if (authType == 1 || authType == 2) {
            RealNameAuthPopup(requireActivity(), false).also {
                it.setOnMyClickListener(object : ClickListener {
                    override fun onClick(v: View?) {
                        when (v?.id) {
                            R.id.cancel_tv -> {
                                // On cancel, a saved real-name task with status 0 shows the detain
                                // popup instead and stops here; PayCancelListener receives the
                                // authType.
                                SharedPreferenceUtil.getRealNameTaskDetail()
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.also {
                                        GsonUtils.fromJson(it, RealNameTaskDetailBean::class.java)
                                            ?.also { bean ->
                                                if (bean.status == 0) {
                                                    RealNameDetainPopup(requireActivity()).also {
                                                        it.setOnMyClickListener(
                                                            PayCancelListener(
                                                                authType,
                                                                this@YsGameFragment
                                                            )
                                                        )
                                                    }.showPopup()
                                                    return
                                                }
                                            }
                                    }

                                // Otherwise only type 1 goes on to pay after the cancel; type 2
                                // just closes. pay_params must have been stored by startPay, and
                                // it is removed after use so a later payment cannot pick it up.
                                if (authType == 1) {
                                    NativePayHelper.getInstance().startGoodsPay(
                                        requireActivity(), CacheMemoryStaticUtils.get<Any>(
                                            "pay_params"
                                        ) as String
                                    )
                                    CacheMemoryStaticUtils.remove(
                                        "pay_params"
                                    )
                                }
                            }
                        }
                    }
                })
            }.showPopup()
        } else {
            // Requires the pay_params entry that startPay stores; it is removed right after the
            // payment starts.
            NativePayHelper.getInstance().startGoodsPay(
                requireActivity(),
                CacheMemoryStaticUtils.get<Any>("pay_params") as String
            )
            CacheMemoryStaticUtils.remove("pay_params")
        }
    }

    /**
     * Non-game pages with showAnimation ask the page to refresh itself instead of reloading. Game
     * pages request the redirect for the original url argument again and load the result through
     * ReloadCallback. All other pages do a plain WebView reload.
     */
    private fun reloadPage(showAnimation: Boolean) {
        Log.i(logTag, "reload $showAnimation")
        if (showAnimation && !isGameType()) {
            val params = HashMap<String, String>()
            params["showAnimation"] = "true"
            // The JSON is passed here without quotes, so the page receives an object literal,
            // whereas onMessageEvent sends it as a quoted string.
            agentWeb?.jsAccessEntrace?.quickCallJs("refreshCurrentPage(${try {
                GsonUtils.toJson(params)
            } catch (e: Exception) { "" }})")
            return
        }

        if (isGameType()) {
            val url = arguments?.getString("url")
            val pid = url?.substringAfter("pid=")?.substringBefore("&")
            HttpUtil.getH5GameRedirect(this, url, pid, 0, ReloadCallback(this))
        } else {
            agentWeb?.urlLoader?.reload()
        }
    }

    /**
     * Caches the page's pay JSON in memory under pay_params, the key handlePayAuth reads and
     * removes, then asks for pay authorisation.
     */
    private fun startPay(payParams: String) {
        CacheMemoryStaticUtils.put("pay_params", payParams)
        HttpUtilV2.loadPayAuth(this, 0, -3)
    }

    /**
     * Builds a market address from the stored third-market config and opens it in
     * BridgeWebViewActivity with the steam_proxy_addr proxy. An empty path, missing config or
     * unparseable config opens nothing.
     */
    private fun openMarketUrl(path: String?) {
        if (TextUtils.isEmpty(path)) return
        val thirdMarketConfig = SharedPreferenceUtil.getThirdMarketConfig() ?: return
        val thirdMarketConfigJson = GsonUtils.fromJson(thirdMarketConfig, MutableMap::class.java) as MutableMap<*, *>? ?: return
        val marketUrl = thirdMarketConfigJson["market_url_pro"] as String? ?: ""
        val steamProxyUrl = thirdMarketConfigJson["steam_proxy_addr"] as String? ?: ""
        val url = if (!path!!.startsWith("http")) {
            // A relative path is inserted before the query of market_url_pro: base "base?k=v" with
            // path "?id=5" gives "base?id=5&k=v". A base with more than one "?" splits into three
            // parts and yields an empty address; a base with no "?" simply gets path appended.
            if (marketUrl.contains("?")) {
                val urlSplit = marketUrl.split("?")
                if (urlSplit.size != 2) {
                    ""
                } else {
                    urlSplit[0] + path + "&" + urlSplit[1]
                }
            } else {
                "$marketUrl$path"
            }
        } else {
            path
        }
        BridgeWebViewActivity.start(
            requireActivity(),
            url,
            null,
            false,
            steamProxyUrl
        )
    }

    /**
     * Returns no listener when there is no popup. Otherwise it wraps the runnables and params in a
     * PopupActionListener bound to this fragment.
     */
    private fun createPopupClickListener(
        popupView: BasePopupView?,
        params: Map<String, String>?,
        runnable: Runnable? = null,
        otherRunnable: Runnable? = null
    ): ClickListener? {
        return if (popupView == null) null else PopupActionListener(runnable, params, otherRunnable, this)
    }

    inner class JsInterface(val hostActivity: Activity?): BaseAndroidInterface(hostActivity as SlyActivity) {
        @JavascriptInterface
        fun askForPermission() {
            val activity = getSlyActivity()
            activity?.runOnUiThread {
                if (!PermissionX.isGranted(
                        getSlyActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    || !PermissionX.isGranted(
                        getSlyActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    AppUtil.showMsgFloatWindow(
                        this@YsGameFragment.getString(R.string.permission_storage_float_title),
                        this@YsGameFragment.getString(R.string.permission_storage_float_desc)
                    )
                }
                PermissionX.init(this@YsGameFragment)
                    .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .request { allGranted, _, _ ->
                        AppUtil.hideMsgFloatWindow()
                        if (allGranted) {
                            showToast("恭喜您，权限授予成功！")
                        } else {
                            showToast(this@YsGameFragment.getString(R.string.permission_storage))
                        }
                    }
            }
        }

        @JavascriptInterface
        fun callPhone(json: String) {
            val params = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String?, String?>? ?: return
            hostActivity?.runOnUiThread { PhoneUtils.dial(params["number"]) }
        }

        @JavascriptInterface
        fun cleanCache() {
            try {
                CleanUtils.cleanInternalCache()
                CleanUtils.cleanInternalFiles()
                CleanUtils.cleanInternalDbs()
                CleanUtils.cleanExternalCache()
                CleanUtils.cleanCustomDir(
                    FileHelper.getDownloadApkCachePath(
                        requireContext()
                    )
                )
                hostActivity?.runOnUiThread { agentWeb?.clearWebCache() }
            } catch (exception: Exception) {
                LogUtils.d("WebViewActivity -> cleanCache ex:" + exception.message)
            } finally {
                showMessageWithIcon("缓存已清除", R.mipmap.icon_tips_success)
            }
        }

        @JavascriptInterface
        fun clearWebCache(h5VersionName: String) {
            LogUtils.d(
                logTag + " -> clearWebCache:" + h5VersionName
            )
            if (TextUtils.equals(
                    h5VersionName,
                    SharedPreferenceUtil.getH5VersionName()
                )
            ) {
                return
            }
            SharedPreferenceUtil.setH5VersionName(h5VersionName)
            hostActivity?.runOnUiThread { agentWeb?.clearWebCache() }
            showFloatAdDelayed(false)
        }

        @JavascriptInterface
        fun clickReport(json: String) {
            LogUtils.d(logTag + " -> clickReport():" + json)
            MiniGameTracker.reportClickH5(json)
        }

        @JavascriptInterface
        fun customizeReport(json: String) {
            LogUtils.d(logTag + " -> customizeReport():" + json)
            MiniGameTracker.reportCustomizeH5(json)
        }

        @JavascriptInterface
        fun enterRoom(json: String) {
            val params = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String?, String?>? ?: return
            hostActivity?.runOnUiThread {
                try {
                    (hostActivity as? BaseActivity)?.also { activity ->
                        activity.enterRoom(
                            params["roomMode"] ?: "2", params["ddRid"]
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JavascriptInterface
        fun finish() {
            if (getSlyActivity() !is MainActivity) {
                val activity: Activity? = getSlyActivity()
                activity?.finish()
            }
        }

        @JavascriptInterface
        fun getCacheSize(): String? {
            val total = FileUtils.getLength(Utils.getApp().cacheDir) +
                    FileUtils.getLength(Utils.getApp().filesDir) +
                    FileUtils.getLength(
                        Utils.getApp().externalCacheDir
                    ) +
                    FileUtils.getLength(File(Utils.getApp().filesDir.parent, "databases")) +
                    FileUtils.getLength(
                        FileHelper.getDownloadApkCachePath(
                            requireContext()
                        )
                    ) +
                    FileUtils.getLength(
                        AgentWebConfig.getCachePath(
                            requireContext()
                        )
                    )
            return ConvertUtils.byte2FitMemorySize(total)
        }

        @JavascriptInterface
        fun getOverlaysPermission(): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                (if (AppUtil.hasOverlayPermission(requireContext())) 1 else 0)
            } else {
                2
            }
        }

        @JavascriptInterface
        fun hasPermission(): Boolean {
            return PermissionUtils.isGranted(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        @JavascriptInterface
        fun inviteIntimacy(json: String) {
            LogUtils.d(logTag + " -> inviteIntimacy json:" + json)
            val params = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<*, *>? ?: return
            InviteIntimacyActivity.start(
                hostActivity!!, null,
                (params["face_value"] as Double).toLong().toString()
            )
        }

        @SuppressLint("CheckResult")
        @JavascriptInterface
        fun launchQQAdvice(json: String) {
            val params =
                GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, String?>?
            hostActivity?.also { activity ->
                if (params.isNullOrEmpty()) {
                    activity.runOnUiThread { AppUtil.joinQqGroup(activity, AppUtil.getQqGroupKey()) }
                } else {
                    activity.runOnUiThread {
                        params["key"]?.also { AppUtil.joinQqGroup(activity, it) }
                    }
                }
            }
        }

        @JavascriptInterface
        fun onPay(json: String) {
            LogUtils.d("WebViewActivity -> onPay():$json")
            hostActivity?.runOnUiThread {
                if (SharedPreferenceUtil.getIsRealNameAuthStatus()) {
                    NativePayHelper.getInstance().startGoodsPay(
                        hostActivity,
                        json
                    )
                } else {
                    startPay(json)
                }
            }
        }

        @JavascriptInterface
        fun onPaySdk(json: String) {
            LogUtils.d("WebViewActivity -> onPaySdk():$json")
            hostActivity?.runOnUiThread {
                NativePayHelper.getInstance().startSdkPay(hostActivity, json, "game")
            }
        }

        @JavascriptInterface
        fun openAccountManage() {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                dismissLoading()
            } else {
                MineAccountSettingActivity.start(hostActivity!!)
            }
        }

        @JavascriptInterface
        fun openCommunityGroup(json: String) {
            val params = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String?, String?>? ?: return
            LogUtils.d(logTag + " -> openCommunityGroup json:" + json)
            hostActivity?.runOnUiThread {
                params["zoneId"]?.toLongOrNull()?.also {
                    CommunityGroupActivity.start(hostActivity!!, it)
                }
            }
        }

        @JavascriptInterface
        fun openMainPage(json: String) {
            val params = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<*, *>? ?: return
            val index = (params["index"] as String?)?.toIntOrNull() ?: return
            when (index) {
                0 -> {
                    val bundle = if (params["jumpToH5Game"] != null) {
                        Bundle().apply { putBoolean("jumpToH5Game", true) }
                    } else {
                        null
                    }
                    MainActivity.start(
                        hostActivity!!, false, false, false, false, false, true, false, false, false, bundle
                    )
                }

                1 -> MainActivity.start(hostActivity!!, false, false, true)
                2 -> MainActivity.start(hostActivity!!, false, false, false, false, true)
                3 -> MainActivity.start(hostActivity!!, false, false, false, false, false, false, true)
                else -> Log.e(logTag, "openMainPage unknown index = $index")
            }
        }

        @JavascriptInterface
        fun openMyCollection() {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                dismissLoading()
            } else {
                MyCollectActivity.start(hostActivity!!)
            }
        }

        @JavascriptInterface
        fun openOutfit() {
            LogUtils.d(logTag + " -> openOutfit enter")
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                dismissLoading()
            } else {
                MineOutfitSettingActivity.start(hostActivity!!)
            }
        }

        @JavascriptInterface
        fun openPersonMain(json: String) {
            val params =
                GsonUtils.fromJson(json, MutableMap::class.java) as? MutableMap<String?, String?> ?: return
            hostActivity?.runOnUiThread {
                PersonalPageActivity.start(
                    hostActivity!!, params["uid"]
                )
            }
        }

        @JavascriptInterface
        fun openPersonPage(json: String) {
            val jsonObj = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<*, *>? ?: return
            PersonalPageActivity.start(hostActivity!!, jsonObj["userId"] as String?)
        }

        @JavascriptInterface
        fun openPostDetail(json: String) {
            Log.i(logTag, "openPostDetail $json")
            val params = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String?, String?>? ?: return
            params["postId"]?.toLongOrNull()?.also {
                PostDetailActivity.start(hostActivity!!, it)
            }
        }

        @JavascriptInterface
        fun openSearchActivity(json: String) {
            val params = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<*, *>? ?: return

            IndexOperationSearchActivityV2.start(
                hostActivity!!, null, null,
                params["category_id"] as String?, params["title"] as String?
            )
        }

        @JavascriptInterface
        fun openSociety(json: String) {
            LogUtils.d(logTag + " -> openSociety json:" + json)
            val params = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String?, String?>? ?: return
            hostActivity?.runOnUiThread {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    dismissLoading()
                } else {
                    params["societyId"]?.also {
                        societyNo = it
                        HttpUtil.requestMySociety(this@YsGameFragment, 2)
                    }
                }
            }
        }

        @JavascriptInterface
        fun openSocietyDetail(json: String) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                dismissLoading()
                return
            }
            val params = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String?, String?>? ?: return
            params["societyNo"]?.also {
                SocietyDetailActivity.start(hostActivity!!, it)
            }
        }

        @JavascriptInterface
        fun openSocietySetting(json: String) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                dismissLoading()
                return
            }
            val params = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String?, String?>? ?: return
            params["societyNo"]?.also {
                ClubSettingActivity.start(hostActivity!!, it)
            }
        }

        @JavascriptInterface
        fun openSocietyView(json: String) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                dismissLoading()
                return
            }
            val params = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String?, String?>? ?: return
            params["societyNo"]?.also {
                SocietyMainActivity.start(hostActivity!!, it)
            }
        }

        @JavascriptInterface
        fun pageViewReport(json: String) {
            LogUtils.d(logTag + " -> pageViewReport():" + json)
            MiniGameTracker.reportPageviewH5(json)
        }

        @JavascriptInterface
        fun share(json: String) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                dismissLoading()
                return
            }
            LogUtils.d("WebViewActivity --> share_json:" + json)
            val jsonObject = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String, String?>? ?: return
            ShareUtil.saveShareSuccessParams(jsonObject)
            CacheMemoryStaticUtils.put("webview_act_share_param", json)
            hostActivity?.runOnUiThread {
                HttpUtil.requestMySociety(this@YsGameFragment, 0)
            }
        }

        @JavascriptInterface
        fun shareGame(json: String) {
            LogUtils.d("WebViewActivity --> shareGame json:" + json)
            val jsonObject = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String, String?>? ?: return
            ShareUtil.saveShareSuccessParams(jsonObject)
            pendingShareJson = json
            hostActivity?.runOnUiThread {
                HttpUtil.requestMySociety(this@YsGameFragment, 1)
            }
        }

        @JavascriptInterface
        fun sharePhoto(json: String) {
            LogUtils.d(logTag + " -> sharePhoto json:" + json)
            val jsonObject = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String, String?>? ?: return
            ShareUtil.saveShareSuccessParams(jsonObject)
            jsonObject["url"]?.also {
                ShareUtil.shareImage(
                    hostActivity!!, it, SharePhotoCallback(
                        jsonObject,
                        this@YsGameFragment
                    )
                )
            }
        }

        @JavascriptInterface
        fun showBindPhone() {
            LogUtils.d("$logTag -> showBindPhone()")
            val activity = hostActivity
            if (activity is BaseActivity) {
                activity.showMessagePopup(
                    this@YsGameFragment.getString(R.string.bind_phone_popup_hint)
                )
            }
        }

        @JavascriptInterface
        fun startActivity(json: String) {
            LogUtils.d("startActivity " + json)
            val params = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String?, String?>? ?: return
            WebViewActivity.start(
                getSlyActivity()!!,
                HttpUtil.appendCommonParams(params["url"] ?: ""),
                params["title"] ?: "",
                Integer.parseInt(params["fitsSystemWindows"] ?: "0")
            )
        }

        @JavascriptInterface
        fun startActivityV2(json: String) {
            LogUtils.d("startActivityV2  " + json)
            val params = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String?, String?>? ?: return
            WebViewActivity.start(
                getSlyActivity()!!,
                params["url"] ?: "",
                params["title"] ?: "",
                Integer.parseInt(params["fitsSystemWindows"] ?: "0"),
                null,
                params["proxyUrl"] ?: "",
                params["byPassRule"]
            )
        }

        @JavascriptInterface
        fun startActivityWithProxy(json: String) {
            LogUtils.d(logTag + " --> startActivityWithProxy json:" + json)
            val params = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String?, String?>? ?: return
            if (TextUtils.isEmpty(SharedPreferenceUtil.getThirdMarketConfig())) {
                return
            }
            val config = GsonUtils.fromJson(
                SharedPreferenceUtil.getThirdMarketConfig(),
                MutableMap::class.java
            ) as MutableMap<*, *>? ?: return
            val steamProxyUrl = config["steam_proxy_addr"] as String? ?: ""
            val byPassRule = config["by_pass_rule"] as String? ?: ""
            LogUtils.d(logTag + " --> startActivityWithProxy mSteamProxyUrl:" + steamProxyUrl
                    + "， mByPassRule：" + byPassRule)
            WebViewActivity.start(
                getSlyActivity()!!,
                params["url"] ?: "",
                params["title"] ?: "",
                Integer.parseInt(params["fitsSystemWindows"] ?: "0"),
                null,
                steamProxyUrl,
                byPassRule
            )
        }

        @JavascriptInterface
        fun startGame(json: String) {
            val params = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String?, String?>? ?: return
            LogUtils.d("WebViewActivity --> startGame json:" + json)
            hostActivity?.runOnUiThread {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    dismissLoading()
                } else {
                    params["gameId"]?.toLongOrNull()?.also {
                        GameManager.getInstance().startGame(it)
                    }
                }
            }
        }

        @JavascriptInterface
        fun startH5Game(json: String) {
            val params = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String?, String?>? ?: return
            LogUtils.d(logTag + " --> startH5Game json:" + json)
            (getSlyActivity() as? BaseActivity)?.also { activity ->
                activity.runOnUiThread {
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                        activity.navigateToLogin()
                    } else {
                        params["gameId"]?.toLongOrNull()?.also { id ->
                            activity.showLoadingDialog(Bundle().apply {
                                putLong("LOADING_TIME", 0L)
                                putLong("DISMISS_TIME", 1200L)
                            })
                            GameManager.getInstance().startH5Game(id, 2)
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        fun subToGameDetail(json: String) {
            val params =
                GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String?, String?>? ?: return
            val gameId = params["gameId"]?.toLong() ?: 0
            LogUtils.d("subToGameDetail ----->" + params["h5Game"] + ", " + gameId)
            (getSlyActivity() as? BaseActivity)?.routeTarget(
                1,
                Bundle().apply {
                    putInt("associated_type", if (params["h5Game"] != null) 2 else 1)
                    putLong("gameId", gameId)
                })
        }

        @JavascriptInterface
        fun supermarketBuy(json: String) {
            val params = GsonUtils.fromJson(
                json,
                MutableMap::class.java
            ) as MutableMap<String?, String?>? ?: return
            LogUtils.d(logTag + " -> supermarketBuy json:" + json)
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                dismissLoading()
                return
            }
            if (TextUtils.isEmpty(SharedPreferenceUtil.getThirdMarketConfig())) {
                (getSlyActivity() as? BaseView)?.also {
                    HttpUtil.getThirdMarketConfig(it, 12299, params["url"])
                }
            } else {
                openMarketUrl(params["url"])
            }
        }

        @JavascriptInterface
        fun showRealNameAuthPopup() {
            getSlyActivity()?.runOnUiThread {
                RealNameAuthPopup(ActivityUtils.getTopActivity()).showPopup()
            }
        }

        @JavascriptInterface
        fun exitLogin() {
            hostActivity?.runOnUiThread {
                CommonPopupV2(
                    hostActivity,
                    "退出登录",
                    if (GameFloatBallManager.getInstance().isGameOnAndroid()) "当前有游戏正在运行，确定要退出登录吗？" else "确定要退出登录吗？",
                    "取消",
                    "确定"
                )
                    .apply {
                        setClickListener(GameOkClickListener(this@YsGameFragment))
                    }
                    .showPopup()
            }
        }

        @JavascriptInterface
        fun getDeviceModel(): String? {
            return DeviceUtils.getModel()
        }

        @JavascriptInterface
        fun isNewVersion(): Int {
            return (CacheMemoryStaticUtils.get<Any>("is_new_version", 0) as Number).toInt()
        }

        @JavascriptInterface
        fun launchYouthModel() {
            hostActivity?.runOnUiThread {
                YouthModelActivity.start(hostActivity)
            }
        }

        @JavascriptInterface
        fun openCommunity() {
            MainActivity.start(hostActivity!!, false, false, false, false, true)
        }

        @JavascriptInterface
        fun openGameLibrary() {
            MainActivity.start(hostActivity!!, false, true)
        }

        @JavascriptInterface
        fun openRoom() {
            hostActivity?.runOnUiThread {
                val bean = GameFloatBallManager.getInstance().getFloatBean()
                if (bean != null && bean.onlineGame?.isHasGameOnline == true
                    && bean.onlineGame?.status == 5
                    && !TextUtils.isEmpty(bean.onlineRoom?.ddRid)
                ) {
                    if (GameFloatBallManager.getInstance().isGameOnAndroid()) {
                        (hostActivity as? BaseActivity)?.resumeRoom("2", bean.onlineRoom?.ddRid)
                        return@runOnUiThread
                    }
                    GameManager.getInstance().resumeGame(bean)
                    return@runOnUiThread
                }
                GameManager.getInstance().requestStartGame(0L, 262)
            }
        }

        @JavascriptInterface
        fun openRoomV2() {
            hostActivity?.runOnUiThread {
                val bean = GameFloatBallManager.getInstance().getFloatBean()
                if (!TextUtils.isEmpty(bean?.onlineRoom?.ddRid)) {
                    if (bean != null && bean.onlineRoom?.gameType == 2
                        && !GameFloatBallManager.getInstance().isGameOnAndroid()
                    ) {
                        GameManager.getInstance().resumeGame(bean)
                    } else {
                        if (bean != null && (bean.onlineRoom?.gameType == 3 || bean.onlineRoom?.gameType == 4)
                            && !GameFloatBallManager.getInstance().isGameOnPc()
                        ) {
                            GameManager.getInstance().joinRoom("2", bean.onlineRoom?.ddRid)
                            return@runOnUiThread
                        }
                        (hostActivity as? BaseActivity)?.resumeRoom("2", bean?.onlineRoom?.ddRid)
                    }
                } else {
                    MainActivity.start(hostActivity, false, false, true)
                }
            }
        }

        @JavascriptInterface
        fun openSocietyJoin() {
            SocietyRecommendationActivity.start(hostActivity!!)
        }

        @JavascriptInterface
        fun openSocietyRanking() {
            SocietyRankingActivity.start(hostActivity!!)
        }

        @JavascriptInterface
        fun openSuperMarket() {
            hostActivity?.runOnUiThread {
                (getSlyActivity() as? BaseActivity)?.openSupermarket()
            }
        }

        @JavascriptInterface
        fun refreshUserInfo() {
            EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
        }
    }
}
