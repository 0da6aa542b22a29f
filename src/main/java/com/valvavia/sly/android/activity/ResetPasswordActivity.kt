/*
 * Drives a password reset by phone verification code: the screen takes a code and a new password
 * twice, sends the reset with request id 1 and asks for codes with request id 2. The companion
 * starts it with phone, isSendCode and title extras, which onDataPrepared, requestSendCode and
 * resetPassword read back from the intent. Text watchers gate g on j, e and h all being non-empty,
 * and its click checks password strength and equality before resetPassword runs. For request id 2,
 * start, error and isLoadingEnable take their own path: start runs a 60-second countdown on b
 * through countDownHandler, and error can retry through a captcha.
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
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityResetPasswordBinding
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import org.greenrobot.eventbus.EventBus

class ResetPasswordActivity : VbBaseActivity<ActivityResetPasswordBinding>() {
    companion object {
        /**
         * Value of Message.what that marks countdown ticks, so removeMessages can cancel just
         * those and no other messages.
         */
        const val COUNT_DOWN_MESSAGE = 0x1001

        /**
         * Defaults are isSendCode true and an empty title. The phone extra may be null here, but
         * resetPassword and requestSendCode read it with !!, so callers must pass a non-null phone
         * before either of them runs.
         */
        fun startForResult(
            activity: Activity, phoneString: String?, requestCode: Int, isSendCode: Boolean = true, title: String? = ""
        ) {
            val intent = Intent(activity, ResetPasswordActivity::class.java)
            intent.putExtra("phone", phoneString)
            intent.putExtra("isSendCode", isSendCode)
            intent.putExtra("title", title)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Seconds left, shared by the handler, start and error. Starting from 60, the first tick shows
     * 60 and each later tick one less; the tick that finds 0, about 60 seconds in, re-enables b
     * instead of posting another message.
     */
    private var countDown = 60

    // Ticks once per second, showing the remaining seconds until the code can be requested again
    private val countDownHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == COUNT_DOWN_MESSAGE) {
                // The chain ends here because no further message is posted; error sets countDown
                // to 0 so that the next pending tick lands in this branch.
                if (countDown == 0) {
                    binding?.b?.isEnabled = true
                    binding?.b?.text = getString(R.string.get_vcode)
                } else {
                    binding?.b?.text =
                        String.format(getString(R.string.count_down), countDown)
                    countDown--
                    sendEmptyMessageDelayed(COUNT_DOWN_MESSAGE, 1000L)
                }
            }
        }
    }

    override fun onStatusReset() {
        // Each of the three watchers disables g when its own field becomes empty, but only returns
        // when another field is empty, leaving g as it was; g is enabled only once j, e and h all
        // hold text.
        binding?.j?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val inputCode = binding?.j?.text
                if (TextUtils.isEmpty(inputCode)) {
                    binding?.g?.isEnabled = false
                    return
                }
                val password = binding?.e?.text
                if (TextUtils.isEmpty(password)) {
                    return
                }
                val password2 = binding?.h?.text
                if (TextUtils.isEmpty(password2)) {
                    return
                }
                binding?.g?.isEnabled = true
            }
        })
        // Same rule as the watcher on j, with e checked first.
        binding?.e?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val password = binding?.e?.text
                if (TextUtils.isEmpty(password)) {
                    binding?.g?.isEnabled = false
                    return
                }
                val inputCode = binding?.j?.text
                if (TextUtils.isEmpty(inputCode)) {
                    return
                }
                val password2 = binding?.h?.text
                if (TextUtils.isEmpty(password2)) {
                    return
                }
                binding?.g?.isEnabled = true
            }
        })
        // Same rule again, with h checked first.
        binding?.h?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val password2 = binding?.h?.text
                if (TextUtils.isEmpty(password2)) {
                    binding?.g?.isEnabled = false
                    return
                }
                val inputCode = binding?.j?.text
                if (TextUtils.isEmpty(inputCode)) {
                    return
                }
                val password = binding?.e?.text
                if (TextUtils.isEmpty(password)) {
                    return
                }
                binding?.g?.isEnabled = true
            }
        })

        binding?.b?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                requestSendCode()
            }

        })
        // Both e and h must pass AppUtil.isStrongPassword and then match exactly; a failed
        // strength check on either shows password_rule, a mismatch shows input_password_disaccord,
        // and only a full pass calls resetPassword.
        binding?.g?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                if (AppUtil.isStrongPassword(binding?.e?.text.toString())) {
                    if (AppUtil.isStrongPassword(binding?.h?.text.toString())) {
                        if (TextUtils.equals(
                                binding?.e?.text.toString(),
                                binding?.h?.text.toString()
                            )
                        ) {
                            resetPassword()
                        } else {
                            this@ResetPasswordActivity.showMessage(
                                this@ResetPasswordActivity.resources.getString(R.string.input_password_disaccord)
                            )
                        }
                    } else {
                        this@ResetPasswordActivity.showMessage(
                            this@ResetPasswordActivity.resources.getString(R.string.password_rule)
                        )
                    }
                } else {
                    this@ResetPasswordActivity.showMessage(
                        this@ResetPasswordActivity.resources.getString(R.string.password_rule)
                    )
                }
            }
        })
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityResetPasswordBinding {
        return ActivityResetPasswordBinding.inflate(
            inflater,
            container,
            true
        )
    }

    private fun resetPassword() {
        // Sends the phone extra, the text of j as the code and the text of e as the new password,
        // tagged with request id 1; h is not sent, as the click handler has already required it to
        // equal e.
        HttpUtil.resetPassword(
            this,
            intent.getStringExtra("phone")!!,
            binding?.j?.text.toString(),
            binding?.e?.text.toString(),
            1
        )
    }

    /**
     * With captcha true, the send waits for verifyCaptcha and forwards the lot_number,
     * captcha_output, pass_token and gen_time of its result, each read null-safe; otherwise those
     * four are null. Both paths tag the request with id 2, the id that start, error and
     * isLoadingEnable single out.
     */
    fun requestSendCode(captcha: Boolean = false) {
        if (captcha) {
            verifyCaptcha {
                HttpUtil.sendVerifyCode(
                    this,
                    intent.getStringExtra("phone")!!,
                    it?.lot_number,
                    it?.captcha_output,
                    it?.pass_token,
                    it?.gen_time,
                    2
                )
            }
        } else {
            HttpUtil.sendVerifyCode(
                this,
                intent.getStringExtra("phone")!!,
                null,
                null,
                null,
                null,
                2
            )
        }
    }

    /**
     * Posts a UserInfoRequestEvent naming MainActivity on the default EventBus, then returns
     * RESULT_OK to the activity that called startForResult and closes this screen.
     */
    fun onResetPasswordSuccess(item: ResponseItem<JsonObject>?) {
        showToast(
            getString(R.string.reset_password_success),
            R.mipmap.icon_tips_success
        )
        EventBus.getDefault().post(
            UserInfoRequestEvent(
                MainActivity::class.java
            )
        )
        setResult(RESULT_OK)
        finish()
    }

    fun onSendCodeSuccess(item: ResponseItem<JsonObject>?) {
        showToast(
            getString(R.string.send_code_success),
            R.mipmap.icon_tips_success
        )
    }

    override fun error(throwable: Throwable?, requestId: Int) {
        if (requestId == 2) {
            // Zeroing countDown makes the next pending tick, within a second, re-enable b, so a
            // failed send does not hold b disabled for the remaining seconds.
            countDown = 0
            // These error codes make the code request go through the captcha check again
            if (throwable is ApiException) {
                if (throwable.errorCode == 20125 || throwable.errorCode == 20128) {
                    requestSendCode(true)
                    return
                }
            }
        }
        // Other request ids, and errors on id 2 that did not retry, go to the base handling.
        super.error(throwable, requestId)
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        // Returns false only for request id 2, the code request; every other id, including the
        // reset with id 1, returns true.
        return requestId != 2
    }

    override fun start(requestId: Int) {
        if (requestId == 2) {
            countDown = 60
            binding?.b?.isEnabled = false
            // Clearing pending ticks first keeps a single chain; a second chain would decrement
            // countDown twice per second.
            countDownHandler.removeMessages(COUNT_DOWN_MESSAGE)
            countDownHandler.sendEmptyMessage(COUNT_DOWN_MESSAGE)
        } else {
            super.start(requestId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued tick so no countdown message is handled after the activity is
        // destroyed.
        countDownHandler.removeMessages(COUNT_DOWN_MESSAGE)
    }

    override fun onDataPrepared() {
        this.initTitleBar("", true)
        val titleString = intent.getStringExtra("title")
        if (!TextUtils.isEmpty(titleString)) {
            // An empty or missing title leaves the text of i as inflated.
            binding?.i?.text = intent.getStringExtra("title")
        }
        // With isSendCode true, no request is made here and the countdown starts from the initial
        // 60 without going through start; with false, requestSendCode runs without a captcha.
        if (intent.getBooleanExtra("isSendCode", true)) {
            binding?.b?.isEnabled = false
            countDownHandler.sendEmptyMessage(COUNT_DOWN_MESSAGE)
        } else {
            requestSendCode()
        }
        // The text of f is set to send_code_to_phone filled with the phone extra after
        // AppUtil.maskPhoneNumber.
        binding?.f?.text = String.format(
            getString(R.string.send_code_to_phone),
            AppUtil.maskPhoneNumber(intent.getStringExtra("phone"))
        )
    }

}
