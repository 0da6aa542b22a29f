package com.valvavia.sly.android.api

import com.alibaba.fastjson.JSONObject

/** Type 5 attachment: a shared virtual-button layout, shown from its article page by share id. */
class ShareVbAttachment(
    var title: String? = null,
    private var shareId: String? = null
) : CustomAttachment(CustomAttachmentType.SHARE_VB) {

    fun getShareId(): String? = shareId

    override fun packData(): JSONObject = JSONObject().apply {
        put("title", title)
        put("share_id", shareId)
    }

    override fun parseData(data: JSONObject) {
        title = data.getString("title")
        shareId = data.getString("share_id")
    }
}
