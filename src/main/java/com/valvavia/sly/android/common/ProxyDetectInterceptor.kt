/*
 * Acts as an OkHttp interceptor that blocks a request when two conditions hold: a VPN transport is
 * detected and at least one package from a fixed list is installed. In that case it answers
 * locally with a 403 JSON response and never sends the request. Otherwise the request continues
 * down the chain unchanged. Both checks run on every request, so the outcome follows the device
 * state at the moment of the call.
 */
package com.valvavia.sly.android.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ProxyDetectInterceptor(private val context: Context) : Interceptor {

    /**
     * This is a getter, so each blocked response gets a fresh body, since an OkHttp ResponseBody
     * can be read only once.
     */
    private val blockedResponse get() = "{\"code\":403,\"message\":\"request detected\"}"
        .toResponseBody("application/json; charset=utf-8".toMediaType())

    // 已知代理应用包名（已分类）
    private val proxyPackages = setOf(
        // HTTP Canary 系列
        "com.guoshi.httpcanary",
        // Charles
        "com.xk72.charles",
        // Fiddler
        "com.telerik.fiddler",
        // BurpSuite
        "com.portswigger.burp.mobilerequest",
        // Wireshark
        "org.wireshark.wireshark",
        // Reqable
        "com.reqable.android",
        // 安全工具
        "org.proxydroid",
        "app.greyshirts.sslcapture",
    )

    /**
     * Returns the packages from the set for which AppUtils.isAppInstalled returns true. An empty list means none
     * matched.
     */
    fun getInstalledProxyApps(): List<String> {
        return proxyPackages.filter { AppUtils.isAppInstalled(it) }
    }

    /**
     * Returns true only when a VPN transport is present. Below API 23 any network that has
     * TRANSPORT_VPN counts. From API 23 only the active network is checked, and missing
     * capabilities give false.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connMgr =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Android 5.x 及以下
            val nets = connMgr.allNetworks
            for (net in nets) {
                val caps = connMgr.getNetworkCapabilities(net) ?: continue
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true
                }
            }
        } else {
            // Android 6.0 及以上
            val network = connMgr.activeNetwork
            val capabilities =
                connMgr.getNetworkCapabilities(network) ?: return false
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true
            }
        }
        return false
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The VPN check runs first, so the package lookups are skipped whenever it returns false.
        return if (isNetworkAvailable(context) && getInstalledProxyApps().isNotEmpty()) {
            // Built without calling proceed, so no network traffic happens. Setting request and
            // protocol is required for Response.Builder.build() to succeed.
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(403)
                .message("Forbidden")
                .body(blockedResponse)
                .build()
        } else {
            chain.proceed(chain.request())
        }
    }
}
