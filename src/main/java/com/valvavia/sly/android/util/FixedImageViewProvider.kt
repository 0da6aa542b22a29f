package com.valvavia.sly.android.util

import android.widget.ImageView
import g7.i_2

class FixedImageViewProvider(private val imageView: ImageView) : i_2 {
    /**
     * Ignores the id and returns the same view for every item.
     */
    override fun a(id: Long): ImageView? {
        return imageView
    }
}
