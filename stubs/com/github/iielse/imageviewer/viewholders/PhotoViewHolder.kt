// Stands in for the image viewer library's PhotoViewHolder: a page showing one photo; b() is its binding, whose b is the photo view.
package com.github.iielse.imageviewer.viewholders

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class PhotoViewHolder(private val binding: Binding) : RecyclerView.ViewHolder(binding.root) {

    class Binding(val root: FrameLayout, val b: ImageView)

    fun b(): Binding = binding
}
