/*
 * Animator listener that hides the given Lottie view, removing it from layout with GONE, once its
 * animation ends. The other three callbacks do nothing.
 */
package com.valvavia.sly.android.util

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class HideAfterAnimationListener(private val lottieView: LottieAnimationView) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        lottieView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
