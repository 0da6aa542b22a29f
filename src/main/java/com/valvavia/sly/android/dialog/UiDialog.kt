package com.valvavia.sly.android.dialog

import android.app.Dialog
import android.content.Context

/**
 * Base of the app's plain dialogs: a themed dialog whose window takes [windowAnimations] as its
 * enter/exit animation style when one is given (0 keeps the theme's).
 */
open class UiDialog(context: Context, themeResId: Int, private val windowAnimations: Int) :
    Dialog(context, themeResId) {

    init {
        if (windowAnimations != 0) {
            window?.setWindowAnimations(windowAnimations)
        }
    }
}
