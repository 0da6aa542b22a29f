package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.google.gson.JsonObject
import com.valvavia.sly.android.http.ResponseItem

/**
 * 走代理转发的网页页（第三方商城等）：与 [WebViewActivity] 相同，事件按本类投递
 * （NoticeH5Event、BindPhoneSuccessEvent 通知页面）；经 launcher 打开时，关闭页面把结果交回打开方。
 */
class BridgeWebViewActivity : WebViewActivity() {

    companion object {
        fun start(
            activity: Activity,
            url: String?,
            title: String? = null,
            fitsSystemWindows: Boolean = false,
            steamProxyAddr: String? = ""
        ) {
            activity.startActivity(
                WebViewActivity.buildIntent(activity, BridgeWebViewActivity::class.java, url, title, if (fitsSystemWindows) 1 else 0, null, steamProxyAddr)
            )
        }

        fun openPage(activity: Activity, url: String?, proxyAddr: String? = "") =
            start(activity, url, steamProxyAddr = proxyAddr)

        fun launch(activity: Activity, url: String?, launcher: ActivityResultLauncher<Intent>? = null) {
            val intent = WebViewActivity.buildIntent(activity, BridgeWebViewActivity::class.java, url)
            if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
        }
    }

    /** The real-name state was fetched (and stored): the page reloads to show it, as on RefreshRealNameAuthEvent. */
    fun onAuthStatusResult(item: ResponseItem<JsonObject>?) {
        reload(false)
    }

    // The answers of the requests made for the page, kept as the page's state (plainest form:
    // stored values; their callers show no more).
    var bridgeResult: JsonObject? = null
    var bridgeRequestCode = 0

    fun onBridgeResult(item: ResponseItem<JsonObject?>?) {
        bridgeResult = item?.data
    }

    fun onBridgeResponse(response: ResponseItem<JsonObject>?, requestCode: Int) {
        bridgeResult = response?.data
        bridgeRequestCode = requestCode
    }

    fun onBridgeRequestResult(response: ResponseItem<JsonObject>?, name: String, value: String, requestCode: Int) =
        onBridgeResponse(response, requestCode)

    override fun finish() {
        setResult(RESULT_OK, Intent().putExtra(WebViewActivity.KEY_URL, intent.getStringExtra(WebViewActivity.KEY_URL)))
        super.finish()
    }
}
