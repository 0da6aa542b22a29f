/*
 * Runs the first step of changing a bound phone number: it shows the masked current number, asks
 * the server to send a verification code, and submits the code the user types. Requests carry an
 * id, 2 for sending the code and 1 for checking it, and the overridden start, error and
 * isLoadingEnable hooks branch on that id. A Handler owned by the activity counts down once a
 * second on the shared countdown field and keeps the resend button disabled until the count
 * reaches zero.
 */
package com.valvavia.sly.android.activity

import android.annotation.SuppressLint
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
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityModifyPhoneStepOneBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil

class ModifyPhoneStepOneActivity : VbBaseActivity<ActivityModifyPhoneStepOneBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityModifyPhoneStepOneBinding {
        return ActivityModifyPhoneStepOneBinding.inflate(inflater, container, true)
    }


    companion object Navigator {
        /**
         * Marks countdown ticks, so removeMessages cancels only these ticks and no other messages
         * on the handler.
         */
        const val COUNTDOWN_MESSAGE = 0x1001

        /**
         * Only the phone extra is read in this class; title is stored in the intent but never read
         * here.
         */
        fun launch(
            activity: Activity,
            phone: String?,
            title: String? = "",
        ) {
            val intent = Intent(activity, ModifyPhoneStepOneActivity::class.java).apply {
                putExtra("phone", phone)
                putExtra("title", title)
            }
            activity.startActivity(intent)
        }
    }

    override fun onDataPrepared() {
        initTitleBar("修改手机绑定", true, false, true)
        val phone = this.intent.getStringExtra("phone")
        // If masking yields null, the explanatory text is never set and the view keeps its layout
        // content.
        val starPhone = AppUtil.maskPhoneNumber(phone)
        starPhone?.also {
            SpanUtils.with(binding?.currentPhoneTv)
                .appendLine("修改手机绑定需验证您的手机：")
                .append(starPhone).setForegroundColor(Color.parseColor("#F56F28"))
                .create()
        }

    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        // Sending the code (id 2) shows no loading indicator; the countdown on the button is its
        // only progress feedback.
        return requestId != 2
    }

    override fun start(requestId: Int) {
        if (requestId == 2) {
            countdown = 60
            binding?.getVcodeTv?.isEnabled = false
            // Clearing pending ticks before posting a new one stops two tick chains running at
            // once, for example when a captcha retry restarts request 2 while an earlier chain is
            // still queued.
            countdownHandler.removeMessages(COUNTDOWN_MESSAGE)
            countdownHandler.sendEmptyMessage(COUNTDOWN_MESSAGE)
        } else super.start(requestId)
    }

    override fun error(t: Throwable?, requestId: Int) {
        if (requestId == 2) {
            // 每次更新验证码失败界面归位到重新获取状态
            countdown = 0
            // Errors with other codes, or on other requests, go to the base handling. Because
            // countdown is now 0, the next queued tick re-enables the button.
            if (t is com.valvavia.sly.android.exception.ApiException
                && (t.errorCode == 20125 || t.errorCode == 20128)
            ) {
                // 先进行验证，再重新发送验证码
                requestSendCode(true)
                return
            }
        }
        super.error(t, requestId)
    }

    override fun onStatusReset() {
        binding?.vcodeEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Next step is enabled only while the code field holds at least one character.
                binding?.nextStep?.isEnabled =
                    !TextUtils.isEmpty(binding?.vcodeEt?.text)
            }
        })


        binding?.getVcodeTv?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                requestSendCode()
            }
        })

        binding?.nextStep?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                checkPhone()
            }
        })
    }

    override fun onDestroy() {
        KeyboardUtils.fixSoftInputLeaks(this)
        super.onDestroy()
        // Drops queued ticks so none run after the activity is destroyed.
        countdownHandler.removeMessages(COUNTDOWN_MESSAGE)
    }

    // 提交验证码校验
    private fun checkPhone() {
        val vcode = binding?.vcodeEt?.text

        // The check is tagged 1, so the base class's loading and error handling apply to it.
        HttpUtil.verifyCellphoneUpdate(
            this,
            vcode.toString(),
            1
        )
    }

    // 获取验证码倒计时（秒）
    private var countdown = 60

    /**
     * Created during construction, so the handler runs on the looper of the thread that builds the
     * activity.
     */
    @SuppressLint("HandlerLeak")
    private val countdownHandler: Handler =
        @SuppressLint("HandlerLeak")
        object : Handler() {
            // Trace: start sets 60 and posts a tick at once; the ticks show 60 down to 1, one per
            // second, and the tick after 1 re-enables the button. The full count takes about 60
            // seconds.
            override fun handleMessage(msg: Message) {
                if (msg.what == COUNTDOWN_MESSAGE) {
                    if(countdown == 0) {
                        binding?.getVcodeTv?.isEnabled = true
                        binding?.getVcodeTv?.text = resources.getString(R.string.get_vcode)
                    } else {
                        binding?.getVcodeTv?.text =
                            resources.getString(R.string.count_down).format(countdown)
                        countdown--
                        sendEmptyMessageDelayed(COUNTDOWN_MESSAGE, 1000)
                    }
                }
            }
        }

    //发送验证码
    fun requestSendCode(fromCaptcha: Boolean = false) {
        // The captcha path forwards the verification result's fields; the plain path sends four
        // nulls. Both use id 2, so start and error handle them in the same way.
        if (fromCaptcha) {
            verifyCaptcha {
                HttpUtil.sendCellphoneUpdateCode(
                    this@ModifyPhoneStepOneActivity,
                    it?.lot_number,
                    it?.captcha_output,
                    it?.pass_token,
                    it?.gen_time,
                    2
                )
            }
        } else {
            HttpUtil.sendCellphoneUpdateCode(
                this,
                null,
                null,
                null,
                null,
                2
            )
        }
    }

    // 发送验证码成功
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "UNUSED_PARAMETER")
    fun showSendCodeSuccess(item: ResponseItem<JsonObject>?) {
        showTips(
            resources.getString(R.string.send_code_success),
            R.mipmap.icon_tips_success
        )
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    fun goToStepTwo(item: ResponseItem<JsonObject>?) {
        // A missing ticket key gives null, which is passed on unchanged.
        val ticket = item?.data?.get("ticket")?.asString
        ModifyPhoneStepTwoActivity.start(
            this,
            ticket
        )
        // Closing this screen means going back from step two does not return to it.
        finish()
    }

}
