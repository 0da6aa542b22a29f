package com.valvavia.sly.android.bean

import com.google.gson.JsonObject

/**
 * 充值记录
 */

class RechargeRecordsBean {

    var total = 0
    var per_page = 0
    var data: List<JsonObject>? = null
}
