// Stands in for the image viewer library's ImageViewerBuilder: a full-screen dialog paging through the photos (a
// horizontal RecyclerView paged by a PagerSnapHelper), with the caller's overlay, page listener and adapter listener.
package com.github.iielse.imageviewer

import android.app.Dialog
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.github.iielse.imageviewer.core.OverlayCustomizer
import com.github.iielse.imageviewer.core.Photo
import com.github.iielse.imageviewer.core.Transformer
import com.github.iielse.imageviewer.viewholders.PhotoViewHolder

class ImageViewerBuilder(
    private val activity: FragmentActivity,
    private val photos: List<Photo>,
    private val initIndex: Int,
    private val loader: (ImageView, Photo) -> Unit
) {
    val viewModel = ImageViewerActionViewModel()
    var transformer: Transformer? = null
    var overlay: OverlayCustomizer? = null
    var pageListener: PageListener? = null
    var adapterListener: ImageViewerAdapterListener? = null

    fun show(): Dialog {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val root = FrameLayout(activity).apply { setBackgroundColor(Color.BLACK) }
        val pager = RecyclerView(activity)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        pager.layoutManager = layoutManager
        pager.adapter = object : RecyclerView.Adapter<PhotoViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
                val page = FrameLayout(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, -1) }
                val photo = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
                page.addView(photo, FrameLayout.LayoutParams(-1, -1))
                return PhotoViewHolder(PhotoViewHolder.Binding(page, photo))
            }

            override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
                loader(holder.binding.photoView, photos[position])
                adapterListener?.onBindViewHolder(position, photos[position], holder)
            }

            override fun getItemCount(): Int = photos.size
        }
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(pager)
        var current = -1
        pager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val view = snapHelper.findSnapView(layoutManager) ?: return
                val position = layoutManager.getPosition(view)
                if (position != current) {
                    current = position
                    recyclerView.findViewHolderForAdapterPosition(position)?.let { pageListener?.onPageSelected(position, it) }
                }
            }
        })
        root.addView(pager, FrameLayout.LayoutParams(-1, -1))
        overlay?.provideView(root)?.let { root.addView(it) }
        pager.scrollToPosition(initIndex)
        viewModel.dismissAction = { dialog.dismiss() }
        dialog.setOnDismissListener { viewModel.dismissAction = null }
        dialog.setContentView(root)
        dialog.show()
        return dialog
    }
}
