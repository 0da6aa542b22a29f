/*
 * Handles phone binding after a third-party sign-in. The inherited screen calls onNextClick and
 * requestSendCode, which check the typed number. They then pass it to HttpUtil together with the
 * open type and title extras that start put on the intent. With a captcha, the code request waits
 * for verifyCaptcha and forwards its result fields; otherwise those fields are sent as null.
 * handleLoginResult finishes the flow by saving the token and login data, opening MainActivity and
 * closing this screen and the OneLogin authorization page.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.geetest.onelogin.OneLoginHelper
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil

class BindPhoneAfterThirdLoginActivity : BindPhoneActivity() {

    override
    fun onNextClick() {
        // An invalid number stops here with a toast, so no bind request is made.
        if (!AppUtil.isValidPhone(binding?.etPhone?.text.toString())) {
            showToast(resources.getString(R.string.input_phone_not_right))
            return
        }
        // A missing title extra becomes an empty string rather than null.
        val title = intent.getStringExtra(TITLE_KEY) ?: ""
        val phone = binding?.etPhone?.text.toString()
        val code = binding?.etCode?.text.toString()
        HttpUtil.bindPhoneLogin(this, title, phone, code, 1)
    }

    override
    fun requestSendCode(withGeetest: Boolean) {
        if (!AppUtil.isValidPhone(binding?.etPhone?.text.toString())) {
            showToast(resources.getString(R.string.input_phone_not_right))
            return
        }
        if (withGeetest) {
            // The code request is sent only from inside the captcha callback, and a null bean
            // sends each captcha field as null.
            verifyCaptcha { bean ->
                val openType = intent.getStringExtra(OPEN_TYPE_KEY) ?: ""
                val title = intent.getStringExtra(TITLE_KEY) ?: ""
                val phone = binding?.etPhone?.text.toString()
                HttpUtil.sendBindPhoneCode(
                    this,
                    openType,
                    title,
                    phone,
                    bean?.lot_number,
                    bean?.captcha_output,
                    bean?.pass_token,
                    bean?.gen_time,
                    2
                )
            }
        } else {
            val openType = intent.getStringExtra(OPEN_TYPE_KEY) ?: ""
            val title = intent.getStringExtra(TITLE_KEY) ?: ""
            HttpUtil.sendBindPhoneCode(
                this,
                openType,
                title,
                binding?.etPhone?.text.toString(),
                null,
                null,
                null,
                null,
                2
            )
        }
    }

    fun handleLoginResult(data: ResponseItem<JsonObject?>?) {
        // The result is set before finish so the activity that launched this one for a result
        // receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        // A missing data object or access_token key stores an empty token instead of failing.
        SharedPreferenceUtil.setToken(data?.data?.get("access_token")?.asString ?: "")
        CacheMemoryStaticUtils.put("login_result", data?.data)
        MainActivity.start(this)
        OneLoginHelper.with().dismissAuthActivity();
        finish()
    }

    companion object {
        private const val REQUEST_CODE = 0x1011
        const val OPEN_TYPE_KEY = "open_type"
        const val TITLE_KEY = "title"

        fun start(activity: Activity, openType: String?, title: String? = "") {
            val intent = Intent(activity, BindPhoneAfterThirdLoginActivity::class.java)
            intent.putExtra(OPEN_TYPE_KEY, openType)
            intent.putExtra(TITLE_KEY, title)
            // The activity is launched for a result, so the caller can match the reply against
            // getRequestCode.
            activity.startActivityForResult(intent, getRequestCode())
        }

        fun getRequestCode() = REQUEST_CODE
    }
}
