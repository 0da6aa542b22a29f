/*
 * Lets the user bind a phone number to the account. Two text watchers keep the bind button enabled
 * only while both the phone and code fields hold text. The get-code link and the bind button
 * validate the phone, then send requests tagged 2 (send code) and 1 (bind). The request hooks
 * inherited from VbBaseActivity run a one-second countdown on the get-code link for request 2. A
 * send that fails with certain API error codes is sent again through a captcha step, and a
 * successful bind posts EventBus events and closes the screen.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ViewClickListener
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityBindPhoneBinding
import com.valvavia.sly.android.event.BindPhoneSuccessEvent
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.greenrobot.eventbus.EventBus

open class BindPhoneActivity : VbBaseActivity<ActivityBindPhoneBinding>() {
    companion object {
        /**
         * Identifies countdown ticks in the handler's queue; the handler ignores any other
         * message.
         */
        const val MSG_COUNTDOWN = 0x1001

        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, BindPhoneActivity::class.java))
        }
    }

    /**
     * Seconds left on the get-code link. start resets it to 60 for each send, and error sets it to
     * 0 so the next tick ends the countdown.
     */
    private var countDown: Int = 60

    /**
     * Each tick shows the current value, decrements it and posts itself again one second later.
     * Starting from 60, the link shows 60 down to 1 and is re-enabled on the tick that finds 0,
     * about 60 seconds after the send began.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_COUNTDOWN) {
                // Reaching zero ends the chain, because this branch posts no further message.
                if (countDown == 0) {
                    binding?.tvGetCode?.isEnabled = true
                    binding?.tvGetCode?.text = (resources.getString(R.string.get_vcode))
                } else {
                    binding?.tvGetCode?.let {
                        it.text =
                            String.format(resources.getString(R.string.count_down), countDown)
                    }
                    countDown--
                    sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
                }
            }
        }
    }

    override fun onStatusReset() {
        // Both watchers apply the same rule from their own side. An empty field disables the bind
        // button, and a non-empty field enables it only when the other field also has text.
        binding?.etPhone?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val content: Editable? = binding?.etPhone?.text
                if (TextUtils.isEmpty(content)) {
                    binding?.btnBind?.isEnabled = false
                } else {
                    val codeText: Editable? = binding?.etCode?.text
                    if (!TextUtils.isEmpty(codeText)) {
                        binding?.btnBind?.isEnabled = true
                    }
                }
            }

        })
        binding?.etCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val content: Editable? = binding?.etCode?.text
                if (TextUtils.isEmpty(content)) {
                    binding?.btnBind?.isEnabled = false
                } else {
                    val phoneText: Editable? = binding?.etPhone?.text
                    if (!TextUtils.isEmpty(phoneText)) {
                        binding?.btnBind?.isEnabled = true
                    }
                }
            }

        })

        binding?.tvGetCode?.setOnClickListener { v ->
            requestSendCode()
        }

        binding?.btnBind?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                onNextClick()
            }

        })

        // The help-center page gets the current user's uid as partnerId only when a token is
        // stored; without a token it opens the bare path.
        binding?.tvHelpCenter?.setOnClickListener { v ->
            val url =
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) "/helpCenter/new" else "/helpCenter/new?partnerId=${AppUtil.currentUser?.uid}"
            WebViewActivity.launch(
                this,
                HttpUtil.toCommonH5Url(url)
            )
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityBindPhoneBinding {
        // Inflates straight into container with attachToRoot set, so the root of the returned
        // binding is already attached.
        return ActivityBindPhoneBinding.inflate(inflater, container, true)
    }

    open fun onNextClick() {
        // Both actions check the raw phone text first; if it is invalid, a tip is shown and no
        // request is sent.
        if (!AppUtil.isValidPhone(binding?.etPhone?.text.toString())) {
            showTips(resources.getString(R.string.input_phone_not_right))
            return
        }
        // Tagged 1. start, error and isLoadingEnable pass this id through to the base class, so
        // the bind request gets the default loading and error handling.
        HttpUtil.bindCellphone(
            this,
            binding?.etPhone?.text.toString(),
            binding?.etCode?.text.toString(),
            requestId = 1
        )
    }

    /**
     * With captchaSsl false, the code is requested with all four captcha values set to null. With
     * true, the request waits for verifyCaptcha and sends the lot number, output, pass token and
     * time it returns, any of which may be null.
     */
    open fun requestSendCode(captchaSsl: Boolean = false) {
        if (!AppUtil.isValidPhone(binding?.etPhone?.text.toString())) {
            showTips(resources.getString(R.string.input_phone_not_right))
            return
        }
        if (captchaSsl) {
            verifyCaptcha { data ->
                HttpUtil.sendBindCellphoneCode(
                    this,
                    binding?.etPhone?.text.toString(),
                    data?.lot_number,
                    data?.captcha_output,
                    data?.pass_token,
                    data?.gen_time,
                    requestId = 2
                )
            }
        } else {
            HttpUtil.sendBindCellphoneCode(
                this,
                binding?.etPhone?.text.toString(),
                null,
                null,
                null,
                null,
                requestId = 2
            )
        }
    }

    /**
     * Posts a user-info refresh aimed at MainActivity and bind-success events aimed at
     * BridgeWebViewActivity and MineSettingListActivity, then closes this screen.
     */
    fun onBindSuccess(response: ResponseItem<JsonObject>?) {
        showToast(resources.getString(R.string.bind_phone_success), R.mipmap.icon_tips_success)
        EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
        EventBus.getDefault().post(BindPhoneSuccessEvent(BridgeWebViewActivity::class.java))
        EventBus.getDefault().post(BindPhoneSuccessEvent(MineSettingListActivity::class.java))
        finish()
    }

    override fun onDataPrepared() {
        initTitleBar(
            "手机绑定",
            isShowTitleLeftBack = true,
            isShowTitleRightMsg = false
        )

        // Each click span applies to the segment appended just before it. The result is a plain
        // lead-in, a clickable user-agreement segment, a plain joining character and a clickable
        // privacy-policy segment, each opening its page with the privacy setting id appended.
        binding?.tvAgreement?.apply {
            SpanUtils.with(this)
                .append(resources.getString(R.string.login_msg_01))
                .append(resources.getString(R.string.login_msg_02))
                .setClickSpan(resources.getColor(R.color.color_333333), false) { v ->
                    WebViewActivity.launch(
                        this@BindPhoneActivity,
                        AppUtil.appendPrivacySettingId("https://agreement.example/reveal/user-agreement"),
                        resources.getString(R.string.agreement_title)
                    )
                }.append("和")
                .append(resources.getString(R.string.login_msg_03))
                .setClickSpan(resources.getColor(R.color.color_333333), false) { v ->
                    WebViewActivity.launch(
                        this@BindPhoneActivity,
                        AppUtil.appendPrivacySettingId("https://agreement.example/reveal/privacy-policy"),
                        resources.getString(R.string.privacy_title)
                    )
                }.create()
        }
    }

    override fun error(t: Throwable?, requestId: Int) {
        // For the send-code request, any failure zeroes countDown, so the next tick re-enables the
        // link.
        if (requestId == 2) {
            countDown = 0
            if (t is ApiException) {
                // These codes make the send request go through the captcha check
                if (t.errorCode == 20125 || t.errorCode == 20128) {
                    // The failed request is ended before requestSendCode(true) starts the captcha
                    // flow, and super.error is skipped for it.
                    super.end(requestId)
                    requestSendCode(true)
                    return
                }
            }
        }
        super.error(t, requestId)
    }

    override fun start(requestId: Int) {
        // Request 2 starts the countdown in place of super.start; other ids keep the base
        // behavior.
        if (requestId == 2) {
            countDown = 60
            binding?.tvGetCode?.isEnabled = false
            handler.sendEmptyMessage(MSG_COUNTDOWN)
        } else {
            super.start(requestId)
        }
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        // Returns false for request 2, so the send runs without the base loading state and the
        // countdown link serves as its progress display.
        return requestId != 2
    }

    fun onSendCodeSuccess(response: ResponseItem<JsonObject>?) {
        showToast(resources.getString(R.string.send_code_success), R.mipmap.icon_tips_success)
    }

    override fun onDestroy() {
        // Drops pending ticks so the handler stops touching views once the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
