/*
 * When the watched view detaches, this listener unregisters itself so it acts only once. It also
 * resets the activity's arrow image to level 0.
 */
package com.valvavia.sly.android.activity

import android.view.View

class AttachStateListener(private val view: View, private val activity: PublishDiscussActivity) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        activity.binding?.ivArrow?.setImageLevel(0)
    }
}
