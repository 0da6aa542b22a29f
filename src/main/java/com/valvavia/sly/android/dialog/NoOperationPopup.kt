package com.valvavia.sly.android.dialog

/** The party room's idle warning: its listener hears whether the player goes on or leaves. */
object NoOperationPopup {

    interface OnContinueListener {
        fun onContinue()

        fun onDismiss()
    }
}
