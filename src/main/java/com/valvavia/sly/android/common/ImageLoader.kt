/*
 * Loads images and animations by path for the UI and picks a decoder from the file extension.
 * Glide either downloads the file or decodes it, then hands the result to a listener instead of to
 * a Glide target. Each listener returns true, so Glide never updates a view by itself. GIFs become
 * a started GifDrawable, and SVGA files are parsed into a looping SVGADrawable. WebP goes to
 * Fresco for a SimpleDraweeView and to the project's WebP drawables for any other view. All
 * failure handlers post their callback or view update to the main thread through MainThreadUtils.
 */
package com.valvavia.sly.android.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.valvavia.sly.android.util.MainThreadUtils
import com.valvavia.sly.android.view.webp.WebPDrawable
import com.valvavia.sly.android.view.webp.WebPDrawableV2
import com.valvavia.sly.android.view.webp.animation.webp.decode.WebPParser
import java.io.File
import pl.droidsonroids.gif.GifDrawable

class ImageLoader {
    companion object {
        /**
         * Only a lowercase ".gif" suffix takes the GIF branch. Any other path, including .webp and
         * .svga, is decoded by Glide as an ordinary Drawable, and the callback gets null on
         * failure.
         */
        fun load2(context: Context, path: String, result: (Drawable?) -> Unit) {
            when {
                path.endsWith(".gif") -> {
                    loadGif(context, path, result)
                }
                else -> {
                    loadDrawable(context, path, result)
                }
            }

        }

        fun loadGif(context: Context, path: String, result: (Drawable?) -> Unit) {
            // submit() downloads the file without binding it to a view. GifRequestListener then
            // decodes the file and passes the result to result.
            Glide.with(context)
                .asFile()
                .load(path)
                .listener(GifRequestListener(result))
                .submit()
        }

        fun display(
            context: Context,
            path: String,
            placeholder: Int = 0,
            error: Int = 0,
            imageView: ImageView
        ) {
            // The suffix checks are case-sensitive, so "a.GIF" falls through to the plain Glide
            // branch. A placeholder or error of 0 is the default.
            when {
                path.endsWith(".gif") -> {
                    Glide.with(context)
                        .asGif()
                        .load(path)
                        .placeholder(placeholder)
                        .error(error)
                        .into(imageView)
                }
                // For WebP and SVGA the error resource is passed on as the value shown when the
                // download fails. The placeholder resource is not used in these two branches.
                path.endsWith(".webp") -> {
                    loadWebp(context, path, error, imageView)
                }
                path.endsWith(".svga") -> {
                    loadSvga(context, path, error, imageView)
                }
                else -> {
                    Glide.with(context)
                        .load(path)
                        .placeholder(placeholder)
                        .error(error)
                        .into(imageView)
                }
            }
        }

        /** [display] with the placeholder and error image; a null path shows the error image. */
        fun loadImage(context: Context, path: String?, placeholder: Int = 0, error: Int = 0, imageView: ImageView) =
            display(context, path ?: "", placeholder, error, imageView)

        /**
         * Same as loadDrawable. Unlike load2, it gives no special handling to .gif paths.
         */
        fun load(context: Context, path: String, result: (Drawable?) -> Unit) = loadDrawable(context, path, result)

        fun loadDrawable(context: Context, path: String, result: (Drawable?) -> Unit) {
            // The decoded Drawable reaches result on the main thread through
            // DrawableRequestListener, or null reaches it when Glide fails.
            Glide.with(context)
                .asDrawable()
                .load(path)
                .listener(DrawableRequestListener(result))
                .submit()
        }

        fun loadSvga(context: Context, path: String, placeholder: Int, view: ImageView) {
            // Any other view type is ignored without a callback, because SvgaParseCallback casts
            // the view to SVGAImageView.
            if (view !is SVGAImageView) return

            Glide.with(context)
                .asFile()
                .load(path)
                .listener(SvgaRequestListener(view, placeholder, path))
                .submit()
        }

        fun loadWebp(context: Context, path: String, placeholder: Int = 0, view: ImageView) {
            // For a SimpleDraweeView, Fresco loads the URI and plays animations automatically, and
            // placeholder has no effect. For other views, Glide downloads the file and
            // WebpRequestListener decodes it.
            when (view) {
                is SimpleDraweeView -> {
                    val controller = Fresco.newDraweeControllerBuilder()
                        .setUri(path)
                        .setAutoPlayAnimations(true)
                        .build()
                    view.controller = controller
                }

                else -> {
                    Glide.with(context)
                        .asFile()
                        .load(path)
                        .listener(WebpRequestListener(view, placeholder))
                        .submit()
                }
            }
        }

        /**
         * Turns a downloaded file into a GifDrawable for a callback. The callback receives either
         * the started drawable or null.
         */
        private class GifRequestListener(private val result: (Drawable?) -> Unit) : RequestListener<File> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<File>?,
                isFirstResource: Boolean
            ): Boolean {
                MainThreadUtils.instance.runOnMain { notifyEmpty(result) }
                // Returning true marks the event as handled, so Glide does not pass it on to the
                // target.
                return true
            }

            override fun onResourceReady(
                resource: File?,
                model: Any?,
                target: Target<File>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                MainThreadUtils.instance.runOnMain { decodeAndReturn(resource, result) }
                return true
            }

            private fun notifyEmpty(result: (Drawable?) -> Unit) {
                result(null)
            }

            private fun decodeAndReturn(resource: File?, result: (Drawable?) -> Unit) {
                if (resource != null) {
                    // If GifDrawable cannot decode the file, for example because it is not a GIF,
                    // the callback receives null instead of the exception.
                    val gif = try {
                        GifDrawable(resource).apply {
                            // Playback starts before the caller receives the drawable.
                            start()
                        }
                    } catch (e: Exception) {
                        null
                    }
                    result(gif)
                } else {
                    result(null)
                }
            }
        }

        /**
         * Passes Glide's decoded Drawable, or null on failure, to the callback on the main thread.
         */
        private class DrawableRequestListener(private val result: (Drawable?) -> Unit) :
            RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                MainThreadUtils.instance.runOnMain { notifyEmpty(result) }
                return true
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                MainThreadUtils.instance.runOnMain { deliverDrawable(result, resource) }
                return true
            }

            private fun notifyEmpty(result: (Drawable?) -> Unit) {
                result(null)
            }

            private fun deliverDrawable(result: (Drawable?) -> Unit, drawable: Drawable?) {
                result(drawable)
            }
        }

        private class SvgaRequestListener(
            private val view: ImageView,
            private val placeholder: Int,
            private val path: String
        ) :
            RequestListener<File> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<File>?,
                isFirstResource: Boolean
            ): Boolean {
                // On download failure the view shows the resource given as placeholder. When
                // display is the caller, that value is its error resource.
                MainThreadUtils.instance.runOnMain { view.setImageResource(placeholder) }
                return true
            }

            override fun onResourceReady(
                resource: File?,
                model: Any?,
                target: Target<File>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Parsing starts directly from Glide's callback without going through
                // MainThreadUtils. A null file, or an exception thrown by the parser, leaves the
                // view unchanged.
                if (resource != null) {
                    try {
                        // The request path serves as the parser's cache key, and the final true
                        // has the parser close the input stream.
                        SVGAParser.shareParser().decodeFromInputStream(
                            resource.inputStream(),
                            path,
                            SvgaParseCallback(view),
                            true
                        )
                    } catch (e: Exception) {

                    }
                }
                return true
            }
        }

        private class SvgaParseCallback(private val view: ImageView) : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                // The cast succeeds because loadSvga builds this chain only for an SVGAImageView.
                view as SVGAImageView
                view.loops = -1
                view.setImageDrawable(drawable)
                view.startAnimation()
            }

            /**
             * Parse errors leave the view showing whatever it had before.
             */
            override fun onError() {
            }
        }

        private class WebpRequestListener(
            private val view: ImageView,
            private val placeholder: Int
        ) :
            RequestListener<File> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<File>?,
                isFirstResource: Boolean
            ): Boolean {
                MainThreadUtils.instance.runOnMain { view.setImageResource(placeholder) }
                return true
            }

            override fun onResourceReady(
                resource: File?,
                model: Any?,
                target: Target<File>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // A null file leaves the view as it was. Decoding runs on the thread that
                // delivered the file, and only setImageDrawable is posted to the main thread.
                if (resource != null) {
                    val path = resource.path
                    // WebPParser.isWebPV2 inspects the local cached file and chooses between the
                    // two drawable implementations.
                    val drawable = if (WebPParser.isWebPV2(path)) {
                        WebPDrawableV2.createFromFile(path)
                    } else {
                        WebPDrawable.create(path)
                    }
                    MainThreadUtils.instance.runOnMain { view.setImageDrawable(drawable) }
                }
                return true
            }
        }
    }
}
