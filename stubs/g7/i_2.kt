// Stands in for the image viewer library's Transformer (shortened name): the view a page opens from and closes to.
package g7

import android.widget.ImageView

interface i_2 {
    fun a(id: Long): ImageView?
}
