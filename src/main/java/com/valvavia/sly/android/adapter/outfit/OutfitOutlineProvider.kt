package com.valvavia.sly.android.adapter.outfit

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.valvavia.sly.android.bean.outfit.OutfitAttr

/**
 * The outline of an outfit icon: the whole view with the item's icon corner radius (square
 * corners when it has none).
 */
class OutfitOutlineProvider(private val attr: OutfitAttr) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, (attr.iconRadius ?: 0).toFloat())
    }
}
