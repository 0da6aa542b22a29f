/*
 * Image viewer transformer that returns the same ImageView for every photo id, ignoring the id.
 */
package com.valvavia.sly.android.util

import android.widget.ImageView
import com.github.iielse.imageviewer.core.Transformer

class FixedImageViewProvider(private val imageView: ImageView) : Transformer {
    override fun getView(id: Long): ImageView? {
        return imageView
    }
}
