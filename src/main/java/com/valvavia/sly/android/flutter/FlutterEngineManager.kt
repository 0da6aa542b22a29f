package com.valvavia.sly.android.flutter

import android.os.Bundle
import com.blankj.utilcode.util.Utils
import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * The Flutter engines of the voice-room pages, cached by name: a page makes its engine before it
 * shows, its fragment runs on the cached engine, and the engine is destroyed when the page ends.
 */
class FlutterEngineManager private constructor() {

    /** Makes and caches engine [name] for [entrypoint] at [route]; an engine already cached under [name] is kept. */
    fun createEngine(name: String, entrypoint: String, route: String?) {
        if (FlutterEngineCache.getInstance().contains(name)) return
        val engine = FlutterEngine(Utils.getApp())
        route?.let { engine.navigationChannel.setInitialRoute(it) }
        engine.dartExecutor.executeDartEntrypoint(
            DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), entrypoint)
        )
        FlutterEngineCache.getInstance().put(name, engine)
    }

    fun destroyEngine(name: String) {
        FlutterEngineCache.getInstance().get(name)?.destroy()
        FlutterEngineCache.getInstance().remove(name)
    }

    /** A fragment of [fragmentClass] that runs on the cached engine [name]. */
    fun <T : FlutterFragment> createFragment(fragmentClass: Class<T>, name: String): T =
        fragmentClass.getDeclaredConstructor().newInstance().apply {
            arguments = Bundle().apply { putString(FlutterFragment.ARG_CACHED_ENGINE_ID, name) }
        }

    companion object {
        val instance: FlutterEngineManager by lazy { FlutterEngineManager() }
    }
}
