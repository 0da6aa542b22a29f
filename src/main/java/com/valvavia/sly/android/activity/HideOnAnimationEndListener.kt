/*
 * Hides a Lottie view once its animator finishes. The start, repeat and cancel callbacks are
 * empty.
 */
package com.valvavia.sly.android.activity

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class HideOnAnimationEndListener(
    val view: LottieAnimationView
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    /**
     * Repeats leave the view visible. A cancelled animator still reaches this callback, so
     * cancelling also hides the view.
     */
    override fun onAnimationEnd(animation: Animator?) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
