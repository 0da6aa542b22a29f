/*
 * Makes the ImageView visible when a drawable load succeeds and the Bundle flag
 * "visAfterCompleted" is true, while leaving display itself to Glide.
 */
package com.valvavia.sly.android.common

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * 专门用于显示Drawable的callback
 * 主要是修改显示的规则
 * */
internal class VisibilityRequestListener(
    private val bundle: Bundle?,
    private val view: ImageView?
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        if (bundle?.getBoolean("visAfterCompleted") == true) {
            view?.visibility = View.VISIBLE
        }
        // Returning false lets Glide still hand the drawable to the target, so this listener only
        // adds the visibility change.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false leaves failure handling to the target.
        return false
    }
}
