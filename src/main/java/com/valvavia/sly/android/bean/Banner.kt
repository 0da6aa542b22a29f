/*
 * Holds the image source string of one banner item.
 */
package com.valvavia.sly.android.bean

data class Banner(
    val src: String
)
