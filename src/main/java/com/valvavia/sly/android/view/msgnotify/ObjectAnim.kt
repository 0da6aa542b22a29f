package com.valvavia.sly.android.view.msgnotify

import android.animation.Animator
import android.animation.ObjectAnimator

/**
 * An [AnimItem] that animates [property] of [target] through [values]. [play] turns the values
 * round (an [AnimSet] calls it when its direction flips); [rewind] puts the target back at the
 * first value.
 */
class ObjectAnim : AnimItem() {

    override var animator: Animator = ObjectAnimator()

    private val objectAnimator get() = animator as ObjectAnimator

    var target: Any? = null
        set(value) {
            field = value
            objectAnimator.target = value
        }

    var property: String = ""
        set(value) {
            field = value
            objectAnimator.setPropertyName(value)
        }

    var values: FloatArray = FloatArray(0)
        set(value) {
            field = value
            objectAnimator.setFloatValues(*value)
        }

    override fun play() {
        values = values.reversedArray()
    }

    override fun rewind() {
        if (values.isNotEmpty()) objectAnimator.setCurrentFraction(0f)
    }
}
