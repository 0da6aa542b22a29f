/*
 * Immutable record with all properties required; created_at is typed Any, so callers must check
 * its runtime type.
 */
package com.valvavia.sly.android.bean

data class Similar(
    val created_at: Any,
    val id: Int,
    val image: String,
    val image_square: String,
    val image_vertical: String,
    val index: String,
    val info: String,
    val is_sub: Boolean,
    val logo: String,
    val name: String,
    val platform_id: Int,
    val tags: String,
    val type: Int,
    val user_upload: Boolean
)
