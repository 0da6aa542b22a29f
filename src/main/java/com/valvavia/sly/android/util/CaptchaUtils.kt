/*
 * Builds a captcha client for a context: it collects extra parameters in a map, wraps them in a
 * config with a dialog style, turns logging off, and passes the config to the client at init.
 */
package com.valvavia.sly.android.util

import android.content.Context
import android.text.TextUtils
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config

object CaptchaUtils {

    fun createCaptchaClient(context: Context): GTCaptcha4Client {
        val hashMap3 = HashMap<String, Any>()
        //隐藏验证成功状态
        hashMap3.put("hideSuccess", TextUtils.equals("pro", "pro") || TextUtils.equals("pro", "pre"))
        //gif加载图
        hashMap3.put("loading","./no_jump.gif")
        val builder: GTCaptcha4Config.Builder = GTCaptcha4Config.Builder()
            .setParams(hashMap3)
        builder.setDialogStyle("geetest_dialog_style")
        val client = GTCaptcha4Client.getClient(context)
        client.setLogEnable(false)
        client.init("YOUR_CAPTCHA_ID", builder.build())
        return client
    }
}
