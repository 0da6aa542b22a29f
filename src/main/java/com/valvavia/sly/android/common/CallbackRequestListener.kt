/*
 * Hands a file downloaded by Glide to an optional callback and keeps Glide from passing that file
 * on to the target.
 */
package com.valvavia.sly.android.common

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

internal class CallbackRequestListener(
    private val callback: ((File?) -> Unit)?
) : RequestListener<File> {

    override fun onResourceReady(
        resource: File?,
        model: Any?,
        target: Target<File>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        callback?.invoke(resource)
        // Returning true stops Glide from delivering the file to the target.
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File>?,
        isFirstResource: Boolean
    ): Boolean {
        // The callback is not called on failure; returning false lets Glide go on to the target's
        // onLoadFailed.
        return false
    }
}
