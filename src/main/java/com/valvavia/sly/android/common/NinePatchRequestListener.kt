/*
 * Sets a downloaded image as the background of a View: a nine-patch drawable when the bitmap is
 * one, a plain BitmapDrawable otherwise. On success the work is posted to the view as
 * applyNinePatch; on failure the background is cleared directly. The tag stored under id
 * 2147483642 works as a clear mark: if it holds true at apply time, the background is removed
 * instead of set, and both paths reset that tag to null. Both callbacks return true, so the target
 * gets nothing.
 */
package com.valvavia.sly.android.common

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.valvavia.sly.android.view.ninepatch.BitmapType
import com.valvavia.sly.android.view.ninepatch.NinePatchChunk
import java.io.File

internal class NinePatchRequestListener(
    private val view: View,
    private val flag: Boolean,
    private val key: String?,
    private val context: Context
) : RequestListener<File> {

    override fun onResourceReady(
        resource: File?,
        model: Any?,
        target: Target<File>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        try {
            // Decoding happens inside the posted lambda, on the view's thread.
            view.post { applyNinePatch(resource, view, flag, key, context) }
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File>?,
        isFirstResource: Boolean
    ): Boolean {
        // This runs on the calling thread, not posted, and clears both the mark and the
        // background.
        view.setTag(2147483642, null)
        view.background = null
        return true
    }

    companion object {
        @JvmStatic
        fun applyNinePatch(
            file: File?,
            view: View,
            flag: Boolean,
            key: String?,
            context: Context
        ) {
            // A null file leaves both the background and the mark as they are.
            if (file == null) return
            // 标记为清除时只移除背景
            if (view.getTag(2147483642) as? Boolean == true) {
                view.setTag(2147483642, null)
                view.background = null
                return
            }
            // A file that cannot be decoded returns early and keeps the current background. flag
            // is only written to the log.
            val bitmap = BitmapFactory.decodeFile(file.path) ?: return
            val nineOrNot = NinePatch.isNinePatchChunk(bitmap.ninePatchChunk) || NinePatchChunk.isRawNinePatchBitmap(
                bitmap
            )
            Log.i(
                "GlideImageLoader",
                "onResourceReady nineOrNot=$nineOrNot, $flag. $key, $view, $file"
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
        }
    }
}
