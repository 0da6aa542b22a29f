/*
 * Holds the SDK's process-wide entry point. Initialization happens once, stores the application
 * context and writes the app credentials into SharedPreferencesManager. Every later use goes
 * through the instance property, which throws until initialize has run. After that, the instance
 * keeps an in-memory registration (token and clientId) that isRegister checks.
 */
package com.valvavia.sly.android.sdk.manager

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

class SdkManager private constructor(){

    companion object {
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var sInstance: SdkManager? = null
        @SuppressLint("StaticFieldLeak")   // 不需要担心内存泄漏，生命周期为应用生命周期，没有释放事件
        private lateinit var sContext: Context

        /**
         * 初始化SDK
         */
        fun initialize(
            context: Context,
            appId: String,
            appKey: String,
            channelId: String,
            clientType: String,
            environment: String,
            wallpaper: String = "android")
        {
            // Double-checked locking: the outer check skips locking after setup, and the inner one
            // stops two racing threads from both initializing, so later calls are ignored even
            // with different arguments.
            if (sInstance == null) {
                synchronized(this) {
                    if (sInstance == null) {
                        sInstance = SdkManager()
                        // Order matters: cacheData builds SharedPreferencesManager, whose
                        // constructor reads instance.getContext(), so both sInstance and sContext
                        // must already be set.
                        sContext = context.applicationContext
                        cacheData(appId, appKey, channelId, environment, wallpaper, clientType)
                    }
                }
            }
        }

        private fun cacheData(
            appId: String,
            appKey: String,
            channelId: String,
            environment: String,
            wallpaper: String,
            clientType: String?
        ) {
            SharedPreferencesManager.instance.appId = appId
            SharedPreferencesManager.instance.appKey = appKey
            SharedPreferencesManager.instance.environment = environment
            SharedPreferencesManager.instance.wallpaper = wallpaper
            SharedPreferencesManager.instance.clientType = clientType
            SharedPreferencesManager.instance.channelId = channelId
        }

        /**
         * Throws RuntimeException if read before initialize, which also applies to
         * SharedPreferencesManager's first creation.
         */
        val instance: SdkManager
            get() = sInstance ?: throw RuntimeException("SlySdk not call initialize")
    }

    /**
     * sContext is lateinit but is always set together with sInstance, so any reachable instance
     * has it.
     */
    fun getContext(): Context {
        return sContext
    }

    /**
     * 注册添加SDK的图片加载器
     * @param imageLoader 图片加载器
     */
    fun addImageLoader(imageLoader: ImageLoader) {
        ImageLoaderHelp.setImageLoader(imageLoader)
    }

    // -----------------------------------注册-------------
    private var clientId: String? = null
    private var token: String? = null

    /**
     * Values are held only in memory and replaced on each call; they are not persisted.
     */
    fun register(token: String, clientId: String) {
        this.token = token
        this.clientId = clientId
    }

    fun getToken(): String? {
        return token
    }

    fun getClientId(): String? {
        return clientId
    }

    /**
     * Requires both values non-null and non-empty; for example register("", "id") leaves this
     * false.
     */
    fun isRegister(): Boolean {
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(clientId)
    }
}
