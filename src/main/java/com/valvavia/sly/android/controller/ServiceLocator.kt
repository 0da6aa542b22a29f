/*
 * Keeps one lazily created instance per requested class. resolve returns the cached instance or
 * builds one from the application context, then caches it.
 */
package com.valvavia.sly.android.controller

import android.app.Application
import androidx.collection.ArrayMap
import com.blankj.utilcode.util.Utils
import app.listener2.AppScoped

object ServiceLocator {

    val label: String = "Dependency"

    /**
     * Keyed by the requested class and shared by every resolve call.
     */
    val instances = ArrayMap<Class<*>, Any>()

    @Deprecated("internal use")
    @JvmStatic
    fun init() {
    }

    inline fun <reified T> resolve(): T {
        // 已经存在的实例
        var service = instances[T::class.java] as T?
        if (service != null) return service

        // 用于初始化依赖的上下文
        val context: Application = Utils.getApp()

        // Only AppScoped has a factory, so for any other type service stays null and nothing is
        // cached.
        when (T::class.java) {
            AppScoped::class.java -> service = ConfigChangeNotifier(context) as T
        }
        service?.let {
            instances[T::class.java] = it
        }
        return service as T
    }
}
