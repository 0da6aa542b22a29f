/*
 * Shows a downloaded GIF in an ImageView on the main thread, applying a loop count and optional
 * visibility taken from a Bundle. When the download fails, it shows a given fallback drawable
 * instead. Both callbacks return true, so the target never receives the result.
 */
package com.valvavia.sly.android.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import pl.droidsonroids.gif.GifDrawable
import java.io.File

internal class GifImageListener(
    private val drawable: Drawable?,
    private val view: ImageView?,
    private val context: Context,
    private val bundle: Bundle?
) : RequestListener<File> {

    override fun onResourceReady(
        file: File?,
        model: Any?,
        target: Target<File>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        if (file != null) {
            try {
                // A Handler on the context's main looper runs showGif. A null file skips this step
                // and leaves the view as it is.
                Handler(context.mainLooper).post { showGif(view, file, bundle) }
            } catch (e: Exception) {
                LogUtils.e(e.message)
            }
        }

        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File>?,
        isFirstResource: Boolean
    ): Boolean {
        // The fallback is applied only when both the drawable and the view are present.
        if (drawable != null && view != null) {
            view.post { applyDrawable(view, drawable) }
        }
        return true
    }

    companion object {
        fun applyDrawable(view: ImageView, drawable: Drawable?) {
            view.setImageDrawable(drawable)
        }

        fun showGif(view: ImageView?, file: File, bundle: Bundle?) {
            // The loop count applies only if the drawable set from the file URI is a GifDrawable.
            // With no bundle, or no "loopCount" entry in it, the count defaults to 65535.
            view?.setImageURI(Uri.fromFile(file))
            (view?.drawable as? GifDrawable)?.loopCount =
                bundle?.getInt("loopCount", 65535) ?: 65535
            if (bundle?.getBoolean("visAfterCompleted") == true) {
                view?.visibility = View.VISIBLE
            }
        }
    }
}
