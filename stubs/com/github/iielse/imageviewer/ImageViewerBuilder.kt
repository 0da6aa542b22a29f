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
import com.github.iielse.imageviewer.viewholders.PhotoViewHolder
import g7.d_2
import g7.e
import g7.i_2
import g7.j_2
import g7.k_2

class ImageViewerBuilder(
    private val activity: FragmentActivity,
    private val photos: List<e>,
    private val initIndex: Int,
    private val loader: (ImageView, e) -> Unit
) {
    val viewModel = ImageViewerActionViewModel()
    var transformer: i_2? = null
    var overlay: d_2? = null
    var pageListener: k_2? = null
    var adapterListener: j_2? = null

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
                loader(holder.b().b, photos[position])
                adapterListener?.b(position, photos[position], holder)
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
                    recyclerView.findViewHolderForAdapterPosition(position)?.let { pageListener?.e(position, it) }
                }
            }
        })
        root.addView(pager, FrameLayout.LayoutParams(-1, -1))
        overlay?.a(root)?.let { root.addView(it) }
        pager.scrollToPosition(initIndex)
        viewModel.dismissAction = { dialog.dismiss() }
        dialog.setOnDismissListener { viewModel.dismissAction = null }
        dialog.setContentView(root)
        dialog.show()
        return dialog
    }
}
