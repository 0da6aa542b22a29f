/*
 * Gson maps the JSON key user_id to userId, while the other fields keep their own names and
 * defaults.
 */
package com.valvavia.sly.android.bean.community.group

import com.google.gson.annotations.SerializedName

data class CommunityPushPostBean(
    var id: Long = 0L,
    var title: String = "",
    @SerializedName("user_id") var userId: Long = 0L)
