/*
 * Receives a decoded Bitmap from Glide, shows a mutable copy of it in an ImageView, and can make
 * the view visible once the image is set. Both success and failure hand the UI work to view.post,
 * and the only option read from the Bundle is the flag "visAfterCompleted".
 */
package com.valvavia.sly.android.common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class BitmapTarget(
    private val view: ImageView,
    private val bundle: Bundle?
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        try {

            // copy with the same config yields a mutable bitmap. When the config is null, or the
            // copy returns null, the loaded bitmap itself is shown.
            val createdBitmap = resource.config?.let {
                val newBitmap = resource.copy(it, true)
                newBitmap ?: resource
            } ?: resource
            view.post {
                applyCopiedBitmap(bundle, view, createdBitmap)
            }
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }

    /**
     * Nothing is removed from the view when Glide clears the resource, so the copied bitmap stays
     * on screen.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // A null error drawable leaves the current image in place.
        view.post {
            setErrorDrawable(errorDrawable, view)
        }
    }

    companion object {
        fun applyCopiedBitmap(bundle: Bundle?, view: ImageView, bitmap: Bitmap?) {
            if (bundle?.getBoolean("visAfterCompleted") == true) {
                view?.visibility = View.VISIBLE
            }
            view?.setImageBitmap(bitmap)
        }

        fun setErrorDrawable(drawable: Drawable?, view: ImageView) {
            if (drawable != null) {
                view?.setImageDrawable(drawable)
            }
        }
    }
}
