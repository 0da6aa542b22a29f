/*
 * Provides an open base for bottom sheets. Clicks go to mClickFastListener and then dismiss the
 * sheet unless dismissAfterClick is false. A DismissReceiver is created in onCreate, registered on
 * attach and unregistered on detach. Its onDismiss2 callback closes the sheet.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import app.listener.ViewClickListener
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.util.DismissReceiver

open class BaseBottomPopupView(context: Context, private val dismissAfterClick: Boolean = true) :
    BottomPopupView(context), View.OnClickListener, DismissReceiver.DismissListener {

    var mClickFastListener: ViewClickListener? = null
    var mDismissReceiver: DismissReceiver<DismissReceiver.DismissListener>? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The safe call skips registration if onCreate has not yet created the receiver.
        mDismissReceiver?.register()
    }

    /**
     * The listener runs before the dismiss, so it still sees the popup open.
     */
    override fun onClick(v: View?) {
        mClickFastListener?.onClick(v)
        if (dismissAfterClick) {
            onDismiss2()
        }
    }

    override fun onCreate() {
        super.onCreate()
        mDismissReceiver = DismissReceiver(this, context)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mDismissReceiver?.unregister()
    }

    override fun onDismiss2() {
        dismiss()
    }
}
