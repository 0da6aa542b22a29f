/*
 * Implements the SDK's ImageLoader interface on top of Glide as a single shared instance. The
 * instance is reached through the companion's instance property. The display methods load a Uri, a
 * URL or a GIF resource straight into an ImageView. The URI and URL loads show a drawable while
 * loading, on error and when the model is null. downloadImage instead decodes the model to a
 * Bitmap and hands it to a listener callback.
 */
package com.valvavia.sly.android.sdk.manager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.util.LogUtils

/**
 * 描述：glide加载图片
 *
 */
class GlideImageLoader private constructor() : ImageLoader {

    /**
     * The holder's INSTANCE is created once, on first access, by Kotlin's object initialization;
     * the private constructor keeps other code from making more.
     */
    object GlideImageLoaderHolder {
        val INSTANCE = GlideImageLoader()
    }

    companion object {
        val instance = GlideImageLoaderHolder.INSTANCE
    }

    override fun displayImage(context: Context, uri: Uri?, imageView: ImageView) {
        LogUtils.i("GlideImageLoader", "displayImage, $uri")
        // Glide.with(context) ties the request to that context's lifecycle; placeholder shows
        // while loading, error on failure, and fallback when uri is null.
        Glide.with(context)
                .load(uri)
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .into(imageView)
    }

    override fun downloadImage(context: Context, model: Any?, targetListener: ImageLoader.TargetListener) {
        Glide.with(context)
                .asBitmap()
                .load(model)
                .into(object : CustomTarget<Bitmap>() {
                    // Left empty because the listener gets no clear notification; a cleared bitmap
                    // is simply dropped by this target.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    // Only successful loads reach targetListener, since no failure callback is
                    // overridden on this target.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        targetListener.onResourceReady(resource)
                    }
                })
    }

    override fun displayImage(context: Context, url: String?, imageView: ImageView) {
        LogUtils.i("GlideImageLoader", "displayImage, $url")
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.place_holder)
            .error(R.drawable.place_holder)
            .fallback(R.drawable.place_holder)
            .into(imageView)
    }

    /**
     * Same as the URL overload, except the caller picks the drawable used for loading, error and
     * null-URL states.
     */
    override fun displayImage(context: Context, url: String?, @DrawableRes resId: Int, imageView: ImageView) {
        LogUtils.i("GlideImageLoader", "displayImage, $url")
        Glide.with(context)
                .load(url)
                .placeholder(resId)
                .error(resId)
                .fallback(resId)
                .into(imageView)
    }

    override fun displayGifImage(context: Context, @DrawableRes resId: Int, imageView: ImageView) {
        // asGif makes Glide decode the resource as an animated GIF rather than a static drawable.
        Glide.with(context).asGif().load(resId).into(imageView)
    }
}
