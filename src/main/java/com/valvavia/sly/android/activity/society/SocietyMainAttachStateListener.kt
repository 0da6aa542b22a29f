/*
 * Runs when the sort popup's view detaches from the window. It unregisters itself from that view
 * and resets the sort control's right level to 0.
 */
package com.valvavia.sly.android.activity.society

import android.view.View

/**
 * 排序PopupWindow关闭监听
 */
class SocietyMainAttachStateListener(
    private val anchorView: View,
    private val activity: SocietyMainActivity
) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
        anchorView.removeOnAttachStateChangeListener(this)
        activity.binding?.societyPostSort?.setRightLevel(0)
    }

}
