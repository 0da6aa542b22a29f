/*
 * Logs each lifecycle callback of a Lottie animation under the ReceiveRedPacketsPopup tag, and
 * hides the grab background animation once it ends.
 */
package com.valvavia.sly.android.adapter

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.R

internal class AnimationLogListener(private val view: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        LogUtils.d("ReceiveRedPacketsPopup", "onAnimationStart")
    }

    override fun onAnimationEnd(animation: Animator) {
        LogUtils.d("ReceiveRedPacketsPopup", "onAnimationEnd")
        // findViewById on a view checks the view's own id first, so when the grab_bg_anim view is
        // passed in, this hides that same view.
        view.findViewById<LottieAnimationView>(R.id.grab_bg_anim).visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        LogUtils.d("ReceiveRedPacketsPopup", "onAnimationCancel")
    }

    override fun onAnimationRepeat(animation: Animator) {
        LogUtils.d("ReceiveRedPacketsPopup", "onAnimationRepeat")
    }
}
