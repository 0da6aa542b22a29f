/*
 * Holds one process-wide image loader: the one set through setImageLoader, or else the
 * GlideImageLoader singleton.
 */
package com.valvavia.sly.android.sdk.manager

object ImageLoaderHelp {

    // 自定义图片加载器
    private var customImageLoader: ImageLoader? = null

    fun setImageLoader(imageLoader: ImageLoader) {
        this.customImageLoader = imageLoader
    }

    fun getImageLoader(): ImageLoader = customImageLoader ?: GlideImageLoader.instance
}
