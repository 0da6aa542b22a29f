// Stand-in for AgentWeb (X5 flavour) on android.webkit.WebView.
package com.just.agentweb;

public class WebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {
}
