/*
 * Describes an upgrade response read through Gson, holding two optional variants of the same
 * release record, one under the "internal" key and one under "normal".
 */
package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property other is filled from the JSON key "internal"; either variant stays null when
 * its key is absent.
 */
data class UpgradeBean(
        @SerializedName("internal")
        val other: Internal? = null,
        @SerializedName("normal")
        val normal: Normal? = null
){
    /**
     * Carries the same eight fields as Normal, so code reading either variant can handle them
     * alike.
     */
    data class Internal(
            @SerializedName("allow_skip")
            val allowSkip: Boolean,
            @SerializedName("down_url")
            val downUrl: String,
            @SerializedName("note")
            val note: String,
            @SerializedName("package_type")
            val packageType: Int,
            @SerializedName("version")
            val version: Int,
            @SerializedName("version_name")
            val versionName: String,
            @SerializedName("version_type")
            val versionType: Int,
            @SerializedName("dwl_type")
            val dwlType: Int
    )

    /**
     * version is an integer while version_name is a separate string field.
     */
    data class Normal(
            @SerializedName("allow_skip")
            val allowSkip: Boolean,
            @SerializedName("down_url")
            val downUrl: String,
            @SerializedName("note")
            val note: String,
            @SerializedName("package_type")
            val packageType: Int,
            @SerializedName("version")
            val version: Int,
            @SerializedName("version_name")
            val versionName: String,
            @SerializedName("version_type")
            val versionType: Int,
            @SerializedName("dwl_type")
            val dwlType: Int
    )
}
