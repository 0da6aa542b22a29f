/*
 * Full-screen popup base that passes each click to an optional listener and then dismisses itself,
 * unless it was built with dismissAfterClick false. A DismissReceiver created in onCreate is
 * registered while the view is attached to a window and unregistered on detach. Its listener
 * callback, onDismiss2, closes the popup.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.impl.FullScreenPopupView
import com.valvavia.sly.android.util.DismissReceiver
import app.listener.ViewClickListener

open class BaseFullScreenPopupView(context: Context,
                                   private val dismissAfterClick: Boolean = true) : FullScreenPopupView(context),
    View.OnClickListener, DismissReceiver.DismissListener {

    /**
     *  separate click event to one function
     */
    var mClickFastListener: ViewClickListener? = null

    var mDismissReceiver: DismissReceiver<DismissReceiver.DismissListener>? = null

    override fun onCreate() {
        super.onCreate()
        context.apply {
            mDismissReceiver = DismissReceiver(this@BaseFullScreenPopupView, this)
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
        // Pairs with the register on attach. The receiver exists only after onCreate, so before
        // then the null-safe calls do nothing.
        mDismissReceiver?.unregister()
    }

    override fun onDismiss2() {
        dismiss()
    }

    companion object {
        const val TAG = "BaseFullScreenPopupView"
    }
}
