/*
 * Clips a view to a rounded rectangle covering its full current size with an 8dp corner radius,
 * and does nothing when the view or outline is null.
 */
package com.valvavia.sly.android.fragment.bag

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.blankj.utilcode.util.SizeUtils

class RoundOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        if (view == null || outline == null) {
            return
        }
        val radius = SizeUtils.dp2px(8f)
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}
