/*
 * Compressor settings for uploads: limit resolution to 1280x720, re-encode as JPEG at quality 80,
 * and aim for a file of at most 1572864 bytes.
 */
package com.valvavia.sly.android.activity

import android.graphics.Bitmap
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size

object ProcessUploadImageCompressor : (Compression) -> Unit {

    override fun invoke(compress: Compression) {
        compress.resolution(1280, 720)
        compress.quality(80)
        compress.format(Bitmap.CompressFormat.JPEG)
        // 1572864 = 1.5 × 1024 × 1024 bytes, which is 1.5 MiB.
        compress.size(1572864)
    }
}
