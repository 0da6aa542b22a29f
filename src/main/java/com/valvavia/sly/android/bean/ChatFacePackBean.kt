/*
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
package com.valvavia.sly.android.bean

data class ChatFacePackBean(
    var code: String = "",
    var id: Int = 0,
    var img: String = "",
    var name: String = "",
    var sort: Int = 0
)
