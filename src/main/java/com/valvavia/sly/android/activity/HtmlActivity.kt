/*
 * Hosts a WebView whose URL and title come from intent extras. setupWebView configures the
 * settings, exposes JsBridge to page scripts as "android", and installs a client that keeps
 * http(s) navigations inside the WebView and hands other schemes to the system. Main-frame load
 * errors hide the WebView and show an error view. The loadFailed flag is shared by the error
 * callbacks, onPageFinished and the retry click. Once the flag is set, finished pages do not bring
 * the WebView back until a retry clears it. Page scripts can open another HtmlActivity through the
 * bridge.
 */
package com.valvavia.sly.android.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.AppUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityHtmlBinding
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.listener.ActionClickListener as OnSingleClickListener
class HtmlActivity : VbBaseActivity<ActivityHtmlBinding>() {

    /**
     * Set by the main-frame error callbacks and cleared only by the retry click. While it is true,
     * onPageFinished keeps the error view showing.
     */
    private var loadFailed = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityHtmlBinding {
        return ActivityHtmlBinding.inflate(inflater, container, true)
    }

    @SuppressLint("JavascriptInterface")
    private fun setupWebView() {
        binding?.webView?.run {
            // The WebView is painted with colorPrimary, so its area before and during loading
            // matches the theme.
            setBackgroundColor(
                ContextCompat.getColor(
                    this@HtmlActivity,
                    R.color.colorPrimary
                )
            )
        }
        binding?.webView?.settings?.apply {
            @Suppress("SetJavaScriptEnabled")
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // LOAD_NO_CACHE makes every load fetch from the network instead of the HTTP cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            // MIXED_CONTENT_ALWAYS_ALLOW lets https pages load http subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // 设置字体大小
            minimumFontSize = 6
            defaultFontSize = 10
            // The app-specific suffix is appended to the WebView's default user agent, not used in
            // place of it.
            userAgentString += AppUtil.getUserAgentSuffix()
        }
        // Only JsBridge methods marked @JavascriptInterface can be called from page scripts, as
        // window.android.
        binding?.webView?.addJavascriptInterface(JsBridge(), "android")
        binding?.webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                if (view == null) return false
                val hitTestResult = view.hitTestResult
                // A null or unknown hit test result returns false, leaving the WebView to load the
                // URL itself. Only navigations with a known hit type reach the scheme check below.
                if (hitTestResult == null || hitTestResult.type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false
                }
                if (url == null) {
                    return false
                }
                try {
                    // Non-http(s) URLs are sent to the system as ACTION_VIEW intents. If no app
                    // can handle one, the exception is swallowed and nothing happens.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                        )
                    } else {
                        view.loadUrl(url)
                    }
                } catch (ignored: Exception) {
                }
                // Returns true because the URL was either loaded manually or handed off, so the
                // WebView must not load it again.
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // onPageFinished also fires after a failed load, and this check keeps the error
                // view visible in that case.
                if (!loadFailed) {
                    view.visibility = View.VISIBLE
                    binding?.loadErrorView?.root?.visibility = View.GONE
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Errors for subresources are ignored. A null request is treated as a main-frame
                // error.
                if (request?.isForMainFrame == false) {
                    return
                }
                view.visibility = View.GONE
                binding?.loadErrorView?.root?.visibility = View.VISIBLE
                loadFailed = true
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // 6.0 及以上由带 WebResourceRequest 的重载处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return
                }
                view.visibility = View.GONE
                binding?.loadErrorView?.root?.visibility = View.VISIBLE
                loadFailed = true
            }
        }
    }

    override fun onDataPrepared() {
        setupWebView()
        // A missing or empty title extra sets up the toolbar with no title shown.
        if (TextUtils.isEmpty(intent.getStringExtra(EXTRA_TITLE))) {
            initToolbar(null)
        } else {
            initToolbar(title = intent.getStringExtra(EXTRA_TITLE), showTitle = true)
        }
        binding?.loadErrorView?.root?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The flag is cleared before reloading. A successful load then restores the
                // WebView in onPageFinished, and a new failure sets the flag again.
                loadFailed = false
                intent.getStringExtra(EXTRA_URL)?.let {
                    binding?.webView?.run {
                        loadUrl(it)
                    }
                }
            }
        })
        intent.getStringExtra(EXTRA_URL)?.let {
            binding?.webView?.run {
                loadUrl(it)
            }
        }
    }

    inner class JsBridge {
        @JavascriptInterface
        fun startActivity(json: String) {
            // The JSON is parsed into an untyped Map, and a null result does nothing.
            val jsonMap = GsonUtils.fromJson(json, Map::class.java) ?: return
            LogUtils.d("url:${(jsonMap["url"] as String?) ?: ""},title:${(jsonMap["title"] as String?) ?: ""}")
            // A missing url or title is passed on as an empty string.
            HtmlActivity.launch(
                activity = this@HtmlActivity,
                url = (jsonMap["url"] as String?) ?: "",
                title = (jsonMap["title"] as String?) ?: ""
            )
        }

        @JavascriptInterface
        fun startActivityV2(json: String) {
            val jsonMap = GsonUtils.fromJson(json, Map::class.java) ?: return
            LogUtils.d("url:${(jsonMap["url"] as String?) ?: ""},title:${(jsonMap["title"] as String?) ?: ""}")
            HtmlActivity.launch(
                activity = this@HtmlActivity,
                url = (jsonMap["url"] as String?) ?: "",
                title = (jsonMap["title"] as String?) ?: ""
            )
        }

        @JavascriptInterface
        fun getVersionName(): String? {
            return AppUtils.getAppVersionName()
        }
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_URL = "url"

        /**
         * title defaults to an empty string, which onDataPrepared treats as no title.
         */
        fun launch(activity: Activity, url: String?, title: String? = "") {
            LogUtils.d("HtmlActivity", "url:$url, title: $title")
            val intent = Intent(activity, HtmlActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE, title)
            activity.startActivity(intent)
        }
    }
}
