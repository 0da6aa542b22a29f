// Stands in for the image viewer library's Transformer: the view a page opens from and closes to.
package com.github.iielse.imageviewer.core

import android.widget.ImageView

interface Transformer {
    fun getView(id: Long): ImageView?
}
