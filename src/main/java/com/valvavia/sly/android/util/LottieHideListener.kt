/*
 * When the Lottie animation ends, this listener hides the Lottie view, shows the optional image
 * view in its place, and cancels the animation. A cancel event only cancels the animation and
 * changes no visibility.
 */
package com.valvavia.sly.android.util

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView

class LottieHideListener(private val lottieView: LottieAnimationView, private val imageView: ImageView?) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        lottieView.visibility = View.GONE
        if (imageView != null) {
            imageView.visibility = View.VISIBLE
        }
        lottieView.cancelAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {
        lottieView.cancelAnimation()
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
