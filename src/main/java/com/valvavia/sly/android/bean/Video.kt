/*
 * Pairs a required video source with an optional cover, compared by value.
 */
package com.valvavia.sly.android.bean

data class Video(val src: String, val cover: String?)
