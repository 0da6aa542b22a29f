package com.valvavia.sly.android.listener

import android.view.View

/** Told of a click on one of a popup's buttons; the view's id says which. */
interface ActionClickListener2 {
    fun onClick(v: View?)
}
