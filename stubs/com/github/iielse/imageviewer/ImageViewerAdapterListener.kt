// Stands in for the image viewer library's ImageViewerAdapterListener: a page's view holder was bound to its item.
package com.github.iielse.imageviewer

import androidx.recyclerview.widget.RecyclerView
import com.github.iielse.imageviewer.core.Photo

interface ImageViewerAdapterListener {
    fun onBindViewHolder(position: Int, data: Photo, viewHolder: RecyclerView.ViewHolder)
}
