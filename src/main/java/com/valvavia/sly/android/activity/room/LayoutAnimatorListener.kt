/*
 * Controls the visibility of a tip layout during its animator. At start the layout is reset to
 * zero offset, full opacity and visible. On end or cancel it is hidden and the activity's stored
 * tip AnimatorSet is cleared.
 */
package com.valvavia.sly.android.activity.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.RelativeLayout

class LayoutAnimatorListener(
    private val layout: RelativeLayout,
    private val activity: BaseRoomActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        layout.visibility = View.GONE
        activity.setTipAnimatorSet(null)
    }

    override fun onAnimationEnd(animation: Animator) {
        layout.visibility = View.GONE
        activity.setTipAnimatorSet(null)
    }

    override fun onAnimationStart(animation: Animator) {
        layout.translationX = 0f
        layout.alpha = 1f
        layout.visibility = View.VISIBLE
    }
}
