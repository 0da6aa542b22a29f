/*
 * Runs a GT3 captcha check in custom-flow mode and hands the filled GeetestBean to a caller. init
 * builds the GT3GeetestUtils and a config whose listener reacts to SDK events, and
 * startVerification stores the callback and starts the flow. A button click sends the
 * registerSenseBoot request with this manager as listener. onApiResponse puts the response into
 * the config and asks the SDK for the challenge, and onDialogResult copies the three result fields
 * into the bean and runs the callback.
 */
package com.valvavia.sly.android.util

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.geetest.sdk.GT3Listener
import com.geetest.sdk.utils.GT3ServiceNode
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvavia.sly.android.bean.GeetestBean
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import org.json.JSONObject

open class GeetestManager(context: Context) : LoadingRequestListener {
    private var mGeetestConfig: GT3ConfigBean? = null
    private var mGeetestUtils: GT3GeetestUtils? = null
    /**
     * onApiResponse creates this and onDialogResult fills it, so a dialog result that comes before
     * any onApiResponse call sets nothing and runs no callback.
     */
    private var mGeetestBean: GeetestBean? = null
    var mContext: Context = context
    /**
     * Set by startVerification; a later call replaces the earlier callback.
     */
    private var mCallback: ((bean: GeetestBean) -> Unit)? = null

    fun release() {
        mGeetestUtils?.destory()
        mGeetestBean = null
        mGeetestConfig = null
    }

    /**
     * Must run before startVerification: until then mGeetestUtils is null, and startVerification
     * only stores the callback.
     */
    fun init() {
        // 初始化验证工具类
        mGeetestUtils = GT3GeetestUtils(mContext)
        // 配置bean文件
        mGeetestConfig = GT3ConfigBean().apply {
            pattern = 1
            canceledOnTouchOutside = false // 点击弹窗外部不关闭
            lang = null // 语言
            timeout = 10000
            webviewTimeout = 10000 //设置web访问时间
            gt3ServiceNode = GT3ServiceNode.NODE_IPV6
            listener = object : GT3Listener() {

                override fun onDialogReady(duration: String) {
                    LogUtils.d("GeetestUtils-->" + "onDialogReady")
                }

                override fun onClosed(num: Int) {
                    LogUtils.d("GeetestUtils-->" + "onClosed" + "-->" + num)
                }

                override fun onSuccess(result: String) {
                    LogUtils.d("GeetestUtils-->" + "onSuccess" + "-->" + result)
                }

                // Only shows the error text; the stored callback is not run on failure.
                override fun onFailed(gt3ErrorBean: GT3ErrorBean) {
                    ToastHelper.showUnusualTip(gt3ErrorBean.errorDesc)
                }

                /**
                 * @param result JSON with geetest_challenge, geetest_seccode and geetest_validate
                 */
                override fun onDialogResult(result: String) {
                    super.onDialogResult(result)
                    LogUtils.d("GeetestUtils-->" + "onDialogResult" + "-->" + result)
                    val jsonObject = JsonParser.parseString(result).asJsonObject


                    mGeetestBean?.let {
                        it.geetestChallenge = jsonObject["geetest_challenge"].asString
                    }
                    mGeetestBean?.let {
                        it.geetestSeccode = jsonObject["geetest_seccode"].asString
                    }
                    mGeetestBean?.let {
                        it.geetestValidate = jsonObject["geetest_validate"].asString
                    }

                    // The dialog is dismissed before the callback runs, and the callback gets the
                    // bean with all three values written.
                    mGeetestUtils?.dismissGeetestDialog()
                    mGeetestBean?.let { mCallback?.invoke(it) }
                }

                override fun onStatistics(result: String) {
                    LogUtils.d("GeetestUtils-->" + "onStatistics" + "-->" + result)
                }

                override fun onReceiveCaptchaCode(code: Int) {
                    LogUtils.d("GeetestUtils-->" + "onReceiveCaptchaCode" + "-->" + code)
                }

                // Passing this@GeetestManager makes the manager, as a LoadingRequestListener, the
                // listener for this request.
                override fun onButtonClick() {
                    // 请求api1数据
                    HttpUtil.registerSenseBoot(this@GeetestManager, 0)
                }
            }
        }
        mGeetestUtils?.init(mGeetestConfig)

    }

    fun startVerification(callback: ((bean: GeetestBean) -> Unit)) {
        mCallback = callback
        mGeetestUtils?.startCustomFlow()
    }

    /**
     * Starts a new bean for this round and keeps the response status on it. It then hands the
     * whole data object to the SDK as api1Json before getGeetest moves the flow on.
     */
    fun onApiResponse(result: ResponseItem<JsonObject>?) {
        mGeetestBean = GeetestBean()
        mGeetestBean?.geetestStatus = result?.data?.get("status")?.asString
        mGeetestConfig?.api1Json = JSONObject(result?.data.toString())
        mGeetestUtils?.getGeetest()
    }

}
