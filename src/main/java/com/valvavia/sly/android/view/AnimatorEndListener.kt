/*
 * Wraps a callback so that only animation end invokes it, leaving the repeat, cancel and start
 * notifications as empty no-ops.
 */
package com.valvavia.sly.android.view

import android.animation.Animator

internal open class AnimatorEndListener(val callback: Function1<Animator, Unit>) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        callback.invoke(animation)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }


}
