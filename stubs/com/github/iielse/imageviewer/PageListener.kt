// Stands in for the image viewer library's page listener: the page at [position] is selected.
package com.github.iielse.imageviewer

import androidx.recyclerview.widget.RecyclerView

interface PageListener {
    fun onPageSelected(position: Int, viewHolder: RecyclerView.ViewHolder)
}
