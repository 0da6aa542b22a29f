package com.valvavia.sly.android.view.webp

import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.util.Log
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import java.io.File

/**
 * An (animated) WebP image decoded by the platform; a still image shows as is and ignores the
 * play calls.
 */
class WebPDrawable private constructor(private val image: Drawable) : DrawableWrapper(image),
    Animatable2Compat {

    companion object {
        const val TAG = "WebPDrawable"

        fun fromResource(context: Context, resId: Int): WebPDrawable =
            WebPDrawable(ImageDecoder.decodeDrawable(ImageDecoder.createSource(context.resources, resId)))

        fun fromFile(path: String): WebPDrawable? = try {
            WebPDrawable(ImageDecoder.decodeDrawable(ImageDecoder.createSource(File(path))))
        } catch (e: Exception) {
            Log.e(TAG, "fromFile", e)
            null
        }

        /** Decodes [path] and starts playing it. */
        fun create(path: String): WebPDrawable? = fromFile(path)?.apply { start() }
    }

    private val animated = image as? AnimatedImageDrawable

    private val callbacks = HashMap<Animatable2Compat.AnimationCallback, Animatable2.AnimationCallback>()

    /** Number of plays; -1 (or any value below 1) plays forever. */
    fun setLoopLimit(limit: Int) {
        animated?.repeatCount = if (limit < 1) AnimatedImageDrawable.REPEAT_INFINITE else limit - 1
    }

    override fun start() {
        animated?.start()
    }

    override fun stop() {
        animated?.stop()
    }

    override fun isRunning(): Boolean = animated?.isRunning == true

    /** Stops playing and lets go of the callbacks. */
    fun recycle() {
        stop()
        clearAnimationCallbacks()
    }

    override fun registerAnimationCallback(callback: Animatable2Compat.AnimationCallback) {
        val platform = object : Animatable2.AnimationCallback() {
            override fun onAnimationStart(drawable: Drawable?) = callback.onAnimationStart(this@WebPDrawable)
            override fun onAnimationEnd(drawable: Drawable?) = callback.onAnimationEnd(this@WebPDrawable)
        }
        callbacks[callback] = platform
        animated?.registerAnimationCallback(platform)
    }

    override fun unregisterAnimationCallback(callback: Animatable2Compat.AnimationCallback): Boolean {
        val platform = callbacks.remove(callback) ?: return false
        return animated?.unregisterAnimationCallback(platform) == true
    }

    override fun clearAnimationCallbacks() {
        callbacks.clear()
        animated?.clearAnimationCallbacks()
    }
}
