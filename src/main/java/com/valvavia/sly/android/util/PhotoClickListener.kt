/*
 * Click handler that closes the image viewer through its action view model; the clicked view
 * itself is ignored.
 */
package com.valvavia.sly.android.util

import android.view.View
import com.github.iielse.imageviewer.ImageViewerActionViewModel
import app.listener.ViewClickListener

class PhotoClickListener(private val model: ImageViewerActionViewModel) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        model.dismiss()
    }
}
