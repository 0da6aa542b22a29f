package com.valvavia.sly.android.activity

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import app.listener.ClickListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.i1_2
import com.blankj.utilcode.util.l_2
import com.google.gson.JsonObject
import com.just.agentweb.AgentWeb
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.bean.GiftExchangeBean
import com.valvavia.sly.android.bean.PhoneVerifyBean
import com.valvavia.sly.android.bean.RealNameTaskDetailBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.common.NativePayHelper
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup
import com.valvavia.sly.android.dialog.CommonGiftInputPopup
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.dialog.RealNameDetainPopup
import com.valvavia.sly.android.dialog.ShareCardConfirmPopup
import com.valvavia.sly.android.dialog.ShareCardPopup
import com.valvavia.sly.android.dialog.game.YsGamePopup
import com.valvavia.sly.android.event.BindPhoneSuccessEvent
import com.valvavia.sly.android.event.ClosePayPageEvent
import com.valvavia.sly.android.event.LoginSuccessEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.NoticeH5Event
import com.valvavia.sly.android.event.NoticeH5PayEvent
import com.valvavia.sly.android.event.NoticeH5ReloadEvent
import com.valvavia.sly.android.event.QuickCallJsEvent
import com.valvavia.sly.android.event.QuickCallJsWithParamsEvent
import com.valvavia.sly.android.event.RefreshRealNameAuthEvent
import com.valvavia.sly.android.event.SignPlanActionSuccessEvent
import com.valvavia.sly.android.event.SteamUnbindSuccessEvent
import com.valvavia.sly.android.event.TianyiSelectedSuccessEvent
import com.valvavia.sly.android.event.YsGameFloatEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.widget.H5GameFloat
import com.umeng.socialize.UMShareAPI
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Hosts an AgentWeb page and bridges native results (payments, sharing, image picking, bus events)
 * to it through quickCallJs.
 */
open class WebViewActivity : BaseActivity() {

    var mAgentWeb: AgentWeb? = null
    var currentUrl: String? = null
    var giftInputPopup: CommonGiftInputPopup? = null
    var shareCardPopup: ShareCardConfirmPopup? = null
    var ysGamePopup: YsGamePopup? = null
    var gameFloat: H5GameFloat? = null

    /**
     * Built on first access and only in assistant mode or when mJavaClass is ChatActivity;
     * otherwise it stays null. Each socket message is rendered by the base class, then handed to
     * the page through quickCallJs.
     */
    val renderer: H5SocketRenderManager? by lazy {
        if (mJavaClass != null && (NetworkRenderManager.IS_ASSISTANT || mJavaClass == ChatActivity::class.java)) {
            object : H5SocketRenderManager(this) {
                override fun renderSocketMessage(json: String) {
                    super.renderSocketMessage(json)
                    mAgentWeb?.jsAccessEntrace?.quickCallJs(methodName, socketJson, msgRender)
                }
            }
        } else null
    }

    fun showShareCardPopup(card_id: String) {
        LogUtils.l("shareutil --> onShareCard card_id:" + card_id)
        val popup: ShareCardPopup = ShareCardPopup(this)
        popup.setOnMyClickListener { v: View? ->
            when (v?.id) {
                R.id.ll_wechat_moments -> {
                    // The moments card comes from JSON stored under "WeChatMomentsCard", not from
                    // card_id.
                    val wechatMomentsCard = GsonUtils.fromJson(
                        l_2.c("WeChatMomentsCard") as String?,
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
        kb.b_2.b_3(this).I(true).O(false).r(popup).show()
    }

    fun showCardGiveChooser(card_id: String) {
        val popup: ChooseFollowPortraitPopup = ChooseFollowPortraitPopup(this, 1)
        popup.setOnMyClickListener { v ->
            if (v != null && v.id == R.id.btn_send) {
                HttpUtil.giveCard(
                    this, card_id, popup.clickUserData?.userProfile?.let {
                        listOf(it.id)
                    }, 1)
            }
        }
        kb.b_2.b_3(this).Z(true).f0(true).O(false).j0(false)
            .r(popup).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result goes to the share SDK first, whatever the request code, so share callbacks
        // finish even when this switch ignores the code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        var results: Uri? = null

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // 选择图片返回
                23 -> {
                    // Only the first selected path is used.
                    val imagePath: String? =
                        if (data == null || resultCode != RESULT_OK) null else kf.b_2.h(data)
                            .get(0)
                    if (imagePath != null) {
                        if (!TextUtils.isEmpty(imagePath)) {
                            results = prepareImageUri(imagePath)
                        }
                        results?.let {
                            LogUtils.l("WebViewActivity -> onActivityResult,image path:" + results)
                        }
                    }

                    // The chooser is always answered, with null when no image came back, so the
                    // page's pending file request is never left waiting.
                    sendFileChooserResult(results)
                }

                // 创建社团返回
                1 -> {
                    mAgentWeb?.jsAccessEntrace?.quickCallJs("createSocietySuccess")
                    data?.getStringExtra("societyNo")?.let {
                        SocietyMainActivity.start(this, it)
                    }
                }
            }
        } else {
            LogUtils.l("WebViewActivity -> resultCode is not RESULT_OK")
            if (requestCode == 23) {
                // A cancelled pick still replies with null so the page's file input is released.
                sendFileChooserResult(results)
            }
        }
    }

    override fun onBackPressed() {
        // The page's goBackPage result decides who handles Back. Only the JSON-encoded string "1"
        // (arriving as "\"1\"") means the page consumed it; any other value, including null, falls
        // through to runBackPressed. If mAgentWeb is null, Back does nothing at all.
        mAgentWeb?.jsAccessEntrace?.quickCallJs("goBackPage", object :
            com.tencent.smtt.sdk.ValueCallback<String> {
            override fun onReceiveValue(data: String?) {
                Log.i(logTag, "goBackPage:$data")
                // The JS return value reaches the callback JSON-serialized, so the string "1"
                // keeps its quotes here.
                if (data != "\"1\"") {
                    runBackPressed(this@WebViewActivity)
                }
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.l(simpleName2 + " -> onConfigurationChanged:" + newConfig.orientation)

        gameFloat?.let {
            val bundle = Bundle()
            // The float sits lower in portrait (318) than in landscape (147); i1_2.i converts the
            // value before it goes into the float's params.
            val topMargin = i1_2.i(
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    318f
                } else {
                    147f
                }
            )
            bundle.putInt("topMargin", topMargin)
            it.updateParams(bundle)
        }

        findViewById<View?>(android.R.id.closeButton)?.apply {
            val devicePadding = i1_2.b(16f)
            val lp = layoutParams as? FrameLayout.LayoutParams
            lp?.apply {
                topMargin = devicePadding
            }
            val metricsWidth = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ViewUtils.getMinSize()
            } else {
                ViewUtils.getMaxSize()
            }
            // This pins the close button to the right edge. Width is the short side in portrait
            // and the long side in landscape. For example, 1080 wide, a 96 px button and 48 px
            // padding give a start margin of 936.
            lp?.setMarginStart(
                metricsWidth - this@apply.width - devicePadding
            )
            layoutParams = lp
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        mAgentWeb?.webLifeCycle?.onDestroy()

        UMShareAPI.get(this).release()
        val proxyUrl: String? = intent.getStringExtra(KEY_PROXY_URL)
        // The proxy is reset only when this screen was opened with a proxy URL.
        if (!TextUtils.isEmpty(proxyUrl)) {
            resetProxy()
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // The activityClass check compares the exact runtime class, so an event aimed at
        // WebViewActivity is not handled by a subclass instance and vice versa. ClosePayPageEvent,
        // YsGameFloatEvent, login, phone-binding, real-name and QuickCallJs events reach every
        // open instance.
        if (messageEvent is NoticeH5Event && javaClass == messageEvent.activityClass) {
            LogUtils.l("$TAG -> NoticeH5Event")
            mAgentWeb?.jsAccessEntrace?.quickCallJs("updateUserInfo()")
        } else if (messageEvent is TianyiSelectedSuccessEvent && javaClass == messageEvent.activityClass &&
            (currentUrl?.contains("/eSurfingIndex") == true ||
                    currentUrl?.contains("/eSurfingSeeGames") == true)
        ) {
            LogUtils.l("$TAG -> TianyiSelectedSuccessEventSuccess")
            mAgentWeb?.jsAccessEntrace?.quickCallJs("refreshEsurfGames")
        } else if (messageEvent is ClosePayPageEvent) {
            LogUtils.l("$TAG -> ClosePayPageEvent")
            // 收到关闭事件 触发页面关闭逻辑
            mAgentWeb?.jsAccessEntrace?.quickCallJs("closePayBoard()")
        } else if (messageEvent is NoticeH5PayEvent && javaClass == messageEvent.activityClass) {
            LogUtils.l("$TAG -> NoticeH5PayEvent")
            // 支付成功 通知H5
            mAgentWeb?.jsAccessEntrace?.quickCallJs("paySuccess()")
        } else if (messageEvent is NoticeH5ReloadEvent && javaClass == messageEvent.activityClass) {
            LogUtils.l("$TAG -> NoticeH5ReloadEvent")
            // 需要刷新H5
            mAgentWeb?.jsAccessEntrace?.quickCallJs("location.reload()")
        } else if (messageEvent is SteamUnbindSuccessEvent && javaClass == messageEvent.activityClass) {
            LogUtils.l("$TAG -> SteamUnbindSuccessEvent")
            // steam解绑成功 重置代理 刷新页面
            resetProxy()
            mAgentWeb?.jsAccessEntrace?.quickCallJs("location.reload()")
        } else if (messageEvent is SignPlanActionSuccessEvent && javaClass == messageEvent.activityClass) {
            LogUtils.l("$TAG -> SignPlanActionSuccessEvent")
            // 通知H5刷新任务列表
            mAgentWeb?.jsAccessEntrace?.quickCallJs("refreshTask")
        } else if (messageEvent is YsGameFloatEvent) {
            // 悬浮窗开关设置
            if (messageEvent.enableFloat == 0) {
                ysGamePopup?.dismiss()
                gameFloat?.hide()
            }
        } else if (messageEvent is LoginSuccessEvent) {
            reload(false)
        } else if (messageEvent is RefreshRealNameAuthEvent || messageEvent is BindPhoneSuccessEvent) {
            reload(false)
        } else if (messageEvent is QuickCallJsEvent) {
            mAgentWeb?.jsAccessEntrace?.quickCallJs(messageEvent.method)
            Log.i(simpleName2, "quickCallJs $messageEvent")
        } else if (messageEvent is QuickCallJsWithParamsEvent) {
            mAgentWeb?.jsAccessEntrace?.quickCallJs(
                messageEvent.method,
                messageEvent.params
            )
            Log.i(simpleName2, "quickCallJs $messageEvent")
        }
    }

    var startTime: Long = 0

    override fun onResume() {
        super.onResume()
        // The duration reported in onStop counts from the latest resume, not from creation.
        startTime = System.currentTimeMillis()
    }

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
                // Without the others bundle, gameId stays 0 and game_code is left out of the
                // event.
                var gameId = 0L
                intent.getBundleExtra(KEY_OTHERS)?.apply {
                    gameId = getLong("gameId")
                    put("game_code", gameId)
                }
                turnover = MiniGameTracker.getTurnover(gameId, true)
                put("turnover", turnover)
                put("duration", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime))
            }
            event.put("value", value)
            // The forced-exit event is sent only when the mini game has turnover.
            if (!TextUtils.isEmpty(turnover)) {
                // 游戏流水不为空 则上报事件
                MiniGameTracker.reportEvent(data = event)
            }
        }
    }

    fun handlePayAuthResult(data: ResponseItem<JsonObject?>?) {
        data?.data?.apply {
            // auth_type 1 and 2 go through the real-name popup first; any other value pays at
            // once. In both paths pay_params is removed right after startPay, so stored parameters
            // start at most one payment.
            val authType = get("auth_type").asInt
            if (authType == 1 || authType == 2) {
                val realNameAuthPopup = RealNameAuthPopup(this@WebViewActivity, false)
                realNameAuthPopup.setOnMyClickListener { v: View? ->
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
                                        // While the stored real-name task still has status 0,
                                        // cancelling opens the detain popup instead of paying;
                                        // payment is then decided by PayCancelListener.
                                        return@setOnMyClickListener
                                    }
                                }
                            }
                            // After cancelling, type 1 still pays; type 2 ends without payment.
                            if (authType == 1) {
                                NativePayHelper.getInstance().startPay(
                                    this@WebViewActivity,
                                    l_2.c("pay_params") as String
                                )
                                l_2.n("pay_params")
                            }
                        }
                    }
                }
                realNameAuthPopup.showPopup()
            } else {
                NativePayHelper.getInstance().startPay(
                    this@WebViewActivity,
                    l_2.c("pay_params") as String
                )
                l_2.n("pay_params")
            }
        }
    }

    fun onCardGiveSuccess(response: ResponseItem<CardGiveBean?>?) {
        showToast("赠送成功", R.mipmap.icon_tips_success)
        // 通知H5刷新页面
        yr.c_2.f().q(NoticeH5ReloadEvent(WebViewActivity::class.java))
    }

    fun sendCardToUsers(res: ResponseItem<CardGiveBean?>?, recvIds: List<Long>?) {
        // One giveCard call per receiver; a null id list or null response sends nothing.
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
        // The confirm popup is only built when the response carries a goods title.
        shareCardPopup = if (response != null && response.data?.goods_title != null) {
            ShareCardConfirmPopup(
                this,
                response.data!!.goods_title!!,
                target_user_phone,
                "取消",
                "确定"
            )
        } else null
        shareCardPopup?.setOnMyClickListener { view ->
            when (view?.id) {
                R.id.btn_ok -> {   // 赠送卡片
                    HttpUtil.giveCard(
                        this,
                        id,
                        response?.data?.target_user_id?.toLongOrNull()?.let { listOf(it) })
                }
            }
        }
        kb.b_2.b_3(this).N(false).M(false).r(shareCardPopup).show()
    }

    fun onGiftExchangeResult(response: ResponseItem<GiftExchangeBean?>?, opt: Int) {
        giftInputPopup?.dismiss()
        showGiftExchange(response?.data, opt)
        // Only opt 1 and 2 tell the page to refresh its welfare list.
        if (opt == 1 || opt == 2) {
            mAgentWeb?.jsAccessEntrace?.quickCallJs("handleReceiveWelfare()")
        }
    }

    private class PayCancelListener(
        private val authType: Int,
        private val activity: WebViewActivity
    ) : ClickListener {
        override fun onClick(v: View?) {
            // Only the confirm button with type 1 pays, matching the cancel rule in
            // handlePayAuthResult.
            if (v?.id == R.id.btn_confirm && authType == 1) {
                NativePayHelper.getInstance().startPay(
                    activity,
                    l_2.c("pay_params") as String
                )
                l_2.n("pay_params")
            }
        }
    }

    companion object {
        const val TAG: String = "WebViewActivity"
        const val KEY_URL: String = "url"
        const val FITS_SYSTEM_WINDOWS: String = "fits_system_windows"
        const val KEY_OTHERS: String = "others"
        const val KEY_PROXY_URL: String = "proxy_url"
        const val BY_PASS_RULE: String = "by_pass_rule"
        const val SCREEN_IMAGE_PATH_KEY: String = "screen_image_path"
    }
}
