package viewer

import g7.e

/** One image of the image viewer: its [id] and the address it loads and saves from. */
class ImageViewerItem(val id: Long, private val imageUrl: String?) : e {
    fun getImageUrl(): String? = imageUrl
}
