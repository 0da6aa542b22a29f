package com.valvavia.sly.android.view.homerecommend

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.valvavia.sly.android.R

/**
 * Rounds the corners of [view]'s outline (8dp, as the card thumbnails), so a video surface with
 * clipToOutline set is clipped to the card's shape.
 */
class RoundedOutlineProvider(view: View) : ViewOutlineProvider() {
    private val radius = view.resources.getDimension(R.dimen.st_dp_8)

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
