/*
 * Wraps one Animator and forwards its start, end, cancel and repeat events to optional lambdas.
 * The interpolator, delay and duration setters write through to that animator. Subclasses supply
 * the animator and the play and rewind behaviour.
 */
package com.valvavia.sly.android.view.msgnotify

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

/**
 * 动画项的抽象封装
 */
abstract class AnimItem {

    var startListener: ((Animator) -> Unit)? = null
    var endListener: ((Animator) -> Unit)? = null
    var cancelListener: ((Animator) -> Unit)? = null
    var repeatListener: ((Animator) -> Unit)? = null

    // 取值返回默认配置，赋值直接作用于 animator
    var interpolator: Interpolator
        get() {
            return LinearInterpolator()
        }
        set(value) {
            animator.interpolator = value
        }

    var startDelay: Long
        get() = 0L
        set(value) {
            animator.startDelay = value
        }

    var duration: Long
        get() = 300L
        set(value) {
            animator.duration = value
        }

    /**
     * Every setter above dereferences this, so a subclass must initialize it before any of them is
     * assigned.
     */
    abstract var animator: Animator

    /**
     * The one listener reads the lambda fields when each event fires, so callbacks assigned after
     * binding still run; call this only after the animator exists.
     */
    fun bindListeners() {
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                repeatListener?.invoke(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                endListener?.invoke(animation)
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelListener?.invoke(animation)
            }

            override fun onAnimationStart(animation: Animator) {
                startListener?.invoke(animation)
            }
        })
    }

    abstract fun play()

    abstract fun rewind()

    /**
     * Holds the builder from the last play(...) link so later playWith calls attach to that same
     * anchor.
     */
    var builder: AnimatorSet.Builder? = null
}
