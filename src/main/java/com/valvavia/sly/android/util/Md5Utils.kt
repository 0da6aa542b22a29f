/*
 * Computes MD5 digests of a string, a file or a byte array and returns them as lowercase hex
 * through toHex. Failures come back in two forms: digestString and digestBytes return an empty
 * string, and digestFile returns null.
 */
package com.valvavia.sly.android.util

import java.io.FileInputStream
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import kotlin.jvm.JvmStatic

object Md5Utils {
    @JvmStatic
    fun digestString(text: String?): String {
        val instance = try {
            MessageDigest.getInstance("MD5")
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        val textBytes = if (text == null) {
            // A null text returns an empty string, not the digest of empty input.
            return ""
        } else {
            try {
                text.toByteArray(Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }
        }
        return toHex(instance.digest(textBytes))
    }

    fun digestFile(filePath: String ?):String ?{
        val b = ByteArray(1024)
        var len = -1
        try {
            // use closes the stream on return and on exception; a null path or a missing file ends
            // in the catch and returns null.
            FileInputStream(filePath).use { fis ->
                val digest = MessageDigest.getInstance("MD5")
                // Reads up to 1024 bytes per pass and stops when read returns -1 at end of file.
                while (fis.read(b).also { len = it } > 0) {
                    digest.update(b, 0, len)
                }
                val md5 = digest.digest()
                val result = toHex(md5)
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun digestBytes(bytes: ByteArray?): String {
        try {
            // Any exception here, for example from a null array, is swallowed and returns an empty
            // string.
            val md5 = MessageDigest.getInstance("MD5").digest(bytes)
            return toHex(md5)
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Each byte is masked to 0..255 and padded to two digits, so a 16-byte MD5 gives 32
     * characters; for example, -1 becomes "ff" and 10 becomes "0a".
     */
    fun toHex(bytes: ByteArray): String {
        val result = StringBuffer()
        for (b in bytes) {
            val number = b.toInt() and 0xff
            if (number < 16) {
                result.append("0")
            }
            result.append(Integer.toHexString(number))
        }
        return result.toString()
    }
}
