// Stands in for the image viewer library's OverlayCustomizer (shortened name): the view laid over the pages, or none.
package g7

import android.view.View
import android.view.ViewGroup

interface d_2 {
    fun a(parent: ViewGroup): View?
}
