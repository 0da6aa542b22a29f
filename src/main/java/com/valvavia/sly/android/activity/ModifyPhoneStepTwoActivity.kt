/*
 * Collects a new phone number and an SMS code, then sends them with the "ticket" extra from start
 * to change the bound phone. Text watchers enable the bind button only while both fields hold
 * text; the phone format is checked only when a button is clicked. Sending a code uses request id
 * 2: the start hook for that id runs a 60-second countdown on the Handler instead of the default
 * loading state, and error stops it and may resend the code after a captcha check. Submitting uses
 * request id 1, and its success callback posts UserInfoRequestEvent and closes the screen.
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
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.gt4.GTCaptcha4Bean
import com.valvavia.sly.android.databinding.ActivityModifyPhoneStepTwoBinding
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import app.listener.ViewClickListener
import org.greenrobot.eventbus.EventBus

class ModifyPhoneStepTwoActivity : VbBaseActivity<ActivityModifyPhoneStepTwoBinding>() {

    companion object {
        /**
         * Message code for countdown ticks; start and onDestroy remove pending ticks by this code
         * or by clearing all messages.
         */
        const val COUNTDOWN_WHAT = 0x1001

        /**
         * The ticket is stored under the "ticket" extra and is read again for every code request
         * and for the final update request.
         */
        fun start(activity: Activity, ticket: String? = "") {
            Intent(activity, ModifyPhoneStepTwoActivity::class.java).let {
                it.putExtra("ticket", ticket)
                activity.startActivity(it)
            }
        }
    }

    /**
     * Seconds left on the countdown; start(2) sets it to 60, and error(2) sets it to 0 so the next
     * tick ends the countdown.
     */
    private var remainingSeconds: Int = 60

    /**
     * Each tick shows remainingSeconds, decrements it and reposts itself after 1000 ms. Starting
     * from 60, the button shows 60 down to 1, then the tick that sees 0 re-enables it, about 60
     * seconds later.
     */
    private val countDownHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == COUNTDOWN_WHAT) {
                // This branch does not repost, which ends the tick loop.
                if (remainingSeconds == 0) {
                    binding?.getVcodeTv?.isEnabled = true
                    binding?.getVcodeTv?.text = resources.getString(R.string.get_vcode)
                } else {
                    binding?.getVcodeTv?.apply {
                        text = String.format(
                            this@ModifyPhoneStepTwoActivity.resources.getString(R.string.count_down),
                            remainingSeconds
                        )
                    }
                    remainingSeconds--
                    sendEmptyMessageDelayed(COUNTDOWN_WHAT, 1000)
                }
            }
        }
    }

    override fun onDestroy() {
        // Drops pending ticks so the handler does not update the views after the activity is
        // destroyed.
        countDownHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityModifyPhoneStepTwoBinding {
        return ActivityModifyPhoneStepTwoBinding.inflate(inflater, container, true)
    }

    override fun onDataPrepared() {
        initTitleBar("修改手机绑定", true, false, true)
    }

    override fun onStatusReset() {
        // The two watchers mirror each other: clearing either field disables the bind button, and
        // it is enabled only when the other field also has text.
        binding?.phoneEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val phone = binding?.phoneEt?.text
                if (TextUtils.isEmpty(phone)) {
                    binding?.bindPhoneTv?.isEnabled = false
                } else {
                    val code = binding?.vcodeEt?.text
                    if (!TextUtils.isEmpty(code)) {
                        binding?.bindPhoneTv?.isEnabled = true
                    }
                }
            }
        })
        binding?.vcodeEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val code = binding?.vcodeEt?.text
                if (TextUtils.isEmpty(code)) {
                    binding?.bindPhoneTv?.isEnabled = false
                } else {
                    val phone = binding?.phoneEt?.text
                    if (!TextUtils.isEmpty(phone)) {
                        binding?.bindPhoneTv?.isEnabled = true
                    }
                }
            }
        })
        binding?.getVcodeTv?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                sendVerificationCode()
            }
        })

        binding?.bindPhoneTv?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                submitPhoneChange()
            }
        })
    }

    private fun submitPhoneChange() {
        val phone = binding?.phoneEt?.text
        // Only the phone format is checked here; an empty code is prevented only by the disabled
        // button.
        if (!AppUtil.isValidPhone(phone.toString())) {
            showTips(resources.getString(R.string.input_phone_not_right))
            return
        }

        val phoneNumber = binding?.phoneEt?.text.toString()
        val code = binding?.vcodeEt?.text.toString()
        val ticket = intent.getStringExtra("ticket")!!
        // Request id 1; success arrives in onBindPhoneSuccess.
        HttpUtil.requestUpdateCellphone(this, phoneNumber, code, ticket, 1)
    }

    /**
     * Posts an event naming MainActivity so that user info can be requested again, then finishes.
     */
    override fun onBindPhoneSuccess(item: ResponseItem<JsonObject?>?) {
        showToast(resources.getString(R.string.bind_phone_success), R.mipmap.icon_tips_success)
        EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
        finish()
    }

    /**
     * With the default false, the code is sent with no captcha fields. With true, verifyCaptcha
     * runs first and its result fields are sent with the code request.
     */
    fun sendVerificationCode(useGeetestValidation: Boolean = false) {
        val phone = binding?.phoneEt?.text
        if (!AppUtil.isValidPhone(phone.toString())) {
            showTips(resources.getString(R.string.input_phone_not_right))
            return
        }

        if (useGeetestValidation) {
            verifyCaptcha { bean: GTCaptcha4Bean? ->
                val phoneNumber = binding?.phoneEt?.text.toString()
                val ticket = intent.getStringExtra("ticket")!!
                HttpUtil.sendCellphoneUpdateCode(
                    this@ModifyPhoneStepTwoActivity,
                    phoneNumber,
                    ticket,
                    bean?.lot_number,
                    bean?.captcha_output,
                    bean?.pass_token,
                    bean?.gen_time,
                    2
                )
            }
        } else {
            val phoneNumber = binding?.phoneEt?.text.toString()
            val ticket = intent.getStringExtra("ticket")!!
            HttpUtil.sendCellphoneUpdateCode(this, phoneNumber, ticket, null, null, null, null, 2)
        }
    }

    /**
     * Only a toast; the countdown was already started by start(2).
     */
    fun onSendCodeSuccess(item: ResponseItem<JsonObject>?) {
        showToast(resources.getString(R.string.send_code_success), R.mipmap.icon_tips_success)
    }

    /**
     * The code request shows no loading indicator, since the countdown button gives feedback
     * instead.
     */
    override fun isLoadingEnable(requestId: Int): Boolean {
        return requestId != 2
    }

    /**
     * For request 2 or 3, error codes 20125 and 20128 end the request and resend the code with a
     * captcha, and no error is shown. All other failures go to the default handling.
     */
    override fun error(t: Throwable?, requestId: Int) {
        if (requestId == 2 || requestId == 3) {
            if (requestId == 2) {
                // The tick that is already scheduled then sees 0 and restores the button within
                // about a second.
                remainingSeconds = 0
            }
            if (t is ApiException) {
                // These error codes ask for a captcha check before sending the code again
                if (t.errorCode == 20125 || t.errorCode == 20128) {
                    // The request is ended here because super.error is skipped on this path.
                    super.end(requestId)
                    // This sends a new request 2 whether the failed request was 2 or 3, so the
                    // countdown restarts.
                    sendVerificationCode(true)
                    return
                }
            }
        }
        super.error(t, requestId)
    }

    override fun start(requestId: Int) {
        // Request 2 skips super.start, which matches isLoadingEnable returning false for it.
        if (requestId == 2) {
            remainingSeconds = 60
            binding?.getVcodeTv?.isEnabled = false
            // Pending ticks are removed before the immediate first tick, so two loops never count
            // down at the same time.
            countDownHandler.removeMessages(COUNTDOWN_WHAT)
            countDownHandler.sendEmptyMessage(COUNTDOWN_WHAT)
        } else {
            super.start(requestId)
        }
    }
}
