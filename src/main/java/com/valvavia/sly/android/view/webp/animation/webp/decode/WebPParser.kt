package com.valvavia.sly.android.view.webp.animation.webp.decode

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/** Reads the header of a WebP file. */
object WebPParser {

    /**
     * Whether [path] is an animated WebP (a RIFF/WEBP file whose VP8X chunk has the animation
     * flag), which the frame-by-frame drawable plays; a still or unreadable file gives false.
     */
    @JvmStatic
    fun isWebPV2(path: String): Boolean {
        val file = File(path)
        if (!file.isFile || file.length() < 21) return false
        val header = ByteArray(21)
        try { RandomAccessFile(file, "r").use { it.readFully(header) } } catch (e: IOException) { return false }
        val text = String(header, 0, 16, Charsets.US_ASCII)
        return text.startsWith("RIFF") && text.substring(8, 16) == "WEBPVP8X" &&
            header[20].toInt() and 0x02 != 0
    }
}
