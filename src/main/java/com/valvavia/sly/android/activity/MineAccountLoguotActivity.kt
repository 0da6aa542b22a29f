/*
 * Account deletion screen: the user requests an SMS code, types it in and submits it to delete the
 * account. Tapping the code button sends request 2, whose start() disables the button and runs a
 * one-second countdown on the handler. Error codes 20125 and 20128 on that request retry it
 * through a captcha. The next-step button becomes active once the code field has text, and submits
 * request 1.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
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
import com.valvavia.sly.android.bean.gt4.GTCaptcha4Bean
import com.valvavia.sly.android.databinding.ActivityMineAccountLogoutBinding
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil

/**
 * 账号注销页
 * 1. 校验短信验证码
 * requestDeleteAccountByCode
 * 2. 发送短信验证码
 * HttpUtil.requestSendDeleteCode
 */
class MineAccountLoguotActivity : VbBaseActivity<ActivityMineAccountLogoutBinding>() {

    /**
     * Seconds left before the code can be resent. start() resets it to 60, and error() sets it to
     * 0 so the running countdown ends on its next tick.
     */
    private var countdownSeconds = 60

    private val countdownHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Each tick shows the value, decrements it and reposts after 1000 ms. From 60 the
            // label shows 60, 59 … 1, and the tick that finds 0 re-enables the button without
            // reposting, about 60 s after the start.
            if (msg.what == WHAT_COUNTDOWN) {
                if (countdownSeconds == 0) {
                    binding?.getVcodeTv?.isEnabled = true
                    binding?.getVcodeTv?.text = resources.getString(R.string.get_vcode)
                } else {
                    binding?.getVcodeTv?.let {
                        it.text =
                            String.format(resources.getString(R.string.count_down), countdownSeconds)
                    }
                    countdownSeconds--
                    sendEmptyMessageDelayed(WHAT_COUNTDOWN, 1000)
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup)
            = ActivityMineAccountLogoutBinding.inflate(inflater, container, true)

    override fun onStatusReset() {
        binding?.vcodeEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The button is enabled only while the field holds text, so it cannot submit an empty
            // code.
            override fun afterTextChanged(s: Editable?) {
                binding?.nextStep?.let {
                    it.isEnabled = !TextUtils.isEmpty(binding?.vcodeEt?.text)
                }
            }
        })
        binding?.getVcodeTv?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                requestSendCode()
            }
        })
        binding?.nextStep?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                submitLogout()
            }
        })
    }

    override fun onDataPrepared() {
        initTitleBar("注销账号", true, false, true)
        // The "phone" extra comes from launch(). If the masked number is null, the prompt text is
        // not built.
        val phoneNumber = AppUtil.maskPhoneNumber(intent.getStringExtra("phone"))
        if (phoneNumber != null) {
            SpanUtils.with(binding?.currentPhoneTv)
                .appendLine("注销账号需验证您的手机：")
                .append(phoneNumber)
                .setForegroundColor(Color.parseColor("#F56F28"))
                .create()
        }
    }

    override fun error(t: Throwable?, requestId: Int) {
        // Request 2 is sending the code and request 1 is deleting the account.
        if (requestId ==  2) {
            // The countdown is already running from start(2), so zeroing it re-enables the button
            // on the next tick.
            countdownSeconds = 0
            if (t is ApiException) {
                // These two codes bypass the default error handling and retry with a captcha. The
                // retry goes through start(2) again and restarts the countdown.
                if (t.errorCode == 20125 || t.errorCode == 20128) {
                    // 需要人机验证后重新发送验证码
                    requestSendCode(true)
                    return
                }
            }
        }
        super.error(t, requestId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing pending ticks stops the handler from reposting after the screen is destroyed.
        countdownHandler.removeMessages(WHAT_COUNTDOWN)
    }

    override fun start(requestId: Int) {
        if (requestId == 2) {
            countdownSeconds = 60
            binding?.getVcodeTv?.isEnabled = false
            // Clearing queued ticks first keeps a single countdown chain when the code is resent.
            countdownHandler.removeMessages(WHAT_COUNTDOWN)
            countdownHandler.sendEmptyMessage(WHAT_COUNTDOWN)
            return
        }
        super.start(requestId)
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        // Only the code request turns loading off. Deletion and other requests keep it on.
        return requestId != 2
    }

    fun submitLogout() {
        val code = binding?.vcodeEt?.text
        HttpUtil.requestDeleteAccountByCode(this@MineAccountLoguotActivity, code.toString(), 1)
    }

    fun onSendCodeSuccess(response: ResponseItem<JsonObject>?) {
        showToast(resources.getString(R.string.send_code_success), R.mipmap.icon_tips_success)
    }

    fun onLogoutSuccess(response: ResponseItem<JsonObject>?) {
        showToast(resources.getString(R.string.setting_account_logout_success), R.mipmap.icon_tips_success)
        MainActivity.start(this, true)
    }

    fun requestSendCode(verify: Boolean = false) {
        if (verify) {
            // The captcha result's four fields are forwarded. A null result sends all four as
            // null, the same as the plain request.
            verifyCaptcha { gT4Dto: GTCaptcha4Bean? ->
                HttpUtil.requestSendDeleteCode(
                    this,
                    gT4Dto?.lot_number,
                    gT4Dto?.captcha_output,
                    gT4Dto?.pass_token,
                    gT4Dto?.gen_time,
                    2
                )
            }
        } else {
            HttpUtil.requestSendDeleteCode(this, null, null, null, null, 2)
        }
    }

    companion object {

        const val WHAT_COUNTDOWN = 0x1001

        fun launch(activity: Activity, phoneNumber: String?) {
            // The extra key must match the "phone" key read in onDataPrepared().
            activity.startActivity(Intent(activity, MineAccountLoguotActivity::class.java).apply {
                putExtra("phone", phoneNumber)
            })
        }
    }
}
