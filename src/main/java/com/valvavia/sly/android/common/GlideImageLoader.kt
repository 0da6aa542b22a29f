package com.valvavia.sly.android.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority

/**
 * Loads the app's remote images into image views through Glide: the url, or the placeholder
 * (also shown on failure) when the url is empty. One shared instance.
 */
class GlideImageLoader private constructor() {

    /** Loads [url] into [view]; [placeholder] 0 means none. */
    @JvmOverloads
    fun loadImage(context: Context?, url: String?, view: ImageView?, @DrawableRes placeholder: Int = 0) {
        if (context == null || view == null) return
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) view.setImageResource(placeholder)
            return
        }
        val request = Glide.with(context).load(url)
        if (placeholder != 0) request.placeholder(placeholder).error(placeholder)
        request.into(view)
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

    /** As [loadImage], the request taking [priority] among the others. */
    @JvmOverloads
    fun load(
        context: Context?,
        url: String?,
        view: ImageView?,
        @DrawableRes placeholder: Int = 0,
        priority: Priority = Priority.NORMAL
    ) {
        if (context == null || view == null) return
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) view.setImageResource(placeholder)
            return
        }
        val request = Glide.with(context).load(url).priority(priority)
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

    /** Fetches [url] into Glide's cache so a later load shows at once. */
    fun preload(context: Context?, url: String?) {
        if (context == null || TextUtils.isEmpty(url)) return
        Glide.with(context).load(url).preload()
    }

    fun downloadImage(context: Context?, url: String?) = preload(context, url)

    companion object {
        @JvmStatic
        val instance: GlideImageLoader by lazy { GlideImageLoader() }

        @JvmStatic
        @JvmName("getInstanceOf")
        fun getInstance(): GlideImageLoader = instance

        @JvmStatic
        fun get(): GlideImageLoader = instance

        @JvmStatic
        fun getLoader(): GlideImageLoader = instance
    }
}
