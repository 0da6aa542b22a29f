/*
 * Wraps a Fresco WebP animation backend as a drawable that supports an optional outer listener and
 * a repeat limit. The repeat limit is enforced only through InnerAnimationListener, which reads
 * both values back through the internal getters.
 */
package com.valvavia.sly.android.view.webp

import android.util.Log

import com.facebook.animated.webpdrawable.WebpAnimationBackend
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener

import kotlin.ReplaceWith

class WebPDrawableV2(webpAnimationBackend: WebpAnimationBackend) :
    AnimatedDrawable2(webpAnimationBackend) {

    companion object {

        const val TAG = "WebPDrawableV2"

        @Deprecated("主线程，不建议直接用，使用AnimUtil.startPlay(...)")
        fun createFromFile(filePath: String): WebPDrawableV2? {
            return try {
                val backend = WebpAnimationBackend.create(filePath)
                Log.e(TAG, "fromFile $backend")
                val webPDrawable = WebPDrawableV2(backend)
                webPDrawable.start()
                webPDrawable
            } catch (e: Exception) {
                Log.e(TAG, "fromFile", e)
                null
            }
        }
    }

    private var animationListener: AnimationListener? = null

    /**
     * -1 means no limit, because the inner listener counts repeats only when this is positive.
     */
    private var repeatCount: Int = -1


    internal fun getAnimationListener(): AnimationListener? {
        return animationListener
    }

    internal fun getRepeatCount(): Int {
        return repeatCount
    }

    private val innerListener by lazy { InnerAnimationListener(this)}

    fun setupAnimationListener(listener: AnimationListener?) {
        animationListener = listener
        // The inner listener is installed only when a listener is supplied. Passing null removes
        // it, so the repeat limit is then no longer enforced.
        setAnimationListener(if (animationListener == null) null else innerListener)
    }

    fun stopPlayback() {
        stop()
    }

    fun setRepeatCount(count: Int) {
        this.repeatCount = count
    }


    @Deprecated(
        "使用 setupAnimationListener(*)",
        ReplaceWith("setupAnimationListener(animationListener)", "com.valvavia.sly.android.view.webp.WebPDrawableV2")
    )
    /**
     * Calling this directly replaces the inner listener, so repeat limits set with setRepeatCount
     * stop taking effect.
     */
    override fun setAnimationListener(animationListener: AnimationListener?) {
        super.setAnimationListener(animationListener)
    }


}
