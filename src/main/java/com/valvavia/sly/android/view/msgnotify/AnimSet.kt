/*
 * Collects child animations into one AnimatorSet and orders them with the playBefore and playWith
 * infix helpers. A forward flag records direction. On a direction change, play or reverse calls
 * play on every child first. startPending alternates which entry point actually starts the set.
 */
package com.valvavia.sly.android.view.msgnotify

import android.animation.Animator
import android.animation.AnimatorSet

class AnimSet : AnimItem() {


    override var animator: Animator = AnimatorSet()

    val animatorSet
        get() = animator as AnimatorSet


    val anims by lazy {
        ArrayList<AnimItem>()
    }
    var startPending = true

    fun cancel() {
        animatorSet.cancel()
    }

    /**
     * Runs the lambda on a new ObjectAnim, binds listeners after configuration, then appends it.
     */
    fun addAnim(animCreation: ObjectAnim.() -> Unit): AnimItem {
        val anim = ObjectAnim()
        animCreation.invoke(anim)
        anim.bindListeners()
        anims.add(anim)
        return anim
    }

    /**
     * Out-of-range indices yield null rather than throwing.
     */
    fun getAnimAt(position: Int): AnimItem? {
        return if (position in 0 until anims.size) {
            anims[position]
        } else null
    }


    /**
     * Unlike addAnim, calls initAnimator after the lambda runs and before listeners are bound.
     */
    fun addSet(action: ValueAnim.() -> Unit): AnimItem {
        val anim = ValueAnim()
        anim.also(action).initAnimator()
        anim.bindListeners()
        anims.add(anim)
        return anim
    }


    /**
     * Replaces any previous builder and returns the argument, so chains such as a playBefore b
     * playBefore c link pairwise.
     */
    infix fun AnimItem.playBefore(anim: AnimItem): AnimItem {
        builder = animatorSet.play(animator).before(anim.animator)
        return anim
    }


    /**
     * After the first call, the receiver is ignored and the argument joins the existing builder's
     * anchor.
     */
    infix fun AnimItem.playWith(anim: AnimItem): AnimItem {
        if (builder == null) {
            builder = animatorSet.play(animator).with(anim.animator)
        } else {
            builder?.with(anim.animator)
        }
        return anim
    }

    private var forward: Boolean = false

    override fun play() {
        if (animatorSet.isRunning) return
        if (!forward) {
            anims.forEach {
                it.play()
            }
        }
        forward = true
        // Starts only when startPending is false, then sets it true, so it waits for a reverse
        // call to clear it.
        if (!startPending) {
            animatorSet.start()
            startPending = true
        }
    }

    override fun rewind() {
        anims.forEach {
            it.rewind()
        }
    }


    fun reverse() {
        if (animatorSet.isRunning) return
        if (forward) {
            anims.forEach {
                it.play()
            }
        }
        forward = false
        // A lone child may have no play link, so it is registered in the set here.
        if (anims.size == 1) {
            animatorSet.play(anims.first().animator)
        }
        if (startPending) {
            animatorSet.start()
            startPending = false
        }
    }
}
