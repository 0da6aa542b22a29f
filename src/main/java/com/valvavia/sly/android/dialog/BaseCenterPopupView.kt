/*
 * Provides an open base for centered dialogs, mirroring the bottom-sheet base. Clicks go to
 * mClickFastListener and then dismiss unless dismissAfterClick is false. The DismissReceiver is
 * created in onCreate, registered on attach and unregistered on detach, and its onDismiss2 closes
 * the dialog. dismissPopup and closePopup are both plain aliases for dismiss.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import app.listener.ViewClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.util.DismissReceiver

open class BaseCenterPopupView(context: Context, private val dismissAfterClick: Boolean = true) :
    CenterPopupView(context), View.OnClickListener, DismissReceiver.DismissListener {

    var mClickFastListener: ViewClickListener? = null
    var mDismissReceiver: DismissReceiver<DismissReceiver.DismissListener>? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is skipped if onCreate has not yet created the receiver.
        mDismissReceiver?.register()
    }

    /**
     * The listener runs first, then the dialog may close.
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

    fun dismissPopup() = dismiss()
    fun closePopup() = dismiss()
}
