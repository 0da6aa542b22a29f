/*
 * Runs a carrier one-tap login: on entry it sets the window animation and portrait orientation,
 * builds the authorization-page theme and requests a phone-number token through OneLoginHelper.
 * The listener's onResult decides the outcome: a status of 200 sends the result's fields to
 * HttpUtil.oneKeyLogin with this activity, two specific error codes close the flow entirely, and
 * every other case, including a null result or malformed JSON, falls back to the regular login
 * screen through openLoginPage.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.config.OneLoginThemeConfig
import com.geetest.onelogin.config.UserInterfaceStyle
import com.geetest.onelogin.listener.AbstractOneLoginListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 一键登录页面
 */
class OneKeyActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_one_key

    override fun initViews() {
        // 修改运营商登录页进入动画效果
        window.setWindowAnimations(R.style.AnimBottom)
        // 强制竖屏
        OneLoginHelper.with().setRequestedOrientation(this, true)
        // 进入授权页拉取取号结果
        val config: OneLoginThemeConfig = buildThemeConfig()
        OneLoginHelper.with().requestToken(config, object : AbstractOneLoginListener() {
            override fun onResult(jsonObject: JSONObject?) {
                LogUtils.d("取号结果为：$jsonObject")
                // getInt and getString throw JSONException when a key is missing, so a result
                // without status, or a non-200 result without errorCode, ends in the catch block
                // and opens the regular login page.
                try {
                    if (jsonObject == null) {
                        openLoginPage()
                    } else {
                        // A status of 200 carries the carrier's token, which the backend turns
                        // into a login (LoginTokenCallback hands it to onLoginSuccess).
                        val status = jsonObject.getInt("status")
                        if (status != 200) {
                            // These two codes dismiss the authorization page and finish without
                            // opening another login screen, so control returns to whatever screen
                            // started this one; for example errorCode "-20302" finishes here,
                            // while "-20303" goes to openLoginPage.
                            if (TextUtils.equals(jsonObject.getString("errorCode"), "-20301")
                                || TextUtils.equals(jsonObject.getString("errorCode"), "-20302")
                            ) {
                                OneLoginHelper.with().dismissAuthActivity()
                                finish()
                            } else {
                                openLoginPage()
                            }
                        } else {
                            // optString yields an empty string for a missing key instead of
                            // throwing, so a 200 result lacking any of these three fields is still
                            // sent on rather than falling back to the login page.
                            HttpUtil.oneKeyLogin(this@OneKeyActivity, jsonObject.optString("process_id"),
                                jsonObject.optString("token"), jsonObject.optString("authcode"))
                        }
                    }
                } catch (e: JSONException) {
                    openLoginPage()
                }
            }

        })


    }

    /**
     * The authorization page is dismissed before the login screen opens so it is not left on top,
     * and finish() drops this activity so Back from the login screen does not return here.
     */
    private fun openLoginPage() {
        OneLoginHelper.with().dismissAuthActivity()
        LoginActivity.startLogin(this)
        finish()
    }

    /**
     * 授权页主题配置
     */
    private fun buildThemeConfig(): OneLoginThemeConfig {
        // Colours written as 0xFF... literals are beyond Int's range and therefore Long in Kotlin,
        // hence the toInt() calls. Drawable names such as "splash_logo" and
        // "bg_button_main_selector" are plain strings rather than R references, so the compiler
        // does not check that they exist.
        return OneLoginThemeConfig.Builder()
            // 沉浸式状态栏设置
            .setStatusBar(Color.WHITE, UserInterfaceStyle.LIGHT, true)
            // 设置导航栏
            .setAuthNavLayout(Color.WHITE, 0x31, true, true)
            // 设置授权页 logo
            .setLogoImgView("splash_logo", 85, 85, false, 0x43, 0, 0)
            // 设置手机号码样式
            .setNumberView(0xFF333333.toInt(), 16, 220, 0, 0)
            // 设置切换按钮
            .setSwitchView(
                resources.getString(R.string.other_login_type),
                0xFF737373.toInt(), 11, false, 342,
                0, 0
            )
            // 设置登录按钮样式
            .setLogBtnLayout(
                "bg_button_main_selector",
                293, 40, 293, 0, 0
            )
            // 设置登录按钮文案
            .setLogBtnTextView(resources.getString(R.string.one_key_login), Color.WHITE, 16)
            // 设置登录加载中样式
            .setLogBtnLoadingView("", 20, 20, 12, 0)
            // 设置标语及隐私条款样式
            .setSloganView(0xFFB3B3B3.toInt(), 9, 168, 0, 0)
            .setPrivacyClauseView(0xFFB3B3B3.toInt(), 0xFFF8892C.toInt(), 10)
            .setPrivacyTextView(
                "登录即代表您已阅读并同意",
                "和",
                "、",
                "并使用本机号码登录"
            )
            // 设置隐私条款 web url
            .setPrivacyClauseText("隐私条例", "https://www.baidu.com", null, null, null, null)
            .build()
    }


    companion object {

        /**
         * Opened with a plain intent; the token request starts as soon as initViews runs.
         */
        fun start(activity: Activity) {
            val targetIntent = Intent(activity, OneKeyActivity::class.java)
            activity.startActivity(targetIntent)
        }
    }
}
