package com.valvavia.sly.android.api

import com.alibaba.fastjson.JSONObject

/** An attachment of a type this version does not know: its data is kept as it came. */
class DefaultCustomAttachment : CustomAttachment(0) {

    var data: JSONObject = JSONObject()

    override fun packData(): JSONObject = data

    override fun parseData(data: JSONObject) {
        this.data = data
    }
}
