/*
 * Sets the Lottie view to GONE when its animator reports an end. Start, repeat and cancel
 * callbacks are empty, so only the end event changes the view.
 */
package com.valvavia.sly.android.util

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class HideOnAnimationEndListener(private val lottieView: LottieAnimationView) :
    Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        lottieView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
