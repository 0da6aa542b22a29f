/*
 * Shows a view at its start position and full opacity when an animation starts, and hides it when
 * the animation ends or is cancelled. In both of those cases it also clears the activity's stored
 * animator set.
 */
package com.valvavia.sly.android.activity.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ViewFadeAnimatorListener(
    private val view: View,
    private val activity: BaseRoomActivity
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        view.translationX = 0F
        view.alpha = 1F
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        activity.setAnimatorSet(null)

    }

    override fun onAnimationCancel(animation: Animator) {
        view.visibility = View.GONE
        activity.setAnimatorSet(null)
    }

}
