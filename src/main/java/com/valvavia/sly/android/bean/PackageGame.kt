/*
 * Immutable package record that keeps its size, date and URL as plain strings.
 */
package com.valvavia.sly.android.bean

data class PackageGame(
    val pkg_name: String,
    val developer: String,
    val version: String,
    val release_at: String,
    val down_url: String,
    val down_size: String
)
