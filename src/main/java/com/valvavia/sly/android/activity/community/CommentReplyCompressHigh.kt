/*
 * Strong compression preset for comment reply images: applies a 1280 by 720 resize step, JPEG
 * quality 80 and JPEG format, then caps the output file size.
 */
package com.valvavia.sly.android.activity.community

import android.graphics.Bitmap
import compressor.CompressBuilder
import compressor.ImageFileSize
import compressor.ImageFormat
import compressor.ImageQuality
import compressor.ImageSizer

internal object CommentReplyCompressHigh : (CompressBuilder) -> Unit {

    override fun invoke(it: CompressBuilder) {
        ImageSizer.resize(it, 1280, 720)
        ImageQuality.quality(it, 80)
        ImageFormat.format(it, Bitmap.CompressFormat.JPEG)
        // 1.5 MB
        ImageFileSize.limit(it, 1572864L)
    }
}
