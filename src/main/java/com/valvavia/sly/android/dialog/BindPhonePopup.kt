/*
 * A phone-binding dialog shown over a SlyActivity: it checks the phone number, asks the server for
 * a verification code, then submits the number and code to bind the phone. Every button goes
 * through requestData, which starts the host's loading state and routes to requestSendCode or
 * submitBindPhone; each exit path (a failed local check, end, error or a success callback) ends
 * that loading state again. When mThirdLoginArgs has a non-null first value, the third-party codes
 * 4 and 8 are used instead of 1 and 2, and a successful login stores the token and opens
 * MainActivity. A Handler counts down the resend button once a code request starts.
 */
package com.valvavia.sly.android.dialog

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.geetest.onelogin.OneLoginHelper
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BridgeWebViewActivity
import com.valvavia.sly.android.activity.LoginActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.MineSettingListActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.event.BindPhoneSuccessEvent
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.util.ViewUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

class BindPhonePopup(val hostAty: SlyActivity) : BaseCenterPopupView(hostAty),
    LoadingRequestListener {

    private var phoneNumView: TextView? = null
    private var phoneCodeView: TextView? = null
    private var getCodeView: TextView? = null
    /**
     * Read at click time, so it must be set before the user taps; first picks the third-party
     * request codes, second is sent as an extra argument with those requests.
     */
    var mThirdLoginArgs: Pair<String, String>? = null

    /**
     * Seconds left before the get-code button re-enables; reset to 60 by requestSendCode and
     * forced to 0 by error.
     */
    private var countDown = 60
    /**
     * Each message 1 shows countDown and then decrements it, reposting itself a second later;
     * starting at 60 the label shows 60 down to 1, and the tick after 1 finds 0 and re-enables the
     * button.
     */
    private val countDownHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                if (countDown <= 0) {
                    getCodeView?.apply {
                        isEnabled = true
                        text = this@BindPhonePopup.resources.getString(R.string.get_vcode)
                    }
                } else {
                    getCodeView?.apply {
                        text = String.format(this@BindPhonePopup.resources.getString(R.string.count_down), countDown--)
                    }
                    sendEmptyMessageDelayed(1, 1000)
                }
            }
        }
    }

    /**
     * Checks the phone number first, then that the code is not blank; either failure shows a tip
     * and ends the loading that requestData started, since no request will call end.
     */
    fun submitBindPhone(requestCode: Int = 0) {
        if (AppUtil.isValidPhone(phoneNumView?.text.toString())) {
            if (!JsonTextUtils.isBlankOrNull(phoneCodeView?.text)) {
                // Code 8 binds through the third-party login call and passes
                // mThirdLoginArgs.second, or an empty string when it is absent.
                if (requestCode == 8) {
                    HttpUtil.bindPhoneLogin(
                        this,
                        mThirdLoginArgs?.second ?: "",
                        phoneNumView?.text.toString(),
                        phoneCodeView?.text.toString(),
                        requestCode
                    )
                } else {
                    HttpUtil.bindCellphone(
                        this,
                        phoneNumView?.text.toString(),
                        phoneCodeView?.text.toString(),
                        requestCode
                    )
                }

            } else {
                ToastUtil.showUnusualTip(resources.getString(R.string.input_code_not_right))
                hostAty.endLoading(requestCode)
            }
        } else {
            ToastUtil.showUnusualTip(resources.getString(R.string.input_phone_not_right))
            hostAty.endLoading(requestCode)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // The close view is given this popup itself as its click listener.
        findViewById<View>(R.id.close)?.setOnClickListener(this)

        phoneNumView = findViewById(R.id.phone_num)
        phoneCodeView = findViewById(R.id.phone_code)

        getCodeView = findViewById<TextView>(R.id.get_code)?.apply {
            setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View?) {
                    requestData(if (mThirdLoginArgs?.first != null) 4 else 1)
                }
            })
        }

        findViewById<View>(R.id.submit)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                requestData(if (mThirdLoginArgs?.first != null) 8 else 2)
            }
        })
    }

    /**
     * With verifyCaptcha the send call runs inside the callback given to hostAty.verifyCaptcha,
     * fed with that result's captcha fields; without it those four fields go out as null.
     */
    fun requestSendCode(verifyCaptcha: Boolean = false, requestCode: Int = 0) {
        if (AppUtil.isValidPhone(phoneNumView?.text.toString())) {
            if (verifyCaptcha) {
                hostAty.verifyCaptcha {
                    if (requestCode == 4) {
                        HttpUtil.sendBindPhoneCode(
                            this,
                            mThirdLoginArgs?.first ?: "",
                            mThirdLoginArgs?.second ?: "",
                            phoneNumView?.text.toString(),
                            it?.lot_number, it?.captcha_output, it?.pass_token, it?.gen_time,
                            requestCode
                        )
                    }else{
                        HttpUtil.sendBindCellphoneCode(
                            this,
                            phoneNumView?.text.toString(),
                            it?.lot_number, it?.captcha_output, it?.pass_token, it?.gen_time,
                            requestCode
                        )
                    }

                }
            } else {
                if (requestCode == 4) {
                    HttpUtil.sendBindPhoneCode(
                        this,
                        mThirdLoginArgs?.first ?: "",
                        mThirdLoginArgs?.second ?: "",
                        phoneNumView?.text.toString(),
                        null, null, null, null, requestCode
                    )
                }else{
                    HttpUtil.sendBindCellphoneCode(
                        this, phoneNumView?.text.toString(),
                        null, null, null, null, requestCode
                    )
                }

            }
            // The countdown starts as soon as the request or the captcha step is launched, not
            // when the server replies; removeMessages stops a second ticker from running in
            // parallel.
            countDown = 60
            getCodeView?.isEnabled = false
            countDownHandler.removeMessages(1)
            countDownHandler.sendEmptyMessage(1)
        } else {
            ToastUtil.showUnusualTip(resources.getString(R.string.input_phone_not_right))
            hostAty.endLoading(requestCode)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_bind_phone
    }

    // 1 / 4: send code (plain / third-party login), 2 / 8: bind phone (plain / third-party login)
    override fun requestData(requestCode: Int) {
        hostAty.startLoading(requestCode)
        when (requestCode) {
            1,
            4 -> requestSendCode(false, requestCode)
            2,
            8 -> submitBindPhone(requestCode)
        }
    }

    /**
     * Besides the listener's default handling, it clears the host's loading state for this request
     * code.
     */
    override fun end(requestCode: Int) {
        super<LoadingRequestListener>.end(requestCode)
        hostAty.endLoading(requestCode)
    }

    /**
     * For send-code requests countDown is set to 0, so the next tick re-enables the button; on
     * ApiException codes 20125 or 20128 the send is retried with captcha verification, which
     * restarts the countdown at 60.
     */
    override fun error(throwable: Throwable?, requestCode: Int) {
        when (requestCode) {
            1,
            4 -> {
                countDown = 0
                throwable?.run {
                    if (this is ApiException && (errorCode == 20125 || errorCode == 20128)) {
                        requestSendCode(true, requestCode)
                    } else {
                        if (!JsonTextUtils.isBlankOrNull(message)) {
                            ToastUtil.showUnusualTip(message)
                        }
                    }
                }
            }
            else -> {
                if (!JsonTextUtils.isBlankOrNull(throwable?.message)) {
                    ToastUtil.showUnusualTip(throwable?.message)
                }
            }

        }

        // Runs after any retry is launched, so the host's loading state ends even while the
        // captcha retry is still in progress.
        hostAty.endLoading(requestCode)

    }

    override fun isLoadingEnable(requestCode: Int): Boolean {
        // The super<LoadingRequestListener> form picks that interface's implementation explicitly,
        // as in start and updateData below.
        return super<LoadingRequestListener>.isLoadingEnable(requestCode)

    }

    override fun start(requestCode: Int) {
        super<LoadingRequestListener>.start(requestCode)

    }

    override fun <T : Any?> updateData(item: ResponseItem<T>?, requestCode: Int) {
        super<LoadingRequestListener>.updateData(item, requestCode)
    }


    /**
     * Hides the soft keyboard from both input fields once the popup is gone.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        phoneNumView?.run {
            KeyboardUtils.hideSoftInput(this)
        }
        phoneCodeView?.run {
            KeyboardUtils.hideSoftInput(this)
        }
    }

    override fun getPopupWidth(): Int {
        // Scales the smallest screen side by 320/360 before roundToInt. For example, a min size of
        // 1080 gives 960.
        return (ViewUtils.getMinSize() / 360f * 320).roundToInt()
    }

    override fun getPopupHeight(): Int {
        // Same scaling as the width with 329 instead of 320; a min size of 1080 gives 987.
        return (ViewUtils.getMinSize() / 360f * 329).roundToInt()
    }

    /**
     * Back press and outside touches do not close it, so it closes only through its own views or
     * dismissPopup; it returns this so calls can be chained.
     */
    fun showDialog(listener: XPopupCallback? = null): BindPhonePopup {
        XPopup.Builder(hostAty)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .setPopupCallback(listener)
            .asCustom(this)
            .show()
        return this
    }

    /**
     * Ends loading, then posts one user-info request event and two bind-success events, each
     * tagged with the class of the screen it is meant for, before closing.
     */
    fun onBindPhoneSuccess(response: ResponseItem<JsonObject?>?, requestCode: Int) {
        hostAty.endLoading(requestCode)
        ToastUtil.showSuccessTip(resources.getString(R.string.bind_phone_success))
        EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
        EventBus.getDefault()
            .post(BindPhoneSuccessEvent(BridgeWebViewActivity::class.java))
        EventBus.getDefault()
                .post(BindPhoneSuccessEvent(MineSettingListActivity::class.java))
        dismissPopup()
    }

    fun onSendCodeSuccess(response: ResponseItem<JsonObject?>?, requestCode: Int) {
        hostAty.endLoading(requestCode)
        ToastUtil.showSuccessTip(resources.getString(R.string.send_code_success))
    }

    /**
     * A missing access_token is stored as an empty string; the raw data is cached under
     * login_result before the one-tap auth screen and LoginActivity are closed and MainActivity
     * starts with the host intent's show_sort_popup flag.
     */
    fun onLoginSuccess(response: ResponseItem<JsonObject?>?) {
        val accessToken = response?.data?.get("access_token")?.asString
        SharedPreferenceUtil.setToken(accessToken ?: "")
        CacheMemoryStaticUtils.put("login_result", response?.data)
        OneLoginHelper.with().dismissAuthActivity()
        com.blankj.utilcode.util.ActivityUtils.finishActivity(LoginActivity::class.java)
        MainActivity.start(
            hostAty,
            showSortPopup = hostAty.intent.getBooleanExtra("show_sort_popup", false)
        )
        dismissPopup()
    }
}
