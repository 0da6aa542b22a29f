// Stands in for the image viewer library's page listener (shortened name): the page at [position] is selected.
package g7

import androidx.recyclerview.widget.RecyclerView

interface k_2 {
    fun e(position: Int, viewHolder: RecyclerView.ViewHolder)
}
