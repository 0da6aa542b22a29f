package com.valvavia.sly.android.sdk

import android.content.Context
import android.util.Log
import app.base.HttpRequester
import com.valvavia.sly.android.sdk.bean.GlobalGameConfig
import com.valvavia.sly.android.sdk.manager.SdkManager
import com.valvavia.sly.android.util.ChannelUtil
import com.valvavia.sly.android.sdk.util.AppUtils
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Start-up of the app's backend access: the environment, whose hosts the URLs are built on, and
 * the HTTP settings of HttpRequester's client.
 *
 * The system property "sly.backend" (a base URL such as http://127.0.0.1:8080), when set, stands
 * for every host of the environment: the start and the tests point the app at the backend
 * stand-in with it.
 */
object SlySdk {
    const val BACKEND_PROPERTY = "sly.backend"

    private val hosts = mapOf(
        "pro" to Hosts("https://api.sly.example", "https://japi.sly.example", "https://h5.sly.example")
    )

    private class Hosts(val main: String, val api: String, val h5: String)

    lateinit var context: Context
        private set
    var env = "pro"
        private set
    var isDebug = false
        private set

    @JvmStatic
    fun initialize(context: Context, env: String = "pro"): SlySdk {
        this.context = context.applicationContext ?: context
        this.env = env
        HttpRequester.reset()
        // The game screens' stream SDK, in the same environment, for this Android app.
        SdkManager.initialize(this.context, this.context.packageName, "", ChannelUtil.getChannel(this.context), "android", env)
        return this
    }

    fun debug(debug: Boolean): SlySdk {
        isDebug = debug
        return this
    }

    fun configHttp(): HttpConfig = HttpConfig

    @JvmStatic
    fun mainHost(): String = host { it.main }

    @JvmStatic
    fun apiHost(): String = host { it.api }

    @JvmStatic
    fun h5Host(): String = host { it.h5 }

    private fun host(pick: (Hosts) -> String): String =
        System.getProperty(BACKEND_PROPERTY)?.trimEnd('/') ?: pick(hosts[env] ?: hosts.getValue("pro"))

    internal fun httpClientBuilder(): OkHttpClient.Builder = HttpConfig.builder()

    /** The settings kept for every game (quality, picture scale, decoder). */
    @JvmStatic
    fun getGlobalGameConfig(): GlobalGameConfig? = AppUtils.getGlobalGameConfig()

    @JvmStatic
    fun saveGlobalGameConfig(config: GlobalGameConfig?) = AppUtils.saveGlobalGameConfig(config)

    object HttpConfig {
        private var logEnabled = false
        private var connectSeconds = 10L
        private var readSeconds = 10L
        private var maxRequests = 64
        private var maxRequestsPerHost = 5
        private val interceptors = ArrayList<Interceptor>()

        /** The Android version the backend is told, as header "sysVersion". */
        var sysVersion = 0
            private set

        fun setLogEnabled(enabled: Boolean): HttpConfig = apply { logEnabled = enabled; HttpRequester.reset() }

        fun setTimeouts(connectSeconds: Long, readSeconds: Long): HttpConfig = apply {
            this.connectSeconds = connectSeconds
            this.readSeconds = readSeconds
            HttpRequester.reset()
        }

        fun setSysVersion(version: Int): HttpConfig = apply { sysVersion = version; HttpRequester.reset() }

        fun setMaxRequests(max: Int, perHost: Int): HttpConfig = apply {
            maxRequests = max
            maxRequestsPerHost = perHost
            HttpRequester.reset()
        }

        fun addInterceptor(interceptor: Interceptor): HttpConfig = apply {
            interceptors.add(interceptor)
            HttpRequester.reset()
        }

        internal fun builder(): OkHttpClient.Builder {
            val builder = OkHttpClient.Builder()
                .connectTimeout(connectSeconds, TimeUnit.SECONDS)
                .readTimeout(readSeconds, TimeUnit.SECONDS)
                .dispatcher(Dispatcher().apply {
                    maxRequests = this@HttpConfig.maxRequests
                    maxRequestsPerHost = this@HttpConfig.maxRequestsPerHost
                })
            if (sysVersion > 0) {
                builder.addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("sysVersion", sysVersion.toString()).build())
                }
            }
            interceptors.forEach { builder.addInterceptor(it) }
            if (logEnabled) {
                builder.addInterceptor { chain ->
                    val request = chain.request()
                    val response = chain.proceed(request)
                    Log.d("SlySdk-Net", "${request.method} ${request.url} -> ${response.code}")
                    response
                }
            }
            return builder
        }
    }
}
