package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ShareBoardListener
import app.listener.ViewClickListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.R
import com.valvavia.sly.android.api.ShareGameAttachment
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup
import com.valvavia.sly.android.dialog.ShareSocietyConfirmPopup
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.util.AppUtil
import kotlin.jvm.internal.Ref
import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.webkit.ProxyConfig
import androidx.webkit.ProxyController
import androidx.webkit.WebViewFeature
import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.JsonObject
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.BaseIndicatorSpec
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.lxj.xpopup.XPopup
import com.valvavia.sly.android.bean.GiftExchangeBean
import com.valvavia.sly.android.bean.SignSuccessBean
import com.valvavia.sly.android.bean.society.SocietyMember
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
import android.os.Bundle
import android.widget.FrameLayout
import app.listener.IMMessageCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.FileUtils
import com.just.agentweb.DefaultWebClient
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.activity.community.TopicAllListActivity
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.api.ShareCardAttachment
import com.valvavia.sly.android.bean.SignPlanListBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.util.NimMessageSendUtil
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.http.ResultHandler
import com.valvavia.sly.android.bean.WeiXinCustomerBean
import com.valvavia.sly.android.common.ActivityCollector
import com.valvavia.sly.android.activity.society.sendSocietyInviteCard
import com.valvavia.sly.android.bean.GoodsCardBean
import com.valvavia.sly.android.util.ShareManager
import com.valvavia.sly.android.dialog.ReportBottomPopup
import app.base.HttpRequester
import app.listener.OnShareCardListener
import app.listener.ShareResultCallback
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.dialog.GameSortQueueExitPopup
import com.valvavia.sly.android.dialog.ShareBillPopup
import com.valvavia.sly.android.dialog.person.ContactCsPopup
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.view.H5GameFloatManager
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.valvavia.sly.android.dialog.ImageSizeFilter
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import com.valvavia.sly.android.listener.ActionClickListener as ClickFastListener
import listener.OnMyClickListener
import listener.UrlCallback
import org.json.JSONObject
import android.content.Intent
import android.content.Context
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.bean.PhoneVerifyBean
import com.valvavia.sly.android.bean.RealNameTaskDetailBean
import com.valvavia.sly.android.common.NativePayHelper
import com.valvavia.sly.android.dialog.RealNameDetainPopup
import com.valvavia.sly.android.dialog.ShareCardPopup
import com.valvavia.sly.android.event.BindPhoneSuccessEvent
import com.valvavia.sly.android.event.ClosePayPageEvent
import com.valvavia.sly.android.event.LoginSuccessEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.NoticeH5Event
import com.valvavia.sly.android.event.NoticeH5PayEvent
import com.valvavia.sly.android.event.QuickCallJsEvent
import com.valvavia.sly.android.event.QuickCallJsWithParamsEvent
import com.valvavia.sly.android.event.RefreshRealNameAuthEvent
import com.valvavia.sly.android.event.SignPlanActionSuccessEvent
import com.valvavia.sly.android.event.SteamUnbindSuccessEvent
import com.valvavia.sly.android.event.TianyiSelectedSuccessEvent
import com.valvavia.sly.android.event.YsGameFloatEvent
import com.umeng.socialize.UMShareAPI
import android.webkit.JavascriptInterface
import popup.PopupAction
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.society.SocietyRecommendationActivity
import com.valvavia.sly.android.event.IntimateFriendEvent
import com.valvavia.sly.android.util.BaseAndroidInterface
import android.Manifest
import android.os.Build
import android.util.Base64
import androidx.lifecycle.lifecycleScope
import com.allenliu.versionchecklib.utils.FileHelper
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.FileIOUtils
import com.just.agentweb.AgentWebConfig
import com.tencent.smtt.sdk.QbSdk
import kotlinx.coroutines.launch
import android.provider.Settings
import com.blankj.utilcode.util.PermissionUtils
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.activity.outfit.MineOutfitSettingActivity
import com.valvavia.sly.android.activity.society.ClubSettingActivity
import com.valvavia.sly.android.activity.society.SocietySquareActivity
import com.valvavia.sly.android.db.MyAccountDBInfo
import android.app.Activity
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.DeviceUtils
import com.valvavia.sly.android.activity.society.SocietyRankingActivity
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.permissionx.guolindev.PermissionX

open class WebViewActivity : BaseActivity() {
    /**
     * Confirm button of the society share popup opened by ShareHandler.showSharePopup: it sends
     * the activity card to the user's society team chat as a custom IM message. The card is held
     * in a Ref.ObjectRef, so element is read at click time, not when the listener is built. Any
     * button other than btn_ok does nothing.
     */
    class TeamShareClickListener(context: BaseActivity, cardShare: Ref.ObjectRef<CardGiveBean>, jumpUrl: String, my: MySocietyBean?) : ClickListener {

        override fun onClick(v: View?) {
            if (v?.id == R.id.btn_ok) {
                // The IM login is checked at click time, since it can drop between opening the
                // popup and tapping OK; without it nothing is sent, a toast shows, and
                // DoNimLoginEvent asks MainActivity to log in again.
                if (NIMClient.getStatus() != StatusCode.LOGINED) {
                    LogUtils.d("${mContext.className} -> onShareTeam NIMClient.getStatus() is not login")
                    mContext.showToast(mContext.getString(R.string.nim_not_login))
                    //發送自定義事件 DoNimLoginEvent
                    EventBus.getDefault().post(DoNimLoginEvent(MainActivity::class.java))
                    return
                }

                // Built the same way as in ShareHandler.shareDirectly, so both share routes send
                // the same card: title, description and image from the card, an empty fourth
                // argument and "activity" as the fifth, with jump_url and showTitle set
                // afterwards.
                val attachment = ShareGameAttachment(mCardShare.element.title, mCardShare.element.description, mCardShare.element.image, "", "activity")
                attachment.jump_url = mJumpUrl
                attachment.showTitle = mCardShare.element.showTitle

                // The team session id is the society number. If mMySociety or any link of that
                // chain is null, sessionId is null and is passed as is to both createCustomMessage
                // and sendTeamMessage.
                val sessionId = mMySociety?.societyInfoResult?.society?.societyNo
                val message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.Team, mCardShare.element.title, attachment)
                mContext.sendTeamMessage(sessionId, message, mMySociety?.societyInfoResult?.society, true)
            }
        }

        /**
         * These fields are declared after onClick, but Kotlin runs their initialisers in the
         * constructor, so they are set before any click can arrive.
         */
        private val mContext = context
        private val mCardShare = cardShare
        private val mJumpUrl = jumpUrl
        private val mMySociety = my
    }

    /**
     * Share-board listener for an activity page built in dispatchMySocietyAction. showSharePopup
     * asks to confirm sharing into the user's society, shareDirectly hands the card to shareCard
     * with the same attachment TeamShareClickListener builds, and onDismiss does nothing. The
     * society is the one from the membership answer, so it is non-null here.
     */
    class ShareHandler(cardShare: Ref.ObjectRef<CardGiveBean>, jumpUrl: String, context: BaseActivity, my: MySocietyBean) : ShareBoardListener {

        override fun showSharePopup() {
            // With no society name the let gives null, so the ?.apply and ?.showPopup() steps are
            // skipped and no popup appears at all.
            mMySociety.societyInfoResult?.society?.name?.let {
                ShareSocietyConfirmPopup(mContext, "活动", it)
            }?.apply {
                setOnMyClickListener(TeamShareClickListener(mContext, mCardShare, mJumpUrl, mMySociety))
            }?.showPopup()
        }

        /**
         * Direct sharing skips the IM login check that the team route makes; the card and
         * attachment go straight to the activity's shareCard.
         */
        override fun shareDirectly() {
            val attachment = ShareGameAttachment(mCardShare.element.title, mCardShare.element.description, mCardShare.element.image, "", "activity")
            attachment.jump_url = mJumpUrl
            attachment.showTitle = mCardShare.element.showTitle
            mContext.shareCard(mCardShare.element, attachment)
        }

        override fun onDismiss() {

        }

        private val mCardShare = cardShare
        private val mJumpUrl = jumpUrl
        private val mMySociety = my
        private val mContext = context
    }

    /**
     * Send button of the follower chooser that updateSocietyMembers opens. With a chosen user it
     * first tells the page through inviteJoinSocietySuccess, then sends a society invite card to
     * that user; without a chosen user, or for any other button, nothing happens.
     */
    class InviteClickListener(popup: ChooseFollowPortraitPopup, inviteCode: String, context: WebViewActivity) : ClickListener {
        override fun onClick(v: View?) {
            if (v?.id == R.id.btn_send) {
                val clickUserData = mPopup.clickUserData
                if (clickUserData != null) {
                    val jsData = HashMap<String, String>()
                    // The map is serialised with Gson and wrapped in single quotes, so the page
                    // receives one JSON text argument holding inviteCode and invitedUserIds, not a
                    // JavaScript object.
                    jsData["inviteCode"] = inviteCode
                    jsData["invitedUserIds"] = clickUserData.userProfile?.id.toString()
                    mContext.agentWeb?.jsAccessEntrace?.quickCallJs("inviteJoinSocietySuccess('${GsonUtils.toJson(jsData)}')")
                    // The card reads mContext.mySociety, which dispatchMySocietyAction stores, for
                    // the avatar, name and number. Inside apply, inviteCode names the card's own
                    // property, so the listener's code is reached through
                    // this@InviteClickListener.
                    sendSocietyInviteCard(mContext, listOf(clickUserData), CardGiveBean().apply {
                        title = "邀请您加入社团"
                        image = mContext.mySociety?.societyInfoResult?.society?.showAvatar
                        description = "玩家${AppUtil.getCurrentUser()?.display_name}邀请你加入「${mContext.mySociety?.societyInfoResult?.society?.name}」"
                        societyNo = mContext.mySociety?.societyInfoResult?.society?.societyNo
                        inviteCode = this@InviteClickListener.inviteCode
                    })
                }
            }
        }

        /**
         * mPopup is read at click time for clickUserData, so the user chosen last before Send is
         * the one invited.
         */
        private val mPopup = popup
        private val mContext = context
        private val inviteCode = inviteCode
    }

    /**
     * Web view client that adds logging only: page starts and override checks are logged and
     * everything else, including the override decision, stays with AgentSlyWebViewClient.
     */
    val webViewClient = object : AgentSlyWebViewClient() {

        override fun onPageStarted(view: com.tencent.smtt.sdk.WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            LogUtils.d("$simpleName2 -> mAgentWeb:onPageStarted url:$url")
        }

        override fun shouldOverrideUrlLoading(p0: com.tencent.smtt.sdk.WebView?, p1: WebResourceRequest?): Boolean {
            LogUtils.d("$simpleName2 -> mAgentWeb:shouldOverrideUrlLoading enter")
            return super.shouldOverrideUrlLoading(p0, p1)
        }
    }

    /**
     * Settings applied while AgentWeb builds the web view: the view is painted colorPrimary behind
     * the page, and AppUtil's suffix is appended to the engine's own user agent, so every request
     * from this view carries it.
     */
    val agentWebSettings = object : AbsAgentWebSettings() {
        // Left empty, so this settings object holds no reference to the AgentWeb instance it
        // serves.
        override fun bindAgentWebSupport(p0: AgentWeb?) {

        }

        override fun toSetting(webView: com.tencent.smtt.sdk.WebView?): IAgentWebSettings<*> {
            val settings = super.toSetting(webView)
            val colorPrimary = ContextCompat.getColor(this@WebViewActivity, R.color.colorPrimary)
            webView?.setBackgroundColor(colorPrimary)

            //插入UA头
            val ua = settings.webSettings.getUserAgentString()
            settings.webSettings.setUserAgentString(ua + AppUtil.getUserAgentSuffix())
            return settings
        }
    }

    /**
     * Indicator swapped into AgentWeb by reflection in onDataPrepared. Instead of drawing a bar it
     * drives the activity's loading overlay: show starts the delayed loading, hide and any
     * progress of 50 or more call hideLoading, which also reveals the web container, and reset
     * does nothing.
     */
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
            // Half progress is enough to take the overlay down: 30 keeps it, 50 or 80 hide it.
            // hideLoading can therefore run several times for one page load, which its
            // removeCallbacks and post steps allow.
            if (p0 >= 50) {
                hideLoading()
            }
        }
    }

    /**
     * Hides the web container during loading. showLoadingDelayed posts it 100 ms later and
     * hideLoading removes it, so a page that reaches 50% progress within 100 ms never hides.
     * INVISIBLE keeps the container's layout size while hidden.
     */
    val pendingRunnable = Runnable {
        findViewById<View>(R.id.web_container)?.visibility = View.INVISIBLE
    }

    /**
     * Set in onDataPrepared and null before that, so every use goes through ?. and calls made
     * earlier are dropped.
     */
    var agentWeb: AgentWeb? = null
    /**
     * Taken from the url extra in onExtraDataReceived when that extra is not empty; onDataPrepared
     * loads it and onMessageEvent checks it for the eSurfing pages.
     */
    var currentUrl: String? = null

    /**
     * Time in ms of the last accepted showExchangeMessage click, used for its 1000 ms guard.
     */
    var lastClickTime: Long = 0
    /**
     * The popup showGiftInputPopup opened last; showExchangeMessage reads its text and
     * onGiftExchangeResult dismisses it.
     */
    var giftInputPopup: CommonGiftInputPopup? = null
    /**
     * Set by showShareCardConfirm, null when the phone check returned no goods title.
     */
    var shareCardPopup: ShareCardConfirmPopup? = null
    /**
     * Dismissed when a YsGameFloatEvent turns the float off.
     */
    var ysGamePopup: YsGamePopup? = null
    /**
     * Created only for the mini-game title in onDataCleared; onConfigurationChanged moves it and a
     * YsGameFloatEvent hides it.
     */
    var gameFloat: H5GameFloat? = null
    /**
     * Reset in every onResume; the exit tracking in showExitGamePopup and onStop measures play
     * time from it in whole seconds.
     */
    var startTime: Long = 0
    /**
     * The last society answer stored by dispatchMySocietyAction, also when that answer is null;
     * the invite card and the game share dialog read it.
     */
    var mySociety: MySocietyBean? = null

    /**
     * Created on the first reload call. agentWeb is copied when it is created and again in every
     * reload, because the lazy can run before onDataPrepared has set agentWeb, and a copy taken
     * then would stay null.
     */
    private val reloadRunnable: ReloadRunnable by lazy {
        val task = ReloadRunnable()
        task.agentWeb = agentWeb
        task
    }

    /**
     * Callback from the legacy openFileChooser path, which takes a single Uri.
     */
    var fileChooserCallback: ValueCallback<Uri?>? = null
    /**
     * Callback from onShowFileChooser, which takes an array of Uris; sendFileChooserResult answers
     * whichever is set, this one first.
     */
    var filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>? = null

    var uiFlags = 4113

    var currentUrl2: String = ""
    var actionType = 1

    /**
     * Chrome client that turns a page's file request into the storage permission flow: it stores
     * the page's callback, then runReload asks for storage permission. When granted, Matisse opens
     * and onActivityResult answers the callback; when denied, the callback gets null.
     */
    val loggingChromeClient: WebChromeClient = object : AgentSlyWebChromeClient() {

        // The three openFileChooser methods are plain methods, not overrides; the two longer ones
        // ignore acceptType and capture and funnel into this one.
        fun openFileChooser(uploadMsg: ValueCallback<Uri?>) {
            LogUtils.d("WebViewActivity -> openFileChooser")
            fileChooserCallback = uploadMsg
            runReload(this@WebViewActivity)
        }

        fun openFileChooser(uploadMsg: ValueCallback<Uri?>, acceptType: String?) {
            openFileChooser(uploadMsg)
        }

        fun openFileChooser(uploadMsg: ValueCallback<Uri?>, acceptType: String?, capture: String?) {
            openFileChooser(uploadMsg)
        }

        // Returning true tells the engine the app will answer filePathCallback; it is answered
        // through sendFileChooserResult, with null as well when permission is denied or the pick
        // is cancelled.
        override fun onShowFileChooser(webView: com.tencent.smtt.sdk.WebView?, filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>?, fileChooserParams: com.tencent.smtt.sdk.WebChromeClient.FileChooserParams?): Boolean {
            LogUtils.d("WebViewActivity -> onShowFileChooser")
            this@WebViewActivity.filePathCallback = filePathCallback
            runReload(this@WebViewActivity)
            return true
        }
    }

    /**
     * Besides the base loading, hiding the web container is scheduled 100 ms later, unless
     * hideLoading removes that task first.
     */
    override fun showLoadingDelayed(delay: Long) {
        super.showLoadingDelayed(delay)
        mainHandler.postDelayed(pendingRunnable, 100L)
    }

    /**
     * Debounces reloads: the pending reload is removed before a new one is posted. A signed-in
     * user with isShowAnimation false waits 1000 ms, so several reload(false) calls from the
     * login, real-name and phone-bind events within a second become one; otherwise the reload is
     * posted with no delay.
     */
    fun reload(isShowAnimation: Boolean) {
        Log.i(className, "reload $isShowAnimation")
        reloadRunnable.showAnimation = isShowAnimation
        reloadRunnable.agentWeb = agentWeb
        mainHandler.removeCallbacks(reloadRunnable)
        // For example, with a token, reload(false) at 0 ms and again at 400 ms leaves a single
        // reload at 1400 ms, while reload(true) runs at once and asks the page to refresh itself.
        mainHandler.postDelayed(reloadRunnable, if (!TextUtils.isEmpty(SharedPreferenceUtil.token) && !isShowAnimation) 1000L else 0L)
    }

    fun showWebContainer() {
        findViewById<View>(R.id.web_container)?.visibility = View.VISIBLE
    }

    /**
     * Answers exactly one pending chooser callback, the array one first, and clears it so a later
     * call can't answer it twice. A null uri is sent as null, which the engine takes as a
     * cancelled pick; with neither callback set nothing happens.
     */
    fun sendFileChooserResult(uri: Uri?) {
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

    /**
     * Keeps the pay JSON in persistent SP storage under pay_params, unlike savePayParams, which
     * uses the memory cache, and then requests pay info with request -3.
     */
    fun startPay(json: String) {
        SPStaticUtils.put("pay_params", json)
        HttpUtilV2.requestPayInfo(this, type = -3)
    }

    /**
     * Replaces the proxy override with a config that only connects directly; on engines without
     * PROXY_OVERRIDE nothing is done. onDestroy and the Steam unbind event call it.
     */
    fun resetProxy() {
        LogUtils.d("WebViewActivity -> resetProxy")
        if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            val config = ProxyConfig.Builder().addDirect().build()
            ProxyController.getInstance().setProxyOverride(config, { r -> ignoreTask(r) }, { LogUtils.d("WebViewActivity ->resetProxy, WebView代理扭转") })
        }
    }

    /**
     * Wires the toolbar buttons. The right text button acts on its current label: contact support,
     * card record, bill, society level rule, or "解绑账号", which asks to confirm unbinding; any other
     * label does nothing.
     */
    override fun onStatusReset() {
        findViewById<ImageView>(R.id.back_img).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.back_img_member).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.collect_img).setOnClickListener { onCollectClick() }
        findViewById<TextView>(R.id.tv_menu_right).setOnClickListener {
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
        // The bar button opens the gift code input popup, since reloadOnUiThread does nothing but
        // show that popup.
        findViewById<View>(R.id.tv_menu_right_bar).setOnClickListener {
            reloadOnUiThread()
        }
        // Shares a fixed app download page with a fixed title and text; nothing of the current
        // page is shared.
        findViewById<ImageView>(R.id.share_img).setOnClickListener {
            ShareUtil.shareWebLink(this, url = "https://sj.qq.com/myapp/detail.htm?apkName=com.valvavia.iyoucloud", title = "手机也能玩3A级PC大作", description = "我发现一个游戏神器APP，赶紧呼朋唤友，立马来一局！")
        }
    }

    /**
     * marketPackage is passed on as the url that openThirdPartyMarket uses as is or joins to the
     * config's market host.
     */
    fun saveUserInfo(item: ResponseItem<JsonObject?>?, marketPackage: String?) {
        item?.data?.let {
            val json = it.toString()
            // The whole data object is stored as JSON as the market config that
            // openThirdPartyMarket reads; nothing happens when item or data is null.
            SharedPreferenceUtil.setThirdMarketConfig(json)
            openThirdPartyMarket(marketPackage)
        }
    }

    /** Keeps the pay params under "pay_params" for after the real-name pre-check, which starts now (its answer: handlePayAuthResult). */
    fun savePayParams(json: String) {
        CacheMemoryStaticUtils.put("pay_params", json)
        HttpUtilV2.loadPayAuth(this)
    }

    /**
     * The sign-in result popup can't be closed by an outside touch or Back; its OK button asks the
     * page to refreshTask. A null item gives the popup null data.
     */
    fun showSignInSuccess(item: ResponseItem<SignSuccessBean>?) {
        val pop = SignInSuccessPopup(this, item?.data)
        pop.setOnMyClickListener(object : ClickListener {
            override fun onClick(view: View?) {
                if (null != view) {
                    if (view.id == R.id.sign_item_ok) {
                        agentWeb?.jsAccessEntrace?.quickCallJs("refreshTask")
                    }
                }
            }
        })
        XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(pop).show()
    }

    /**
     * mType goes both to the popup and to GiftDialogListener, whose check button opens the card
     * record for 1 and the assets page for 2; the popup can only be closed through its own
     * buttons.
     */
    fun showGiftExchangeSuccess(item: GiftExchangeBean?, mType: Int) {
        val pop = CommonGiftExchangeSuccessPopup(this, item, mType)
        pop.setOnMyClickListener(GiftDialogListener(mType, this))
        XPopup.Builder(this).isRequestFocus(false).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(pop).show()
    }

    /**
     * The item parameter is the activity itself, used as the popup's context. The popup is kept in
     * giftInputPopup so showExchangeMessage can read its text.
     */
    private fun showGiftInputPopup(item: WebViewActivity) {
        giftInputPopup = CommonGiftInputPopup(item, resources.getString(R.string.gift_exchange))
        giftInputPopup?.setOnMyClickListener(ExitConfirmListener(this))
        XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(giftInputPopup).show()
    }

    /**
     * Ends the file chooser's permission step: the tip is hidden, then either the picker opens for
     * one item, or the pending chooser callback gets null and a toast explains the missing
     * permission.
     */
    private fun onStoragePermissionResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        AppUtil.dismissPermissionTip()
        if (allGranted) {
            openImagePicker(1)
        } else {
            sendFileChooserResult(null)
            showToast(getString(R.string.permission_storage))
        }
    }

    /**
     * The invite code is read and removed at once, so one invite opens the chooser only once; an
     * empty code ends here before the member list is used.
     */
    fun updateSocietyMembers(item: ResponseItem<List<SocietyMember>>?) {
        LogUtils.d("$className -> inviteJoinSociety updateSocietyMember")
        val code = SPStaticUtils.getString("inviteCode_join_society", "")
        SPStaticUtils.remove("inviteCode_join_society")
        if (TextUtils.isEmpty(code)) return

        // With null data nothing opens; the popup is destroyed on dismiss, so each invite builds a
        // fresh one.
        item?.data?.let { members ->
            val pop = ChooseFollowPortraitPopup(this, 3, members)
            pop.setOnMyClickListener(InviteClickListener(pop, code, this))
            XPopup.Builder(this).isDestroyOnDismiss(true).isViewMode(true).hasBlurBg(false).isRequestFocus(false).asCustom(pop).show()
        }
    }

    /**
     * Closes the popup reportModify opened and posts NoticeH5ReloadEvent, which onMessageEvent
     * turns into location.reload() on instances whose class is exactly WebViewActivity.
     */
    fun onModifySuccess() {
        getReportPopup()?.dismiss()
        ToastHelper.showSuccessTip("修改成功")
        EventBus.getDefault().post(NoticeH5ReloadEvent(WebViewActivity::class.java))
    }

    /**
     * Asks the page to reload its task list after a society sign-in.
     */
    fun updateSocietyTaskSign() {
        LogUtils.d("$className -> updateSocietyTaskSign")
        agentWeb?.jsAccessEntrace?.quickCallJs("refreshTask")
    }

    fun openCardRecord() {
        val url = HttpUtil.toCommonH5Url("/user/card/new/record")
        launch(this, url, getString(R.string.my_card_record))
    }

    /**
     * Builds the web view once the extras are read: it fills the web_container, closes AgentWeb's
     * own indicator, installs the settings, client and chrome client above, sets the load error
     * layout and STRICT_CHECK security, asks before opening other apps, and loads currentUrl.
     */
    override fun onDataPrepared() {
        //webView的设置
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                findViewById(R.id.web_container),
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            .closeIndicator()
            .setAgentWebWebSettings(agentWebSettings)
            .setWebViewClient(webViewClient)
            .setWebChromeClient(loggingChromeClient)
            .setPermissionInterceptor { url, permissions, action ->
                isAllowedUrl(url, permissions, action)
            }
            .setMainFrameErrorView(com.valvavia.sly.android.R.layout.load_error_view, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(currentUrl).apply {
                // Every @JavascriptInterface method of AndroidInterface becomes callable from the
                // page as window.android.<name>.
                this?.jsInterfaceHolder?.addJavaObject(
                    "android",
                    AndroidInterface()
                )
            }

        // Sizes are in CSS pixels: no text is drawn below 6, and text without a size is 10.
        agentWeb?.webCreator?.webView?.let { webView ->
            webView.settings.minimumFontSize = 6
            webView.settings.defaultFontSize = 10
        }
        agentWeb?.webCreator?.webView?.overScrollMode =
            View.OVER_SCROLL_NEVER

        // Pages can't ask for the device location through this view.
        agentWeb?.webCreator?.webView?.settings?.setGeolocationEnabled(false)

        // AgentWeb keeps its indicator spec in the private field mBaseIndicatorSpec; putting
        // indicatorSpec there makes page progress drive this activity's loading overlay instead of
        // a bar.
        val indicatorController = agentWeb?.indicatorController
        try {
            indicatorController?.let { controller ->
                val field =
                    controller.javaClass.getDeclaredField("mBaseIndicatorSpec")
                field.isAccessible = true
                field[controller] = indicatorSpec
            }

        } catch (e: Exception) {
            // the default indicator stays when the field can't be replaced
        }
    }

    /**
     * Sends a gifted card or coupon to one friend as a P2P IM message. It needs a logged-in IM
     * session and a chosen friend; otherwise it shows a message and returns, and in the first case
     * also posts DoNimLoginEvent. The callback's onMessageResend shows the success toast and
     * reloads pages of this class, and onMessageSendError shows a non-empty error text.
     */
    fun giveCard(cardGiveBean: CardGiveBean, selectedFriend: String?) {
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("WebViewActivity -> NIMClient.getStatus() is not login")
            showMessage(getString(R.string.nim_not_login))
            EventBus.getDefault()
                .post(DoNimLoginEvent(MainActivity::class.java))
            return
        }
        if (TextUtils.isEmpty(selectedFriend)) {
            LogUtils.d("$className -> no select user")
            showMessage("请选择一个用户！")
            return
        }
        // The receiver account is built by AppUtil.replaceLastUnderscoreSegment from
        // selectedFriend and the logged-in IM account; the nim_login_account cache entry is cast
        // to LoginInfo, so it has to hold one here.
        val receiver = AppUtil.replaceLastUnderscoreSegment(
            selectedFriend!!, (CacheMemoryStaticUtils.get(
                "nim_login_account"
            ) as LoginInfo).account
        )
        // The order matters: the old title moves into description before the title is rewritten as
        // the giver's name plus "送了一张" and "卡" for actionType 1 or "优惠券" otherwise.
        cardGiveBean.description = cardGiveBean.title
        cardGiveBean.title = "${AppUtil.currentUser?.display_name}送了一张${
            when (actionType) {
                1 -> {
                    "卡"
                }
                else -> "优惠券"
            }
        }"

        val customAttachment = ShareCardAttachment(
            cardGiveBean.url,
            cardGiveBean.image,
            cardGiveBean.title,
            cardGiveBean.description,
            selectedFriend,
        )
        customAttachment.gift_log_id = cardGiveBean.gift_log_id
        // card_id is set only for a positive id, so a card with id 0 goes out without one.
        if (cardGiveBean.id > 0) {
            customAttachment.card_id = "${cardGiveBean.id}"
        }
        val message = MessageBuilder.createCustomMessage(
            receiver,
            SessionTypeEnum.P2P,
            cardGiveBean.title,
            customAttachment
        )
        // Push info is attached before sending, and NimMessageSendUtil.sendMessageSafely reports
        // through the callback below.
        NimMessageSendUtil.attachPushInfo(message, null)
        NimMessageSendUtil.sendMessageSafely(message,  object :
            IMMessageCallback {
            override fun onMessageResend(message: IMMessage) {
                LogUtils.d("WebViewActivity -> sendTextMessage: onSuccess")
                showToast(
                    "赠送成功",
                    R.mipmap.icon_tips_success
                )
                EventBus.getDefault()
                    .post(NoticeH5ReloadEvent(WebViewActivity::class.java))
            }

            override fun onMessageSendError(
                message: IMMessage,
                code: Int,
                errorMessage: String
            ) {
                if (!TextUtils.isEmpty(errorMessage)) {
                    showMessage(errorMessage)
                }
            }
        })
    }

    /**
     * Turns a picked file path into the Uri handed to the page; an empty path gives null. Only
     * paths that Uri has to encode are copied into the external cache under a timestamp name.
     */
    open fun prepareImageUri(imagePath: String): Uri? {
        if (TextUtils.isEmpty(imagePath)) return null
        val lastDotIndex = imagePath.lastIndexOf(".")
        // The copy keeps the extension from the last dot, e.g. "/x/a b.png" becomes "<external
        // cache>/<14-digit timestamp>.png"; a path without a dot gets a name without extension.
        val targetPath = if (lastDotIndex >= 0) {
            val suffix = imagePath.substring(lastDotIndex)
            "${Utils.getApp().externalCacheDir?.path}${File.separator}${getTimestamp()}${suffix}"
        } else {
            "${Utils.getApp().externalCacheDir?.path}${File.separator}${getTimestamp()}"
        }
        val imageFile = Uri.fromFile(File(imagePath))
        // The encoded path is longer only when the path has characters that Uri percent-encodes.
        // For example, "a b.jpg" becomes "a%20b.jpg", two characters more. Only then, and only if
        // FileUtils.copy returns true for the two paths, is the timestamp-named target returned; otherwise
        // the original file's Uri is.
        return if (imageFile.encodedPath!!.length != imageFile.path!!.length && FileUtils.copy(
                imagePath,
                targetPath
            )
        ) {
            Uri.fromFile(File(targetPath))
        } else imageFile
    }

    /**
     * Besides the base overlay, the hide task is cancelled and the container is shown, so the page
     * is visible whenever loading ends.
     */
    override fun hideLoading() {
        super.hideLoading()
        // pendingRunnable is removed before the container is shown so that it cannot fire
        // afterwards.
        mainHandler.removeCallbacks(pendingRunnable)
        // Showing is posted, so it runs after anything already queued on the main handler.
        mainHandler.post {
            showWebContainer()
        }
    }

    /**
     * Builds the market URL from the stored config. A url starting with http is used as is;
     * otherwise it is added to market_url_pro, and when that host holds one '?', url goes between
     * path and query. For example host "h/m?a=1" and url "/g" give "h/m/g&a=1", while a host with
     * two '?' leaves jumpUrl empty. The page opens in BridgeWebViewActivity with the config's
     * steam_proxy_addr, or "" when missing.
     */
    fun openThirdPartyMarket(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // No stored config, or a config that parses to null, ends here without opening anything.
        if (SharedPreferenceUtil.thirdMarketConfig == null) {
            return;
        }
        val rechargeMap = GsonUtils.fromJson(SharedPreferenceUtil.thirdMarketConfig, Map::class.java)
            ?: return
        var host = rechargeMap["market_url_pro"] as String? ?: ""
        var jumpUrl = ""
        var proxyUrl = rechargeMap["steam_proxy_addr"] as String? ?: ""
        if (url!!.startsWith("http")) {
            jumpUrl = url
        } else {
            if (host.contains("?")) {
                val hostList = host.split("?")
                if (hostList.size == 2) {
                    jumpUrl = hostList?.get(0) + url + "&" + hostList?.get(1)
                }
            } else {
                jumpUrl = host + url
            }
        }
        LogUtils.d("$className -> doOpenThirdMarket jumpUrl:$jumpUrl")
        BridgeWebViewActivity.start(this, jumpUrl, null, false, proxyUrl)
    }

    /**
     * Routes a task card from the page. A non-empty targetType wins and jumps by target; otherwise
     * status 0 opens the screen for the taskType, status 1 claims the reward with taskClass and
     * taskCode, and any other status is only logged.
     */
    fun doTask(params: SignPlanListBean.Tasks) {
        val type = params.taskType ?: ""
        val status = params.status
        val targetType = params.targetType
        val targetValue = params.targetValue

        // targetType is text and toInt throws on anything that isn't a number; the completeTask
        // bridge call, which calls this, catches and logs that.
        if (!targetType.isNullOrEmpty()) {
            AppUtil.jumpToTarget(
                this,
                targetType.toInt(),
                null,
                targetValue
            )
            return
        }

        when (status) {
            0 -> {
                LogUtils.d("WebViewActivity", "taskType:" + type)
                // Several task types share a destination: avatar and nickname open person
                // settings, QQ and WeChat binding open account settings, the game, rating,
                // collect, share, discuss and comment types open the same MainActivity start, and
                // pay, order and orderSuccess open the vipCenter page. drawGuessGame and
                // answerQuestion do nothing.
                when (type) {
                    "followUser" -> {
                        // 关注用户
                        MainActivity.start(
                            this,
                            false,
                            false,
                            true,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            Bundle().also {
                                it.putString(
                                    "bundle_tab_name",
                                    this.resources.getString(R.string.tab_party)
                                )
                                it.putString(
                                    "locStr",
                                    "scrollToPartyFriend"
                                )
                            }
                        )
                    }

                    "upAvatar" -> {
                        // 更新头像
                        MinePersonSettingActivity.start(this)
                    }

                    "upNickname" -> {
                        // 更新昵称
                        MinePersonSettingActivity.start(this)
                    }

                    "bindQq" -> {
                        // qq授权验证
                        MineAccountSettingActivity.start(this)
                    }

                    "bindWx" -> {
                        // 微信授权验证
                        MineAccountSettingActivity.start(this)
                    }

                    "userIdAuthed" -> {
                        // 验证身份证
                        val popup = RealNameAuthPopup(ActivityUtils.getTopActivity())
                        // The real-name popup opens on the top activity, which need not be this
                        // one.
                        popup.showPopup()
                    }

                    "playPartyGame" -> {
                        // 开黑房互动
                        when (params.playConfig?.playIdent) {
                            "oneself" -> {
                                // "oneself" opens the party tab, "with_friend" opens contacts, and
                                // any other playIdent or a missing playConfig does nothing.
                                MainActivity.start(
                                    this,
                                    false,
                                    false,
                                    true,
                                    false,
                                    false,
                                    false,
                                    false,
                                    false,
                                    false,
                                    Bundle().also {
                                        it.putString(
                                            "bundle_tab_name",
                                            this.resources.getString(R.string.tab_party)
                                        )
                                    }
                                )
                            }

                            "with_friend" -> {
                                ContactsActivity.start(this)
                            }
                        }
                    }

                    "drawGuessGame" -> {
                    }

                    "signIn" -> {
                        // 签到
                        if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
                            // Without a token the user goes to login and the method returns before
                            // any sign-in request is sent.
                            navigateToLogin()
                            return
                        }
                        HttpUtil.requestLatestSignin(this, 2)
                    }

                    "societySign" -> {
                        // 圈子签到
                        HttpUtil.getSocietyMembership(this, 3)
                    }

                    "privateChat" -> {
                        // 私聊
                        if (TextUtils.isEmpty(params.shipUserId)) {
                            ContactsActivity.start(this)
                        } else
                            P2PChatActivity.startWithUserId(this, params.shipUserId!!)
                    }

                    "addFan" -> {
                        // 添加粉丝 或者好友
                        MainActivity.start(
                            this, false,
                            false, true, false,
                            false, false, false,
                            false, false, Bundle().also {
                                it.putString(
                                    "bundle_tab_name",
                                    this.resources.getString(R.string.tab_party)
                                )
                            }
                        )
                    }

                    "giveFlower", "relayControl", "givePaidGift" -> //跳转到接力
                        MainActivity.start(
                            this, false,
                            false, true, false,
                            false, false, false,
                            false, false, Bundle().also {
                                it.putString("bundle_tab_name", "接力")
                            }
                        )

                    "goodFriends" -> //选择好友
                        ContactsActivity.start(this)
                    "getFriend" ->
                        ContactsActivity.start(this, 2)
                    "answerQuestion" -> {
                    }
                    "receiveGoldCoin" -> {
                        //免费领取金币
                        if (GameFloatBallManager.instance.isRoomOnAndroid()) {
                            //房间在前台时，返回房间
                            GameFloatBallManager.instance.clickRoomFloatBall()
                            return
                        }
                        // Reached only when no room is in the foreground; with a room showing, the
                        // float ball is clicked to go back to it and no game starts. gameRelay
                        // uses the same check and call.
                        GameManager.instance
                            .startRelayGame(0, 262)
                    }
                    "gameLive", "barrageInteractive", "relayInteractive", "giveGift" -> {
                        // Same room check as receiveGoldCoin: a room already showing takes
                        // priority over opening the main page.
                        if (GameFloatBallManager.instance.isRoomOnAndroid()) {
                            //房间在前台时，返回房间
                            GameFloatBallManager.instance.clickRoomFloatBall()
                            return
                        }
                        MainActivity.start(this, false, false, true)
                    }
                    "gameRelay" -> {
                        //游戏机接力
                        if (GameFloatBallManager.instance.isRoomOnAndroid()) {
                            //房间在前台时，返回房间
                            GameFloatBallManager.instance.clickRoomFloatBall()
                            return
                        }
                        GameManager.instance
                            .startRelayGame(0, 262)
                    }
                    "gameStart" -> {
                        //游戏机启动游戏
                        MainActivity.start(this, false, true)
                    }
                    "gamePlay" -> {
                        MainActivity.start(this, false, true)
                    }
                    "userStars" -> {
                        //去领取评分多少星奖励
                        MainActivity.start(this, false, true)
                    }
                    "collectGame" -> {
                        //去领取收藏了多少星奖励
                        MainActivity.start(this, false, true)
                    }
                    "share" -> {
                        //去领取分享获得喵币
                        MainActivity.start(this, false, true)
                    }
                    "discuss" -> {
                    //去讨论获取喵币
                    MainActivity.start(this, false, true)
                    }
                    "comment" -> {
                        //去评论获取喵币
                        MainActivity.start(this, false, true)
                    }
                    "pay" -> {
                        //去购买
                        WebViewActivity.startWebView(this,HttpUtil.toCommonH5Url("/vipCenter"))
                    }
                    "order" -> {
                        //去购买
                        WebViewActivity.startWebView(this,HttpUtil.toCommonH5Url("/vipCenter"))
                    }
                    "orderSuccess" -> {
                        WebViewActivity.startWebView(this,HttpUtil.toCommonH5Url("/vipCenter"))
                    }
                    "shareTopic" -> {
                        //去参加话题
                        TopicAllListActivity.start(this)
                    }
                    "browsePost" -> {
                        //去逛帖
                        LogUtils.d("WebViewActivity","postFlags = " + params.postFlags)
                        // browsePost passes guide_first=1 only when postFlags contains 4; a null
                        // list or any other content passes no Bundle at all.
                        MainActivity.start(
                            this, false,
                            false, false, false,
                            true, false, false,
                            false, false, if (params.postFlags?.contains(4) == true) Bundle().apply {
                                putInt("guide_first", 1)
                            } else null
                        )
                    }
                    "post" -> {
                        //去发帖
                        MainActivity.start(
                            this, false,
                            false, false, false,
                            true
                        )
                    }
                    else -> {
                        Log.e(className, "doTask unknown taskType = $type")
                    }
                }
            }
            // Status 1 claims a finished task; a missing taskClass or taskCode is sent as an empty
            // string.
            1 -> {
                val taskClass = params.taskClass ?: ""
                val taskCode = params.taskCode ?: ""
                HttpUtil.receiveTask(
                    this,
                    taskClass,
                    taskCode,
                    2
                )
            }
            else -> {
                Log.e(className, "doTask unknown status = $status")
            }
        }
    }

    var recordTime: Long = 0

    /**
     * Chooses the toolbar layout from the title and url extras; the right menu items are hidden
     * first and the custom nav bar ends hidden on every path. In order: vipCenter or user assets
     * use the member bar with the title, user card pages a toolbar with a line, the mini-game
     * title a toolbar plus the task float and game float, society level a toolbar with a rules
     * button, any other title a toolbar with line and close; no title gives a plain toolbar.
     */
    override fun onDataCleared() {
        super.onDataCleared()
        findViewById<TextView>(R.id.tv_menu_right).isVisible = false
        findViewById<View>(R.id.tv_menu_right_bar).isVisible = false
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            if (intent.getStringExtra("url")?.contains("/vipCenter") == true || intent.getStringExtra(
                    "url"
                )?.contains("/user/assets") == true
            ) {
                showToolbar()
                findViewById<View>(R.id.nav_ll).isVisible = false
                findViewById<View>(R.id.nav_member).isVisible = true
                findViewById<TextView>(R.id.nav_member_title).text = intent.getStringExtra("title")
                return
            } else if (intent.getStringExtra("url")
                    ?.startsWith(HttpUtil.toCommonH5Url("/user/card"), true) == true
            ) {
                // The title was checked non-empty above, so !! can't throw here.
                val title = intent.getStringExtra("title")!!
                showToolbar(title = title, showLine = true)
                findViewById<View>(R.id.nav_ll).isVisible = false
                return
            } else if (TextUtils.equals(
                    intent.getStringExtra("title"),
                    getString(R.string.st_mini_game)
                )
            ) {
                showToolbar()
                val others = intent.getBundleExtra("others")
                if (others != null) {
                    // Only mode 2 in the others bundle turns the screen to landscape; any other
                    // value, or no mode, keeps portrait. Without the bundle the orientation isn't
                    // set.
                    requestedOrientation = if (others.getInt(
                            "mode",
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        ) == 2
                    ) {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
                findViewById<View>(R.id.nav_ll).isVisible = false
                // The task float is 84 × 32 dp, placed 16 dp from the top and from the end edge.
                val dp16 = resources.getDimensionPixelSize(R.dimen.st_dp_16)
                val w84 = SizeUtils.dp2px(84f)
                val h32 = SizeUtils.dp2px(32f)
                findViewById<FrameLayout>(R.id.container)?.let { root ->
                    LayoutInflater.from(this@WebViewActivity)
                        .inflate(R.layout.task_float, null).apply {
                            // The fixed id android.R.id.closeButton lets onConfigurationChanged
                            // find this float again and re-place it.
                            id = android.R.id.closeButton

                            findViewById<View>(R.id.task_minimum)?.setOnClickListener {
                                onRefreshClick(this@WebViewActivity, it)
                            }
                            findViewById<View>(R.id.task_close)?.setOnClickListener {
                                onReloadClick(this@WebViewActivity, it)
                            }

                            val temp = PointF()
                            // The whole float handles its own touches through onFloatTouch: moves
                            // of at least the touch slop drag it, and a shorter gesture becomes
                            // performClick on the float.
                            setOnTouchListener { v, event ->
                                onFloatTouch(temp, this@apply, h32, w84, v, event)
                            }
                            val lp = FrameLayout.LayoutParams(w84, h32, Gravity.TOP or Gravity.START)
                            lp.topMargin = dp16
                            // marginStart puts the float at the end edge: screen width minus float
                            // width minus 16 dp, using the smaller screen side in portrait and the
                            // larger in landscape. For a 1080 px wide portrait screen at density
                            // 3, 84 dp = 252 px and 16 dp = 48 px give 1080 − 252 − 48 = 780.
                            lp.marginStart = (if (resources.configuration.orientation ==
                                Configuration.ORIENTATION_PORTRAIT
                            ) ViewUtils.getMinSize() else ViewUtils.getMaxSize()) - w84 - dp16
                            root.addView(this@apply, lp)
                        }
                }

                // 小游戏悬浮球
                val w = SizeUtils.dp2px(100f)
                val h = SizeUtils.dp2px(100f)
                val lp = FrameLayout.LayoutParams(w, h, Gravity.TOP or Gravity.END)
                // The game float sits lower in portrait (318) than in landscape (147);
                // onConfigurationChanged uses the same values after rotation.
                lp.topMargin = SizeUtils.sp2px(if (resources.configuration.orientation ==
                    Configuration.ORIENTATION_PORTRAIT
                ) 318f else 147f)
                val extra = Bundle()
                extra.putString("srcType", "webp")
                extra.putInt("drawableId", R.drawable.ic_ys_game_anim_popup)
                // The float is rotated 315° and moved 52 dp towards the end, so it sits partly
                // beyond the edge; a click calls showH5GamePopup, which is an empty open method
                // here.
                gameFloat = H5GameFloat(this@WebViewActivity, R.layout.h5_float, lp, extra).apply {
                    val bundle = Bundle()
                    bundle.putFloat("elevation", 24f)
                    bundle.putFloat("rotation", 315f)
                    bundle.putFloat("translationX", SizeUtils.dp2px(52f).toFloat())
                    animate(bundle)
                    setOnMyClickListener(object : OnMyClickListener {
                        override fun onClick(v: View?) {
                            showH5GamePopup()
                        }
                    })
                }
                // Returns before the generic titled toolbar at the end of this branch.
                return
            } else if (intent.getStringExtra("url")?.contains("/society/level") == true) {
                showToolbar(intent.getStringExtra("title")!!, showLine = true)
                findViewById<TextView>(R.id.tv_menu_right).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_menu_right).text = "规则"
                findViewById<View>(R.id.nav_ll).isVisible = false
                return
            }
            showToolbar(intent.getStringExtra("title")!!, showLine = true, showClose = true)
            findViewById<View>(R.id.nav_ll).isVisible = false
        } else {
            showToolbar()
            findViewById<View>(R.id.nav_ll).isVisible = false
        }
    }

    /**
     * Local time at second resolution as yyyyMMddHHmmss, 14 digits, used as the name of the copied
     * image.
     */
    fun getTimestamp(): String {
        val df = SimpleDateFormat(
            "yyyyMMddHHmmss"
        )
        return "" + df.format(Timestamp(System.currentTimeMillis()))
    }

    /**
     * 设置代理
     */
    fun setProxy2() {

        LogUtils.d("WebViewActivity -> setProxy() enter")

        // The proxy comes from the proxy_url extra; a missing or empty value leaves the engine's
        // proxy as it was.
        val proxy = intent.getStringExtra("proxy_url")
        if (TextUtils.isEmpty(proxy)) {
            LogUtils.d("WebViewActivity -> WEB_PROXY_ADDR is null,return")
            return
        }

        // Without PROXY_OVERRIDE support the proxy is skipped without any message.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            val proxyConfig = ProxyConfig.Builder()
                .addProxyRule(proxy!!)

            // The by_pass_rule extra, when present, is added as a bypass rule that goes around the
            // proxy.
            intent.getStringExtra("by_pass_rule")?.let {
                proxyConfig.addBypassRule(it)
            }

            // The executor hands each callback to logProxyExecute. logProxySet runs once the
            // override has been applied.
            ProxyController.getInstance().setProxyOverride(
                proxyConfig.build(),
                { runnable -> logProxyExecute(proxy, runnable) }) {
                logProxySet()
            }
        }
    }

    /**
     * The explanatory tip shows only while one of the two permissions is missing; the request
     * itself always runs and its result goes to onStoragePermissionResult, which hides the tip and
     * continues the file chooser.
     */
    fun requestStoragePermission() {
        val p1 = "android.permission.READ_EXTERNAL_STORAGE"
        val p2 = "android.permission.WRITE_EXTERNAL_STORAGE"
        if (!PermissionX.isGranted(this, p1) ||
            !PermissionX.isGranted(this, p2)
        ) {
            AppUtil.showPermissionTip(getString(R.string.permission_storage_float_title), getString(R.string.permission_storage_float_desc))
        }

        PermissionX.init(this)
            .permissions(p1, p2)
            .request { z, list, list1 -> onStoragePermissionResult(z, list, list1) }
    }

    /**
     * An empty url extra keeps the previous currentUrl; the value set here is the one
     * onDataPrepared loads. The proxy is also set up here from the extras.
     */
    override fun onExtraDataReceived(extras: Bundle?) {
        super.onExtraDataReceived(extras)
        intent
            ?.getStringExtra("url")
            ?.takeIf { !TextUtils.isEmpty(it) }
            ?.let { currentUrl = it }

        setProxy2()

        LogUtils.d("$simpleName2 -> mAgentWeb:load url:$currentUrl, width: ${ScreenUtils.getScreenWidth()}, height: ${ScreenUtils.getScreenHeight()}")
        // Keeps the content resizing above the soft keyboard in layouts drawn under the status
        // bar.
        KeyboardUtils.fixAndroidBug5497(this@WebViewActivity)
        if (currentUrl != null) {
            ValvaviaDataAPI.sharedInstance().onEvent(
                this, null, "WebViewActivity", "log", "进入WebViewActivity", currentUrl)
        }
    }

    /**
     * Opens Matisse for images and videos with pickerId as the maximum count, 1 from the
     * permission flow; the result comes back to onActivityResult with request code 23, which reads
     * only the first path.
     */
    fun openImagePicker(pickerId: Int) {
        Matisse.from(this@WebViewActivity)
            .choose(MimeType.ofImage().apply { addAll(MimeType.ofVideo()) })
            .theme(R.style.Matisse_Dracula)
            .countable(false)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "$packageName.fileprovider",
                    "valvavia"
                )
            )
            .capture(false)
            .maxSelectable(pickerId)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .addFilter(ImageSizeFilter())
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .originalEnable(true)
            .maxOriginalSize(10)
            .imageEngine(GlideEngine())
            .forResult(23)
    }

    /**
     * 兑换礼物
     */
    fun showExchangeMessage() {

        // Double-submit guard: a click within 1000 ms of the last accepted one returns, e.g.
        // clicks at 0, 400 and 1100 ms submit at 0 and 1100.
        System.currentTimeMillis().let {
            if (it - lastClickTime < 1000)
                return

            lastClickTime = it
        }

        // Empty or missing text, also when no input popup exists, shows a hint instead of calling
        // redeemCode.
        val messagetext = giftInputPopup?.getMessagetext()
        if (TextUtils.isEmpty(messagetext)) {
            val tips = resources.getString(
                R.string.gift_exchange_message
            )
            showToast(tips)
        } else {
            HttpUtil.redeemCode(this, messagetext, -3)
        }
    }

    /**
     * Some API error codes are handled here and the rest go to the base handler: 20121 and 130433
     * show a contact-support dialog, and 20156 and 20157 start face certification for recharge.
     */
    override fun error(e: Throwable?, requestId: Int) {

        var hasErrorHandled = false
        if (e is ApiException) {
            when (e.errorCode) {
                20121, 130433 -> {
                    (com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? BaseActivity)?.apply {
                        ContactCsPopup(this, e.message).showDialog()
                        hasErrorHandled = true
                    }
                }

                20156,
                20157 -> {
                    showFaceCertify(e.errorCode, "recharge")
                    hasErrorHandled = true
                }
            }
        }
        if (!hasErrorHandled)
            super.error(e, requestId)
    }

    /**
     * The share popup opens only after ShareUtil.shareBill calls onResult with a url;
     * ShareTypeHandler handles the channel chosen in it.
     */
    fun shareBill2(link: String, title: String, description: String) {
        ShareUtil.shareBill(this, link, title, description, object : UrlCallback() {
            override fun onResult(url: String) {
                ShareBillPopup(this@WebViewActivity, url).apply {
                    setOnShareBillListener(ShareTypeHandler(this@WebViewActivity))
                    showPopup()
                }
            }
        })
    }

    /**
     * The success popup shows only for a non-null bean with at least one item; it is posted to the
     * UI thread because bridge calls such as showActivateGiftSuccessDialog arrive off it.
     */
    fun showGiftExchange(bean: GiftExchangeBean?, what: Int) {
        bean?.run {
            if (items?.size ?: 0 > 0) {
                runOnUiThread {
                    showGiftExchangeSuccess(bean, what)
                }
            }
        }
    }

    /**
     * Status bar styling mirrors onDataCleared's choices. Without a title: transparent, fitted to
     * system windows only for fits_system_windows 1, and light icons on game detail pages.
     * vipCenter and user assets draw under the bar; the mini-game title hides the bars in
     * landscape and shows black fitted bars in portrait; any other titled page uses the base
     * setup.
     */
    override fun setupViews() {
        LogUtils.d("WebViewActivity -> initImmersionBar:" + intent.getStringExtra(
            "url"
        ) + ", title:" + TextUtils.isEmpty(
            intent.getStringExtra("title")
        ))
        if (TextUtils.isEmpty(intent.getStringExtra("title"))) {
            if (intent.getIntExtra("fits_system_windows", 0) == 1) {
                initStatusBar(R.color.transparent, fits = true)
            } else if (intent.getStringExtra("url")?.contains("/h5/game/detail") == true) {
                initStatusBar(
                    R.color.transparent, darkFont = false, fits = false
                )
            } else {
                initStatusBar(R.color.transparent, fits = false)
            }

        } else {
            if (intent.getStringExtra("url")?.contains("/vipCenter") == true || intent.getStringExtra(
                    "url"
                )?.contains("/user/assets") == true
            ) {
                initStatusBar(R.color.transparent, fits = false)
            } else if (TextUtils.equals(
                    intent.getStringExtra("title"),
                    getString(R.string.st_mini_game)
                )
            ) {
                ImmersionBar.with(this).apply {
                    if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                        statusBarColor(android.R.color.transparent)
                            .navigationBarColor(android.R.color.transparent)
                            .fitsSystemWindows(false)
                            .keyboardEnable(true)
                            .hideBar(BarHide.FLAG_HIDE_BAR)
                    } else {
                        statusBarColor(android.R.color.black)
                            .navigationBarColor(android.R.color.black)
                            .keyboardEnable(true)
                            .fitsSystemWindows(true)
                            .hideBar(BarHide.FLAG_SHOW_BAR)
                    }
                }.init()
            } else {
                super.setupViews()
            }
        }
    }

    /** The report popup open for a change the page asked for ([reportModify]). */
    private var reportPopup: ReportBottomPopup? = null

    fun getReportPopup(): ReportBottomPopup? = reportPopup

    /**
     * A report the page asks to change: the report popup opens with its fields (reason_type, reason,
     * violate_start_at/_end_at, images) and sends the changed report for the same id, target_type
     * and target_id; onModifySuccess closes it.
     */
    fun reportModify(params: Map<String, Any?>) {
        val popup = ReportBottomPopup(this)
        // Null values are dropped before the cast so the popup's data has none; the submit below
        // reads the original params, not this copy.
        @Suppress("UNCHECKED_CAST")
        popup.data = params.filterValues { it != null } as Map<String, Any>
        popup.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                // Only the popup's report button submits; every other click inside the popup does
                // nothing here.
                if (v?.id != com.valvavia.iyoucloud.R.id.report_btn) return
                // The captcha is verified first and its fields, null when absent, go with the
                // report. target_type must be a JSON number, so a text value becomes 0, while id
                // and target_id are taken as text.
                verifyCaptcha { captcha ->
                    HttpUtil.submitReport(
                        this@WebViewActivity, params["id"]?.toString(), (params["target_type"] as? Number)?.toInt() ?: 0,
                        params["target_id"]?.toString().orEmpty(), popup.reportType, popup.reportContent,
                        popup.uploadImages.toMutableList(), popup.startTimeStr, popup.endTimeStr,
                        captcha?.lot_number, captcha?.captcha_output, captcha?.pass_token, captcha?.gen_time, null
                    )
                }
            }
        })
        // Kept so onModifySuccess can dismiss it; the popup is destroyed on dismiss, so each
        // report change builds a new one.
        reportPopup = popup
        XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(popup).show()
    }

    /** The card type the page asked to share with (card_type, 1 when absent). */
    var shareCardType = 1

    /** The collect button of a game page: collects the page's game (others.gameId) for a signed-in user. */
    private fun onCollectClick() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            navigateToLogin()
            return
        }
        // A missing bundle or gameId gives 0, and no request is sent for 0.
        val gameId = intent.getBundleExtra(KEY_OTHERS)?.getLong("gameId") ?: 0L
        if (gameId > 0) HttpUtil.requestCollectGame(this, gameId.toString(), 0)
    }

    /** A loading dialog shown after LOADING_TIME ms and closed after DISMISS_TIME ms. */
    override fun showLoadingDialog(args: Bundle) {
        // Both delays count from the same moment; launchGameWithLoading passes 0 and 1200, so its
        // dialog shows at once and closes 1.2 s later.
        showLoadingDelayed(args.getLong("LOADING_TIME"))
        mainHandler.postDelayed({ dismissLoading() }, args.getLong("DISMISS_TIME"))
    }

    /** Opens the WeChat mini program the page names (userName, path, miniprogramType). */
    fun launchWeixinMiniProgram(json: String) {
        // JSON that parses to null returns; a miniprogramType that isn't numeric text becomes 0.
        val bean = GsonUtils.fromJson(json, WeiXinCustomerBean::class.java) ?: return
        val req = WXLaunchMiniProgram.Req().apply {
            userName = bean.userName
            path = bean.path
            miniprogramType = bean.miniprogramType.toIntOrNull() ?: 0
        }
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID").sendReq(req)
    }

    /** The success popup of an exchange: its check button opens where the reward went (1 the card pack, 2 the assets). */
    class GiftDialogListener(private val type: Int, private val activity: WebViewActivity) : ClickListener {
        override fun onClick(v: View?) {
            // Any other button, or a type other than 1 or 2 such as the 0 from
            // showActivateGiftSuccessDialog, does nothing.
            if (v?.id != R.id.btn_check) return
            when (type) {
                1 -> activity.openCardRecord()
                2 -> launch(activity, HttpUtil.toCommonH5Url("/user/assets"))
            }
        }
    }

    /** A shared photo tells the page its task (taskCode) is done. */
    class SharePhotoCallback(private val map: Map<String, Any?>, private val activity: WebViewActivity) : ShareResultCallback {
        override fun onShareSuccess(channel: Int) {
            // The task code is put in single quotes; a missing one sends an empty string.
            activity.agentWeb?.jsAccessEntrace?.quickCallJs("sharePhotoSuccess('${map["taskCode"] ?: ""}')")
        }
    }

    /** The share board of a card: giving it to a follower or by phone. */
    class CardActionCallback(private val activity: WebViewActivity) : OnShareCardListener {
        override fun onGiveToFollower(card_id: String) = activity.showCardGiveChooser(card_id)

        override fun onGiveByPhone(card_id: String) = activity.showGoodsPriceInputPopup(card_id)
    }

    /** Confirms unbinding the intimate relation the page names (id); the page reloads after. */
    class DeleteFriendClickListener(private val activity: WebViewActivity, private val map: Map<*, *>) : ClickListener {
        override fun onClick(v: View?) {
            if (v?.id != R.id.btn_ok) return
            // Posts the relation id with the common params; when the handler gets the answer the
            // page reloads through reload(false), which waits 1000 ms for a signed-in user.
            HttpRequester.post(
                HttpUtil.buildApiUrl("/japi/social/ship/del"),
                RequestSigner.addCommonParamsOptional(hashMapOf("id" to map["id"]?.toString().orEmpty()), true),
                object : ResultHandler<Any>(activity, 0) {
                    override fun handle(bean: ResponseItem<Any>) {
                        activity.reload(false)
                    }
                })
        }
    }

    /**
     * Exit confirmation for a mini game, with a recommendation section. OK removes the game float,
     * tells the server the game ended when a miniGameSerialNo exists, tracks the exit with
     * turnover and play time, and finishes; cancel can open the H5 game popup.
     */
    fun showExitGamePopup() {
        val bundle = Bundle()
        bundle.putBoolean("exitGame", true)
        bundle.putString("title", "退出游戏")
        bundle.putString("message", "确定要退出当前游戏吗？")
        bundle.putString("cancelMsg", "再玩一会")
        bundle.putString("okMsg", "立即退出")
        bundle.putString("recommendTitle", "热门游戏，等你体验")
        bundle.putString("sectionKey", "h5game_exit_recommend")
        // gameId is put into the popup's bundle only when the others bundle exists.
        intent?.getBundleExtra("others")?.let {
            bundle.putLong("gameId", it.getLong("gameId"))
        }

        GameSortQueueExitPopup(this, bundle).run {
            mClickFastListener = object : ClickFastListener() {
                override fun onFastClick(v: View?) {
                    when (v?.id) {
                        R.id.btn_ok -> {
                            intent?.getBundleExtra("others")?.let {
                                H5GameFloatManager.instance.removeGame(it.getLong("gameId"))
                                it.getString("miniGameSerialNo")?.let {
                                    HttpUtil.exitMiniGame(this@WebViewActivity, it)
                                }
                            }
                            // The event is sent only when MiniGameTracker gives a non-empty label;
                            // duration is whole seconds since the last onResume, e.g. 95 500 ms
                            // gives 95.
                            var minNetBet: String? = null
                            JSONObject().apply {
                                put("category", "小游戏")
                                put("action", "click")
                                put("label", "小游戏主动退出")
                                JSONObject().apply {
                                    // Without the others bundle gameCode stays 0, no game_code is
                                    // put, and the label is still asked for with 0.
                                    var gameCode = 0L
                                    this@WebViewActivity.intent.getBundleExtra("others")?.let {
                                        gameCode = it.getLong("gameId")
                                        put("game_code", gameCode)
                                    }
                                    minNetBet = MiniGameTracker.getOrCreateLabel(gameCode, true)
                                    put("turnover", minNetBet)
                                    val startTime = this@WebViewActivity.startTime
                                    val exitedGameTime =
                                        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime)
                                    put("duration", exitedGameTime)
                                }.let {
                                    put("value", it)
                                }
                            }.let {
                                if (!TextUtils.isEmpty(minNetBet))
                                    MiniGameTracker.sendEvent(properties = it, view = v)
                            }

                            // The screen closes even when the tracking event was not sent.
                            this@WebViewActivity.finish()
                        }
                        R.id.btn_cancel -> {
                            // Cancel acts only when the button's tag is jumpToH5GameFloat;
                            // innerTab is 1 when the tag under the key Int.MAX_VALUE is a positive
                            // number, and 0 for a missing, non-numeric, zero or negative tag.
                            if (TextUtils.equals(
                                    "jumpToH5GameFloat",
                                    v?.tag?.toString()
                                )
                            ) {
                                showH5GamePopup(Bundle().apply {
                                    putInt("tab", 1)
                                    putInt(
                                        "innerTab",
                                        if ((v?.getTag(Int.MAX_VALUE)?.toString()
                                                ?.toIntOrNull() ?: 0) <= 0
                                        ) 0 else 1
                                    )
                                })
                            }
                        }
                    }
                }
            }
            showPopup()
        }
    }

    /** The screen this page was opened for (none by default). */
    var mJavaClass: Class<*>? = null

    /**
     * Built on first use and only when mJavaClass is set and either
     * NetworkRenderManager.IS_ASSISTANT is true or the screen was opened for P2PChatActivity;
     * otherwise null. Being lazy, later changes to mJavaClass have no effect. Each socket message
     * is forwarded to the page with methodName, socketJson and msgRender.
     */
    val renderer: H5SocketRenderManager? by lazy {
        if (mJavaClass != null && (NetworkRenderManager.IS_ASSISTANT || mJavaClass == P2PChatActivity::class.java)) {
            object : H5SocketRenderManager(this) {
                override fun renderSocketMessage(json: String) {
                    super.renderSocketMessage(json)
                    agentWeb?.jsAccessEntrace?.quickCallJs(methodName, socketJson, msgRender)
                }
            }
        } else null
    }

    /**
     * Channel chooser for one card: moments shares the card cached under WeChatMomentsCard, send
     * goods asks for a phone number, and give friends opens the follower chooser; each choice
     * closes this chooser.
     */
    fun showShareCardPopup(card_id: String) {
        LogUtils.d("shareutil --> onShareCard card_id:" + card_id)
        val popup: ShareCardPopup = ShareCardPopup(this)
        popup.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.ll_wechat_moments -> {
                        val wechatMomentsCard = GsonUtils.fromJson(
                            CacheMemoryStaticUtils.get("WeChatMomentsCard") as String?,
                            GoodsCardBean::class.java
                        ).wechatMomentsCard
                        ShareManager.getInstance().shareWeChatMomentsWithCard(
                            this@WebViewActivity,
                            wechatMomentsCard
                        )
                        popup.dismiss()
                    }

                    R.id.ll_send_goods -> {
                        showGoodsPriceInputPopup(card_id)
                        popup.dismiss()
                    }

                    R.id.ll_give_friends -> {
                        showCardGiveChooser(card_id)
                        popup.dismiss()
                    }
                }
            }
        })
        XPopup.Builder(this).moveUpToKeyboard(true).hasBlurBg(false).asCustom(popup).show()
    }

    /** The phone number a card goes to: it is verified first, then showShareCardConfirm asks. */
    fun showGoodsPriceInputPopup(card_id: String) {
        val popup = ShareCardPopup(this)
        popup.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.btn_send -> {
                        val phone = popup.getSendMessage()
                        // An empty number sends nothing; the input is cleared in both cases and
                        // the popup stays open while the number is checked.
                        if (!TextUtils.isEmpty(phone)) HttpUtil.verifyGiftPhone(this@WebViewActivity, card_id, phone!!, 0)
                        popup.clearInput()
                    }
                    R.id.iv_close -> popup.dismiss()
                }
            }
        })
        XPopup.Builder(this).moveUpToKeyboard(true).hasBlurBg(false).asCustom(popup).show()
    }

    /**
     * Gives the card through the server to the single follower chosen when Send is tapped; the
     * popup is destroyed on dismiss.
     */
    fun showCardGiveChooser(card_id: String) {
        val popup: ChooseFollowPortraitPopup = ChooseFollowPortraitPopup(this, 1)
        popup.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                if (v != null && v.id == R.id.btn_send) {
                    HttpUtil.giveCard(
                        this@WebViewActivity, card_id, popup.clickUserData?.userProfile?.let {
                            listOf(it.id)
                        }, 1)
                }
            }
        })
        XPopup.Builder(this).isDestroyOnDismiss(true).isViewMode(true).hasBlurBg(false).isRequestFocus(false)
            .asCustom(popup).show()
    }

    /**
     * Every result first goes to UMShareAPI for share callbacks. Request 23 is the picker: a
     * picked path becomes a Uri through prepareImageUri, and a cancelled or failed pick still
     * answers the chooser with null so the page isn't left waiting. Request 1 tells the page a
     * society was created and opens it when a societyNo comes back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        var results: Uri? = null

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // 选择图片返回
                23 -> {
                    // resultCode is already RESULT_OK in this branch, so only a null intent gives
                    // no path.
                    val imagePath: String? =
                        if (data == null || resultCode != RESULT_OK) null else Matisse.obtainPathResult(data)
                            .get(0)
                    if (imagePath != null) {
                        if (!TextUtils.isEmpty(imagePath)) {
                            results = prepareImageUri(imagePath)
                        }
                        results?.let {
                            LogUtils.d("WebViewActivity -> onActivityResult,image path:" + results)
                        }
                    }

                    sendFileChooserResult(results)
                }

                // 创建社团返回
                1 -> {
                    agentWeb?.jsAccessEntrace?.quickCallJs("createSocietySuccess")
                    data?.getStringExtra("societyNo")?.let {
                        SocietyMainActivity.start(this, it)
                    }
                }
            }
        } else {
            LogUtils.d("WebViewActivity -> resultCode is not RESULT_OK")
            if (requestCode == 23) {
                sendFileChooserResult(results)
            }
        }
    }

    override fun onBackPressed() {
        // The page's goBackPage result decides who handles Back. Only the JSON-encoded string "1"
        // (arriving as "\"1\"") means the page consumed it; any other value, including null, falls
        // through to runBackPressed.
        agentWeb?.jsAccessEntrace?.quickCallJs("goBackPage", object :
            com.tencent.smtt.sdk.ValueCallback<String> {
            override fun onReceiveValue(data: String?) {
                Log.i(logTag, "goBackPage:$data")
                if (data != "\"1\"") {
                    runBackPressed(this@WebViewActivity)
                }
            }
        })
    }

    /**
     * Re-places the two floats after rotation: the game float gets its new top margin through
     * animate, and the task float, found by android.R.id.closeButton, is pinned 16 dp from the top
     * and from the end edge.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.d(simpleName2 + " -> onConfigurationChanged:" + newConfig.orientation)

        gameFloat?.let {
            val bundle = Bundle()
            // The float sits lower in portrait (318) than in landscape (147); SizeUtils.sp2px converts the
            // value before it goes into the float's params.
            val topMargin = SizeUtils.sp2px(
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    318f
                } else {
                    147f
                }
            )
            bundle.putInt("topMargin", topMargin)
            it.animate(bundle)
        }

        findViewById<View?>(android.R.id.closeButton)?.apply {
            val devicePadding = SizeUtils.dp2px(16f)
            val lp = layoutParams as? FrameLayout.LayoutParams
            lp?.apply {
                topMargin = devicePadding
            }
            val metricsWidth = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ViewUtils.getMinSize()
            } else {
                ViewUtils.getMaxSize()
            }
            // Uses the float's laid-out width at this moment rather than the 84 dp it was created
            // with.
            lp?.setMarginStart(
                metricsWidth - this@apply.width - devicePadding
            )
            layoutParams = lp
        }
    }

    /**
     * The web view is torn down after the base class; the proxy override is reset only for pages
     * opened with a proxy_url, so closing a plain page leaves another page's proxy in place.
     */
    override fun onDestroy() {
        super.onDestroy()

        agentWeb?.webLifeCycle?.onDestroy()

        UMShareAPI.get(this).release()
        val proxyUrl: String? = intent.getStringExtra(KEY_PROXY_URL)
        if (!TextUtils.isEmpty(proxyUrl)) {
            resetProxy()
        }
    }

    /**
     * Maps app events to page calls. Most act only when the event names exactly this class, so a
     * subclass or another screen ignores them; close-pay, float, login, real-name, phone-bind and
     * the generic quickCallJs events reach every instance.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is NoticeH5Event && javaClass == messageEvent.activityClass) {
            LogUtils.d("$TAG -> NoticeH5Event")
            agentWeb?.jsAccessEntrace?.quickCallJs("updateUserInfo()")
        } else if (messageEvent is TianyiSelectedSuccessEvent && javaClass == messageEvent.activityClass &&
            (currentUrl?.contains("/eSurfingIndex") == true ||
                    currentUrl?.contains("/eSurfingSeeGames") == true)
        ) {
            LogUtils.d("$TAG -> TianyiSelectedSuccessEventSuccess")
            agentWeb?.jsAccessEntrace?.quickCallJs("refreshEsurfGames")
        } else if (messageEvent is ClosePayPageEvent) {
            LogUtils.d("$TAG -> ClosePayPageEvent")
            // 收到关闭事件 触发页面关闭逻辑
            agentWeb?.jsAccessEntrace?.quickCallJs("closePayBoard()")
        } else if (messageEvent is NoticeH5PayEvent && javaClass == messageEvent.activityClass) {
            LogUtils.d("$TAG -> NoticeH5PayEvent")
            // 支付成功 通知H5
            agentWeb?.jsAccessEntrace?.quickCallJs("paySuccess()")
        } else if (messageEvent is NoticeH5ReloadEvent && javaClass == messageEvent.activityClass) {
            LogUtils.d("$TAG -> NoticeH5ReloadEvent")
            // 需要刷新H5
            agentWeb?.jsAccessEntrace?.quickCallJs("location.reload()")
        } else if (messageEvent is SteamUnbindSuccessEvent && javaClass == messageEvent.activityClass) {
            LogUtils.d("$TAG -> SteamUnbindSuccessEvent")
            // steam解绑成功 重置代理 刷新页面
            resetProxy()
            agentWeb?.jsAccessEntrace?.quickCallJs("location.reload()")
        } else if (messageEvent is SignPlanActionSuccessEvent && javaClass == messageEvent.activityClass) {
            LogUtils.d("$TAG -> SignPlanActionSuccessEvent")
            // 通知H5刷新任务列表
            agentWeb?.jsAccessEntrace?.quickCallJs("refreshTask")
        } else if (messageEvent is YsGameFloatEvent) {
            // 悬浮窗开关设置
            if (messageEvent.enableFloat == 0) {
                ysGamePopup?.dismiss()
                gameFloat?.hide()
            }
        } else if (messageEvent is LoginSuccessEvent) {
            // With a token now present, reload(false) waits 1000 ms, so a login followed quickly
            // by another reload event causes one reload.
            reload(false)
        } else if (messageEvent is RefreshRealNameAuthEvent || messageEvent is BindPhoneSuccessEvent) {
            reload(false)
        } else if (messageEvent is QuickCallJsEvent) {
            agentWeb?.jsAccessEntrace?.quickCallJs(messageEvent.method)
            Log.i(simpleName2, "quickCallJs $messageEvent")
        } else if (messageEvent is QuickCallJsWithParamsEvent) {
            agentWeb?.jsAccessEntrace?.quickCallJs(
                messageEvent.method,
                messageEvent.params
            )
            Log.i(simpleName2, "quickCallJs $messageEvent")
        }
    }

    override fun onResume() {
        super.onResume()
        // Play time for the exit tracking counts from the latest resume, so time spent in the
        // background before it isn't counted.
        startTime = System.currentTimeMillis()
    }

    /**
     * For mini-game pages every stop, including moveTaskToBack from the task float, reports a
     * forced-exit event with game code, turnover and seconds since resume, but only when turnover
     * is non-empty.
     */
    override fun onStop() {
        super.onStop()
        if (TextUtils.equals(
                intent.getStringExtra("title"),
                getString(R.string.st_mini_game)
            )
        ) {
            val event = JSONObject().apply {
                put("category", "小游戏")
                put("action", "click")
                put("label", "小游戏强制退出")
            }
            var turnover: String? = null
            val value = JSONObject().apply {
                var gameId = 0L
                // Without the others bundle gameId stays 0 and no game_code is put, though
                // turnover is still looked up for 0.
                intent.getBundleExtra(KEY_OTHERS)?.apply {
                    gameId = getLong("gameId")
                    put("game_code", gameId)
                }
                turnover = MiniGameTracker.getTurnover(gameId, true)
                put("turnover", turnover)
                put("duration", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime))
            }
            event.put("value", value)
            if (!TextUtils.isEmpty(turnover)) {
                // 游戏流水不为空 则上报事件
                MiniGameTracker.trackEvent(event)
            }
        }
    }

    /**
     * Handles the answer to the real-name pre-check that savePayParams starts. auth_type 1 or 2
     * shows the real-name popup; any other value starts payment at once with the cached pay_params
     * and removes them. On the popup's cancel, an unfinished real-name task (status 0) shows a
     * detain popup instead; otherwise only type 1 pays anyway.
     */
    fun handlePayAuthResult(data: ResponseItem<JsonObject?>?) {
        data?.data?.apply {
            val authType = get("auth_type").asInt
            if (authType == 1 || authType == 2) {
                val realNameAuthPopup = RealNameAuthPopup(this@WebViewActivity, false)
                realNameAuthPopup.setOnMyClickListener(object : ClickListener {
                    override fun onClick(v: View?) {
                        if (v != null) {
                            if (v.id == R.id.cancel_tv) {
                                // 取消支付
                                if (!TextUtils.isEmpty(SharedPreferenceUtil.getRealNameTaskDetail())) {
                                    val me = GsonUtils.fromJson(
                                        SharedPreferenceUtil.getRealNameTaskDetail(),
                                        RealNameTaskDetailBean::class.java
                                    )
                                    if (me != null) {
                                        if (me.status == 0) {
                                            val realNameDetainPopup =
                                                RealNameDetainPopup(this@WebViewActivity)
                                            realNameDetainPopup.setOnMyClickListener(
                                                PayCancelListener(
                                                    authType,
                                                    this@WebViewActivity
                                                )
                                            )
                                            realNameDetainPopup.showPopup()
                                            return
                                        }
                                    }
                                }
                                // With type 2, cancel pays nothing and pay_params stay in the
                                // memory cache.
                                if (authType == 1) {
                                    NativePayHelper.instance.startGoodsPay(
                                        this@WebViewActivity,
                                        CacheMemoryStaticUtils.get("pay_params") as String
                                    )
                                    CacheMemoryStaticUtils.remove("pay_params")
                                }
                            }
                        }
                    }
                })
                realNameAuthPopup.showPopup()
            } else {
                NativePayHelper.instance.startGoodsPay(
                    this@WebViewActivity,
                    CacheMemoryStaticUtils.get("pay_params") as String
                )
                CacheMemoryStaticUtils.remove("pay_params")
            }
        }
    }

    fun onCardGiveSuccess(response: ResponseItem<CardGiveBean?>?) {
        showToast("赠送成功", R.mipmap.icon_tips_success)
        // 通知H5刷新页面
        EventBus.getDefault().post(NoticeH5ReloadEvent(WebViewActivity::class.java))
    }

    /**
     * Sends one IM card message per receiver id through giveCard; a null list or null data sends
     * nothing.
     */
    fun sendCardToUsers(res: ResponseItem<CardGiveBean?>?, recvIds: List<Long>?) {
        recvIds?.forEach {
            // 赠送好友卡片
            res?.data?.apply {
                giveCard(this, it.toString())
            }
        }
    }

    fun showShareCardConfirm(
        response: ResponseItem<PhoneVerifyBean?>?,
        id: String,
        target_user_phone: String
    ) {
        // Without a response or goods title no popup is built and shareCardPopup is null. OK gives
        // the card to target_user_id through the server; an id that isn't a number passes no
        // receiver list.
        shareCardPopup = if (response != null && response.data?.goods_title != null) {
            ShareCardConfirmPopup(
                this,
                response.data!!.goods_title!!,
                target_user_phone,
                "取消",
                "确定"
            )
        } else null
        shareCardPopup?.setOnMyClickListener(object : ClickListener {
            override fun onClick(view: View?) {
                when (view?.id) {
                    R.id.btn_ok -> {   // 赠送卡片
                        HttpUtil.giveCard(
                            this@WebViewActivity,
                            id,
                            response?.data?.target_user_id?.toLongOrNull()?.let { listOf(it) })
                    }
                }
            }
        })
        XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(shareCardPopup).show()
    }

    /**
     * The input popup closes before the result is shown; opt is passed on as the success popup's
     * type, and opt 1 or 2 also tells the page handleReceiveWelfare.
     */
    fun onGiftExchangeResult(response: ResponseItem<GiftExchangeBean?>?, opt: Int) {
        giftInputPopup?.dismiss()
        showGiftExchange(response?.data, opt)
        if (opt == 1 || opt == 2) {
            agentWeb?.jsAccessEntrace?.quickCallJs("handleReceiveWelfare()")
        }
    }

    /**
     * Listener for the detain popup from handlePayAuthResult; it holds the auth type of that
     * check.
     */
    private class PayCancelListener(
        private val authType: Int,
        private val activity: WebViewActivity
    ) : ClickListener {
        override fun onClick(v: View?) {
            // Only 放弃认证 (btn_cancel) with type 1 pays, matching the cancel rule in
            // handlePayAuthResult.
            if (v?.id == R.id.btn_cancel && authType == 1) {
                NativePayHelper.instance.startGoodsPay(
                    activity,
                    CacheMemoryStaticUtils.get("pay_params") as String
                )
                CacheMemoryStaticUtils.remove("pay_params")
            }
        }
    }

    var lastTime: Long = 0
    var shareCardConfirmPopup: ShareCardConfirmPopup? = null

    /**
     * requestCode 1 with answer code 0 shows the unbind toast, posts IntimateFriendEvent and
     * closes this screen; other codes only reach the base handler.
     */
    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        if (requestCode == 1) {
            if (response != null && response.getCode() == 0) {
                ToastHelper.show("解绑成功")
                EventBus.getDefault().post(IntimateFriendEvent())
                finish()
            }
        }
    }
    override fun getLayoutResId(): Int = R.layout.activity_web_view

    fun updateGrowthLevel(data: ResponseItem<JsonObject>?) {
        // A missing growthLevel counts as 0 for checkSocietyCreation.
        var levelStr: Int = data?.getData()?.get("growthLevel")?.asInt ?: 0
        checkSocietyCreation(levelStr)
    }

    /**
     * 请求社团信息后的回调
     */
    fun dispatchMySocietyAction(
        data: ResponseItem<MySocietyBean>?,
        actionType: Int = 0
    ) {
        // Every action first stores the answer in mySociety, even null. Then 2 opens the society
        // held in currentUrl2, 3 the user's own society or the recommendations, 4 requests the
        // game share info, 5 requests society info for an invite, and any other value, 0 by
        // default, builds the share board from webview_act_share_param.
        mySociety = data?.data
        when (actionType) {
            2 -> {//打开社团主页或者加入社团
                if (data?.data?.existSociety == true) {
                    //1-2 存在社团 社团信息和当前社团号一致
                    if (mySociety?.societyInfoResult?.society?.societyNo == currentUrl2) {
                        SocietyMainActivity.start(
                            this,
                            currentUrl2
                        )
                    } else {
                        SocietyDetailActivity.start(
                            this,
                            currentUrl2
                        )
                    }
                } else {
                    //1-1 不存在社团
                    SocietyDetailActivity.start(
                        this,
                        currentUrl2
                    )
                }
                // Cleared so a later action-2 answer can't reopen the same society.
                this.currentUrl2 = ""
            }

            3 -> {//进入社团主页或推荐页
                if (data?.data?.existSociety == true) {
                    val societyNo = mySociety?.societyInfoResult
                        ?.society
                        ?.societyNo
                    SocietyMainActivity.start(
                        this,
                        societyNo
                    )
                } else {//不存在社团，跳转到推荐页
                    SocietyRecommendationActivity.start(this)
                }
            }

            4 -> {//请求分享游戏信息
                // A value that is not a positive number, e.g. "abc" or "0", sends no request and
                // CacheMemoryStaticUtils.remove is called with the same key.
                val gameLong: String? = CacheMemoryStaticUtils.get("webview_share_game_id", "0")
                val gameId: Long? = gameLong?.toLongOrNull()
                if (gameId != null && gameId > 0L) {
                    // The id stays cached for updateGameShareInfo, which reads it again and then
                    // removes it.
                    HttpUtil.requestGameShareInfo(this, gameId, 2)
                } else {
                    CacheMemoryStaticUtils.remove("webview_share_game_id")
                }
            }

            5 -> {//邀请加入社团
                LogUtils.d("$className -> inviteJoinSociety updatemysociety")
                if (mySociety?.existSociety == true) {
                    HttpUtil.requestSocietyInfo(this, mySociety?.societyInfoResult?.society?.societyNo)
                } else {
                    showToast("你当前不在社团里，请加入一个社团！")
                }
            }

            else -> {
                // The share params are read and removed at once, so a second answer finds nothing;
                // missing JSON ends here, and null data after that shares nothing.
                val paramsJson = CacheMemoryStaticUtils.get(
                    "webview_act_share_param"
                ) as String?
                CacheMemoryStaticUtils.remove(
                    "webview_act_share_param"
                )
                val shareMap = GsonUtils.fromJson(
                    paramsJson,
                    Map::class.java
                ) as MutableMap<String, String?>?
                                    ?: return

                data?.data?.let { result ->
                    val existSociety: Boolean = result.existSociety == true
                    // realUrl, the card's jump target, is the page's url unless a page path is
                    // given, in which case the path is joined to a fixed web host.
                    val realUrl =
                        if (TextUtils.isEmpty(
                                shareMap["page"] ?: ""
                            )
                        ) shareMap["url"] ?: ""
                        else "https://web.example${shareMap["page"]}"
                    val cardBean = CardGiveBean()
                    cardBean.url = shareMap["url"] ?: ""
                    cardBean.title = shareMap["title"] ?: ""
                    cardBean.image = shareMap["imgUrl"] ?: ""
                    cardBean.description = shareMap["description"] ?: ""
                    // showTitle defaults to "1" when the page sends none.
                    cardBean.showTitle = shareMap["showTitle"] ?: "1"
                    // localShareType is added before the params are saved for share tracking.
                    shareMap["localShareType"] = "活动"
                    ShareUtil.saveShareValvaviaParams(shareMap)
                    // The card is held in a Ref.ObjectRef, so ShareHandler and the
                    // TeamShareClickListener it creates read the same element.
                    ShareUtil.shareWebPage(
                        this,
                        shareMap["url"] ?: "",
                        shareMap["title"] ?: "",
                        shareMap["description"] ?: "",
                        shareMap["imgUrl"] ?: "",
                        ShareHandler(Ref.ObjectRef<CardGiveBean>().apply { element = cardBean }, realUrl, this, result),
                        existSociety, "分享到"
                    )
                }
            }
        }
    }

    /**
     * 更新分享游戏的其它信息
     */
    fun updateGameShareInfo(data: ResponseItem<JsonObject>?, actionType: Int) {
        // The cached game id is read and always removed; only a positive id shows the dialog, with
        // the society stored by the earlier action-4 answer.
        val gameLong: String? = CacheMemoryStaticUtils.get("webview_share_game_id", "0")
        val gameId: Long = gameLong?.toLongOrNull() ?: 0L
        if (gameId > 0) {
            showGameShareDialog(
                gameId,
                data,
                actionType,
                mySociety
            )
        }
        CacheMemoryStaticUtils.remove("webview_share_game_id")
    }

    /**
     * 处理签到任务更新结果
     */
    fun handleSignTaskUpdate(data: ResponseItem<SignPlanListBean.Tasks>?) {
        // refreshTask needs data; the notice toast doesn't depend on it, so data with a notice
        // both refreshes and shows a toast.
        if (data != null && data.getData() != null) {
            LogUtils.d("WebViewActivity -> updateSignPlanReceiveSuccess")
            agentWeb?.jsAccessEntrace?.quickCallJs("refreshTask")
        }
        if (!TextUtils.isEmpty(data?.data?.notice)) {
            showToast(data?.data?.notice, 0)
        }
    }

    /**
     * Without a token nothing is requested.
     */
    fun requestGrowthInfo(actionType: Int = 0) {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            HttpUtil.requestGrowthInfo(this, actionType)
        }
    }

    fun generateAction(
        view: BasePopupView?,
        map: Map<String, String>?,
        runnable: Runnable? = null,
        runnable1: Runnable? = null
    ): PopupAction? {
        // No popup gives no action; otherwise runnable runs on confirm and runnable1 on cancel.
        return if (view == null) null else PopupActionHandler(runnable, map, runnable1, this)
    }

    /** A popup's actions: confirm runs [confirm], cancel runs [cancel]. */
    class PopupActionHandler(
        private val confirm: Runnable?,
        params: Map<String, String>?,
        private val cancel: Runnable?,
        activity: WebViewActivity
    ) : PopupAction {
        override fun onConfirm() {
            confirm?.run()
        }

        override fun onCancel() {
            cancel?.run()
        }
    }

    inner class AndroidInterface : BaseAndroidInterface() {
        /**
         * Posted to the UI thread because the pay helper starts native pay screens.
         */
        @JavascriptInterface
        fun payGame(info: String) { //跳转到支付页面
            runOnUiThread {
                NativePayHelper.instance.startExternalPay(
                    this@WebViewActivity,
                    info,
                    "game"
                )
            }
        }

        @JavascriptInterface
        fun showShareCard(cardId: String?, cardInfo: Map<String, String>) {//出现分享卡片
            runOnUiThread {
                // A null card id only logs; missing url, title or description become empty
                // strings.
                if (cardId!= null ) {
                    val shareUrl = cardInfo["url"] ?: ""
                    val shareTitle = cardInfo["title"] ?: ""
                    val shareContent = cardInfo["description"] ?: ""
                    ShareUtil.shareCard(this@WebViewActivity,
                        cardId,
                        shareUrl,
                        shareTitle,
                        shareContent,
                        CardActionCallback(this@WebViewActivity)
                    )
                } else {
                    LogUtils.d("$className --> onShareCard card_id is empty")
                }
            }
        }

        @JavascriptInterface
        fun openCommunityZone(info: Map<String?, String?>) {
            runOnUiThread {
                // A missing or non-numeric zoneId opens nothing.
                info["zoneId"]?.toLongOrNull()?.let { id -> CommunityGroupActivity.start(this@WebViewActivity, id) }
            }
        }

        @JavascriptInterface
        fun closeGameFloat() {
            runOnUiThread {
                val bundle = intent.getBundleExtra("others")
                // Without the others bundle nothing happens and the page stays open.
                if (null != bundle) {
                    val gameId = bundle.getLong("gameId")
                    H5GameFloatManager
                        .getInstance().removeGame(gameId)
                    finish()
                }
            }
        }

        @JavascriptInterface
        fun openMyBillPage() {//打开自己的账单页面
            runOnUiThread {
                openMyBill2()
            }
        }

        @JavascriptInterface
        fun openPersonalPage(info: Map<String, String>) {//打开个人页面
            runOnUiThread {
                PersonalPageActivity.start(this@WebViewActivity, info["uid"])
            }
        }

        @JavascriptInterface
        fun openPublishDiscuss() {
            runOnUiThread {
                PublishDiscussActivity.start(this@WebViewActivity)
            }
        }

        @JavascriptInterface
        fun openTopicPublish(info: Map<String, String>?) {//打开话题发布页面
            runOnUiThread {
                // With a topicId the bundle names the topic group and turns the default zone off;
                // without one an empty bundle is passed.
                val topicId = info?.get("topicId")
                val bundle = Bundle()
                topicId?.let {
                    bundle.putString("topic_group", it)
                    bundle.putBoolean("needDefaultZone", false)
                }
                PublishDiscussActivity.start(this@WebViewActivity, bundle = bundle)
            }
        }

        fun openLoginPage(activity: WebViewActivity) {
            activity.navigateToLogin()
        }

        fun startPayment(activity: WebViewActivity, json: String) {
            // An already verified user pays at once; otherwise the params wait in memory until the
            // pre-check answer reaches handlePayAuthResult.
            if (SharedPreferenceUtil.isRealNameAuthStatus()) {
                NativePayHelper.instance.startGoodsPay(activity, json)
            } else {
                activity.savePayParams(json)
            }
        }

        fun startGame2(activity: WebViewActivity, params: Map<String, String>) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                activity.navigateToLogin()
            } else {
                // A missing or non-numeric gameId does nothing, as in launchGameWithLoading.
                params["gameId"]?.toLongOrNull()?.let {
                    GameManager.getInstance().startGame(it)
                }
            }
        }

        /**
         * Same login and id checks as startGame2; shows the loading dialog at once for 1200 ms
         * while the game launches.
         */
        fun launchGameWithLoading(activity: WebViewActivity, params: Map<String, String>) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                activity.navigateToLogin()
            } else {
                params["gameId"]?.toLongOrNull()?.let { gameId ->
                    val bundle = Bundle()
                    bundle.putLong("LOADING_TIME", 0L)
                    bundle.putLong("DISMISS_TIME", 1200)
                    activity.showLoadingDialog(bundle)

                    GameManager.getInstance().launchGame(gameId, 2)
                }
            }
        }

        /**
         * Member pages, vipCenter and user assets, show the member bar; all others show the normal
         * nav bar. hideNavBar hides the same bar.
         */
        fun showNavBar(activity: WebViewActivity) {
            if (activity.intent.getStringExtra("url")?.contains("/vipCenter") == true 
                || activity.intent.getStringExtra("url")?.contains("/user/assets") == true) {
                activity.findViewById<View>(R.id.nav_member).visibility = View.VISIBLE
            } else {
                activity.findViewById<View>(R.id.nav_ll).visibility = View.VISIBLE
            }
        }

        fun hideNavBar(activity: WebViewActivity) {
            if (activity.intent.getStringExtra("url")?.contains("/vipCenter") == true 
                || activity.intent.getStringExtra("url")?.contains("/user/assets") == true) {
                activity.findViewById<View>(R.id.nav_member).visibility = View.GONE
            } else {
                activity.findViewById<View>(R.id.nav_ll).visibility = View.GONE
            }
        }

        /**
         * Membership with action 0, which sends dispatchMySocietyAction to its default branch, the
         * share board.
         */
        fun openHomePage(activity: WebViewActivity) {
            HttpUtil.getSocietyMembership(activity, 0)
        }

        /**
         * Membership with action 5, the invite branch of dispatchMySocietyAction.
         */
        fun openRankPage(activity: WebViewActivity) {
            HttpUtil.getSocietyMembership(activity, 5)
        }

        /**
         * Membership with action 4, the game share branch of dispatchMySocietyAction.
         */
        fun openSettingsPage(activity: WebViewActivity) {
            HttpUtil.getSocietyMembership(activity, 4)
        }

        /**
         * The society number is kept in currentUrl2 for action 2 of dispatchMySocietyAction; a
         * missing societyId does nothing.
         */
        fun openSociety2(activity: WebViewActivity, params: Map<String, String>) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                activity.navigateToLogin()
            } else {
                params["societyId"]?.let {
                    activity.currentUrl2 = it
                    HttpUtil.getSocietyMembership(activity, 2)
                }
            }
        }

        /**
         * Request -3, as for redeemCode and the pay info request; a missing type counts as 0.
         */
        fun exchangeCode(activity: WebViewActivity, params: Map<String, String>) {
            HttpUtil.exchangeCode(
                activity,
                params["code"],
                params["level"],
                params["type"]?.toInt() ?: 0,
                -3
            )
        }

        fun updateState(activity: WebViewActivity) {
            activity.checkAppUpdate(false)
        }

        /**
         * Reconnects when the float holds an online game with status 5 and a room id: with the
         * game showing on the device the queue status opens, otherwise the game restarts from the
         * float bean. Without such a game a fresh start is requested.
         */
        fun enterOnlineGame(activity: WebViewActivity) {
            val bean = GameFloatBallManager.getInstance().getGameFloatBean()
            // 如果有挂着的游戏，并且有可重连的房间
            if (bean != null
                && bean.onlineGame?.isHasGameOnline == true
                && bean.onlineGame?.status == 5
                && !TextUtils.isEmpty(bean.onlineRoom?.ddRid)
            ) {
                if (GameFloatBallManager.getInstance().isGameOnAndroid()) {
                    activity.goToQueueStatus("2", bean.onlineRoom?.ddRid)
                } else {
                    GameManager.getInstance().startGameFromFloat(bean)
                }
            } else {
                GameManager.getInstance().requestStartGame(0L, 0x106)
            }
        }

        /**
         * With a room id: gameType 2 not running on the device restarts from the float; 3 or 4
         * enters the room unless it is already showing, which opens the queue status; gameType 2
         * with the game running, and any other type, also open the queue status. No room id opens
         * the relay room.
         */
        fun enterOnlineRoom(activity: WebViewActivity) {
            val bean = GameFloatBallManager.getInstance().getGameFloatBean()
            // 如果有可重连的房间
            if (!TextUtils.isEmpty(bean?.onlineRoom?.ddRid)) {
                // 投屏游戏进入房间问题
                if (bean?.onlineRoom?.gameType == 2
                    && GameFloatBallManager.getInstance().isGameOnAndroid() == false
                ) {
                    GameManager.getInstance().startGameFromFloat(bean)
                }
                // 判断是否在房间
                else if (bean?.onlineRoom?.gameType == 3
                    || bean?.onlineRoom?.gameType == 4
                ) {

                    if (GameFloatBallManager.getInstance().isRoomOnAndroid() == false) {
                        GameManager.getInstance().enterRoomFromManager("2", bean.onlineRoom?.ddRid)
                    } else {
                        activity.goToQueueStatus("2", bean.onlineRoom?.ddRid)
                    }
                } else {
                    activity.goToQueueStatus("2", bean?.onlineRoom?.ddRid)
                }
            } else {
                MainActivity.start(activity, isOpenRelayRoom = true)
            }
        }

        fun shareLink(activity: WebViewActivity, params: Map<String, String>) {
            activity.shareBill2(
                params["url"] ?: "",
                params["title"] ?: "",
                params["description"] ?: ""
            )
        }

        /**
         * The message and listener differ when a game is running; the dialog is kept in
         * commonPopup and can't be closed by an outside touch or Back.
         */
        fun showLogoutDialog(activity: WebViewActivity) {
            if (GameFloatBallManager.getInstance().isGameOnAndroid()) {
                activity.commonPopup = CommonPopupV2(
                    activity,
                    "退出登录",
                    "当前有游戏正在运行，确定要退出登录吗？",
                    "取消",
                    "确定"
                )
                activity.commonPopup?.setClickListener(GameRunningLogoutListener(activity))
            } else {
                activity.commonPopup = CommonPopupV2(
                    activity,
                    "退出登录",
                    "确定要退出登录吗？",
                    "取消",
                    "确定"
                )
                activity.commonPopup?.setClickListener(LogoutListener(activity))
            }
            XPopup.Builder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(activity.commonPopup).show()
        }

        fun openDefaultUrl(activity: WebViewActivity) {
            AppUtil.joinQqGroup(activity, AppUtil.getQqGroupKey())
        }

        fun openUrlByKey(map: Map<String?, String?>, activity: WebViewActivity) {
            map["key"]?.let {
                AppUtil.joinQqGroup(activity, it)
            }
        }

        fun openYouthModel(activity: WebViewActivity) {
            YouthModelActivity.start(activity)
        }

        /**
         * Bridge variant of the permission request: it uses the message float window instead of
         * the tip and only shows a toast with the outcome; unlike the activity's version it
         * doesn't touch the file chooser.
         */
        fun requestStoragePermission(activity: WebViewActivity) {

            if (!PermissionX.isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                || !PermissionX.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                AppUtil.showMsgFloatWindow(activity.getString(R.string.permission_storage_float_title),
                    activity.getString(R.string.permission_storage_float_desc))
            }

            PermissionX.init(activity)
                .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).request { allGranted, _, _ ->

                    AppUtil.hideMsgFloatWindow()

                    if (allGranted) {
                        showToast("恭喜您，权限授予成功！")
                    } else {
                        showToast(activity.getString(R.string.permission_storage))
                    }
                }
        }

        /**
         * 1 when overlay permission is granted, 0 when not, and 2 below Android 6.0, where the
         * check isn't made.
         */
        @JavascriptInterface
        fun getOverlaysPermission(): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (AppUtil.hasOverlayPermission(this@WebViewActivity)) 1 else 0
            } else 2
        }

        /**
         * Being named finish, it is the one plain finish() calls inside this class resolve to, as
         * in closeGameFloat and bindSteamAccountNotify.
         */
        @JavascriptInterface
        fun finish() {
            LogUtils.d("WebViewActivity --> JavascriptInterface:finish()")
            this@WebViewActivity.finish()
        }

        @JavascriptInterface
        fun callPhone(json: String) {
            (GsonUtils.fromJson(json, Map::class.java) as Map<*, *>?)
                ?.apply {
                    // PhoneUtils.dial opens the dialer with the number filled in; it doesn't place
                    // the call.
                    this@WebViewActivity.runOnUiThread {
                        PhoneUtils.dial(this["number"] as String?)
                    }
                }
        }

        @JavascriptInterface
        fun activatedAll(jsonDes: String) {
            this@WebViewActivity.runOnUiThread {
                // Stores the page's JSON on disk under the user's uid and this page's title, e.g.
                // uid 42 and title T give the key "42_T".
                CacheDiskStaticUtils.put("${AppUtil.getCurrentUser()?.uid}_${intent.getStringExtra("title")}", jsonDes)
            }
        }

        @JavascriptInterface
        fun enterRoom(json: String) {
            (GsonUtils.fromJson(json, Map::class.java) as Map<*, *>?)
                ?.apply {
                    this@WebViewActivity.runOnUiThread {
                        try {
                            // roomMode defaults to "2"; an error while joining is only printed.
                            this@WebViewActivity.joinRoom(this["roomMode"] as String? ?: "2", this["ddRid"] as String?)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
        }

        @JavascriptInterface
        fun bindSteamAccountNotify() {
            // Instances of this class then reset their proxy and reload, and this screen closes.
            EventBus.getDefault().post(SteamUnbindSuccessEvent(WebViewActivity::class.java))
            finish()
        }

        /**
         * Returns JSON with the screenshot from screen_image_path as a jpeg-labelled data URL
         * under image, or "{}" without that extra. The file is read and encoded on the bridge
         * thread, as the page waits for the return value.
         */
        @JavascriptInterface
        fun getImageData(): String? {
            val res = HashMap<String, String>()
            intent.getStringExtra("screen_image_path")?.let { imagePath ->

                var filePath = imagePath
                val file = File(imagePath)

                LogUtils.d("WebViewActivity -> getImageData imageSize = ${file.length()}")

                // 1024 × 1024 = 1 048 576 bytes; larger files only add a log line and are still
                // read and encoded in full.
                if (file.length() > 1024 * 1024) {
                    lifecycleScope.launch {
                        LogUtils.d("WebViewActivity -> getImageData large image, imageSize = ${file.length()}")
                    }
                }

                var type = "jpeg"
                val reqPrefix = "data:image/%s;base64,%s"
                val results = String.format(
                    reqPrefix,
                    type,
                    Base64.encodeToString(
                        FileIOUtils.readFile2BytesByStream(filePath),
                        Base64.NO_WRAP
                    )
                )
                res["image"] = results
            }
            return GsonUtils.toJson(res)
        }

        /**
         * 应用缓存清除
         * */
        @JavascriptInterface
        fun cleanCache() {
            // Cleans internal cache, files and databases, the external cache, the APK download
            // folder and both web caches; an exception stops the remaining steps, and the toast in
            // finally shows in both cases.
            runOnUiThread {
            try {
                CleanUtils.cleanInternalCache()
                CleanUtils.cleanInternalFiles()
                CleanUtils.cleanInternalDbs()
                CleanUtils.cleanExternalCache()
                CleanUtils.cleanCustomDir(FileHelper.getDownloadApkCachePath(this@WebViewActivity))

                // 调用AgentWeb的clearCache方法，清除WebView的资源和缓存文件
                agentWeb?.clearWebCache()

                // 清除WebView缓存
                QbSdk.clearAllWebViewCache(this@WebViewActivity, true)

            } catch (ex: Exception) {
                LogUtils.d("WebViewActivity -> cleanCache ex:${ex.message}")
            } finally {
                this@WebViewActivity.showToast("缓存已清除", R.mipmap.icon_tips_success)
            }
            }
        }

        /**
         * 清除H5页面缓存
         * */
        @JavascriptInterface
        fun clearWebCache(h5VersionName : String) {
            LogUtils.d("WebViewActivity -> clearWebCache:${h5VersionName}")

            // The H5 version name works as a cache key: the stored name does nothing, a new one is
            // saved, then the web cache is cleared and the page reloads.
            if (TextUtils.equals(h5VersionName, SharedPreferenceUtil.getH5VersionName())) return
            else {
                SharedPreferenceUtil.setH5VersionName(h5VersionName)

                runOnUiThread {
                    agentWeb?.clearWebCache()
                    agentWeb?.urlLoader?.reload()
                }
            }
        }

        /**
         * 显示缓存大小
         */
        @JavascriptInterface
        fun getCacheSize(): String? {

            // Sums the same places cleanCache empties, plus AgentWeb's cache path, and formats the
            // bytes with byte2FitMemorySize, e.g. 1 572 864 bytes is 1.5 MB.
            var size = FileUtils.getLength(Utils.getApp().cacheDir) +
                FileUtils.getLength(Utils.getApp().filesDir) +
                FileUtils.getLength(Utils.getApp().externalCacheDir) +
                FileUtils.getLength(File(Utils.getApp().filesDir.parent, "databases")) +
                FileUtils.getLength(FileHelper.getDownloadApkCachePath(this@WebViewActivity)) +
                FileUtils.getLength(AgentWebConfig.getCachePath(this@WebViewActivity))

            return ConvertUtils.byte2FitMemorySize(size)
        }

        @JavascriptInterface
        fun completeTask(json: String) {
            try {
                // Gson already returns Tasks, so takeIf only drops null; bad JSON, or a bad
                // targetType thrown in doTask, is caught and logged.
                GsonUtils.fromJson(json, SignPlanListBean.Tasks::class.java)
                    ?.takeIf { it is SignPlanListBean.Tasks }
                    ?.apply {
                        LogUtils.d("${this@WebViewActivity.className} -> completeTask json:${json}")
                        doTask(this)
                    }
            } catch (ex : Exception) {
                LogUtils.d("${this@WebViewActivity.className} -> completeTask json:${ex.message}")
            }
        }

        /**
         * 上报数据接口
         * */
        @JavascriptInterface
        fun clickReport(json: String) {
            LogUtils.d("WebViewActivity -> clickReport():${json}")
            MiniGameTracker.reportClickH5(json)
        }

        @JavascriptInterface
        fun customizeReport(json: String) {
            LogUtils.d("WebViewActivity -> customizeReport():${json}")
            MiniGameTracker.reportCustomizeH5(json)
        }

        /**
         * 跳转游戏系统通知
         */
        @JavascriptInterface
        fun jumpNotifications() {
            val uri = Uri.parse("package:$packageName")
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
            startActivity(intent)
        }

        @JavascriptInterface
        fun receiveWelfare(json: String) {
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            runOnUiThread { showReceiveWelfare(this@WebViewActivity, params) }
        }

        @JavascriptInterface
        fun inviteIntimacy(json: String) {
            LogUtils.d("$className -> inviteIntimacy json:$json")
            val param = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            // face_value has to arrive as a JSON number, which Gson gives as Double; it is cut to
            // whole units, e.g. 9.9 becomes "9".
            InviteIntimacyActivity.start(
                this@WebViewActivity,
                faceValue = (param["face_value"] as Double).toLong().toString()
            )
        }

        @JavascriptInterface
        fun inviteJoinSociety(json: String) {
            LogUtils.d("$className -> inviteJoinSociety json:$json")
            val param = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            // The invite code is cached before the membership request with action 5 starts.
            CacheMemoryStaticUtils.put("inviteCode_join_society", param["inviteCode"])
            runOnUiThread { showInviteJoinSociety(this@WebViewActivity) }
        }

        @JavascriptInterface
        fun openSociety(json: String) {
            LogUtils.d("$className -> openSociety json:$json")
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            runOnUiThread { showSociety(this@WebViewActivity, params) }
        }

        @JavascriptInterface
        fun openPostDetail(json: String) {
            Log.i(className, "openPostDetail $json")
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            // postId has to be numeric text; anything else opens nothing.
            val postId = (params["postId"] as String?)?.toLongOrNull() ?: return
            PostDetailActivity.start(this@WebViewActivity, postId)
        }

        @JavascriptInterface
        fun openPublishPost() {
            runOnUiThread { showPublishPost(this@WebViewActivity) }
        }

        @JavascriptInterface
        fun openAddAccount(json: String) {
            // The payload carries the account password, so it is not logged.
            LogUtils.d("$className -> openAddAccount")
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            val dbInfo = MyAccountDBInfo()
            // id and type have to be numeric text or missing, which gives 0; fromType is 1 for
            // every account added from a page.
            dbInfo.gameId = (params["id"] as String?)?.toLong() ?: 0L
            dbInfo.gameName = params["name"] as String?
            dbInfo.type = (params["type"] as String?)?.toInt() ?: 0
            dbInfo.accountName = params["accountName"] as String?
            dbInfo.accountPassword = params["accountPassword"] as String?
            dbInfo.fromType = 1
            startActivity(
                AddAccountActivity.createIntent(
                    this@WebViewActivity,
                    dbInfo
                )
            )
        }

        @JavascriptInterface
        fun openSocietyView(json: String) {
            if (SharedPreferenceUtil.token.isNullOrEmpty()) {
                navigateToLogin()
            } else {
                val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
                val no: String = params["societyNo"] as String? ?: return
                SocietyMainActivity.start(this@WebViewActivity, no)
            }
        }

        @JavascriptInterface
        fun openSocietyCreate() {
            if (SharedPreferenceUtil.token.isNullOrEmpty()) {
                navigateToLogin()
            } else {
                requestGrowthInfo()
            }
        }

        @JavascriptInterface
        fun openSocietyDetail(json: String) {
            if (SharedPreferenceUtil.token.isNullOrEmpty()) {
                navigateToLogin()
            } else {
                val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
                val no: String = params["societyNo"] as String? ?: return
                SocietyDetailActivity.start(this@WebViewActivity, no)
            }
        }

        @JavascriptInterface
        fun openSocietySquare() {
            LogUtils.d("$className -> openSocietySquare enter")
            SocietySquareActivity.start(this@WebViewActivity)
        }

        @JavascriptInterface
        fun openSocietySetting(json: String) {
            if (SharedPreferenceUtil.token.isNullOrEmpty()) {
                navigateToLogin()
            } else {
                val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
                val no: String = params?.get("societyNo") as String? ?: return
                ClubSettingActivity.start(this@WebViewActivity, no)
            }
        }

        @JavascriptInterface
        fun openAccountManage() {
            if (SharedPreferenceUtil.token.isNullOrEmpty()) {
                navigateToLogin()
            } else {
                MineAccountSettingActivity.start(this@WebViewActivity)
            }
        }

        @JavascriptInterface
        fun shareGame(json: String) {
            LogUtils.d("WebViewActivity --> shareGame json:$json")
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            ShareUtil.saveShareSuccessParams(params)
            // The id stays cached for action 4 of dispatchMySocietyAction and for
            // updateGameShareInfo, which removes it.
            CacheMemoryStaticUtils.put("webview_share_game_id", params["gameId"])
            runOnUiThread { showShareGame(this@WebViewActivity) }
        }

        @JavascriptInterface
        fun launchQQAdvice(json: String) {
            // An empty or missing JSON object joins the default group; otherwise the group named
            // by key.
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
            if (params.isNullOrEmpty()) {
                runOnUiThread { openDefaultQQAdvice(this@WebViewActivity) }
            } else {
                runOnUiThread { openQQAdvice(params, this@WebViewActivity) }
            }
        }

        @JavascriptInterface
        fun onShareCard(json: String) {
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            LogUtils.d("WebViewActivity --> onShareCard json:$json")
            ShareUtil.saveShareSuccessParams(params)
            val cardId = params["card_id"] as String?
            LogUtils.d("$className --> onShareCard card_id:$cardId")
            // card_type arrives as text; a missing one means 1. It is kept for the card share that
            // follows.
            val cardType = (params["card_type"] as String?)?.toInt() ?: 1
            shareCardType = cardType
            // All values become text so showShareCard gets a string map; null values become empty
            // strings.
            runOnUiThread { showShareCard(cardId, params.mapValues { it.value?.toString() ?: "" }) }
        }

        @JavascriptInterface
        fun shareBill(json: String) {
            LogUtils.d("WebViewActivity --> shareBill json:$json")
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>? ?: return
            ShareUtil.saveShareSuccessParams(params)
            runOnUiThread { showShareBill(this@WebViewActivity, params) }
        }

        @JavascriptInterface
        fun openTargetByType(json: String) {
            try {
                val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
                params ?: return
                // A missing targetType becomes -1; errors are only printed.
                AppUtil.jumpByTargetType(
                    this@WebViewActivity,
                    (params["targetType"] as String?)?.toInt() ?: -1,
                    params["targetTitle"] as String?,
                    params["targetValue"] as String?
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun openBrowser(json: String) {
            LogUtils.d("$className -> openBrowser enter json=$json")
            try {
                val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
                params ?: return
                val url = params["url"] as String?
                url?.also {
                    AppUtil.openExternalUrl(this@WebViewActivity, url)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun modifyReport(json: String) {
            LogUtils.d("$className -> modifyReport enter json=$json")
            try {
                val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
                params ?: return
                this@WebViewActivity.reportModify(params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun openSearchActivity(json: String) {
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
            params ?: return
            IndexOperationSearchActivityV2.start(
                this@WebViewActivity,
                null,
                null,
                params["category_id"] as String?,
                params["title"] as String?
            )
        }

        @JavascriptInterface
        fun openMainPage(json: String) {
            Log.i(className, "openMainPage $json")
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
            params ?: return
            // index picks the tab: 0 main, 1 the relay room with the party or relay tab by
            // subType, 2 the message center, 3 the community, 4 the user's own page; a missing or
            // non-numeric index does nothing.
            val index = params["index"] as String?
            val indexInt = index?.toIntOrNull() ?: return
            when (indexInt) {
                0 -> {
                    var bundle: Bundle? = null
                    if (params["jumpToH5Game"] != null) {
                        bundle = Bundle().apply {
                            putBoolean("jumpToH5Game", true)
                        }
                    }
                    // jumpReason "1" closes the login page 500 ms after the main page has been
                    // started.
                    val isJumpFromLogin = TextUtils.equals(params["jumpReason"] as CharSequence?, "1")
                    if(isJumpFromLogin){
                        mainHandler.postDelayed({ handleJumpReason(this@WebViewActivity, this) }, 500)
                    }
                    MainActivity.start(this@WebViewActivity,isOpenMain = true, args = bundle)
                }
                1 -> {
                    val subType = params["subType"] as String?
                    if (!subType.isNullOrEmpty()) {
                        if (subType == "party") {
                            val bundle = Bundle().apply {
                                putString("bundle_tab_name", resources.getString(R.string.tab_party))
                            }
                            MainActivity.start(this@WebViewActivity,isOpenRelayRoom = true, args = bundle)
                        } else if (subType == "relay") {
                            val bundle = Bundle().apply {
                                putString("bundle_tab_name", resources.getString(R.string.tab_relay))
                            }
                            MainActivity.start(this@WebViewActivity,isOpenRelayRoom = true, args = bundle)
                        } else {
                            MainActivity.start(this@WebViewActivity,isOpenRelayRoom = true)
                        }
                    } else {
                        MainActivity.start(this@WebViewActivity,isOpenRelayRoom = true)
                    }
                }
                2 -> {
                    MainActivity.start(this@WebViewActivity,isOpenMessageCenter = true)
                }
                3 -> {
                    MainActivity.start(this@WebViewActivity,isOpenCommunity = true)
                }
                4 -> {
                    MainActivity.start(this@WebViewActivity,isOpenMy = true)
                }
                else -> {
                    Log.e(className, "openMainPage unknown index = $indexInt")
                }
            }
        }

        @JavascriptInterface
        fun onPay(json: String) {
            LogUtils.d("WebViewActivity -> onPay():$json")
            // Real-name status decides between paying at once and the pre-check, as in
            // startPayment.
            runOnUiThread { startPayment(this@WebViewActivity, json) }
        }

        @JavascriptInterface
        fun onPaySdk(json: String) {
            LogUtils.d("WebViewActivity -> onPaySdk():$json")
            // SDK pay goes straight to the pay helper without the real-name check.
            runOnUiThread { startPaySdk(this@WebViewActivity, json) }
        }

        @JavascriptInterface
        fun pageViewReport(json: String) {
            LogUtils.d("WebViewActivity -> pageViewReport():$json")
            MiniGameTracker.reportPageviewH5(json)
        }

        @JavascriptInterface
        fun openOutfit() {
            LogUtils.d("WebViewActivity -> openOutfit enter")
            if (SharedPreferenceUtil.token.isNullOrEmpty()) {
                navigateToLogin()
            } else {
                MineOutfitSettingActivity.start(this@WebViewActivity)
            }
        }

        @JavascriptInterface
        fun openFriendShipInfo() {
            val bundle = Bundle().apply {
                this.putString("title", "亲密好友说明")
            }
            CommonActivity.start(this@WebViewActivity, "IntimateExplan", bundle)
        }

        @JavascriptInterface
        fun openFriendShipRecord(json: String) {
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
            params ?: return
            val bundle = Bundle().apply {
                putString("title", params["title"] as String?)
                putString("userFriendshipId", params["userFriendshipId"] as String?)
                putString("intimate_value", params["intimate_value"] as String?)
                putString("intimate_des", params["intimate_des"] as String?)
                putString("user_id", params["ship_user_id"] as String?)
                // Avatar and name are read from the sip_user_avatar and sip_user_name keys, while
                // the id uses ship_user_id.
                putString("user_avatar", params["sip_user_avatar"] as String?)
                putString("user_name", params["sip_user_name"] as String?)
            }
            CommonActivity2.launch(this@WebViewActivity, "IntimateValue", bundle)
        }

        @JavascriptInterface
        fun openPersonPage(json: String) {
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
            params ?: return
            PersonalPageActivity.start(this@WebViewActivity, params["userId"] as String?)
        }

        @JavascriptInterface
        fun openPersonMain(json: String) {
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
            params ?: return
            runOnUiThread { showPersonMain(this@WebViewActivity, params) }
        }

        @JavascriptInterface
        fun openCommunityGroup(json: String) {
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
            params ?: return
            LogUtils.d("$className -> openCommunityGroup json:$json")
            runOnUiThread { showCommunityGroup(params, this@WebViewActivity) }
        }

        @JavascriptInterface
        fun openMyCollection() {
            if (SharedPreferenceUtil.token.isNullOrEmpty()) {
                navigateToLogin()
            } else {
                MyCollectActivity.start(this@WebViewActivity)
            }
        }

        @JavascriptInterface
        fun openWeChatMini(json: String) {
            LogUtils.d("$className -> openWeChatMini json:$json")
            launchWeixinMiniProgram(json)
        }

        @JavascriptInterface
        fun hasPermission(): Boolean {
            return PermissionUtils.isGranted(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        @JavascriptInterface
        fun sharePhoto(json: String) {
            LogUtils.d("$className -> sharePhoto json:$json")
            val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
            params ?: return
            ShareUtil.saveShareSuccessParams(params)
            val url = params["url"] as String?
            url?.also {
                ShareUtil.shareImage(this@WebViewActivity, it, SharePhotoCallback(params, this@WebViewActivity))
            }
        }

        @JavascriptInterface
        fun share(json: String) {
            if (SharedPreferenceUtil.token.isNullOrEmpty()) {
                navigateToLogin()
            } else {
                LogUtils.d("WebViewActivity --> share_json:$json")
                val params = GsonUtils.fromJson(json, MutableMap::class.java) as MutableMap<String, Any?>?
                params ?: return
                ShareUtil.saveShareSuccessParams(params)
                // The raw JSON is cached for the default branch of dispatchMySocietyAction, which
                // reads and removes it.
                CacheMemoryStaticUtils.put("webview_act_share_param", json)
                runOnUiThread { showShare(this@WebViewActivity) }
            }
        }

        /**
         * 登录游戏
         */
        @JavascriptInterface
        fun startGame(json: String) {
            val map = GsonUtils.fromJson(json, Map::class.java) as Map<String, String>? ?: return
            LogUtils.d("WebViewActivity --> startGame json:$json")
            runOnUiThread { startGame2(this@WebViewActivity, map) }
        }

        /**
         * 浏览器跳转
         */
        @JavascriptInterface
        fun startActivity(json: String) {
            val map: Map<*, *> = GsonUtils.fromJson(json, Map::class.java) ?: return
            LogUtils.d("url:${map["url"] as String? ?: ""},title:${map["title"] as String? ?: ""}, fitsSystemWindows：${map["fitsSystemWindows"] as String? ?: ""}")
            // The url goes through toMobileH5Url here, unlike startActivityV2, which opens it as
            // given and also passes proxy and bypass rule.
            WebViewActivity.startWebView(this@WebViewActivity, HttpUtil.toMobileH5Url(map["url"] as String? ?: ""), map["title"] as String? ?: "", (map["fitsSystemWindows"] as String?)?.toInt() ?: 0)
        }

        @JavascriptInterface
        fun startActivityV2(json: String) {
            val map: Map<*, *> = GsonUtils.fromJson(json, Map::class.java) ?: return
            LogUtils.d("url:${map["url"] as String? ?: ""},title:${map["title"] as String? ?: ""}, fitsSystemWindows：${map["fitsSystemWindows"] as String? ?: ""}, proxyUrl:${map["proxyUrl"] as String?}")
            WebViewActivity.startWebView(this@WebViewActivity, map["url"] as String? ?: "", map["title"] as String? ?: "", (map["fitsSystemWindows"] as String?)?.toInt() ?: 0, proxyUrl = map["proxyUrl"] as String? ?: "", byPassRule = map["byPassRule"] as String?)
        }

        /**
         * 浏览器跳转-带steam代理配置
         */
        @JavascriptInterface
        fun startActivityWithProxy(json: String) {
            LogUtils.d("WebViewActivity --> startActivityWithProxy json:$json")
            val map: Map<*, *> = GsonUtils.fromJson(json, Map::class.java) ?: return

            // Without a stored market config nothing opens; proxy and bypass rule come from that
            // config, not from the page.
            if (TextUtils.isEmpty(SharedPreferenceUtil.getThirdMarketConfig())) return
            val marketMap: Map<*, *> = GsonUtils.fromJson(SharedPreferenceUtil.getThirdMarketConfig(), Map::class.java) ?: return
            val mSteamProxyUrl = marketMap["steam_proxy_addr"] as String? ?: ""
            val mByPassRule = marketMap["by_pass_rule"] as String? ?: ""
            LogUtils.d("WebViewActivity --> startActivityWithProxy mSteamProxyUrl:$mSteamProxyUrl， mByPassRule：$mByPassRule")
            WebViewActivity.startWebView(this@WebViewActivity, map["url"] as String? ?: "", map["title"] as String? ?: "", (map["fitsSystemWindows"] as String?)?.toInt() ?: 0, proxyUrl = mSteamProxyUrl, byPassRule = mByPassRule)
        }

        /**
         * 游戏库-游戏详情跳转
         */
        @JavascriptInterface
        fun subToGameDetail(json: String) {
            val map: Map<*, *> = GsonUtils.fromJson(json, Map::class.java) ?: return
            // gameId has to be numeric text; a missing one gives 0.
            val gameId = (map["gameId"] as String?)?.toLong() ?: 0L
            LogUtils.d("subToGameDetail -----> $gameId")
            GameDetailActivity.Companion.start(this@WebViewActivity, gameId)
        }

        /**
         * 开启H5小游戏
         */
        @JavascriptInterface
        fun startH5Game(json: String) {
            val map = GsonUtils.fromJson(json, Map::class.java) as Map<String, String>? ?: return
            LogUtils.d("$simpleName2 --> startGame json:$json")
            runOnUiThread { launchGameWithLoading(this@WebViewActivity, map) }
        }

        // 游戏超市跳转
        @JavascriptInterface
        fun supermarketBuy(json: String) {
            val map: Map<*, *> = GsonUtils.fromJson(json, Map::class.java) ?: return
            LogUtils.d("$className -> supermarketBuy json:$json")
            // Without a token the user goes to login; with one, a missing market config is
            // requested along with the url, otherwise the market opens at once.
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                goLogin()
                return
            }

            if (TextUtils.isEmpty(SharedPreferenceUtil.getThirdMarketConfig())) {
                // 第三方交易平台不存在, 重新请求供应商配置
                HttpUtil.getThirdMarketConfig(this@WebViewActivity, 12299, map["url"] as String?)
            }else{
                openThirdPartyMarket(map["url"] as String?)
            }
        }

        // 结交亲密关系
        @JavascriptInterface
        fun signFriendShip(json: String) {
           try {
               val map: Map<*, *> = GsonUtils.fromJson(json, Map::class.java) ?: return
               InviteConcludeFriendshipActivity.start(
                   this@WebViewActivity,
                   (map["shipUserId"] as String?)?.toLong() ?: 0L
               )
           }catch (e:Exception){
                e.printStackTrace()
            }
        }

        // 解除亲密关系
        @JavascriptInterface
        fun unBindFriendShip(json: String) {
           try {
               val map: Map<*, *> = GsonUtils.fromJson(json, Map::class.java) ?: return
               // The confirm popup opens on the top activity, while its listener reloads this
               // page.
               val context: Activity = ActivityUtils.getTopActivity()
               val typePopup = CommonPopupV2(
                    context,
                    "解绑亲密关系",
                    "解绑后你与Ta亲密关系的所有数据将被清空，确定要解绑吗？",
                    "取消",
                    "解绑"
                )
               typePopup.setClickListener(DeleteFriendClickListener(this@WebViewActivity, map))
               typePopup.showPopup()
           }catch (e:Exception){
               e.printStackTrace()
           }
        }

        /**
         * 激活游戏成功
         */
        @JavascriptInterface
        fun showActivateGiftSuccessDialog(json: String) {
            val giftExchangeBean = GsonUtils.fromJson(json, GiftExchangeBean::class.java) ?: return
            // Type 0 shows the items, and the success popup's check button then does nothing.
            showGiftExchange(giftExchangeBean, 0)
        }

        /**
         * 显示绑定手机弹框
         */
        @JavascriptInterface
        fun showBindPhone() {
            LogUtils.d("$className -> showBindPhone()")
            showMessagePopup(getString(R.string.bind_phone_popup_hint))
        }

        /**
         * 打开社区页面
         */
        @JavascriptInterface
        fun openCommunity() {
           MainActivity.start(this@WebViewActivity, false, false, false, false, true)
        }

        /**
         * 打开游戏库页面
         */
        @JavascriptInterface
        fun openGameLibrary() {
            MainActivity.start(this@WebViewActivity,  false,  true)
        }

        /**
         * 显示自定义的H5页面的导航栏
         */
        @JavascriptInterface
        fun showNav() {
            LogUtils.d("WebViewActivity -> showNav")
            runOnUiThread { showNavBar(this@WebViewActivity) }
        }

        /**
         * 隐藏自定义的H5页面的导航栏
         */
        @JavascriptInterface
        fun hideNav() {
            runOnUiThread { hideNavBar(this@WebViewActivity) }
        }

        /**
         * 打开我的账单
         */
        @JavascriptInterface
        fun openMyBill() {
            runOnUiThread { openMyBill2() }
        }

        /**
         * 打开青少年模式设置页面
         */
        @JavascriptInterface
        fun launchYouthModel() {
            runOnUiThread { openYouthModel(this@WebViewActivity) }
        }

        /**
         * 显示实名认证弹框
         */
        @JavascriptInterface
        fun showRealNameAuthPopup() {
            runOnUiThread { showRealNameAuth() }
        }

        /**
         * 调用发布动态
         */
        @JavascriptInterface
        fun openPublishPost(json: String?) {
            // Malformed JSON gives null and the topic page opens without a topic; values become
            // text.
            val map: Map<*, *>? = try { GsonUtils.fromJson(json, Map::class.java) }catch (e: Exception){ null }
            runOnUiThread { openTopicPublish(map?.entries?.associate { it.key.toString() to (it.value?.toString() ?: "") }) }
        }

        /**
         * 显示实名认证弹框
         */
        private fun showRealNameAuth() {
            // 实名认证
            val context: Activity = ActivityUtils.getTopActivity()
            RealNameAuthPopup(context).showPopup()
        }

        /**
         * 打开游戏超市
         */
        @JavascriptInterface
        fun openSuperMarket() {
            runOnUiThread { openSupermarket() }
        }

        /**
         * 申请权限
         */
        @JavascriptInterface
        fun askForPermission() {
            runOnUiThread { requestStoragePermission(this@WebViewActivity) }
        }

        /**
         * 检查版本更新
         */
        @JavascriptInterface
        fun checkUpdate() {
            runOnUiThread { updateState(this@WebViewActivity) }
        }

        /**
         * 刷新用户资料
         */
        @JavascriptInterface
        fun refreshUserInfo() {
            // 刷新用户资料
            EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
        }

        /**
         * 退出
         */
        @JavascriptInterface
        fun exitLogin() {
            runOnUiThread { showLogoutDialog(this@WebViewActivity) }
        }

        /**
         * 是否新版本
         */
        @JavascriptInterface
        fun isNewVersion(): Int = CacheMemoryStaticUtils.get("is_new_version", 0)

        /**
         * 获取当前手机型号
         */
        @JavascriptInterface
        fun getDeviceModel(): String? {
            return DeviceUtils.getModel()
        }

        /**
         * 开启房间
         */
        @JavascriptInterface
        fun openRoom() {
            runOnUiThread { enterOnlineGame(this@WebViewActivity) }
        }

        /**
         * 开启房间
         */
        @JavascriptInterface
        fun openRoomV2() {
            runOnUiThread { enterOnlineRoom(this@WebViewActivity) }
        }

        @JavascriptInterface
        fun callCrefreshEsurf() {
            // Goes through onMessageEvent, which refreshes only eSurfing pages of this class.
            EventBus.getDefault().post(TianyiSelectedSuccessEvent(WebViewActivity::class.java))
        }

        @JavascriptInterface
        fun getNotificationsEnabled(): Boolean {
           return NotificationUtils.areNotificationsEnabled()
        }

        /**
         * 打开社团加入页面
         */
        @JavascriptInterface
        fun openSocietyJoin() {
            SocietyRecommendationActivity.start(this@WebViewActivity)
        }

        /**
         * 打开社团排行榜页面
         */
        @JavascriptInterface
        fun openSocietyRanking() {
            SocietyRankingActivity.Companion.start(this@WebViewActivity)
        }

        /**
         * 赠品兑换
         */
        @JavascriptInterface
        fun giftExchange() {
            // Shows the gift code input popup, like the toolbar's bar button.
            reloadOnUiThread()
        }

    }

    /**
     * Closes through the base Back handling without asking the page, unlike onBackPressed.
     */
    override fun closeActivity() {
        callSuperBackPressed()
    }

    fun openMyBill2() {//打开自己的账单页面
        startActivity(Intent(this, MyBillActivity::class.java))
    }

    private val chromeClient = WebChromeClient()

    override fun isAllowed(): Boolean = true

    /**
     * Empty here; the game float's click and the exit popup's cancel call it, the latter with tab
     * and innerTab.
     */
    open fun showH5GamePopup(bundle: Bundle? = null) {//显示H5游戏弹窗

    }

    /**
     * 切换到主线程执行
     */
    fun reloadOnUiThread() {
        runOnUiThread {
            showGiftInputPopup(this)
        }
    }

    /**
     * Lets callbacks reach the base Back handling without going through this class's
     * onBackPressed, which would ask the page again.
     */
    fun callSuperBackPressed() {
        super.onBackPressed()
    }

    var mySocietyBean: MySocietyBean? = null

    private val lazyHolder by lazy(com.valvavia.sly.android.util.ReloadRunnableFactory)

    /**
     * The task reload() posts: with showAnimation it asks the page to refresh itself via
     * refreshCurrentPage({"showAnimation":"true"}); otherwise the engine reloads the URL. A null
     * agentWeb does nothing.
     */
    internal class ReloadRunnable : Runnable {
        var agentWeb: AgentWeb? = null
        var showAnimation: Boolean = false
        override fun run() {
            Log.i("WebViewActivity", "reload call $showAnimation")
            if (showAnimation) {
                val map = HashMap<String, String>()
                map["showAnimation"] = "true"
                agentWeb?.jsAccessEntrace?.quickCallJs("refreshCurrentPage(${try { GsonUtils.toJson(map) }catch (e: Exception){""}})")
                Log.i("WebViewActivity", "reload call js")
            } else {
                agentWeb?.urlLoader?.reload()
            }
        }
    }

    /**
     * Extra keys shared by the starters; startWebView writes the same names by literal and also
     * screen_image_path.
     */
    companion object COMPANION {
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

        /** Opens [url] in the screen [cls] (this one or a variant) with the extras the screen reads. */
        fun buildIntent(
            activity: Context, cls: Class<out WebViewActivity>, url: String?, title: String? = "",
            fitsSystemWindows: Int = 0, others: Bundle? = null, proxyUrl: String? = "", byPassRule: String? = null
        ): Intent = Intent(activity, cls)
            .putExtra(KEY_URL, url)
            .putExtra(TITLE, title)
            .putExtra(FITS_SYSTEM_WINDOWS, fitsSystemWindows)
            .putExtra(KEY_OTHERS, others)
            .putExtra(KEY_PROXY_URL, proxyUrl)
            .putExtra(BY_PASS_RULE, byPassRule)

        /**
         * Unlike startWebView it also puts a type extra, and it goes through buildIntent with a
         * null byPassRule by default.
         */
        fun start(
            activity: Context, url: String?, title: String? = "", fitsSystemWindows: Int = 0,
            others: Bundle? = null, proxyUrl: String? = "", byPassRule: String? = null, type: Int = 0
        ) {
            activity.startActivity(
                buildIntent(activity, WebViewActivity::class.java, url, title, fitsSystemWindows, others, proxyUrl, byPassRule)
                    .putExtra("type", type)
            )
        }

        /**
         * Only url and title; fitsSystemWindows 0, no others, and an empty proxyUrl.
         */
        fun launch(activity: Context, url: String?, title: String? = "") = start(activity, url, title)
        const val TAG = "WebViewActivity"

        // Drags the view within the screen bounds; a move shorter than the touch slop counts as a click
        private fun onFloatTouch(pointer: PointF, floatView: View, offsetY: Int, floatWidth: Int, touchedView: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pointer.x = event.x
                    pointer.y = event.y
                }

                MotionEvent.ACTION_UP -> {
                    // Distances are measured from the down point; a lift closer than the touch
                    // slop, e.g. 8 px, counts as a tap and clicks the float.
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
                            // Both margins are clamped to the screen: the top margin follows rawY
                            // minus offsetY within [0, height − offsetY], and marginStart centres
                            // the float under the finger within [0, width − floatWidth]. In
                            // portrait with width 1080, floatWidth 252 and rawX 1100, min(828,
                            // 974) gives 828.
                            params.topMargin = Math.max(0, Math.min(
                                (if (floatView.resources.configuration.orientation == 1) ViewUtils.getScreenHeight()
                                else ViewUtils.getScreenWidth()) - offsetY,
                                event.rawY.roundToInt() - offsetY))
                            params.marginStart = Math.max(0, Math.min(
                                (if (floatView.resources.configuration.orientation == 1) ViewUtils.getScreenWidth()
                                else ViewUtils.getScreenHeight()) - floatWidth,
                                event.rawX.roundToInt() - floatWidth / 2))
                        }
                        // Assigning layoutParams again requests a new layout, so the move appears
                        // on screen.
                        floatView.layoutParams = params
                    }
                }
            }
            // Every event is consumed, so the float's own click comes only from performClick
            // above.
            return true
        }

        private fun logProxySet() {
            LogUtils.d("WebViewActivity ->setProxy, WebView代理扭转")
        }

        private fun logProxyExecute(proxyUrl: String?, runnable: Runnable) {
            LogUtils.d("WebViewActivity -> setProxy() exccute, proxy url:$proxyUrl")
        }

        /**
         * Starts the storage permission step of the file chooser, whose result continues in
         * onStoragePermissionResult.
         */
        private fun runReload(act: WebViewActivity) {
            act.requestStoragePermission()
        }

        private fun runBackPressed(ac: WebViewActivity) {
            ac.callSuperBackPressed()
        }

        /** The page's user id (userId) opens that user's main page. */
        private fun showPersonMain(act: WebViewActivity, params: Map<String, Any?>) {
            PersonMainActivity.start(act, params["userId"] as String?)
        }

        /** The page's groupId, as a number or numeric text, opens that community group. */
        private fun showCommunityGroup(params: Map<String, Any?>, act: WebViewActivity) {
            val groupId = (params["groupId"] as? Number)?.toLong() ?: (params["groupId"] as? String)?.toLongOrNull() ?: return
            CommunityGroupActivity.start(act, groupId)
        }

        /** The page's societyNo opens that society's detail page. */
        private fun showSociety(act: WebViewActivity, params: Map<String, Any?>) {
            val no = params["societyNo"] as String? ?: return
            SocietyDetailActivity.start(act, no)
        }

        private fun showPublishPost(act: WebViewActivity) {
            PublishDiscussActivity.start(act)
        }

        /** The task float's minimize button: the game goes on in the background. */
        private fun onRefreshClick(act: WebViewActivity, view: View) {
            act.moveTaskToBack(true)
        }

        /** The task float's close button asks before leaving the game. */
        private fun onReloadClick(act: WebViewActivity, view: View) {
            act.showExitGamePopup()
        }

        /** A welfare the page offers is received as an exchange (code, level, type). */
        private fun showReceiveWelfare(act: WebViewActivity, params: Map<String, Any?>) {
            HttpUtil.exchangeCode(
                act, params["code"]?.toString(), params["level"]?.toString(),
                (params["type"] as? Number)?.toInt() ?: params["type"]?.toString()?.toIntOrNull() ?: 0, -3
            )
        }

        /** The user's society is loaded first (action 5), then its members to invite. */
        private fun showInviteJoinSociety(act: WebViewActivity) {
            HttpUtil.getSocietyMembership(act, 5)
        }

        /** The user's society is loaded first (action 4), then the game's share info. */
        private fun showShareGame(act: WebViewActivity) {
            HttpUtil.getSocietyMembership(act, 4)
        }

        /** The user's society is loaded first (action 0), then the page's share board. */
        private fun showShare(act: WebViewActivity) {
            HttpUtil.getSocietyMembership(act, 0)
        }

        private fun openDefaultQQAdvice(act: WebViewActivity) {
            AppUtil.joinQqGroup(act, AppUtil.getQqGroupKey())
        }

        /** The QQ group the page names (key). */
        private fun openQQAdvice(params: Map<String, Any?>, act: WebViewActivity) {
            params["key"]?.toString()?.let { AppUtil.joinQqGroup(act, it) }
        }

        private fun startPaySdk(act: WebViewActivity, json: String) {
            NativePayHelper.getInstance().startSdkPay(act, json, "game")
        }

        /** Coming from the login page, the main page is open by now: the login page left behind closes. */
        private fun handleJumpReason(act: WebViewActivity, bridge: BaseAndroidInterface) {
            ActivityCollector.finishActivity(LoginActivity::class.java.simpleName)
        }

        /** The page's bill (url, title, description) becomes a bill picture to share. */
        private fun showShareBill(act: WebViewActivity, params: Map<String, Any?>) {
            act.shareBill2(params["url"] as String? ?: "", params["title"] as String? ?: "", params["description"] as String? ?: "")
        }

        private fun isAllowedUrl(url: String?, allowedUrls: Array<String?>,
                                 baseUrl: String): Boolean {
            return false
        }

        private fun ignoreClick(v: View) {
        }

        private fun ignoreTask(r: Runnable) {
        }

        const val SCREEN_IMAGE_PATH = "screen_image_path"

        /**
         * 开启webView
         * @param                   url 页面的url
         * @others                  可选
         * @proxyUrl                可选
         * @byPassRule              可选
         */
        fun startWebView(activity: Activity, url: String?, title: String? = "",fitsSystemWindows: Int = 0, others: Bundle? = null, proxyUrl: String? = "", byPassRule: String? = "", screenImagePath: String? = "") {
            // Writes the extras by literal names equal to the companion keys; byPassRule defaults
            // to "" here, but to null in start.
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("fits_system_windows", fitsSystemWindows)
            intent.putExtra("others", others)
            intent.putExtra("proxy_url", proxyUrl)
            intent.putExtra("by_pass_rule", byPassRule)
            intent.putExtra("screen_image_path", screenImagePath)
            activity.startActivity(intent)
        }
    }
}
