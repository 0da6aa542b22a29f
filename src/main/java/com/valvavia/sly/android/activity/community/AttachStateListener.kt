/*
 * When the watched view leaves its window, this listener unregisters itself from that view and
 * sets the activity's groupPostSort right level back to 0; attaching does nothing.
 */
package com.valvavia.sly.android.activity.community

import android.view.View

class AttachStateListener(

    private val targetView: View,

    private val activity: CommunityGroupActivity

) : View.OnAttachStateChangeListener {

    override fun onViewDetachedFromWindow(v: View) {
        targetView.removeOnAttachStateChangeListener(this)
        activity.binding?.groupPostSort?.apply {
            setRightLevel(0)
        }
    }

    override fun onViewAttachedToWindow(v: View) {

    }
}
