package com.valvavia.sly.android.sdk.listener

import android.view.View

/** Hears a click on one of a popup's buttons; the view's id tells which. */
interface OnMyClickListener {
    fun onClick(view: View?)
}
