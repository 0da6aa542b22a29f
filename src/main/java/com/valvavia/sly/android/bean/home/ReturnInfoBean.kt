package com.valvavia.sly.android.bean.home

import com.google.gson.annotations.SerializedName

/**
 * @Description 弹窗信息
 * @param popType 1-房间 2-消息,仅在returnId>0时有效
 * @param returnId 弹窗id,不为0时表示有弹窗
 */
data class ReturnInfoBean(
    @SerializedName("popType")
    val popType: Int? = null,
    @SerializedName("returnId")
    val returnId: Int? = null
)
