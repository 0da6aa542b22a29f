/*
 * Clips a view to a rectangle with corner radius 0 that spans the view's full width, from baseTop
 * − offsets[1] down to its bottom. For example, baseTop 200 and offsets[1] 50 give a top edge of
 * 150. offsets must have at least two entries.
 */
package com.valvavia.sly.android.activity.community

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider(

    private val baseTop: Int,

    private val offsets: IntArray

) : ViewOutlineProvider() {

    override fun getOutline(v: View?, outline: Outline?) {
        if (v != null && outline != null) {
            outline.setRoundRect(
                0, baseTop - offsets[1],
                v.width, v.height,
                0F
            )
        }
    }

}
