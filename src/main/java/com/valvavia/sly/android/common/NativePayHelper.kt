/*
 * Runs in-app payment for goods and external orders. It parses the caller's JSON, checks that the
 * chosen wallet app is installed, caches the order fields in CacheMemoryStaticUtils and submits
 * the order through HttpUtil, passing itself as the BaseView. handleGeneralPayResult and
 * handleGamePayResult take the order reply and launch WeChat or Alipay; for coin payments they
 * post success at once. Outcomes arrive as PayEvent and PayQueryEvent on EventBus, which
 * onMessageEvent receives once registerWeChat has registered the singleton; release undoes that.
 * The activity stored by the last start call is shared by every later toast, dialog and popup.
 */
package com.valvavia.sly.android.common

import com.lxj.xpopup.XPopup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.annotation.DrawableRes
import app.base.BaseView
import app.listener.ClickListener
import com.alipay.sdk.app.PayTask
import com.baidu.mobads.action.BaiduAction
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.AliPayResult
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.LoadingDialog
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.dialog.YouthPayPopup
import com.valvavia.sly.android.dialog.person.ContactCsPopup
import com.valvavia.sly.android.event.ClosePayPageEvent
import com.valvavia.sly.android.event.GamePayEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.NoticeAYBPayFailEvent
import com.valvavia.sly.android.event.NoticeH5PayEvent
import com.valvavia.sly.android.event.PayEvent
import com.valvavia.sly.android.event.PayQueryEvent
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.ChannelUtil
import com.valvavia.sly.android.util.CommonUtil2
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * There is one shared instance behind a private constructor, so starting a new payment overwrites
 * activity, paramsJson and orderNo from any earlier one.
 */
class NativePayHelper private constructor() : BaseView {
    private val TAG = NativePayHelper.javaClass.simpleName

    /**
     * Cache key for the give-up-pay content. A non-empty value turns a failed payment into a
     * section-image request instead of a plain toast, and onPaySuccess clears it.
     */
    private val giveUpPayKey = "section_key_give_up_pay"
    /**
     * Guards registerWeChat so that EventBus registration and WeChat API creation happen only
     * once, until release resets the flag; EventBus rejects registering the same subscriber twice.
     */
    private var registered = false
    /**
     * Request id for the give-up section-image request. start gives it LOADING_TIME 300,
     * handleSectionResponse acts only on it, and an ApiException for it only shows a failure
     * toast.
     */
    private val payRequestCode = 0X101
    /**
     * The only id for which isLoadingEnable is false, so start and end skip the loading dialog;
     * retryOrderQuery uses it for its background order query.
     */
    private val noLoadingRequestCode = 0X11
    /**
     * Marks an order query sent from the pending popup's confirm button, so handleOrderStatus
     * shows a toast instead of opening the popup again.
     */
    private val pendingRequestCode = 0X12 //支付订单中
    /**
     * Created in registerWeChat and unregistered in release; gotoWeixinPay dereferences it with
     * !!.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Set by startGoodsPay and startExternalPay. start, end, error and retryOrderQuery dereference
     * it with !!, so they need a pay call first.
     */
    private var activity: Activity? = null
    private var paramsJson: String? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * Order number of an Alipay wap payment. It is cleared at each pay start and after
     * retryOrderQuery sends its query, so a PayQueryEvent triggers a query only while a wap order
     * is outstanding.
     */
    private var orderNo: String? = null

    companion object {
        /**
         * Values of PayEvent.payStatus; onMessageEvent treats any value other than PAY_SUCCESS as
         * a failure.
         */
        const val PAY_SUCCESS = 0
        const val PAY_FAILURE = 1

        /**
         * Values of pay_method. The same numbers come back as requestCode in
         * handleGeneralPayResult and handleGamePayResult to choose the launch path.
         */
        const val PAY_TYPE_WECHAT = 2
        const val PAY_TYPE_ALIPAY = 3
        const val PAY_TYPE_COIN = 7

        /**
         * SYNCHRONIZED lazy creates the single instance on first access, even when several threads
         * call at once; getInstance and get both return it.
         */
        val instance: NativePayHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NativePayHelper()
        }

        @JvmStatic
        @JvmName("getInstanceOf")
        fun getInstance(): NativePayHelper = instance

        @JvmStatic
        fun get(): NativePayHelper = instance
    }

    /**
     * Mirrors start: nothing is dismissed for noLoadingRequestCode, and a finishing activity is
     * left as it is.
     */
    override fun end(requestId: Int) {
        LogUtils.d(TAG, "end requestId:${requestId}")
        if (isLoadingEnable(requestId)) {
            if (activity!!.isFinishing) return

            LogUtils.d(TAG + "-->end($requestId)-->$loadingDialog")

            loadingDialog = if (loadingDialog != null) loadingDialog!!.dismiss(true) else null
        }
    }

    /**
     * Turns failed requests into user feedback. An ApiException's error code picks a popup on the
     * current top activity; other errors post NoticeAYBPayFailEvent with the stored activity's
     * class.
     */
    override fun error(t: Throwable?, requestId: Int) {
        LogUtils.d(TAG, "error requestId:${requestId}, ${t?.message}")
        if (t is ApiException) {
            // A failed give-up section-image request only shows a toast, so none of the error-code
            // popups below open for it.
            if (requestId == payRequestCode) {
                showToast("支付失败")
                return
            }
            when (t.errorCode) {
                // These popups are shown on ActivityUtils' top activity rather than the stored
                // activity, so they appear over whatever screen is in front.
                20150 -> {
                    val at = ActivityUtils.getTopActivity()
                    RealNameAuthPopup(at).showPopup()
                }

                20160 -> {
                    val at = ActivityUtils.getTopActivity()
                    val popup = YouthPayPopup(at, t.message)
                    popup.setOnMyClickListener(object : ClickListener {
                        override fun onClick(v: View?) {
                            when (v?.id) {
                                R.id.yp_ok_tv -> {
                                    // Resubmits the order from the values stored by startGoodsPay,
                                    // with payVerificationType = 1 after the user confirms the
                                    // youth-pay prompt. Only a stored goods order is resubmitted.
                                    val goodsCode = CacheMemoryStaticUtils.get("goods_code") as String?
                                    if (goodsCode != null) {
                                        // goods_num and pay_method are cast as non-null because
                                        // startGoodsPay stores them together with goods_code.
                                        // handleGamePayResult removes all three, so a confirm
                                        // after that finds goods_code null and sends nothing.
                                        HttpUtil.goodsPayment(
                                            this@NativePayHelper,
                                            goodsCode,
                                            CacheMemoryStaticUtils.get("goods_num") as String,
                                            (CacheMemoryStaticUtils.get("pay_method") as Number).toInt(),
                                            payVerificationType = 1,
                                            couponId = CacheMemoryStaticUtils.get("coupon_id") as String?
                                        )
                                    }
                                }
                            }
                        }
                    })
                    popup.showPopup()
                }

                20151, 20152, 20153 -> {
                    val at = ActivityUtils.getTopActivity()
                    YouthPayPopup(at, t.message).showPopup()
                }

                // Shown only when the top activity is a BaseActivity; otherwise this error gives
                // no feedback.
                20121 -> {
                    val at = ActivityUtils.getTopActivity() as? BaseActivity
                    at?.let { ContactCsPopup(it, t.message).showDialog() }
                }

                // Needs a SlyActivity on top; the error code itself is passed to showFaceCertify
                // together with the "recharge" tag.
                20156, 20157 -> {
                    val at = ActivityUtils.getTopActivity() as? SlyActivity
                    at?.showFaceCertify(t.errorCode, "recharge")
                }

                else -> {
                    LogUtils.d(TAG, "error, t.errorCode: ${t.errorCode}")
                    // Posted with the stored activity's class, so a pay call must have set
                    // activity before any error arrives.
                    EventBus.getDefault().post(NoticeAYBPayFailEvent(activity!!.javaClass))
                    showToast(t.message)
                }
            }
        } else {
            LogUtils.d(TAG, "error, t isnot ApiException")
            EventBus.getDefault().post(NoticeAYBPayFailEvent(activity!!.javaClass))
            if (!"pro".equals("pro", ignoreCase = true)) {
                showToast(activity!!.resources.getString(R.string.service_error))
            }
        }
    }

    /**
     * Call when leaving payment. After this, PayEvent and PayQueryEvent are no longer received
     * until the next pay call registers again.
     */
    fun release() {
        if (registered) {
            EventBus.getDefault().unregister(this)
            wxApi?.unregisterApp()
            registered = false
        }
    }

    /**
     * Shared by the PayEvent success branch and handleOrderStatus. It always requests a user-info
     * refresh for MainActivity; with an activity stored, it also closes the pay page and notifies
     * the H5 side.
     */
    private fun onPaySuccess() {
        EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
        if (activity != null) {
            EventBus.getDefault().post(ClosePayPageEvent())
            EventBus.getDefault().post(NoticeH5PayEvent(activity!!.javaClass))
        }
        //百度打点
        if (ChannelUtil.isBaiDuChannel(activity?.applicationContext)) {
            BaiduAction.logAction("PURCHASE")
        }
        // Clearing the give-up content keeps a later failure from opening a stale give-up popup.
        CacheMemoryStaticUtils.remove(giveUpPayKey) // 清除放弃支付
    }

    /**
     * Copies seven fields from the reply's data into a PayReq; a missing key leaves that field
     * null instead of failing here. Both start calls run registerWeChat before submitting, so
     * wxApi exists by the time the reply is handled.
     */
    private fun gotoWeixinPay(item: ResponseItem<JsonObject>?) {
        //向微信发起支付
        val req = PayReq()
        req.appId = item?.data?.get("appid")?.asString
        req.partnerId = item?.data?.get("partnerid")?.asString
        req.prepayId = item?.data?.get("prepayId")?.asString
        req.packageValue = item?.data?.get("package")?.asString
        req.nonceStr = item?.data?.get("noncestr")?.asString
        req.timeStamp = item?.data?.get("timestamp")?.asString
        req.sign = item?.data?.get("sign")?.asString

        LogUtils.d(
            TAG,
            "<func: gotoWeixinPay> request:  " +
                    "appid: ${req.appId}" +
                    " partnerId: ${req.partnerId}" +
                    " prepayId: ${req.prepayId}" +
                    " nonceStr: ${req.nonceStr}" +
                    " timeStamp: ${req.timeStamp}" +
                    " sign: ${req.sign}" +
                    " packageValue: ${req.packageValue}"
        )
        wxApi!!.sendReq(req)
    }

    /**
     * sign_type chooses the path, and a missing value reads as 0. For example, sign_type 2 opens
     * body as a URL in a VIEW intent and keeps order_no; sign_type 1 or no sign_type passes body
     * to the SDK as the order string.
     */
    private fun handleAlipayResponse(item: ResponseItem<JsonObject>?) {
        //向支付宝发起支付
        val orderType = item?.data?.get("sign_type")?.asInt ?: 0
        val body = item?.data?.get("body")?.asString ?: ""

        if (orderType == 2) {//wap_pay
            val params = item?.data?.get("order_no")?.asString ?: ""
            LogUtils.d(TAG, "order_type=2,body:$body")
            orderNo = params
            // The wap result is not returned here. It is checked later, when a PayQueryEvent
            // arrives while orderNo is still set.
            activity?.startActivity(Intent("android.intent.action.VIEW", Uri.parse(body)))
        } else {//sdk pay
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread; ThreadMode.MAIN
            // then delivers the posted PayEvent to onMessageEvent on the main thread.
            val alipayRunnable = Runnable {
                val alipay = PayTask(activity)
                val result = alipay.payV2(body, true)
                val payResult = AliPayResult(result)
                val resultStatus = payResult.getResultStatus()
                // Only resultStatus "9000" counts as success. A cancel or any other status is
                // posted as PAY_FAILURE, which can open the give-up popup.
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(PayEvent(NativePayHelper::class.java, PAY_SUCCESS))
                } else {
                    EventBus.getDefault().post(PayEvent(NativePayHelper::class.java, PAY_FAILURE))
                }
            }
            Thread(alipayRunnable).start()
        }
    }

    /**
     * Both start calls run this before the install check, so even a payment that stops at the
     * check leaves the helper registered.
     */
    private fun registerWeChat() {
        if (!registered) {
            EventBus.getDefault().register(this)

            wxApi = WXAPIFactory.createWXAPI(activity!!.applicationContext, "YOUR_WECHAT_APP_ID")
            wxApi?.registerApp("YOUR_WECHAT_APP_ID")
            registered = true
        }
    }

    /**
     * Returns silently on empty JSON, on JSON that does not parse to a map, or when goods_code or
     * goods_num is missing; activity and paramsJson are set before the last two checks.
     */
    fun startGoodsPay(actIn: Activity, goodsJson: String) {
        // Clears any pending wap order, so a PayQueryEvent left over from an earlier payment
        // cannot query it once a new one starts.
        orderNo = null
        if (TextUtils.isEmpty(goodsJson)) return
        activity = actIn
        paramsJson = goodsJson

        val params = GsonUtils.fromJson(goodsJson, Map::class.java) as? Map<String, String?> ?: return
        val goodsCode = params["goods_code"] ?: return
        val goodsNum = params["goods_num"] ?: return

        // A missing pay_method becomes 0, which skips both install checks and is submitted as it
        // is; a missing or non-numeric requestCode also becomes 0.
        val payMethod = params["pay_method"]?.toInt() ?: 0
        val couponId = params["coupon_id"] ?: ""
        val giveUpContent = params[giveUpPayKey] ?: ""
        val userdata = params["st_games_param"] ?: ""

        val requestCode = params["requestCode"]?.toIntOrNull() ?: 0
        registerWeChat()

        // Only WeChat and Alipay are checked; coin and other methods go straight to the request.
        // If the wallet app is missing, the payment stops after a toast, with nothing cached.
        when (payMethod) {
            PAY_TYPE_WECHAT -> {
                if (!UMShareAPI.get(actIn).isInstall(actIn, SHARE_MEDIA.WEIXIN)) {
                    showToast("未发现\"微信客户端\"，请安装后重试")
                    return
                }
            }

            PAY_TYPE_ALIPAY -> {
                if (!CommonUtil2.isAlipayInstalled(actIn)) {
                    showToast("未发现\"支付宝客户端\"，请安装后重试")
                    return
                }
            }
        }

        // Cached before the request so that the 20160 resubmit in error and handleGamePayResult
        // can read the goods fields. coupon_id and st_games_param default to empty strings, while
        // callbackFunctionName and type are stored as given, possibly null.
        CacheMemoryStaticUtils.put("goods_code", goodsCode)
        CacheMemoryStaticUtils.put("goods_num", goodsNum)
        CacheMemoryStaticUtils.put("pay_method", payMethod)
        CacheMemoryStaticUtils.put("coupon_id", couponId)
        CacheMemoryStaticUtils.put("st_games_param", userdata)
        CacheMemoryStaticUtils.put("callbackFunctionName", params["callbackFunctionName"])
        CacheMemoryStaticUtils.put("type", params["type"])
        //放弃支付相关
        CacheMemoryStaticUtils.put(giveUpPayKey, giveUpContent)

        HttpUtil.goodsPayment(this, goodsCode, goodsNum, payMethod, couponId = couponId, requestCode = requestCode, userdata = userdata)
    }

    fun pay(actIn: Activity, goodsJson: String) = startGoodsPay(actIn, goodsJson)

    /** [startGoodsPay] for pay parameters that may be missing (then nothing is paid). */
    fun startPay(actIn: Activity, goodsJson: String?) {
        if (goodsJson != null) startGoodsPay(actIn, goodsJson)
    }

    /**
     * A null activity means nothing is paid.
     */
    fun startSdkPay(actIn: Activity?, externalJson: String, type: String) {
        if (actIn != null) startExternalPay(actIn, externalJson, type)
    }

    /**
     * Runs the same install checks as startGoodsPay but needs no fields. pay_method, coupon_id and
     * external each fall back to a default, and the order goes through monthCardsPayment with the
     * caller's type.
     */
    fun startExternalPay(actIn: Activity, externalJson: String, type: String) {
        orderNo = null
        if (TextUtils.isEmpty(externalJson)) return
        activity = actIn
        paramsJson = externalJson

        val params = GsonUtils.fromJson(externalJson, Map::class.java) as? Map<String, String?> ?: return
        val payMethod = params["pay_method"]?.toInt() ?: 0
        val couponId = params["coupon_id"] ?: ""
        val external = params["external"] ?: ""
        registerWeChat()

        when (payMethod) {
            PAY_TYPE_WECHAT -> {
                if (!UMShareAPI.get(actIn).isInstall(actIn, SHARE_MEDIA.WEIXIN)) {
                    showToast("未发现\"微信客户端\"，请安装后重试")
                    return
                }
            }

            PAY_TYPE_ALIPAY -> {
                if (!CommonUtil2.isAlipayInstalled(actIn)) {
                    showToast("未发现\"支付宝客户端\"，请安装后重试")
                    return
                }
            }
        }

        CacheMemoryStaticUtils.put("pay_method", payMethod)
        CacheMemoryStaticUtils.put("coupon_id", couponId)
        CacheMemoryStaticUtils.put("external", external)
        // Removing goods_code means the youth-pay confirm in error finds no goods order and
        // resubmits nothing for this payment.
        CacheMemoryStaticUtils.remove("goods_code")

        HttpUtil.monthCardsPayment(this, payMethod, couponId, external, type)
    }

    /**
     * Acts only on events whose eventClass is this helper's class; events meant for other classes
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent is PayEvent && javaClass == messageEvent.eventClass) {
            LogUtils.d(TAG + " -> PayEvent:" + messageEvent.payStatus)
            // On failure with give-up content cached, that content is sent to getSectionImage
            // under payRequestCode and then removed, so the give-up popup appears at most once for
            // each stored value. With no content cached, a plain failure toast is shown.
            if (messageEvent.payStatus == PAY_SUCCESS) {
                showToast("支付成功", R.mipmap.icon_tips_success)
                onPaySuccess()
            } else {
                if (TextUtils.isEmpty(CacheMemoryStaticUtils.get(giveUpPayKey) as CharSequence?)) {
                    showToast("支付失败")
                } else {
                    val giveUpContent = CacheMemoryStaticUtils.get(giveUpPayKey) as String
                    HttpUtil.getSectionImage(this, giveUpContent, payRequestCode)
                    CacheMemoryStaticUtils.remove(giveUpPayKey)
                }
            }
        } else if (messageEvent is PayQueryEvent && javaClass == messageEvent.eventClass) {
            if (!TextUtils.isEmpty(orderNo)) {
                LogUtils.d(TAG + " -> PayQueryEvent: m_order_no:" + orderNo)
                if (activity != null) {
                    // The 50 ms delay runs the query after the current event; retryOrderQuery then
                    // checks whether the activity is active.
                    Handler(Looper.getMainLooper()).postDelayed({ retryOrderQuery() }, 50)
                }
            } else {
                LogUtils.d(TAG + " -> PayQueryEvent: m_order_no is null")
            }
        }
    }

    /**
     * While the activity is active, sends one query for the wap order and clears orderNo so later
     * events do not repeat it. If the activity is not active, orderNo stays and the next
     * PayQueryEvent tries again. The stored activity is cast to SlyActivity.
     */
    private fun retryOrderQuery() {
        val d = activity as SlyActivity
        if (d.isActive()) {
            LogUtils.d(TAG + " -> PayQueryEvent: activity is isForeground")
            orderNo?.let {
                HttpUtilV2.instance.queryPayment(this, it, noLoadingRequestCode)
                orderNo = null
            }
        } else {
            LogUtils.d(TAG + " -> PayQueryEvent: activity is not foreground")
        }
    }

    /**
     * Shows the give-up popup on the stored activity only when it is a BaseActivity or
     * BaseStartGameActivity; other activity types show nothing.
     */
    private fun showSectionBean(bean: SectionImageBean.SectionBean) {
        if (activity != null) {
            if (activity is BaseActivity) {
                (activity as BaseActivity?)!!.showGiveUpPayPopup(bean)
            } else if (activity is BaseStartGameActivity) (activity as BaseStartGameActivity?)!!.showGiveUpPayPopup(
                bean
            )
        }
    }

    /**
     * The default icon is the unusual-tips one, and success calls pass icon_tips_success. Nothing
     * shows when no activity is stored or when it is another type.
     */
    private fun showToast(s: String?, @DrawableRes iconResId: Int = R.mipmap.icon_tips_unusual) {
        if (activity != null) {
            if (activity is BaseActivity) {
                (activity as BaseActivity).showToast(s, iconResId)
            } else if (activity is BaseStartGameActivity) {
                (activity as BaseStartGameActivity).showToast(s, iconResId)
            }
        }
    }

    /**
     * Replaces any open loading dialog, so at most one is tracked. payRequestCode gets
     * LOADING_TIME 300, and every other loading-enabled id gets 0.
     */
    override fun start(requestId: Int) {
        LogUtils.d(TAG + "-->start($requestId)-->$this")
        if (isLoadingEnable(requestId)) {
            if (activity!!.isFinishing) return
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
            val bundle = Bundle()
            if (requestId == payRequestCode) {
                bundle.putLong("LOADING_TIME", 300L)
            } else {
                bundle.putLong("LOADING_TIME", 0L)
            }
            loadingDialog = LoadingDialog.show4(activity!!, bundle = bundle)

            LogUtils.d(TAG + "-->start2($requestId)-->$loadingDialog")
        }
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        return requestId != noLoadingRequestCode
    }

    /**
     * Handles an order-query reply. A status of "success" pays out; "pending" opens the popup;
     * anything else shows the server message, or the default failure text when the message is
     * empty. order_no is what the popup's confirm button queries again.
     */
    fun handleOrderStatus(
        item: ResponseItem<JsonObject>?, order_no: String, requestCode: Int
    ) {
        val data = item?.data ?: return
        val status = data["status"]?.asString
        val message = data["message"]?.asString

        if (status == "success") {
            showToast("支付成功", R.mipmap.icon_tips_success)
            onPaySuccess()
        } else if (status == "pending") {
            // A recheck that is still pending shows a toast instead of reopening the popup, so
            // popups cannot stack.
            if (requestCode == pendingRequestCode) {
                showToast(message.takeIf { !it.isNullOrEmpty() } ?: "支付失败")
                return
            }

            if (activity != null) {
                val popup = CommonPopupV2(
                    activity!!,
                    "温馨提示",
                    "支付完成后，请根据你支付的情况点击下方按钮",
                    "支付遇到问题",
                    "支付完成",
                    showImgClose = true
                )
                popup.setClickListener(object : ClickListener {
                    override fun onClick(v: View?) {
                        when (v?.id) {
                            // Confirm queries again with pendingRequestCode; when order_no is
                            // empty, the button does nothing.
                            R.id.btn_ok -> if (!TextUtils.isEmpty(order_no)) {
                                HttpUtilV2.instance.queryPayment(
                                    this@NativePayHelper, order_no, pendingRequestCode
                                )
                            }

                            // Cancel opens the help page on either base activity type.
                            R.id.btn_cancel -> {
                                val act = activity
                                when (act) {
                                    is BaseActivity -> act.openHelpPage()
                                    is BaseStartGameActivity -> act.openHelpPage()
                                }
                            }
                        }
                    }
                })
                // Touching outside and pressing back do not close the popup, so it stays open
                // until the user acts on it.
                XPopup.Builder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(popup).show()
            }
        } else {
            showToast(message.takeIf { !it.isNullOrEmpty() } ?: "支付失败")
        }
    }

    /**
     * Here requestCode carries the pay method. Any other value only clears the stored keys.
     * payerCode is the payment's own request code (the shop's 131072), which the coin PayEvent carries back.
     */
    fun handleGeneralPayResult(item: ResponseItem<JsonObject>?, requestCode: Int, payerCode: Int = 0) {
        // The keys are cleared before dispatch, whatever requestCode is; values that match no
        // branch only clear them.
        CacheMemoryStaticUtils.remove("pay_method")
        CacheMemoryStaticUtils.remove("coupon_id")
        CacheMemoryStaticUtils.remove("external")
        when (requestCode) {
            PAY_TYPE_WECHAT -> {
                //向微信发起支付
                gotoWeixinPay(item)
            }

            PAY_TYPE_ALIPAY -> {
                // 向支付宝发起支付
                handleAlipayResponse(item)
            }

            // Coin payments need no wallet app, so success is posted right away and carries
            // payerCode.
            PAY_TYPE_COIN -> {
                EventBus.getDefault().post(PayEvent(NativePayHelper::class.java, PAY_SUCCESS, payerCode))
            }
        }
    }

    /**
     * Works like handleGeneralPayResult, but for goods orders. callbackFunctionName, type and the
     * give-up content stay cached.
     */
    fun handleGamePayResult(
        item: ResponseItem<JsonObject>?, requestCode: Int, gamePayId: Int
    ) {
        // Read before the keys are cleared because the coin path needs it for GamePayEvent.
        val goodsCode = CacheMemoryStaticUtils.get("goods_code") as String?
        CacheMemoryStaticUtils.remove("goods_code")
        CacheMemoryStaticUtils.remove("goods_num")
        CacheMemoryStaticUtils.remove("pay_method")
        CacheMemoryStaticUtils.remove("coupon_id")
        CacheMemoryStaticUtils.remove("st_games_param")

        when (requestCode) {
            PAY_TYPE_WECHAT -> {
                //向微信发起支付
                gotoWeixinPay(item)
            }

            PAY_TYPE_ALIPAY -> {
                // 向支付宝发起支付
                handleAlipayResponse(item)
            }

            // A coin success posts the generic PayEvent first, then the game event with gamePayId
            // and the goods code.
            PAY_TYPE_COIN -> {
                EventBus.getDefault().post(PayEvent(NativePayHelper::class.java, PAY_SUCCESS))
                EventBus.getDefault().post(GamePayEvent(gamePayId, goodsCode!!))
            }
        }
    }

    fun handleSectionResponse(item: ResponseItem<SectionImageBean>?, requestCode: Int) {
        // Handles only replies to the give-up request. When no images come back, the user gets the
        // failure toast instead of the popup.
        if (requestCode == payRequestCode) {
            val size = item?.data?.images?.size ?: 0
            if (size > 0) {
                val sectionBean = item?.data?.images!![0]
                showSectionBean(sectionBean)
            } else {
                showToast("支付失败")
            }
        }
    }
}
