// Stand-in for AgentWeb (X5 flavour) on android.webkit.WebView.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
