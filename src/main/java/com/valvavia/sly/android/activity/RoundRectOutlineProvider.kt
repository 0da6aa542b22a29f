/*
 * Gives a view a rounded-rectangle outline whose top edge starts at startY, shifted up by
 * insets[1].
 */
package com.valvavia.sly.android.activity

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundRectOutlineProvider(val startY: Int, val insets: IntArray, val radius: Int) :
        ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        if (view == null || outline == null) {
            return
        }

        // insets must hold at least two entries. For example, startY 300 with insets[1] 80 puts
        // the top edge at 220.
        val startYNew = startY - insets[1]
        // The bottom is set radius below the view height, so the rounded bottom corners fall
        // outside the view.
        outline.setRoundRect(
            0,
            startYNew,
            view.width,
            view.height + radius,
            radius.toFloat()
        )
    }
}
