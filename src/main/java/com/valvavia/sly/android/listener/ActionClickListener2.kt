package com.valvavia.sly.android.listener

import android.view.View
import app.listener.ClickListener

/** Told of a click on one of a popup's buttons; the view's id says which. */
interface ActionClickListener2 : ClickListener {
    override fun onClick(v: View?)
}
