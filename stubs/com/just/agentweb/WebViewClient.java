// Stand-in for AgentWeb (X5 flavour) on android.webkit.WebView.
package com.just.agentweb;

public class WebViewClient extends com.tencent.smtt.sdk.WebViewClient {
}
