/*
 * Chains two Lottie animations: when the first free-gift animation ends, it is hidden, and
 * free_gift_img_two is shown and played in a loop.
 */
package com.valvavia.sly.android.activity.room

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.valvavia.sly.android.R

class FreeGiftAnimatorListener(
    private val animationView: LottieAnimationView,
    private val activity: BaseRoomActivity
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(p0: Animator) {
    }

    override fun onAnimationEnd(p0: Animator) {
        animationView.visibility = View.GONE
        (activity.findViewById<View>(R.id.free_gift_img_two) as LottieAnimationView?)?.visibility = View.VISIBLE

        (activity.findViewById<View>(R.id.free_gift_img_two) as LottieAnimationView?)?.repeatCount = -1
        (activity.findViewById<View>(R.id.free_gift_img_two) as LottieAnimationView?)?.playAnimation()
    }

    override fun onAnimationCancel(p0: Animator) {
    }

    override fun onAnimationStart(p0: Animator) {
    }


}
