package com.valvavia.sly.android.sdk.bean

/** One entry of the sdk_quality config list: a code ("start", "interval") and its value. */
data class SdkQualityItemBean(var code: String? = null, var value: String? = null)
