/*
 * Parses a downloaded SVGA file with the shared SVGAParser and hands the result to
 * SvgaParseCallback, which plays it on the view. When the download fails, a fallback drawable is
 * shown instead. The view must be an SVGAView, because both the failure path and setSvgaDrawable
 * cast to that type.
 */
package com.valvavia.sly.android.common

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.opensource.svgaplayer.SVGAParser
import com.valvavia.sly.android.view.widget.SVGAView
import java.io.File
import java.io.FileInputStream

internal class SvgaLoadListener(
    private val drawable: Drawable?,
    private val view: ImageView,
    private val key: String,
    private val bundle: Bundle?
) : RequestListener<File> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File>?,
        isFirstResource: Boolean
    ): Boolean {
        Log.e("GlideImageLoader", "svga load failed on glide")
        // The fallback is posted only when a drawable was given. The cast throws for any view that
        // is not an SVGAView.
        if (drawable != null) (view as SVGAView).post { setSvgaDrawable(view, drawable) }
        return true
    }

    override fun onResourceReady(
        file: File?,
        model: Any?,
        target: Target<File>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // A null file is reported as handled without touching the view.
        if (file == null) return true
        try {
            val parser = SVGAParser.shareParser()
            // key is passed to the parser as the cache key for this decode. A missing file throws
            // at FileInputStream and is only logged.
            parser.decodeFromInputStream(
                FileInputStream(file),
                key,
                SvgaParseCallback(view, bundle),
                true
            )
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
        return true
    }

    companion object {
        fun setSvgaDrawable(view: ImageView, drawable: Drawable?) {
            (view as SVGAView).setImageDrawable(drawable)
        }
    }
}
