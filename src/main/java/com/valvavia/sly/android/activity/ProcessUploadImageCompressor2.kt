/*
 * Compressor settings that limit resolution to 1280x720 and re-encode as JPEG at quality 100.
 * Unlike ProcessUploadImageCompressor, they set no file-size target.
 */
package com.valvavia.sly.android.activity

import android.graphics.Bitmap
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution

object ProcessUploadImageCompressor2 : (Compression) -> Unit {

    override fun invoke(compress: Compression) {
        compress.resolution(1280, 720)
        compress.quality(100)
        compress.format(Bitmap.CompressFormat.JPEG)
    }

}
