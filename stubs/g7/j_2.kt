// Stands in for the image viewer library's ImageViewerAdapterListener (shortened name): a page's view holder was bound to its item.
package g7

import androidx.recyclerview.widget.RecyclerView

interface j_2 {
    fun b(position: Int, data: e, viewHolder: RecyclerView.ViewHolder)
}
