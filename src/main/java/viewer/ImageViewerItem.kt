package viewer

import com.github.iielse.imageviewer.core.Photo

/** One image of the image viewer: its [id] and the address it loads and saves from. */
class ImageViewerItem(val id: Long, private val imageUrl: String?) : Photo {
    fun getImageUrl(): String? = imageUrl
}
