package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.HttpRequester
import app.listener.ViewClickListener
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.valvavia.sly.android.R
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.UnRegisterWXBDEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.LoginCallback2
import com.valvavia.sly.android.http.LoginInfoHandler
import com.valvavia.sly.android.http.LoginResultHandler
import com.valvavia.sly.android.http.LoginTokenCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil

/**
 * 登录页：手机号 + 短信验证码或密码登录，微信、QQ 登录（一键登录失败或未登录时进入）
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

    /** WeChat's answer to the sign-in request, handed on by its entry activity: one answer, one request. */
    private val wxReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LocalBroadcastManager.getInstance(this@LoginActivity).unregisterReceiver(this)
            when (intent.getIntExtra("wx_state", -1)) {
                BaseResp.ErrCode.ERR_OK -> loginByThird(intent.getStringExtra("wx_code"), "3")
                BaseResp.ErrCode.ERR_USER_CANCEL -> showToast("用户取消授权")
                BaseResp.ErrCode.ERR_AUTH_DENIED -> showToast("用户拒绝授权")
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_login

    override fun setupViews() {
        setStatusBar()
        findViewById<View>(R.id.get_code)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                sendLoginCode()
            }
        })
        findViewById<View>(R.id.login)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                if (findViewById<CheckBox>(R.id.rb_login).isChecked) loginByPassword() else loginByCode()
            }
        })
        // The check box switches between the code and the password.
        findViewById<CheckBox>(R.id.rb_login)?.setOnCheckedChangeListener { _, password ->
            findViewById<View>(R.id.liner_code).visibility = if (password) View.GONE else View.VISIBLE
            findViewById<View>(R.id.liner_password).visibility = if (password) View.VISIBLE else View.GONE
        }
        findViewById<View>(R.id.forgot_password)?.setOnClickListener { ForgetPasswordActivity.start(this) }
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        wxApi!!.registerApp("YOUR_WX_APP_ID")
        findViewById<View>(R.id.wechat_login)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                if (UMShareAPI.get(this@LoginActivity).isInstall(this@LoginActivity, SHARE_MEDIA.WEIXIN)) {
                    // WeChat answers through the "wx_login" broadcast its entry activity sends.
                    LocalBroadcastManager.getInstance(this@LoginActivity).unregisterReceiver(wxReceiver)
                    LocalBroadcastManager.getInstance(this@LoginActivity).registerReceiver(wxReceiver, IntentFilter("wx_login"))
                    sendWechatLoginRequest()
                } else {
                    showToast("未发现\"微信客户端\"，请安装后重试")
                }
            }
        })
        findViewById<View>(R.id.qq_login)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                if (UMShareAPI.get(this@LoginActivity).isInstall(this@LoginActivity, SHARE_MEDIA.QQ)) authorizeQq()
                else showToast("未发现\"QQ客户端\"，请安装后重试")
            }
        })
    }

    override fun onDestroy() {
        handler.removeCallbacks(countDownTick)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxReceiver)
        super.onDestroy()
    }

    /** Another page signs in with WeChat now: one WeChat answer starts one request. */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is UnRegisterWXBDEvent && messageEvent.activityClass == BaseActivity::class.java) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxReceiver)
        }
    }

    /** A third-party account bound its phone (BindPhoneAfterThirdLoginActivity): the login is done. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (requestCode == BindPhoneAfterThirdLoginActivity.getRequestCode() && resultCode == Activity.RESULT_OK) finish()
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

    private fun loginByPassword() {
        val password = findViewById<EditText>(R.id.phone_password)?.text?.toString() ?: ""
        if (!AppUtil.isValidPhone(phone())) {
            showTips(resources.getString(R.string.input_phone_not_right))
            return
        }
        if (password.isBlank()) {
            showTips(resources.getString(R.string.input_password))
            return
        }
        HttpRequester.post(
            HttpUtil.buildMainUrl("/api/user/v1/login/password"),
            RequestSigner.addCommonParamsOptional(mapOf("phone" to phone(), "password" to password), false),
            LoginInfoHandler(this, REQUEST_LOGIN, phone(), password)
        )
    }

    private fun authorizeQq() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA?) {}

            override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
                loginByThird(data?.get("access_token"), "1")
            }

            override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                showToast("用户取消登录")
            }

            override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                showToast(t?.message)
            }
        })
    }

    /** Logs in with the code or token a platform gave ([type] "1" QQ, "3" WeChat). */
    private fun loginByThird(code: String?, type: String) {
        loginFlowTag = type
        HttpRequester.post(
            HttpUtil.buildMainUrl("/api/user/v1/login/third"),
            RequestSigner.addCommonParamsOptional(mapOf("code" to code, "type" to type), false),
            LoginTokenCallback(this, REQUEST_LOGIN)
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

    /** 第三方登录换取的 token；没有手机号的账号先去绑定手机号 */
    fun checkPasswordStrengthDefault(response: ResponseItem<JsonObject>?) {
        val ticket = response?.data?.get("ticket")?.asString
        if (ticket != null) {
            BindPhoneAfterThirdLoginActivity.start(this, response?.data?.get("openType")?.asString, ticket)
        } else {
            saveTokenAndEnter(response)
        }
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
