/*
 * Forwards every Fresco animation callback to the listener set on a WebPDrawableV2 and enforces
 * its repeat limit by counting repeat callbacks and stopping the drawable once the limit is
 * reached.
 */
package com.valvavia.sly.android.view.webp

import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener

class InnerAnimationListener(private val webPDrawable: WebPDrawableV2) : AnimationListener {

    var repeatCounter = 0

    override fun onAnimationFrame(drawable: AnimatedDrawable2?, frameNumber: Int) {
        webPDrawable.getAnimationListener()?.onAnimationFrame(drawable, frameNumber)
    }

    override fun onAnimationStart(drawable: AnimatedDrawable2?) {
        // Resetting here gives each fresh start the full number of repeats.
        repeatCounter = 0
        webPDrawable.getAnimationListener()?.onAnimationStart(drawable)
    }

    override fun onAnimationRepeat(drawable: AnimatedDrawable2?) {
        webPDrawable.getAnimationListener()?.onAnimationRepeat(drawable)
        // Only positive limits are counted. For example, with a limit of 3 the drawable stops on
        // the third repeat callback, while the default of -1 never stops it.
        if (webPDrawable.getRepeatCount() > 0) {
            ++repeatCounter
            if (repeatCounter >= webPDrawable.getRepeatCount()) {
                drawable?.stop()
            }
            if (repeatCounter >= Int.MAX_VALUE) {
                repeatCounter = 0
            }
        }
    }

    override fun onAnimationStop(drawable: AnimatedDrawable2?) {
        webPDrawable.getAnimationListener()?.onAnimationStop(drawable)
    }

    override fun onAnimationReset(drawable: AnimatedDrawable2?) {
        webPDrawable.getAnimationListener()?.onAnimationReset(drawable)
    }


}
