package com.valvavia.sly.android.activity

import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.webkit.ProxyConfig
import androidx.webkit.ProxyController
import androidx.webkit.WebViewFeature
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.JsonObject
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.BaseIndicatorSpec
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.lxj.xpopup.XPopup
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GiftExchangeBean
import com.valvavia.sly.android.bean.SignSuccessBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup
import com.valvavia.sly.android.dialog.CommonGiftExchangeSuccessPopup
import com.valvavia.sly.android.dialog.CommonGiftInputPopup
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.ShareCardConfirmPopup
import com.valvavia.sly.android.dialog.SignInSuccessPopup
import com.valvavia.sly.android.dialog.game.YsGamePopup
import com.valvavia.sly.android.event.NoticeH5ReloadEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ShareUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.AgentSlyWebChromeClient
import com.valvavia.sly.android.view.AgentSlyWebViewClient
import com.valvavia.sly.android.view.widget.H5GameFloat
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import app.listener.ClickListener
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

class WebViewActivity : BaseActivity() {

    val webViewClient = object : AgentSlyWebViewClient() {

        override fun onPageStarted(view: com.tencent.smtt.sdk.WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            LogUtils.l("$simpleName2 -> mAgentWeb:onPageStarted url:$url")
        }

        override fun shouldOverrideUrlLoading(p0: com.tencent.smtt.sdk.WebView?, p1: WebResourceRequest?): Boolean {
            LogUtils.l("$simpleName2 -> mAgentWeb:shouldOverrideUrlLoading enter")
            return super.shouldOverrideUrlLoading(p0, p1)
        }
    }

    val agentWebSettings = object : AbsAgentWebSettings() {
        override fun bindAgentWebSupport(p0: AgentWeb?) {

        }

        override fun toSetting(webView: com.tencent.smtt.sdk.WebView?): IAgentWebSettings<*> {
            val settings = super.toSetting(webView)
            val colorPrimary = ContextCompat.getColor(this@WebViewActivity, R.color.colorPrimary)
            webView?.setBackgroundColor(colorPrimary)

            //插入UA头
            val ua = settings.webSettings.getUserAgentString()
            // The suffix is appended to the engine's own user agent rather than replacing it.
            settings.webSettings.setUserAgentString(ua + AppUtil.getUserAgentSuffix())
            return settings
        }
    }

    val indicatorSpec = object : BaseIndicatorSpec() {
        override fun reset() {

        }

        override fun hide() {
            hideLoading()
        }

        override fun show() {
            showLoadingDelayed()
        }

        override fun setProgress(p0: Int) {
            // Progress of 50 or more already hides the loading overlay, so it clears before the
            // page finishes; lower values change nothing.
            if (p0 >= 50) {
                hideLoading()
            }
        }
    }

    val pendingRunnable = Runnable {
        findViewById<View>(R.id.web_container)?.visibility = View.INVISIBLE
    }

    companion object {
        const val KEY_URL = "url"
        const val TITLE = "title"
        const val PERMISSION_REQUEST_CODE = 23
        const val FITS_SYSTEM_WINDOWS = "fits_system_windows"
        const val KEY_OTHERS = "others"

        //代理转发服务器地址
        const val KEY_PROXY_URL = "proxy_url"

        //请求代理转发时域名绕过规则
        const val BY_PASS_RULE = "by_pass_rule"

        //游戏画面缩略图路径
        const val SCREEN_IMAGE_PATH_KEY = "screen_image_path"
        const val TAG = "WebViewActivity"

        // Drags the view within the screen bounds; a move shorter than the touch slop counts as a click
        private fun onFloatTouch(pointer: PointF, floatView: View, offsetY: Int, floatWidth: Int, touchedView: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pointer.x = event.x
                    pointer.y = event.y
                }

                MotionEvent.ACTION_UP -> {
                    // Distance from the ACTION_DOWN point. A release within the touch slop counts
                    // as a tap; since this handler returns true for every event, the click has to
                    // be fired here.
                    if (Math.hypot((event.x - pointer.x).toDouble(), (event.y - pointer.y).toDouble())
                        < ViewConfiguration.get(floatView.context).scaledTouchSlop) {
                        floatView.performClick()
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    if (Math.hypot((event.x - pointer.x).toDouble(), (event.y - pointer.y).toDouble())
                        >= ViewConfiguration.get(floatView.context).scaledTouchSlop) {
                        val params = floatView.layoutParams as? ViewGroup.MarginLayoutParams
                        if (params != null) {
                            // Portrait (orientation 1) uses screen height for the vertical range
                            // and landscape swaps width and height. The top margin stays in [0,
                            // height - offsetY]. With height 2000, offsetY 100 and rawY 2300,
                            // min(1900, 2200) gives 1900.
                            params.topMargin = Math.max(0, Math.min(
                                (if (floatView.resources.configuration.orientation == 1) ViewUtils.getScreenHeight()
                                else ViewUtils.getScreenWidth()) - offsetY,
                                event.rawY.roundToInt() - offsetY))
                            // Centres the view on the finger and keeps it in [0, width -
                            // floatWidth]. With width 1080, floatWidth 200 and rawX 1050, 1050 -
                            // 100 = 950 is clamped to 880.
                            params.marginStart = Math.max(0, Math.min(
                                (if (floatView.resources.configuration.orientation == 1) ViewUtils.getScreenWidth()
                                else ViewUtils.getScreenHeight()) - floatWidth,
                                event.rawX.roundToInt() - floatWidth / 2))
                        }
                        // Assigning the params back is what triggers the new layout; changing the
                        // margins alone does not.
                        floatView.layoutParams = params
                    }
                }
            }
            return true
        }

        private fun logProxySet() {
            LogUtils.l("WebViewActivity ->setProxy, WebView代理扭转")
        }

        private fun logProxyExecute(proxyUrl: String?, runnable: Runnable) {
            LogUtils.l("WebViewActivity -> setProxy() exccute, proxy url:$proxyUrl")
        }
    }

    var agentWeb: AgentWeb? = null
    var currentUrl: String? = null

    var lastClickTime: Long = 0
    var giftInputPopup: CommonGiftInputPopup? = null
    var shareCardPopup: ShareCardConfirmPopup? = null
    var ysGamePopup: YsGamePopup? = null
    var gameFloat: H5GameFloat? = null
    var startTime: Long = 0
    var mySociety: MySocietyBean? = null

    /**
     * Built on first access only; its agentWeb may be stale, so reload() refreshes it.
     */
    val reloadRunnable: ReloadRunnable by lazy {
        val task = ReloadRunnable()
        task.setAgentWeb(agentWeb)
        task
    }

    var fileChooserCallback: ValueCallback<Uri?>? = null
    var filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>? = null

    var uiFlags = 4113

    var currentUrl2: String = ""
    var actionType = 1

    val loggingChromeClient: WebChromeClient = object : AgentSlyWebChromeClient() {

        // The two- and three-argument forms drop their extra arguments and end up here.
        fun openFileChooser(uploadMsg: ValueCallback<Uri?>) {
            LogUtils.l("WebViewActivity -> openFileChooser")
            fileChooserCallback = uploadMsg
            runReload()
        }

        fun openFileChooser(uploadMsg: ValueCallback<Uri?>, acceptType: String?) {
            openFileChooser(uploadMsg)
        }

        fun openFileChooser(uploadMsg: ValueCallback<Uri?>, acceptType: String?, capture: String?) {
            openFileChooser(uploadMsg)
        }

        override fun onShowFileChooser(webView: com.tencent.smtt.sdk.WebView?, filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>?, fileChooserParams: com.tencent.smtt.sdk.WebChromeClient.FileChooserParams?): Boolean {
            LogUtils.l("WebViewActivity -> onShowFileChooser")
            // Returning true means the page waits until this stored callback is answered through
            // sendFileChooserResult.
            this@WebViewActivity.filePathCallback = filePathCallback
            runReload()
            return true
        }
    }

    override fun showLoadingDelayed(delay: Long) {
        super.showLoadingDelayed(delay)
        // Hides the web container 100 ms after the loading overlay is requested; showWebContainer
        // is the only shown place that makes it visible again.
        mMainHandler.postDelayed(pendingRunnable, 100L)
    }

    fun reload(isShowAnimation: Boolean) {
        Log.i(className, "reload $isShowAnimation")
        reloadRunnable.isShowAnimation = isShowAnimation
        // Set again on every call because the lazy instance keeps whatever agentWeb was when it
        // was first touched, which may have been null.
        reloadRunnable.setAgentWeb(agentWeb)
        mMainHandler.removeCallbacks(reloadRunnable)
        // Removing first collapses repeated calls into one pending reload. The reload waits 1000
        // ms only when a token is stored and no animation is asked for; otherwise it runs on the
        // next loop pass.
        mMainHandler.postDelayed(reloadRunnable, if (!TextUtils.isEmpty(SharedPreferenceUtil.token) && !isShowAnimation) 1000L else 0L)
    }

    fun showWebContainer() {
        findViewById<View>(R.id.web_container)?.visibility = View.VISIBLE
    }

    fun sendFileChooserResult(uri: Uri?) {
        // The newer callback wins when both are set. Each one is answered once and then cleared,
        // and a null uri is still delivered so the page is not left waiting for a result.
        if (filePathCallback != null) {
            if (uri != null) {
                filePathCallback?.onReceiveValue(arrayOf(uri))
            } else {
                filePathCallback?.onReceiveValue(null)
            }
            filePathCallback = null
        } else if (fileChooserCallback != null) {
            if (uri != null) {
                fileChooserCallback!!.onReceiveValue(uri)
            } else {
                fileChooserCallback!!.onReceiveValue(null)
            }
            fileChooserCallback = null
        }
    }

    fun startPay(json: String) {
        // The pay parameters must be stored before the request, which runs with type -3.
        SPStaticUtils.put("pay_params", json)
        HttpUtilV2.requestPayInfo(this, type = -3)
    }

    fun resetProxy() {
        LogUtils.l("WebViewActivity -> resetProxy")
        if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            // A config with only a direct rule sends every request without a proxy, clearing any
            // earlier override. The feature check comes first because ProxyController is only
            // usable where PROXY_OVERRIDE is supported.
            val config = ProxyConfig.Builder().addDirect().build()
            ProxyController.getInstance().setProxyOverride(config, { r -> ignoreTask(r) }, { LogUtils.l("WebViewActivity ->resetProxy, WebView代理扭转") })
        }
    }

    override fun onStatusReset() {
        findViewById<ImageView>(R.id.back_img).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.back_img_member).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.collect_img).setOnClickListener { onCollectClick(it) }
        findViewById<TextView>(R.id.tv_menu_right).setOnClickListener {
            // The action is chosen by the label currently shown, so editing one of these strings
            // changes which branch runs.
            if (findViewById<TextView>(R.id.tv_menu_right).text.equals(resources.getString(R.string.contact_cs))) {
                openHelpPage()
            } else if (findViewById<TextView>(R.id.tv_menu_right).text.equals(resources.getString(R.string.my_card_record))) {
                openCardRecord()
            } else if (TextUtils.equals(findViewById<TextView>(R.id.tv_menu_right).text, resources.getString(R.string.bill))) {
                openMyBill2()
            } else if (TextUtils.equals(findViewById<TextView>(R.id.tv_menu_right).text, resources.getString(R.string.society_level_rule))) {
                launch(this, HttpUtil.toCommonH5Url("/rules?key=rules_society"), resources.getString(R.string.society_level_rule))
            } else if (TextUtils.equals(findViewById<TextView>(R.id.tv_menu_right).text, "解绑账号")) {
                CommonPopupV2(this, "解绑账号", "确认要对当前账号解除绑定Steam账号吗？", "取消", "确定").apply {
                    this.setClickListener(ViewClickLogger())
                }.showPopup()
            }
        }
        findViewById<View>(R.id.tv_menu_right_bar).setOnClickListener {
            reloadOnUiThread()
        }
        findViewById<ImageView>(R.id.share_img).setOnClickListener {
            ShareUtil.share(this, content = "我发现一个游戏神器APP，赶紧呼朋唤友，立马来一局！", url = "https://sj.qq.com/myapp/detail.htm?apkName=com.valvavia.iyoucloud", title1 = "手机也能玩3A级PC大作")
        }
    }

    fun saveUserInfo(item: ResponseItem<JsonObject?>?, marketPackage: String?) {
        item?.data?.let {
            val json = it.toString()
            // The whole data object is stored as JSON under token; nothing happens when item or
            // data is null.
            SharedPreferenceUtil.token = json
            openThirdPartyMarket(marketPackage)
        }
    }

    fun showSignInSuccess(item: ResponseItem<SignSuccessBean>?) {
        val pop = SignInSuccessPopup(this, item?.data)
        pop.setOnMyClickListener(object : ClickListener {
            override fun onClick(view: View?) {
                if (null != view) {
                    // Only the OK button makes the page refresh its tasks; other clicks and a null
                    // view are ignored.
                    if (view.id == R.id.sign_item_ok) {
                        agentWeb?.jsAccessEntrace?.quickCallJs("refreshTask")
                    }
                }
            }
        })
        XPopup.Builder(this).N(false).M(false).asCustom(pop).show()
    }

    fun showGiftExchangeSuccess(item: GiftExchangeBean?, mType: Int) {
        val pop = CommonGiftExchangeSuccessPopup(this, item, mType)
        pop.setOnMyClickListener(GiftDialogListener(mType, this))
        XPopup.Builder(this).j0(false).N(false).M(false).asCustom(pop).show()
    }

    private fun showGiftInputPopup(item: WebViewActivity) {
        giftInputPopup = CommonGiftInputPopup(item, resources.getString(R.string.gift_exchange))
        giftInputPopup?.setOnMyClickListener(ExitConfirmListener(this))
        XPopup.Builder(this).N(false).M(false).asCustom(giftInputPopup).show()
    }

    private fun onStoragePermissionResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        AppUtil.dismissPermissionTip()
        if (allGranted) {
            openGallery(1)
        } else {
            // Cancels the pending chooser so the page can open a new one after the permission is
            // denied.
            sendFileChooserResult(null)
            showToast(getString(R.string.permission_storage))
        }
    }

    fun updateSocietyMembers(item: ResponseItem<List<SocietyMember>>?) {
        LogUtils.l("$className -> inviteJoinSociety updateSocietyMember")
        // The code is removed before the empty check, so it is consumed by one call even when no
        // popup follows.
        val code = SPStaticUtils.getString("inviteCode_join_society", "")
        SPStaticUtils.remove("inviteCode_join_society")
        if (TextUtils.isEmpty(code)) return

        // No popup when the response or its data is null.
        item?.data?.let { members ->
            val pop = ChooseFollowPortraitPopup(this, 3, members)
            pop.setOnMyClickListener(InviteClickListener(pop, code, this))
            XPopup.Builder(this).Z(true).f0(true).O(false).j0(false).asCustom(pop).show()
        }
    }

    fun onModifySuccess() {
        getReportPopup()?.dismiss()
        ToastHelper.showSuccessTip("修改成功")
        // Tells listeners to reload the H5 page of this activity class after the change.
        EventBus.getDefault().post(NoticeH5ReloadEvent(WebViewActivity::class.java))
    }

    fun updateSocietyTaskSign() {
        LogUtils.l("$className -> updateSocietyTaskSign")
        agentWeb?.jsAccessEntrace?.quickCallJs("refreshTask")
    }

    fun openCardRecord() {
        val url = HttpUtil.toCommonH5Url("/user/card/new/record")
        launch(this, url, getString(R.string.my_card_record))
    }
}
