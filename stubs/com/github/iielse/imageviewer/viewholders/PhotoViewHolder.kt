// Stands in for the image viewer library's PhotoViewHolder: a page showing one photo; its binding's photoView is the photo view.
package com.github.iielse.imageviewer.viewholders

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class PhotoViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root) {

    class Binding(val root: FrameLayout, val photoView: ImageView)
}
