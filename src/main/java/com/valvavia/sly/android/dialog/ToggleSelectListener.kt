/*
 * Stateless shared click listener that flips a view's selected state.
 */
package com.valvavia.sly.android.dialog

import android.view.View

object ToggleSelectListener : View.OnClickListener {
    override fun onClick(view: View) {
        view.isSelected = !view.isSelected
    }
}
