/*
 * Runs the first step of a password change. It shows the masked phone number, sends an SMS code
 * request with request id 2, and submits the entered code with request id 1. A send-code request
 * starts a one-second Handler countdown that keeps the resend button disabled. A failed send stops
 * the countdown, and for two specific error codes it retries once through a captcha. goToStepTwo
 * passes the ticket from a response to SettingPasswordStepTwoActivity and finishes this screen. A
 * memory-cached CATCH_IS_OPEN_MAIN flag, also read by step two, decides whether leaving opens
 * MainActivity.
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
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivitySettingPasswordStepOneBinding
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil

class SettingPasswordStepOneActivity :
    VbBaseActivity<ActivitySettingPasswordStepOneBinding>() {

    companion object {

        /**
         * Message code for countdown ticks. handleMessage ignores any other what, and start and
         * onDestroy remove only this code.
         */
        const val WHAT_COUNT_DOWN = 0x1001

        /**
         * Phone and title travel as extras. onDataPrepared masks the phone and builds the prompt
         * from the title, and goToStepTwo forwards the title.
         */
        fun launch(activity: Activity, phone: String?, title: String? = "") {
            with(Intent(activity, SettingPasswordStepOneActivity::class.java)) {
                putExtra("phone", phone)
                putExtra("title", title)
                activity.startActivity(this)
            }
        }
    }


    /**
     * Seconds left before the code can be requested again. start resets it to 60 and error forces
     * it to 0 so the next tick ends the countdown.
     */
    private var countDown = 60

    // Ticks once per second until the code can be requested again
    private val countDownHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                WHAT_COUNT_DOWN -> {
                    // Each tick shows the current value and then decrements. From 60 the label
                    // reads 60, 59 … 1, and the tick after 1 finds 0 and re-enables the button
                    // about 60 seconds after the first tick. No further message is posted at that
                    // point, which ends the loop.
                    if (countDown == 0) {
                        binding?.getVcodeTv?.isEnabled = true
                        binding?.getVcodeTv?.text = resources.getString(R.string.get_vcode)
                    } else {
                        binding?.getVcodeTv?.text =
                            String.format(
                                resources.getString(R.string.count_down),
                                countDown
                            )
                        countDown--
                        sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000)
                    }
                }
            }
        }
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        // Request 2, the send-code request, gets the countdown instead of the base loading
        // indicator.
        return requestId != 2
    }

    override fun start(requestId: Int) {
        when (requestId) {
            2 -> {
                countDown = 60
                binding?.getVcodeTv?.isEnabled = false
                // Clearing pending ticks first keeps a repeated send from running two countdown
                // chains at double speed.
                countDownHandler.removeMessages(WHAT_COUNT_DOWN)
                countDownHandler.sendEmptyMessage(WHAT_COUNT_DOWN)
            }
            else -> {
                super.start(requestId)
            }
        }
    }

    override fun error(t: Throwable?, requestId: Int) {
        if (requestId == 2) {
            // Zeroing the counter lets the already pending tick re-enable the resend button
            // instead of continuing the countdown.
            countDown = 0

            // For these two codes the send is repeated through the captcha and base error handling
            // is skipped. Any other failure, or a failure of another request, falls through to
            // super.error.
            if (t is ApiException && (t.errorCode == 20125 || t.errorCode == 20128)) {
                // 需要填写验证码
                requestSendCode(true)
                return
            }
        }

        super.error(t, requestId)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivitySettingPasswordStepOneBinding {
        return ActivitySettingPasswordStepOneBinding.inflate(inflater, container, true)
    }

    override fun onBackPressed() {
        val catchIsOpenMain =
            CacheMemoryStaticUtils.get("CATCH_IS_OPEN_MAIN", false) as Boolean
        // The flag defaults to false when absent and is removed after use, so MainActivity opens
        // at most once per set flag.
        if (catchIsOpenMain) {
            MainActivity.start(this)
            CacheMemoryStaticUtils.remove("CATCH_IS_OPEN_MAIN")
        }
        super.onBackPressed()
    }

    override fun onActionBarBackClick() {
        onBackPressed()
    }

    override fun onDataPrepared() {
        initTitleBar(intent.getStringExtra("title"), showBack = true, showTitleBar = true)

        // If the masked number is null the prompt is left untouched. Otherwise the title, with a
        // fixed substring stripped, leads the text and the masked number follows in an accent
        // color.
        AppUtil.maskPhoneNumber(intent.getStringExtra("phone"))?.also {
            SpanUtils.with(binding?.currentPhoneTv).append(((intent.getStringExtra("title")?.replace("登录",""))) + "需验证您的手机：").append(
                it
            ).setForegroundColor(Color.parseColor("#F56F28")).create()
        }
    }

    override fun onStatusReset() {
        binding?.vcodeEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Next step is enabled only while the code field holds at least one character.
                binding?.nextStep?.isEnabled = !TextUtils.isEmpty(binding?.vcodeEt?.text)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        binding?.getVcodeTv?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                requestSendCode()
            }
        })
        binding?.nextStep?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                submitVerifyCode()
            }
        })
    }

    /**
     * Without a captcha, all four captcha fields are sent as null. With one, the values come from
     * the verifyCaptcha callback and are null when its bean is null.
     */
    fun requestSendCode(shouldVerifyCaptcha: Boolean = false) {
        if (shouldVerifyCaptcha) {
            verifyCaptcha { gt4Bean ->
                HttpUtil.sendPasswordUpdateCode(
                    this,
                    lot_number = gt4Bean?.lot_number,
                    captcha_output = gt4Bean?.captcha_output,
                    pass_token = gt4Bean?.pass_token,
                    gen_time = gt4Bean?.gen_time,
                    requestId = 2
                )
            }
        } else {
            HttpUtil.sendPasswordUpdateCode(
                this,
                lot_number = null,
                captcha_output = null,
                pass_token = null,
                gen_time = null,
                requestId = 2
            )
        }
    }

    private fun submitVerifyCode() {
        // Request id 1 keeps the verify request under the base loading indicator and outside the
        // send-code handling in start and error.
        HttpUtil.verifyPasswordUpdate(this, binding?.vcodeEt?.text.toString(), 1)
    }

    override fun onDestroy() {
        KeyboardUtils.fixSoftInputLeaks(this)
        super.onDestroy()
        // Removing pending ticks stops the handler from updating the binding after the activity is
        // destroyed.
        countDownHandler.removeMessages(WHAT_COUNT_DOWN)
    }

    /**
     * Reads the ticket string from the response data and passes it with the title to step two.
     * Finishing means back from step two does not return here.
     */
    fun goToStepTwo(response: ResponseItem<JsonObject>?) {
        val title = intent.getStringExtra("title")
        val ticket = response?.data?.get("ticket")?.asString
        SettingPasswordStepTwoActivity.launch(this, title, ticket)
        finish()
    }

    /**
     * Only shows a toast, because the countdown was already started in start for request 2.
     */
    fun onSendCodeSuccess(response: ResponseItem<JsonObject>?) {
        showToast(
            resources.getString(R.string.send_code_success),
            R.mipmap.icon_tips_success
        )
    }
}
