// Stands in for the image viewer library's ImageViewerActionViewModel: the viewer's actions; dismiss() asks it to close.
package com.github.iielse.imageviewer

class ImageViewerActionViewModel {
    /** What closes the viewer showing these photos (set by the viewer). */
    internal var dismissAction: (() -> Unit)? = null

    /** Closes the viewer. */
    fun dismiss() {
        dismissAction?.invoke()
    }
}
