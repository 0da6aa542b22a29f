/*
 * Sets a downloaded image as the background of hostView, as a nine-patch or a plain bitmap, unless
 * hostView has been rebound to other content since the request began. The target's own view is
 * passed separately, and only hostView is changed. tagKey is compared against hostView.tag in the
 * posted apply step, and a successful apply then sets that tag to null. Failures and clears leave
 * the view unchanged.
 */
package com.valvavia.sly.android.common

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.valvavia.sly.android.view.ninepatch.BitmapType
import com.valvavia.sly.android.view.ninepatch.NinePatchChunk
import java.io.File

internal class NinePatchViewTarget(
    private val hostView: View,
    private val tagKey: String?,
    private val flag: Boolean,
    private val key: String?,
    private val context: Context,
    view: View
) : CustomViewTarget<View, File>(view) {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        try {
            // The apply step is posted to hostView, so the tag check sees the tag as it is when
            // the lambda runs, not when the file arrived.
            hostView.post {
                applyNinePatchAsync(
                    tagKey,
                    hostView,
                    resource,
                    flag,
                    key,
                    context
                )
            }
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {}
    override fun onResourceCleared(placeholder: Drawable?) {}

    companion object {
        fun applyNinePatchAsync(
            tag: String?,
            view: View,
            resource: File,
            flag: Boolean,
            key: String?,
            context: Context
        ) {
            // 异步加载界面可能已经变化了
            if (!TextUtils.isEmpty(tag) && tag != view.tag) return
            // Execution reaches this point only when tag is null or empty, or equals view.tag; for
            // example, tag "a" with view.tag "b" returns before decoding. A bitmap that fails to
            // decode also returns here and keeps the current background.
            val bitmap = BitmapFactory.decodeFile(resource.path) ?: return
            val nineOrNot = NinePatch.isNinePatchChunk(bitmap.ninePatchChunk) || NinePatchChunk.isRawNinePatchBitmap(
                bitmap
            )
            Log.i(
                "GlideImageLoader",
                "onResourceReady nineOrNot=$nineOrNot, $flag. $key, $view, $resource"
            )
            view.background = if (nineOrNot) {
                BitmapType.getNinePatchDrawable(
                    context.resources,
                    bitmap,
                    key,
                    Rect()
                )
            } else {
                BitmapDrawable(bitmap)
            }
            // Clearing the tag means any later result for this view with a non-empty tagKey fails
            // the check above and is dropped.
            view.tag = null
        }
    }
}
