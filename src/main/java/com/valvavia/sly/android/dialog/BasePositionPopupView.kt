/*
 * Position popup base that passes each click to an optional listener and then dismisses itself,
 * unless it was built with dismissAfterClick false. A DismissReceiver made in onCreate is
 * registered on attach and unregistered on detach, and its onDismiss2 callback closes the popup.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.PositionPopupView
import com.valvavia.sly.android.util.DismissReceiver
import app.listener.ViewClickListener

open class BasePositionPopupView(context: Context,
                                 private val dismissAfterClick: Boolean = true) : PositionPopupView(context),
    View.OnClickListener, DismissReceiver.DismissListener {

    /**
     *  separate click event to one function
     */
    var mClickFastListener: ViewClickListener? = null

    /**
     * Created only in onCreate, so the register and unregister calls are skipped while it is null.
     */
    private var mDismissReceiver: DismissReceiver<DismissReceiver.DismissListener>? = null

    override fun onCreate() {
        super.onCreate()
        context.apply {
            mDismissReceiver = DismissReceiver(this@BasePositionPopupView, this)
        }
    }

    override fun onClick(v: View?) {
        // separate click event to one function
        mClickFastListener?.onClick(v)

        if (dismissAfterClick) {
            onDismiss2()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mDismissReceiver?.register()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mDismissReceiver?.unregister()
    }

    override fun onDismiss2() {
        dismiss()
    }
}
