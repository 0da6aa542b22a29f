package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.base.HttpRequester
import app.listener.ViewClickListener
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.LoginCallback2
import com.valvavia.sly.android.http.LoginResultHandler
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil

/**
 * 登录页：手机号 + 短信验证码登录（一键登录失败或未登录时进入）
 */
class LoginActivity : BaseActivity() {

    companion object {
        private const val REQUEST_SEND_CODE = 1
        private const val REQUEST_LOGIN = 2

        fun startLogin(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private var countDown = 60
    private val handler = Handler(Looper.getMainLooper())
    private val countDownTick = object : Runnable {
        override fun run() {
            val getCode = findViewById<TextView>(R.id.get_code) ?: return
            if (countDown == 0) {
                getCode.isEnabled = true
                getCode.text = resources.getString(R.string.get_vcode)
            } else {
                getCode.text = String.format(resources.getString(R.string.count_down), countDown)
                countDown--
                handler.postDelayed(this, 1000)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_login_phone

    override fun setupViews() {
        setStatusBar()
        findViewById<View>(R.id.get_code)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                sendLoginCode()
            }
        })
        findViewById<View>(R.id.login)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                loginByCode()
            }
        })
    }

    override fun onDestroy() {
        handler.removeCallbacks(countDownTick)
        super.onDestroy()
    }

    private fun phone() = findViewById<EditText>(R.id.phone_et)?.text?.toString()?.trim() ?: ""

    private fun sendLoginCode() {
        if (!AppUtil.isValidPhone(phone())) {
            showTips(resources.getString(R.string.input_phone_not_right))
            return
        }
        val params = HashMap<String, String>()
        params["phone"] = phone()
        HttpRequester.post(
            HttpUtil.buildMainUrl("/api/user/v1/sms/send"),
            RequestSigner.addCommonParamsOptional(params, false),
            LoginCallback2(this, REQUEST_SEND_CODE)
        )
        countDown = 60
        findViewById<TextView>(R.id.get_code)?.isEnabled = false
        handler.post(countDownTick)
    }

    private fun loginByCode() {
        val code = findViewById<EditText>(R.id.phone_code)?.text?.toString()?.trim() ?: ""
        if (!AppUtil.isValidPhone(phone())) {
            showTips(resources.getString(R.string.input_phone_not_right))
            return
        }
        if (code.isEmpty()) {
            showTips(resources.getString(R.string.input_code_not_right))
            return
        }
        val params = HashMap<String, String>()
        params["phone"] = phone()
        params["code"] = code
        HttpRequester.post(
            HttpUtil.buildMainUrl("/api/user/v1/login/phone"),
            RequestSigner.addCommonParamsOptional(params, false),
            LoginResultHandler(this, REQUEST_LOGIN)
        )
    }

    fun onSendCodeSuccess(response: ResponseItem<JsonObject>?) {
        showToast(resources.getString(R.string.send_code_success), R.mipmap.icon_tips_success)
    }

    /** 验证码登录成功 */
    fun checkPasswordStrength(response: ResponseItem<JsonObject>?) {
        saveTokenAndEnter(response)
    }

    /** 账号密码登录成功 */
    fun checkPasswordStrength(response: ResponseItem<JsonObject>?, account: String?, password: String?) {
        saveTokenAndEnter(response)
    }

    /** 第三方登录换取的 token */
    fun checkPasswordStrengthDefault(response: ResponseItem<JsonObject>?) {
        saveTokenAndEnter(response)
    }

    private fun saveTokenAndEnter(response: ResponseItem<JsonObject>?) {
        val token = response?.data?.get("token")?.asString
        if (token.isNullOrEmpty()) {
            showTips(response?.msg)
            return
        }
        SharedPreferenceUtil.setToken(token)
        MainActivity.start(this)
        finish()
    }
}
