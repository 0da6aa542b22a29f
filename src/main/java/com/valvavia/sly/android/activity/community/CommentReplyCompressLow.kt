/*
 * Light comment reply image preset: the same 1280 by 720 resize and JPEG format as the strong
 * preset, but quality 100 and no size cap.
 */
package com.valvavia.sly.android.activity.community

import android.graphics.Bitmap
import compressor.CompressBuilder
import compressor.ImageFormat
import compressor.ImageQuality
import compressor.ImageSizer

internal object CommentReplyCompressLow : (CompressBuilder) -> Unit {

    override fun invoke(it: CompressBuilder) {
        ImageSizer.resize(it, 1280, 720)
        ImageQuality.quality(it, 100)
        ImageFormat.format(it, Bitmap.CompressFormat.JPEG)
    }
}
