// Stand-in for Compressor's constraints: each is checked and applied in turn by Compressor.compress.
package id.zelory.compressor.constraint

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

interface Constraint {
    fun isSatisfied(imageFile: File): Boolean
    fun satisfy(imageFile: File): File
}

class Compression {
    internal val constraints: MutableList<Constraint> = mutableListOf()

    fun constraint(constraint: Constraint) {
        constraints.add(constraint)
    }
}

private fun File.extensionFor(format: Bitmap.CompressFormat) = when (format) {
    Bitmap.CompressFormat.PNG -> "png"
    Bitmap.CompressFormat.JPEG -> "jpg"
    else -> "webp"
}

private fun File.formatOf(): Bitmap.CompressFormat = when (extension.lowercase()) {
    "png" -> Bitmap.CompressFormat.PNG
    "webp" -> Bitmap.CompressFormat.WEBP
    else -> Bitmap.CompressFormat.JPEG
}

internal fun Bitmap.saveAs(file: File, format: Bitmap.CompressFormat, quality: Int): File {
    val target = File(file.parentFile, "${file.nameWithoutExtension}.${file.extensionFor(format)}")
    target.outputStream().use { compress(format, quality, it) }
    if (target != file) file.delete()
    return target
}

private class ResolutionConstraint(private val width: Int, private val height: Int) : Constraint {
    private fun sampleSize(file: File): Int {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, options)
        var sample = 1
        while (options.outHeight / (sample * 2) >= height && options.outWidth / (sample * 2) >= width) sample *= 2
        return sample
    }

    override fun isSatisfied(imageFile: File) = sampleSize(imageFile) == 1

    override fun satisfy(imageFile: File): File {
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize(imageFile) }
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, options) ?: return imageFile
        return bitmap.saveAs(imageFile, imageFile.formatOf(), 100)
    }
}

private class QualityConstraint(private val quality: Int) : Constraint {
    private var done = false
    override fun isSatisfied(imageFile: File) = done
    override fun satisfy(imageFile: File): File {
        done = true
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath) ?: return imageFile
        return bitmap.saveAs(imageFile, imageFile.formatOf(), quality)
    }
}

private class FormatConstraint(private val format: Bitmap.CompressFormat) : Constraint {
    private var done = false
    override fun isSatisfied(imageFile: File) = done || imageFile.formatOf() == format
    override fun satisfy(imageFile: File): File {
        done = true
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath) ?: return imageFile
        return bitmap.saveAs(imageFile, format, 100)
    }
}

/** Lowers the quality by 10 each round, down to 10, until the file is within maxFileSize bytes. */
private class SizeConstraint(private val maxFileSize: Long) : Constraint {
    private var quality = 90
    override fun isSatisfied(imageFile: File) = imageFile.length() <= maxFileSize || quality < 10
    override fun satisfy(imageFile: File): File {
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath) ?: return imageFile.also { quality = 0 }
        return bitmap.saveAs(imageFile, imageFile.formatOf(), quality).also { quality -= 10 }
    }
}

fun Compression.resolution(width: Int, height: Int) = constraint(ResolutionConstraint(width, height))

fun Compression.quality(quality: Int) = constraint(QualityConstraint(quality))

fun Compression.format(format: Bitmap.CompressFormat) = constraint(FormatConstraint(format))

fun Compression.size(maxFileSize: Long) = constraint(SizeConstraint(maxFileSize))

fun Compression.default(width: Int = 612, height: Int = 816, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG, quality: Int = 80) {
    resolution(width, height)
    format(format)
    quality(quality)
}
