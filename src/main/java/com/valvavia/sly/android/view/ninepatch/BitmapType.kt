package com.valvavia.sly.android.view.ninepatch

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable

/** Drawables for the kinds of bitmap a nine-patch image can arrive as. */
object BitmapType {

    /**
     * A nine-patch drawable of [bitmap]: from its compiled chunk, or from its raw 1-px border
     * (which is cut off); any other bitmap is drawn as it is. [padding] receives the content
     * padding.
     */
    @JvmStatic
    fun getNinePatchDrawable(resources: Resources, bitmap: Bitmap, srcName: String?, padding: Rect): Drawable {
        val chunk = bitmap.ninePatchChunk
        if (NinePatch.isNinePatchChunk(chunk)) {
            return NinePatchDrawable(resources, bitmap, chunk, padding, srcName)
        }
        if (NinePatchChunk.isRawNinePatchBitmap(bitmap)) {
            val ninePatch = NinePatchChunk.parse(bitmap)
            padding.set(ninePatch.padding)
            val content = Bitmap.createBitmap(bitmap, 1, 1, bitmap.width - 2, bitmap.height - 2)
            return NinePatchDrawable(resources, content, ninePatch.toBytes(), padding, srcName)
        }
        return BitmapDrawable(resources, bitmap)
    }
}
