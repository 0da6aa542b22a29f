package com.valvavia.sly.android.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.Outline
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import java.io.File
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.valvavia.sly.android.view.widget.AnimViewWrapper

/**
 * Loads the app's remote images into image views through Glide: the url, or the placeholder
 * (also shown on failure) when the url is empty. One shared instance.
 */
class GlideImageLoader private constructor() {

    /** Loads [url] into [imageView]; [errorId] (0 means none) shows while loading and on failure. */
    @JvmOverloads
    fun loadImage(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        @DrawableRes errorId: Int = 0,
        priority: Priority = Priority.NORMAL
    ) = load(context, url, imageView, errorId, priority)

    /**
     * Loads [url] into the image layer of [wrapper] (gifs animate there); [placeholder] as in [loadImage].
     * [mode] is the caller's frame mode: the image layer shows every mode alike. [bundle] may ask for
     * "fitCenter".
     */
    @JvmOverloads
    fun loadImage(
        wrapper: AnimViewWrapper?,
        context: Context?,
        url: String?,
        @DrawableRes placeholder: Int = 0,
        mode: Int = 0,
        bundle: Bundle? = null
    ) {
        val view = wrapper?.getView<ImageView>(512) ?: return
        if (bundle?.getBoolean("fitCenter") == true) view.scaleType = ImageView.ScaleType.FIT_CENTER
        loadImage(context, url, view, placeholder)
    }

    @JvmOverloads
    fun loadAnimImage(
        wrapper: AnimViewWrapper?,
        context: Context?,
        url: String?,
        @DrawableRes placeholder: Int = 0,
        mode: Int = 0,
        options: Bundle? = null
    ) = loadImage(wrapper, context, url, placeholder, mode, options)

    @JvmOverloads
    fun loadAvatarFrame(wrapper: AnimViewWrapper?, context: Context?, url: String?, @DrawableRes placeholder: Int = 0) =
        loadImage(wrapper, context, url, placeholder)

    fun loadAnimation(wrapper: AnimViewWrapper?, context: Context?, url: String?) = loadImage(wrapper, context, url)

    fun displayImage(wrapper: AnimViewWrapper?, context: Context?, url: String?) = loadImage(wrapper, context, url)

    fun loadAnim(wrapper: AnimViewWrapper?, context: Context?, url: String?, @DrawableRes placeholder: Int) =
        loadImage(wrapper, context, url, placeholder)

    fun loadAnimView(wrapper: AnimViewWrapper?, context: Context?, url: String?, @DrawableRes placeholder: Int) =
        loadImage(wrapper, context, url, placeholder)

    /**
     * Loads [url] as the background of [view] (chat bubbles, cards). With [ninePatch] an image carrying a
     * nine-patch chunk stretches as one. With [tag] the image is only set while the view still holds that
     * tag (a recycled row has moved on to another item).
     */
    @JvmOverloads
    fun loadBackground(
        context: Context?,
        url: String?,
        view: View?,
        priority: Priority = Priority.NORMAL,
        ninePatch: Boolean = false,
        tag: String? = null
    ) {
        if (context == null || view == null || TextUtils.isEmpty(url)) return
        Glide.with(context).asBitmap().load(url).priority(priority).into(object : CustomViewTarget<View, Bitmap>(view) {
            private var shown: Drawable? = null
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (tag != null && view.tag != tag) return
                val chunk = resource.ninePatchChunk
                view.background = if (ninePatch && chunk != null && NinePatch.isNinePatchChunk(chunk)) {
                    NinePatchDrawable(view.resources, resource, chunk, Rect(), null)
                } else {
                    BitmapDrawable(view.resources, resource)
                }
                shown = view.background
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {}

            override fun onResourceCleared(placeholder: Drawable?) {
                if (view.background === shown) view.background = placeholder
                shown = null
            }
        })
    }

    /** As [loadImage], the view clipped to corners of [radius] dp. */
    @JvmOverloads
    fun loadRounded(context: Context?, url: String?, view: ImageView?, radius: Float = 0f) {
        if (view == null) return
        val px = radius * view.resources.displayMetrics.density
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, px)
        }
        view.clipToOutline = true
        loadImage(context, url, view)
    }

    /** As [loadImage] with a placeholder drawable. */
    fun loadImageWithPlaceholder(context: Context?, url: String?, view: ImageView?, placeholder: Drawable?) {
        if (context == null || view == null) return
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(placeholder)
            return
        }
        val request = Glide.with(context).load(url)
        if (placeholder != null) request.placeholder(placeholder).error(placeholder)
        request.into(view)
    }

    fun loadImageWithPlaceholder(context: Context?, url: String?, view: ImageView?, @DrawableRes placeholder: Int) =
        loadImage(context, url, view, placeholder)

    fun loadWithPlaceholder(context: Context?, url: String?, view: ImageView?, placeholder: Drawable?) =
        loadImageWithPlaceholder(context, url, view, placeholder)

    /** As [loadImage], the fetched file cached by [diskCacheStrategy]. */
    @JvmOverloads
    fun loadWithStrategy(
        context: Context?,
        url: String?,
        view: ImageView?,
        @DrawableRes placeholder: Int = 0,
        diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
    ) = loadInto(context, url, view, placeholder) { diskCacheStrategy(diskCacheStrategy) }

    @JvmOverloads
    fun loadImageWithStrategy(
        context: Context?,
        url: String?,
        view: ImageView?,
        @DrawableRes placeholder: Int = 0,
        diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
    ) = loadWithStrategy(context, url, view, placeholder, diskCacheStrategy)

    /** Loads [url] as a bitmap of [size] (width to height) and hands it to [listener]. */
    fun load(context: Context?, url: String?, listener: RequestListener<Bitmap>, size: Pair<Int, Int>) {
        if (context == null) return
        Glide.with(context).asBitmap().load(url).listener(listener).submit(size.first, size.second)
    }

    /** As [loadImage], the request taking [priority] among the others. */
    @JvmOverloads
    fun load(
        context: Context?,
        url: String?,
        view: ImageView?,
        @DrawableRes placeholder: Int = 0,
        priority: Priority = Priority.NORMAL
    ) = loadInto(context, url, view, placeholder) { priority(priority) }

    /** Loads [url] into [view] through the request [configure] sets up; with no url the [placeholder] shows. */
    private fun loadInto(
        context: Context?,
        url: String?,
        view: ImageView?,
        @DrawableRes placeholder: Int,
        configure: com.bumptech.glide.RequestBuilder<Drawable>.() -> com.bumptech.glide.RequestBuilder<Drawable>
    ) {
        if (context == null || view == null) return
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).clear(view)
            if (placeholder != 0) view.setImageResource(placeholder)
            return
        }
        val request = Glide.with(context).load(url).configure()
        if (placeholder != 0) request.placeholder(placeholder).error(placeholder)
        request.into(view)
    }

    @JvmOverloads
    fun displayImage(context: Context?, url: String?, view: ImageView?, @DrawableRes placeholder: Int = 0) =
        loadImage(context, url, view, placeholder)

    @JvmOverloads
    fun loadAvatar(context: Context?, url: String?, view: ImageView?, @DrawableRes placeholder: Int = 0) =
        loadImage(context, url, view, placeholder)

    fun loadInto(context: Context?, url: String?, view: ImageView?) = loadImage(context, url, view)

    /** Shows an image already made ([drawable]) in [view]. */
    fun loadInto(context: Context?, drawable: android.graphics.drawable.Drawable?, view: ImageView?) {
        view?.setImageDrawable(drawable)
    }

    fun loadIcon(context: Context?, url: String?, view: ImageView?) = loadImage(context, url, view)

    fun loadGameImage(context: Context?, url: String?, view: ImageView?) = loadImage(context, url, view)

    fun loadLogo(context: Context?, url: String?, view: ImageView?) = loadImage(context, url, view)

    fun loadPlainImage(context: Context?, url: String?, view: ImageView?) = loadImage(context, url, view)

    @JvmOverloads
    fun loadCover(context: Context?, url: String?, view: ImageView?, @DrawableRes placeholder: Int = 0) =
        loadImage(context, url, view, placeholder)

    @JvmOverloads
    fun loadBannerImage(context: Context?, url: String?, view: ImageView?, @DrawableRes placeholder: Int = 0) =
        loadImage(context, url, view, placeholder)

    /** A local drawable through the same pipeline (so gif and webp resources animate). */
    fun loadImageRes(context: Context?, @DrawableRes res: Int, view: ImageView?) {
        if (context == null || view == null) return
        Glide.with(context).load(res).into(view)
    }

    fun loadDrawable(context: Context?, @DrawableRes res: Int, view: ImageView?) = loadImageRes(context, res, view)

    fun loadImage(context: Context?, @DrawableRes res: Int, view: ImageView?) = loadImageRes(context, res, view)

    /** Loads [url] as a bitmap of [size] (width to height); [listener] gets the bitmap or the failure. */
    fun loadBitmap(context: Context?, url: String?, listener: RequestListener<Bitmap>, size: Pair<Int, Int>) {
        if (context == null) return
        Glide.with(context).asBitmap().load(url).listener(listener)
            .into(object : CustomTarget<Bitmap>(size.first, size.second) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {}

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /** Fetches [url] into Glide's cache so a later load shows at once. */
    fun preload(context: Context?, url: String?) {
        if (context == null || TextUtils.isEmpty(url)) return
        Glide.with(context).load(url).preload()
    }

    fun downloadImage(context: Context?, url: String?) = preload(context, url)

    /** Downloads [url] into the cache; [callback] gets the file, or null when the download fails. */
    fun downloadImage(context: Context?, url: String?, callback: (File?) -> Unit) {
        if (context == null || TextUtils.isEmpty(url)) return callback(null)
        Glide.with(context).download(url).into(object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) = callback(resource)

            override fun onLoadFailed(errorDrawable: Drawable?) = callback(null)

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Loads [url] into [view] under a black layer of [brightness] opacity (0 leaves the image as it
     * is), so text drawn over a header image stays readable.
     */
    fun loadBackgroundImage(context: Context?, url: String?, view: ImageView?, brightness: Float = 0f) {
        view?.setColorFilter(Color.argb((brightness.coerceIn(0f, 1f) * 255).toInt(), 0, 0, 0), PorterDuff.Mode.SRC_ATOP)
        loadImage(context, url, view)
    }

    /** Loads [url] into [view] with its own [placeholder], [error] and [fallback] (no url) drawables; [options] as [load]'s bundle. */
    fun loadWithOptions(
        context: Context?, url: String?, placeholder: Drawable?, error: Drawable?, fallback: Drawable?,
        view: ImageView?, options: Bundle? = null
    ) {
        if (context == null || view == null) return
        val request = if (options?.getBoolean("asDrawable") == true) Glide.with(context).asDrawable().load(url)
        else Glide.with(context).load(url)
        request.placeholder(placeholder).error(error).fallback(fallback).into(view)
    }

    /**
     * As [load]; with "asDrawable" in [bundle] the image stays a drawable (animated formats play),
     * otherwise it is loaded as a bitmap.
     */
    fun load(context: Context?, url: String?, view: ImageView?, bundle: Bundle?) {
        if (context == null || view == null) return
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).clear(view)
            return
        }
        if (bundle?.getBoolean("asDrawable") == true) {
            Glide.with(context).asDrawable().load(url).into(view)
        } else {
            Glide.with(context).asBitmap().load(url).into(view)
        }
    }

    fun loadImage(context: Context?, url: String?, imageView: ImageView?, bundle: Bundle?) = load(context, url, imageView, bundle)

    /** As [loadImage]. */
    fun display(context: Context?, url: String?, view: ImageView?) = loadImage(context, url, view)

    companion object {
        @JvmStatic
        val instance: GlideImageLoader by lazy { GlideImageLoader() }

        @JvmStatic
        @JvmName("getInstanceOf")
        fun getInstance(): GlideImageLoader = instance

        @JvmStatic
        fun get(): GlideImageLoader = instance

        @JvmStatic
        fun instance(): GlideImageLoader = instance

        @JvmStatic
        fun getImageLoader(): GlideImageLoader = instance

        @JvmStatic
        fun getLoader(): GlideImageLoader = instance

        @get:JvmName("loaderOf")
        val loader: GlideImageLoader get() = instance
    }

    /** The kinds of animation file a resource can be, as the loaders tell them apart. */
    enum class FileType { VAP, LOTTIE, ZIP, MP4, WEBP, NINEPATCH }

    /** [loadImage] at [priority] (no placeholder). */
    fun loadWithPriority(context: Context?, url: String?, imageView: ImageView?, priority: Priority) =
        loadImage(context, url, imageView, 0, priority)
}
