/*
 * Page listener that moves the indicator to the selected page, reading the binding from a
 * reference of the kind IndicatorViewFactory fills in. While that reference is null, page changes
 * are ignored.
 */
package com.valvavia.sly.android.util

import androidx.recyclerview.widget.RecyclerView
import com.github.iielse.imageviewer.PageListener
import com.valvavia.sly.android.databinding.ImageViewerIndicatorBinding
import kotlin.jvm.internal.Ref

class IndicatorPageListener(private val bindingRef: Ref.ObjectRef<ImageViewerIndicatorBinding>) : PageListener {
    override fun onPageSelected(position: Int, viewHolder: RecyclerView.ViewHolder) {
        bindingRef.element?.apply {
            indicator?.animatePageSelected(position)
        }
    }
}
