package com.valvavia.sly.android.view.msgnotify

import android.animation.Animator
import android.animation.ValueAnimator

/**
 * An [AnimItem] that runs through [values] and hands each value to [action]; [initAnimator] sets
 * the animator up once the values are given. [play] turns the values round (an [AnimSet] calls it
 * when its direction flips); [rewind] goes back to the first value.
 */
class ValueAnim : AnimItem() {

    override var animator: Animator = ValueAnimator()

    private val valueAnimator get() = animator as ValueAnimator

    var values: FloatArray = FloatArray(0)

    var action: ((Float) -> Unit)? = null

    fun initAnimator() {
        valueAnimator.setFloatValues(*values)
        valueAnimator.addUpdateListener { action?.invoke(it.animatedValue as Float) }
    }

    override fun play() {
        values = values.reversedArray()
        valueAnimator.setFloatValues(*values)
    }

    override fun rewind() {
        if (values.isNotEmpty()) valueAnimator.setCurrentFraction(0f)
    }
}
