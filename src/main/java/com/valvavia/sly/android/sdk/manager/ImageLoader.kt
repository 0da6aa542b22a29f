package com.valvavia.sly.android.sdk.manager

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes

/** How the sdk loads its pictures; the app may register its own loader through SdkManager. */
interface ImageLoader {

    /** Hears a downloaded picture. */
    interface TargetListener {
        fun onResourceReady(resource: Bitmap)
    }

    fun displayImage(context: Context, uri: Uri?, imageView: ImageView)

    fun displayImage(context: Context, url: String?, imageView: ImageView)

    fun displayImage(context: Context, url: String?, @DrawableRes resId: Int, imageView: ImageView)

    fun displayGifImage(context: Context, @DrawableRes resId: Int, imageView: ImageView)

    fun downloadImage(context: Context, model: Any?, targetListener: TargetListener)
}
