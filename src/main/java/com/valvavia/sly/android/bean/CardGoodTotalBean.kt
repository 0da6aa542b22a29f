/*
 * Gson maps the JSON keys goods_code, remain and remain_id onto these properties.
 */
package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName

data class CardGoodTotalBean(
    @SerializedName("goods_code")
    val goodsCode: String,
    @SerializedName("remain")
    val remain: Int,
    @SerializedName("remain_id")
    val remainId: Int
)
