/*
 * Shows a downloaded WebP file in an ImageView through the project's WebP drawables:
 * WebPDrawableV2 when WebPParser.isWebPV2 reports the file as V2, WebPDrawable otherwise. On
 * success the display is posted to the view; on failure a fallback drawable is posted if one was
 * given. Both callbacks return true, so Glide's target gets neither the file nor the failure.
 */
package com.valvavia.sly.android.common

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.valvavia.sly.android.view.webp.WebPDrawable
import com.valvavia.sly.android.view.webp.WebPDrawableV2
import com.valvavia.sly.android.view.webp.animation.webp.decode.WebPParser
import java.io.File

internal class WebpLoadListener(
    private val drawable: Drawable?,
    private val view: ImageView?,
    private val bundle: Bundle?
) : RequestListener<File> {

    override fun onResourceReady(
        file: File?,
        model: Any?,
        target: Target<File>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // With no view or no file, nothing is shown and the request still counts as handled.
        if (file != null && view != null) {
            view.post { displayWebp(view, file, bundle) }
        }
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File>?,
        isFirstResource: Boolean
    ): Boolean {
        if (drawable != null && view != null) {
            view.post { applyFallbackDrawable(view, drawable) }

        }
        return true
    }

    companion object {
        fun applyFallbackDrawable(view: ImageView, drawable: Drawable?) {
            view.setImageDrawable(drawable)
        }

        fun displayWebp(view: ImageView, file: File, bundle: Bundle?) {
            val isAnimatedWebp = WebPParser.isWebPV2(file.path)
            if (isAnimatedWebp) {
                // When createFromFile gives null, no repeat count is set and
                // setImageDrawable(null) clears the image. The repeat count is -1 without a bundle
                // and 0 when the bundle lacks "loopCount".
                val d = WebPDrawableV2.createFromFile(file.path)
                d?.setRepeatCount(bundle?.getInt("loopCount") ?: -1)
                view.setImageDrawable(d)
            } else {
                // Only the V2 path receives a repeat count.
                view.setImageDrawable(WebPDrawable.fromFile(file.path))
            }
            when (bundle?.getBoolean("visAfterCompleted") == true) {
                true ->  {
                    // The visibility before the change is logged first.
                    Log.i("GlideImageLoader", "displayWebp, before vis = ${view.visibility}")
                    view.visibility = View.VISIBLE
                }
                false -> {}
            }
        }
    }
}
