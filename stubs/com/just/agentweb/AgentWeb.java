// Stand-in for AgentWeb (X5 flavour) on android.webkit.WebView.
package com.just.agentweb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

/** A WebView in a frame inside the given parent, with the clients, settings and helpers the callers use. */
public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView webView;
    private final FrameLayout frame;
    private final IndicatorController indicator;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final JsAccessEntrace jsAccessEntrace;
    private final WebCreator webCreator;
    private final IUrlLoader urlLoader;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(CommonBuilder b) {
        Activity activity = b.activity;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        b.parent.addView(frame, b.params);
        indicator = new IndicatorController(null);
        if (b.settings != null) {
            b.settings.toSetting(webView);
            if (b.settings instanceof AbsAgentWebSettings) ((AbsAgentWebSettings) b.settings).bindAgentWebSupport(this);
        } else {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        com.tencent.smtt.sdk.WebViewClient client = b.webViewClient != null ? b.webViewClient : new WebViewClient();
        webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String scheme = request.getUrl().getScheme();
                boolean web = "http".equals(scheme) || "https".equals(scheme) || "about".equals(scheme) || "file".equals(scheme);
                if (!web && b.interceptUnknownUrl) return true;
                return client.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                client.onReceivedError(view, request, error);
                if (b.errorLayout != 0 && request.isForMainFrame()) showError(b.errorLayout, b.errorClickId);
            }
        });
        com.tencent.smtt.sdk.WebChromeClient chrome = b.webChromeClient != null ? b.webChromeClient : new WebChromeClient();
        webView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return chrome.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return chrome.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return chrome.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                indicator.progress(newProgress);
                chrome.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                chrome.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                return chrome.onShowFileChooser(view, callback, params);
            }
        });
        jsInterfaceHolder = new JsInterfaceHolder();
        jsAccessEntrace = new JsAccessEntrace();
        webCreator = new WebCreator();
        urlLoader = new IUrlLoader();
        webLifeCycle = new WebLifeCycle();
    }

    private void showError(int layout, int clickId) {
        View error = LayoutInflater.from(frame.getContext()).inflate(layout, frame, false);
        View target = clickId == -1 ? error : error.findViewById(clickId);
        if (target != null) target.setOnClickListener(v -> {
            frame.removeView(error);
            webView.reload();
        });
        frame.addView(error);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(androidx.fragment.app.Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public JsInterfaceHolder getJsInterfaceHolder() { return jsInterfaceHolder; }

    public JsAccessEntrace getJsAccessEntrace() { return jsAccessEntrace; }

    public WebCreator getWebCreator() { return webCreator; }

    public IndicatorController getIndicatorController() { return indicator; }

    public IUrlLoader getUrlLoader() { return urlLoader; }

    public WebLifeCycle getWebLifeCycle() { return webLifeCycle; }

    public AgentWeb clearWebCache() {
        webView.clearCache(true);
        File dir = new File(AgentWebConfig.getCachePath(webView.getContext()));
        AgentWebConfig.clearDiskCache(webView.getContext());
        dir.mkdirs();
        return this;
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class JsAccessEntrace {
        public void quickCallJs(String method, ValueCallback<String> callback, String... params) {
            StringBuilder js = new StringBuilder("javascript:").append(method).append("(");
            for (int i = 0; params != null && i < params.length; i++) {
                if (i > 0) js.append(",");
                js.append("'").append(params[i] == null ? "" : params[i].replace("'", "\\'")).append("'");
            }
            js.append(")");
            webView.evaluateJavascript(js.toString(), callback);
        }

        public void quickCallJs(String method, String... params) {
            quickCallJs(method, null, params);
        }

        public void quickCallJs(String method) {
            quickCallJs(method, null, (String[]) null);
        }
    }

    public class WebCreator {
        public WebView getWebView() { return webView; }

        public FrameLayout getWebParentLayout() { return frame; }
    }

    public class IUrlLoader {
        public void loadUrl(String url) { webView.loadUrl(url); }

        public void reload() { webView.reload(); }
    }

    public class WebLifeCycle {
        public void onResume() { webView.onResume(); }

        public void onPause() { webView.onPause(); }

        public void onDestroy() {
            ViewGroup parent = (ViewGroup) frame.getParent();
            if (parent != null) parent.removeView(frame);
            webView.destroy();
        }
    }

    public static class AgentBuilder {
        final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            CommonBuilder b = new CommonBuilder(activity);
            b.parent = parent;
            b.params = params;
            return new IndicatorBuilder(b);
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder closeIndicator() {
            return builder;
        }

        public CommonBuilder useDefaultIndicator(int color, int height) {
            return builder;
        }
    }

    public static class CommonBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams params;
        IAgentWebSettings<?> settings;
        com.tencent.smtt.sdk.WebViewClient webViewClient;
        com.tencent.smtt.sdk.WebChromeClient webChromeClient;
        PermissionInterceptor permissionInterceptor;
        int errorLayout;
        int errorClickId = -1;
        boolean interceptUnknownUrl;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings<?> settings) { this.settings = settings; return this; }

        public CommonBuilder setWebViewClient(WebViewClient client) { webViewClient = client; return this; }

        public CommonBuilder setWebChromeClient(WebChromeClient client) { webChromeClient = client; return this; }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor interceptor) { permissionInterceptor = interceptor; return this; }

        public CommonBuilder setMainFrameErrorView(int layout, int clickId) {
            errorLayout = layout;
            errorClickId = clickId;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) { return this; }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) { return this; }

        public CommonBuilder interceptUnkownUrl() { interceptUnknownUrl = true; return this; }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
