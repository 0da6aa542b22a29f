// Stands in for the image viewer library's ImageViewerActionViewModel: the viewer's actions; a() asks it to close.
package com.github.iielse.imageviewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ImageViewerActionViewModel {
    private val internalActionEvent = MutableLiveData<String>()

    /** The last action asked for ("dismiss"), which the viewer observes. */
    val actionEvent: LiveData<String> get() = internalActionEvent

    /** Closes the viewer (dismiss). */
    fun a() {
        internalActionEvent.value = "dismiss"
    }
}
