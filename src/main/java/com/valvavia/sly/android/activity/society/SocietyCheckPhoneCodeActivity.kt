/*
 * Checks an SMS code for the phone passed in before a society is transferred or dissolved, with
 * the title extra choosing both the SMS type and the final request. A code request goes through
 * HttpUtil under REQUEST_SEND_CODE, and the start callback for that id resets the counter to 60
 * and starts a handler that ticks once a second until the resend button is enabled again. If the
 * send fails with error code 20125 or 20128, the request is retried after a captcha check. The
 * complete button sends the typed code to the transfer or dissolve request, and
 * notifySocietyMakeOver posts an event and closes the screen.
 */
package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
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
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.bean.gt4.GTCaptcha4Bean
import com.valvavia.sly.android.databinding.ActivitySocietyCheckPhoneCodeBinding
import com.valvavia.sly.android.event.SocietyMakeOverEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import org.greenrobot.eventbus.EventBus

/**
 * 社团转让/解散的手机验证码验证界面
 *
 */
class SocietyCheckPhoneCodeActivity : VbBaseActivity<ActivitySocietyCheckPhoneCodeBinding>() {
    /**
     * Set from the intent in onDataPrepared; the transfer branch reads societyNo and userId from
     * it and does nothing while it is still null.
     */
    private var extras: Bundle? = null
    /**
     * Seconds left before a new code may be requested; the handler counts it down to zero and
     * start resets it to 60.
     */
    private var countdown = 60
    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_PHONE = "phone"

        const val REQUEST_SEND_CODE = 0x9001

        const val MSG_COUNTDOWN = 0x1001

        /**
         * The extra bundle is merged into the same intent after title and phone, so a title or
         * phone key in it replaces those values.
         */
        fun start(activity: Activity, title: String? = "", phone: String?, extra: Bundle? = null) {
            val intent = Intent(activity, SocietyCheckPhoneCodeActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_PHONE, phone)
            extra?.let {
                intent.putExtras(it)
            }
            activity.startActivity(intent)
        }
    }

    // countdown handler
    private val countdownHandler: Handler = object : Handler() {
        // Each tick shows the remaining seconds, decrements and schedules the next tick a second
        // later; at zero it enables the button and stops scheduling. Starting from 60, the label
        // shows 60 down to 1 and the button returns on the tick after.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_COUNTDOWN -> if (countdown == 0) {
                    binding?.getVcodeTv?.isEnabled = true
                    binding?.getVcodeTv?.text = resources.getString(R.string.get_vcode)
                } else {
                    binding?.getVcodeTv?.text = String.format(resources.getString(R.string.count_down), countdown)
                    countdown--
                    sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
                }
            }
        }
    }

    override fun onStatusReset() {
        binding?.vcodeEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Complete stays enabled only while the code field has text.
                binding?.completeTv?.isEnabled = !TextUtils.isEmpty(binding?.vcodeEt?.text)
            }

        })
        binding?.getVcodeTv?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                requestSendCode()
            }

        })
        binding?.completeTv?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // A missing title ends the click, and a title matching neither string does
                // nothing.
                val title = intent.getStringExtra(EXTRA_TITLE) ?: return
                when (title) {
                    "转让社团" -> {
                        extras?.let {
                            requestTransferSociety(it.getString("societyNo"), it.getLong("userId"), binding?.vcodeEt?.text?.toString())
                        }
                    }
                    "解散社团" -> {
                        requestDissolveSociety(binding?.vcodeEt?.text?.toString())
                    }
                }
            }
        })
    }

    fun requestSendCode(tryVerify: Boolean = false) {
        // 短信验证码类型：转让社团为16，其余为17
        val title = intent.getStringExtra(EXTRA_TITLE)
        val code = if (TextUtils.equals(title, "转让社团")) 16 else 17
        // With tryVerify the SMS request waits for the captcha result and passes its four fields;
        // otherwise those fields are sent as null.
        if (tryVerify) {
            verifyCaptcha { gtResponse: GTCaptcha4Bean? ->
                run {
                    HttpUtil.sendSmsCode(
                        this,
                        gtResponse?.lot_number,
                        gtResponse?.captcha_output,
                        gtResponse?.pass_token,
                        gtResponse?.gen_time,
                        code,
                        REQUEST_SEND_CODE
                    )
                }
            }
        } else {
            HttpUtil.sendSmsCode(this, null, null, null, null, code, REQUEST_SEND_CODE)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup
    ): ActivitySocietyCheckPhoneCodeBinding {
        return ActivitySocietyCheckPhoneCodeBinding.inflate(inflater, container, true)
    }

    override fun onDataPrepared() {
        initTitleBar(title = intent.getStringExtra(EXTRA_TITLE), true, showBottomLine = true)
        extras = intent.extras
        // The phone line is only built when the masked number is not null, with the masked number
        // drawn in a separate color after the title.
        AppUtil.instance.maskPhoneNumber(intent.getStringExtra(EXTRA_PHONE))?.let {
            SpanUtils.with(binding?.currentPhoneTv).append(intent.getStringExtra(EXTRA_TITLE) ?: "").appendLine("需验证您的手机：").append(it).setForegroundColor(Color.parseColor("#F56F28")).create()
        }
    }

    fun onSendCodeSuccess(music: ResponseItem<JsonObject>?) {
        showToast(getString(R.string.send_code_success), R.mipmap.icon_tips_success)
    }

    /**
     * Setting countdown to 0 makes the next handler tick restore the button, so a failed send does
     * not keep it locked for the full minute.
     */
    override fun error(t: Throwable?, id: Int) {
        if (id == REQUEST_SEND_CODE) {
            //开启验证码验证入口
            countdown = 0
            if (t is ApiException) {
                // Only these two API error codes switch to the captcha retry and skip the default
                // error handling; any other failure falls through to super.error.
                if (t.errorCode == 20125 || t.errorCode == 20128) {
                    requestSendCode(true)
                    return
                }
            }
        }
        super.error(t, id)
    }

    /**
     * Returns false only for the SMS send, so transfer and dissolve requests still get the base
     * loading state.
     */
    override fun isLoadingEnable(requestID: Int): Boolean {
        return REQUEST_SEND_CODE != requestID
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending ticks so the handler stops updating views after the screen is destroyed.
        countdownHandler.removeMessages(MSG_COUNTDOWN)
    }

    fun requestTransferSociety(societyNo: String?, userId: Long, code: String?) {
        HttpUtil.sendTransferSociety(this, societyNo, userId, code)
    }

    fun requestDissolveSociety(code: String?) {
        HttpUtil.sendDissolveSociety(this, code)
    }

    /**
     * Pending ticks are removed before the first tick is sent, so a repeated send never runs two
     * countdown chains at once.
     */
    override fun start(requestId: Int) {
        if (REQUEST_SEND_CODE == requestId) {
            countdown = 60
            binding?.getVcodeTv?.isEnabled = false
            countdownHandler.removeMessages(MSG_COUNTDOWN)
            countdownHandler.sendEmptyMessage(MSG_COUNTDOWN)
        } else {
            super.start(requestId)
        }
    }

    /**
     * The event carries ClubSettingActivity's class; this screen finishes right after posting it.
     */
    fun notifySocietyMakeOver() {
        val event = SocietyMakeOverEvent(ClubSettingActivity::class.java)
        EventBus.getDefault().post(event)
        finish()
    }
}
