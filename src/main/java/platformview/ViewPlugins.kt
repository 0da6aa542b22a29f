package platformview

import android.view.View
import android.widget.FrameLayout
import io.flutter.embedding.engine.plugins.FlutterPlugin

/** A plugin that offers [view] to the Flutter pages under [viewType] while it is attached to an engine. */
abstract class ViewPlugin(private val viewType: String) : FlutterPlugin {
    abstract fun createView(binding: FlutterPlugin.FlutterPluginBinding): View

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) =
        PlatformViewManager.getInstance().register(viewType, createView(binding))

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}

/** A plain native container ("nativeView") that the pages fill (the plainest form: the callers give it no view). */
class NativeViewPlugin : ViewPlugin("nativeView") {
    override fun createView(binding: FlutterPlugin.FlutterPluginBinding): View = FrameLayout(binding.applicationContext)
}

/** The room's gift animation player ("giftAnimView"). */
class GiftAnimViewPlugin(private val view: View) : ViewPlugin("giftAnimView") {
    override fun createView(binding: FlutterPlugin.FlutterPluginBinding): View = view
}

/** The Sud game's container ("sudGameView"). */
class SudGameViewPlugin(private val view: View) : ViewPlugin("sudGameView") {
    override fun createView(binding: FlutterPlugin.FlutterPluginBinding): View = view
}
