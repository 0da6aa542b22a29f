package com.valvavia.sly.android.common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows the result of ImageUtils.scale applied to the loaded bitmap with widthScale and heightScale.
 * Clears and failures leave the image unchanged.
 */
internal class ScaledBitmapTarget(
    private val imageView: ImageView,
    private val widthScale: Float,
    private val heightScale: Float
) : CustomViewTarget<ImageView, Bitmap>(imageView) {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // Exceptions from ImageUtils.scale or from setting the bitmap are only logged.
        try {
            val bitmap = ImageUtils.scale(resource, widthScale, heightScale)
            imageView.setImageBitmap(bitmap)
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }

    override fun onResourceCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {}
}
