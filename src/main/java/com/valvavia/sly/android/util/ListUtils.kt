/*
 * Clamps a requested [begin, end) range to a list and returns that slice, or null when the range
 * cannot overlap the list.
 */
package com.valvavia.sly.android.util

object ListUtils {
    /**
     * 获取指定区间的列表范围[beginIndex,endIndex)
     */
    fun <T> subList(list: List<T>?, beginIndex: Int, endIndex: Int): List<T>? {
        if (list.isNullOrEmpty() || (beginIndex >= endIndex) || (beginIndex >= list.size) || (endIndex <= 0)) {
            return null
        }
        val realBegin = if (beginIndex < 0) {
            0
        } else beginIndex
        // Example: size 5 and range (-2, 10) becomes subList(0, 5), a view backed by the list.
        val realEnd = if (endIndex > list.size) list.size else endIndex
        return list.subList(realBegin, realEnd)
    }
}
