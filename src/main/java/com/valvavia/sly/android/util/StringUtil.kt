package com.valvavia.sly.android.util

/**
 * Small text rules: emptiness, a number read with a fallback, the last occurrence replaced, and
 * html text without the blank lines its paragraphs leave at the ends.
 */
object StringUtil {

    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    fun toLong(text: String?, defaultValue: Long): Long = text?.trim()?.toLongOrNull() ?: defaultValue

    fun replaceLast(text: String, old: String, new: String): String {
        val index = text.lastIndexOf(old)
        return if (index < 0) text else text.substring(0, index) + new + text.substring(index + old.length)
    }

    /** [text] without leading and trailing line breaks and spaces; the styling in between stays. */
    fun trimLines(text: CharSequence): CharSequence {
        var start = 0
        var end = text.length
        while (start < end && text[start].isWhitespace()) start++
        while (end > start && text[end - 1].isWhitespace()) end--
        return text.subSequence(start, end)
    }

    /** Whether [text] holds a character a search keyword may not have, as [CommonUtil2.hasSpecialChar]. */
    fun hasSpecialChar(text: String?): Boolean = CommonUtil2.hasSpecialChar(text)

    fun containsSpecialChar(text: String?): Boolean = hasSpecialChar(text)
}
