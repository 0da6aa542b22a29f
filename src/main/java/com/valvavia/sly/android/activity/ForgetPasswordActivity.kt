/*
 * Collects a phone number and asks the server to send a password-reset code to it. It then opens
 * the reset page and closes itself once that page reports success. The get-code button is enabled
 * only while the phone field has text, and tapping it validates the number and sends request id 2
 * with no captcha data. If that request fails with either of two specific API error codes, error()
 * sends it again through verifyCaptcha with the captcha fields filled in. The reset page is
 * started for a result under RESET_REQUEST_CODE, which onActivityResult matches in order to finish
 * this page.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ViewClickListener
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityForgetPasswordBinding
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil

/**
 * desc 忘记密码页面
 */
class ForgetPasswordActivity : VbBaseActivity<ActivityForgetPasswordBinding>() {
    companion object {

        /**
         * Shared by the startForResult call in onSendCodeSuccess and the check in
         * onActivityResult; the two must stay equal or this page never closes after a successful
         * reset.
         */
        private const val RESET_REQUEST_CODE = 0x2002

        fun start(from: Activity) {
            val intent = Intent(from, ForgetPasswordActivity::class.java)
            from.startActivity(intent)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityForgetPasswordBinding =
        ActivityForgetPasswordBinding.inflate(inflater, container, true)


    override fun onDataPrepared() {
        initTitleBar(
            getString(R.string.forget_password_title),
            immersiveStatusLight = true,
            softInputByAdjustPan = false
        )

    }

    override fun onStatusReset() {

        // Every call goes through binding?., so nothing is attached if the binding is absent.
        binding?.etPhone?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, pos: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, pos: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                // Only checks for non-empty text; a non-empty but invalid number still enables the
                // button and is rejected by AppUtil.isValidPhone in requestSmsCode.
                binding?.tvGetCode?.isEnabled = !TextUtils.isEmpty(
                    binding?.etPhone?.text
                )
            }
        })

        binding?.tvGetCode?.setOnClickListener(object : ViewClickListener() {
            override fun onSingleClick(v: View?) {
                requestSmsCode()
            }
        })


        binding?.ivHelp?.setOnClickListener(object : ViewClickListener() {
            override fun onSingleClick(v: View?) {
                openHelpPage()
            }
        })
    }

    /**
     * With isAfterCaptcha false the request goes out with all four captcha fields null. With true,
     * verifyCaptcha runs first and the fields come from its result, each read with ?. so a null
     * result also sends nulls. The final argument 2 is the request id that error() checks.
     */
    private fun requestSmsCode(isAfterCaptcha: Boolean = false) {
        if (!AppUtil.isValidPhone(binding?.etPhone?.text.toString())) {
            showToast(resources.getString(R.string.input_phone_not_right))
            return
        }

        if (isAfterCaptcha) {
            verifyCaptcha { gt4CaptchaBean ->
                HttpUtil.sendFindPasswordCode(
                    this@ForgetPasswordActivity, binding?.etPhone?.text.toString(),
                    gt4CaptchaBean?.lot_number,
                    gt4CaptchaBean?.captcha_output,
                    gt4CaptchaBean?.pass_token,
                    gt4CaptchaBean?.gen_time, 2
                )
            }
        } else {
            HttpUtil.sendFindPasswordCode(
                this@ForgetPasswordActivity,
                binding?.etPhone?.text.toString(), null, null, null, null, 2
            )
        }
    }


    /**
     * Returns true for every request id, so each request made from this page is allowed the
     * loading indicator.
     */
    override fun isLoadingEnable(requestId: Int): Boolean {
        return true
    }


    override fun error(t: Throwable?, requestId: Int) {
        // Only the code request (id 2) failing with an ApiException carrying one of these two
        // codes is retried through the captcha path; every other failure goes to the base handler.
        // The retry calls requestSmsCode(true), which sends id 2 again, so another failure with
        // the same code starts the captcha once more.
        if (requestId == 2 && t is ApiException) {
            if (t.errorCode == 20125 || t.errorCode == 20128) {
                requestSmsCode(true)
                return
            }
        }
        super.error(t, requestId)
    }


    private fun showIconThenHide() {
        binding?.ivHelp?.visibility = View.VISIBLE
        try {
            Handler().postDelayed({
                runOnUiThread    {
                    binding?.ivHelp?.visibility = View.GONE
                }
            }, 5000)
        } catch (e: Exception) {
        }
    }

    /**
     * Reads the phone field again at this moment, so the reset page receives whatever text the
     * field holds now.
     */
    fun onSendCodeSuccess(item: ResponseItem<JsonObject>?) {
        // 显示验证码发送成功
        showToast(resources.getString(R.string.send_code_success), R.mipmap.icon_tips_success)
        ResetPasswordActivity.Companion.startForResult(
            this@ForgetPasswordActivity,
            binding?.etPhone?.text.toString(), RESET_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the reset page closes this page; backing out of the reset page
        // returns here with the number still entered.
        if (requestCode == RESET_REQUEST_CODE && resultCode == RESULT_OK) {
            finish()
        }
    }
}
