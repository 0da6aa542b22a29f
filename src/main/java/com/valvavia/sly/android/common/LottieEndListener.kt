/*
 * Hides its LottieAnimationView when the animation ends; AnimationLoader.playLottie adds it when
 * withListener is set.
 */
package com.valvavia.sly.android.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.airbnb.lottie.LottieAnimationView

internal class LottieEndListener(
    val view: LottieAnimationView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
