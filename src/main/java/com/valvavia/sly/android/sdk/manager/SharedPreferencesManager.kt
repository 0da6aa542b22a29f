/*
 * Stores SDK settings in a private SharedPreferences file through typed string and boolean
 * properties. Each property maps to one fixed key constant. A single lazily created instance is
 * shared, and creating it reads the context from SdkManager. Because of that, the first access
 * must come after SdkManager.initialize, which itself fills in the app credentials here. Writes
 * use apply(), so they update the in-memory map immediately and save to disk in the background.
 */
package com.valvavia.sly.android.sdk.manager

import android.app.Activity
import android.content.SharedPreferences
import kotlin.LazyThreadSafetyMode

class SharedPreferencesManager private constructor() {

    /**
     * Evaluated when the lazy instance is first built; SdkManager.instance throws before
     * initialization, so that first access fails instead of leaving this null.
     */
    private var mSharedPreferences: SharedPreferences? = SdkManager.instance.getContext()
            ?.getSharedPreferences(SHARED_PREFERENCES_NAME, Activity.MODE_PRIVATE)

    private fun putBoolean(key: String, value: Boolean) {
        mSharedPreferences?.edit()?.putBoolean(key, value)?.apply()
    }

    fun clearAll() {
        // Removes every key in the file, including the credentials written by
        // SdkManager.initialize, which will not rewrite them on a later call.
        mSharedPreferences?.edit()?.clear()?.apply()
    }

    var appId: String?
        get() = getString(KEY_APP_ID)
        set(appId) {
            putString(KEY_APP_ID, appId)
        }

    var appKey: String?
        get() = getString(KEY_APP_KEY)
        set(appKey) {
            putString(KEY_APP_KEY, appKey)
        }

    var environment: String?
        get() = getString(KEY_ENVIRONMENT)
        set(environment) {
            putString(KEY_ENVIRONMENT, environment)
        }

    var wallpaper: String?
        get() = getString(KEY_WALLPAPER)
        set(wallpaper) {
            putString(KEY_WALLPAPER, wallpaper)
        }
    var clientType: String?
        get() = getString(KEY_CLIENT_TYPE)
        set(clientType) {
            putString(KEY_CLIENT_TYPE, clientType)
        }

    var channelId:String?
        get() = getString(KEY_CHANNEL_ID)
        set(channelId) {
            putString(KEY_CHANNEL_ID, channelId)
        }

    var globalGameConfig: String?
        get() = getString(KEY_GLOBAL_GAME_CONFIG)
        set(value) {
            putString(KEY_GLOBAL_GAME_CONFIG, value)
        }

    var sdkQuality: String?
        get() = getString(KEY_SDK_QUALITY)
        set(value) {
            putString(KEY_SDK_QUALITY, value)
        }

    //-----------------------------------FloatingWindowView------------------------------------//
    var isFirstShowFloatBall: Boolean
        get() = getBoolean(KEY_IS_FIRST_SHOW_FLOAT_BALL, true)
        set(isFirstShowFloatBall) {
            putBoolean(KEY_IS_FIRST_SHOW_FLOAT_BALL, isFirstShowFloatBall)
        }

    fun getString(key: String): String? {
        // Returns null when the key is absent, so every String property reads null until set.
        return mSharedPreferences?.getString(key, null)
    }

    fun putString(key: String, value: String?) {
        // Passing null as the value makes the editor remove the key, so setting a property to null
        // deletes it.
        mSharedPreferences?.edit()?.putString(key, value)?.apply()
    }

    private fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // The trailing elvis covers the case where the preferences object is null.
        return mSharedPreferences?.getBoolean(key, defaultValue) ?: defaultValue
    }

    companion object {
        /**
         * 名称 sdk相关
         */
        private const val SHARED_PREFERENCES_NAME = "sly_sdk"
        private const val KEY_APP_ID = "app_id"
        private const val KEY_APP_KEY = "app_key"
        private const val KEY_CHANNEL_ID = "channel_id"
        private const val KEY_ENVIRONMENT = "environment"
        private const val KEY_GLOBAL_GAME_CONFIG = "global_game_config"

        //-----------------------------------FloatingWindowView------------------------------------//
        /**
         * 是否首次出现小球
         */
        private const val KEY_IS_FIRST_SHOW_FLOAT_BALL = "is_first_float_ball_new"

        private const val KEY_WALLPAPER = "wallpaper"
        private const val KEY_CLIENT_TYPE = "client_type"
        private const val KEY_SDK_QUALITY = "sdk_quality"

        /**
         * The JvmName avoids a JVM signature clash between the generated getter and the explicit
         * getInstance below.
         */
        @get:JvmName("sharedInstance")
        val instance: SharedPreferencesManager
                by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SharedPreferencesManager() }

        /**
         * Exposes the same lazy singleton as a static method for Java callers.
         */
        @JvmStatic
        fun getInstance(): SharedPreferencesManager = instance
    }
}
