/*
 * Supplies AgentWeb settings that keep the library's default WebView configuration and make the
 * WebView background transparent.
 */
package com.valvavia.sly.android.fragment.home

import android.graphics.Color
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings
import com.tencent.smtt.sdk.WebView

class AgentWebSettingsImpl : AbsAgentWebSettings() {

    /**
     * Left empty, so binding an AgentWeb instance adds no behaviour here.
     */
    override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
    }

    override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
        val setting = super.toSetting(webView)
        webView?.setBackgroundColor(Color.TRANSPARENT) // 设置背景色
        return setting
    }

}
