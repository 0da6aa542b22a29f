/*
 * Holds an uploader's name, avatar and tip as three required strings.
 */
package com.valvavia.sly.android.bean

data class UploadUser(
        val name: String,
        val avatar: String,
        val tip: String
)
