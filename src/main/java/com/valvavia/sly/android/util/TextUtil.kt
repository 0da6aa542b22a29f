/*
 * Estimates a string's display width by counting chars above code 255 as two and all others as
 * one. It shortens a string to its first five chars plus "..." when half of that width reaches
 * maxWidth.
 */
package com.valvavia.sly.android.util

class TextUtil {
    companion object {
        // 获取字符串的视觉长度，编码大于255的字符算两个长度，其余字符算一个长度
        fun getVisualLength(text: String): Int {
            var length = 0
            for (char in text) {
                // This loop iterates UTF-16 chars, so a surrogate pair counts 4. For example,
                // "ab中" scores 1 + 1 + 2 = 4.
                length += if (char.code > 255) 2 else 1
            }
            return length
        }

        // 如果视觉长度的一半不小于 maxWidth，则截取前5个字符加上省略号
        @JvmName("ellipsizeText")
        fun ellipsize(text: String, maxWidth: Int): String = text.ellipsize(maxWidth)

        fun String.ellipsize(maxWidth: Int): String {
            val visualLength = getVisualLength(this)
            // Integer division applies here: "abcdefghijk" has width 11, and 11 / 2 = 5, so
            // maxWidth 5 yields "abcde...". A maxWidth of 0 or less truncates every input, and an
            // empty string becomes "...".
            if (visualLength / 2 >= maxWidth) {
                val truncated = this.take(5)
                return "$truncated..."
            }
            return this
        }
    }
}
