/*
 * Data class whose fields all have defaults, so Item() is valid.
 */
package com.valvavia.sly.android.bean

data class Item(
    var expired_at: String? = null,
    var type: String? = null,
    var flag: Int = 0
)
