// Stands in for the image compressor library's compression settings, known by the shortened names
// its callers use (compressor.CompressBuilder and the constraint helpers ImageSizer, ImageQuality,
// ImageFormat, ImageFileSize): each helper records its constraint on the builder.
package compressor

import android.graphics.Bitmap

class CompressBuilder {
    var width = 0
    var height = 0
    var quality = 100
    var format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    /** Largest file size in bytes; 0 for no limit. */
    var maxFileSize = 0L
}

object ImageSizer {
    @JvmStatic
    fun resize(builder: CompressBuilder, width: Int, height: Int) {
        builder.width = width
        builder.height = height
    }
}

object ImageQuality {
    @JvmStatic
    fun quality(builder: CompressBuilder, quality: Int) {
        builder.quality = quality
    }
}

object ImageFormat {
    @JvmStatic
    fun format(builder: CompressBuilder, format: Bitmap.CompressFormat) {
        builder.format = format
    }
}

object ImageFileSize {
    @JvmStatic
    fun limit(builder: CompressBuilder, maxFileSize: Long) {
        builder.maxFileSize = maxFileSize
    }
}
