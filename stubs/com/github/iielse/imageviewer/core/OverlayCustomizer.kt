// Stands in for the image viewer library's OverlayCustomizer: the view laid over the pages, or none.
package com.github.iielse.imageviewer.core

import android.view.View
import android.view.ViewGroup

interface OverlayCustomizer {
    fun provideView(parent: ViewGroup): View?
}
