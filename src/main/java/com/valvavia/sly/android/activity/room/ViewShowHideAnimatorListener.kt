/*
 * Shows a LinearLayoutCompat at zero horizontal offset when an animation starts, and hides it when
 * the animation ends or is cancelled, clearing the activity's animator set both times. Unlike
 * ViewFadeAnimatorListener, alpha is not reset at the start.
 */
package com.valvavia.sly.android.activity.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat

class ViewShowHideAnimatorListener(
    private val layout: LinearLayoutCompat,
    private val activity: BaseRoomActivity
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        layout.translationX = 0F
        layout.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        layout.visibility = View.GONE
        activity.setAnimatorSet(null)

    }

    override fun onAnimationCancel(animation: Animator) {
        layout.visibility = View.GONE
        activity.setAnimatorSet(null)
    }

}
