package com.valvavia.sly.android.sdk.util

import java.io.InputStream
import java.nio.charset.Charset

/** File helpers of the sdk. */
object FileUtils {
    /** Reads the whole stream as text in [charsetName] and closes it. */
    @JvmStatic
    fun readInputStream(input: InputStream, charsetName: String): String =
        input.use { String(it.readBytes(), Charset.forName(charsetName)) }
}
