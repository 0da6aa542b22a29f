/*
 * Hides its SimpleDraweeView when the Fresco animated drawable stops playing;
 * AnimationLoader.playFresco attaches it when withListener is set.
 */
package com.valvavia.sly.android.common

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

internal class FrescoAnimationStopListener(
    val view: SimpleDraweeView
) : BaseAnimationListener() {
    override fun onAnimationStop(drawable: AnimatedDrawable2?) {
        view.visibility = View.GONE
    }
}
