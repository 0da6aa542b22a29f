// Stand-in for AgentWeb (X5 flavour) on android.webkit.WebView.
package com.just.agentweb;

import android.webkit.WebSettings;

import com.tencent.smtt.sdk.WebView;

public interface IAgentWebSettings<T extends WebSettings> {
    IAgentWebSettings<?> toSetting(WebView webView);

    T getWebSettings();
}
