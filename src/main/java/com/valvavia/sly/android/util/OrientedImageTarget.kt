/*
 * Glide target that receives a decoded bitmap only to learn its shape. It passes that shape to
 * AppUtil.setImageOrientation, then loads the same path again into the view with the default
 * community image as placeholder. The bitmap itself is never shown or kept.
 */
package com.valvavia.sly.android.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class OrientedImageTarget(
    private val view: ImageView,
    private val context: Context,
    private val path: String
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        val imageView = view
        // Passes 0 when wider than tall, 1 when taller, and 2 when equal. For example, 800x600
        // gives 0, 600x800 gives 1, and 500x500 gives 2.
        if (resource.width > resource.height) {
            AppUtil.setImageOrientation(
                imageView,
                0
            )
        } else if (resource.width < resource.height) {
            AppUtil.setImageOrientation(
                imageView,
                1
            )
        } else {
            AppUtil.setImageOrientation(
                imageView,
                2
            )
        }
        // Posted so the second load starts on a later main-thread pass, after this Glide callback
        // has returned.
        imageView.post { loadPlaceholderImage(imageView, context, path) }
    }

    companion object {
        /**
         * 设置占位图
         */
        fun loadPlaceholderImage(imageView: ImageView, context: Context, path: String) {
            // Shows the default drawable at once, so the view does not keep older content while
            // the load runs. The same drawable is also given as the loader's placeholder.
            imageView.setImageResource(R.drawable.ic_community_default_v2)
            GlideImageLoader.getInstance().loadImageWithPlaceholder(
                context,
                path,
                imageView,
                R.drawable.ic_community_default_v2
            )
        }
    }

    /**
     * The bitmap is not retained, so there is nothing to release here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
