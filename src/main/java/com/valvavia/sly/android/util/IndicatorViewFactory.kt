/*
 * Supplies the viewer's overlay. For two or more items it inflates the indicator layout, stores
 * the binding in bindingRef for later page updates, and starts the indicator at index. With zero
 * or one item it returns null and leaves bindingRef untouched, so no indicator appears.
 */
package com.valvavia.sly.android.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.iielse.imageviewer.core.OverlayCustomizer
import com.valvavia.sly.android.databinding.ImageViewerIndicatorBinding
import kotlin.jvm.internal.Ref
import viewer.ImageViewerItem

class IndicatorViewFactory(
    private val items: ArrayList<ImageViewerItem>,
    private val bindingRef: Ref.ObjectRef<ImageViewerIndicatorBinding>,
    private val index: Int
) : OverlayCustomizer {
    override fun provideView(parent: ViewGroup): View? {
        var indicatorView: View? = null
        if (items.size > 1) {
            bindingRef.element = ImageViewerIndicatorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                indicatorView = root
                indicator.createIndicators(items.size, index)
            }
        }
        return indicatorView
    }
}
