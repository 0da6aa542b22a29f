/*
 * Web settings for the popup's AgentWeb: after the default setup runs, it makes the WebView
 * background transparent and appends the app's user-agent suffix to the user agent the engine
 * already reports.
 */
package com.valvavia.sly.android.dialog

import android.graphics.Color
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings
import com.valvavia.sly.android.util.AppUtil
import com.tencent.smtt.sdk.WebView

class PopupWebSettings : AbsAgentWebSettings() {
    override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
        val iAgentWebSettings = super.toSetting(webView)
        //设置背景色透明
        webView?.setBackgroundColor(Color.TRANSPARENT)
        // The suffix is appended rather than replacing the string, so the engine's default user
        // agent stays as the prefix.
        val userAgent =
            iAgentWebSettings.webSettings.userAgentString + AppUtil.getUserAgentSuffix()
        iAgentWebSettings.webSettings.userAgentString = userAgent
        return iAgentWebSettings
    }

    //super后不要执行
    override fun bindAgentWebSupport(mAgentWeb: AgentWeb?) {}
}
