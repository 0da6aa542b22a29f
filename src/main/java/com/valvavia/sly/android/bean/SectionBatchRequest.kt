package com.valvavia.sly.android.bean

class SectionBatchRequest {
    var section_key: String? = null
    var section_position: Int? = null
    var field: String? = null
    var page: Int? = null
    var page_size: Int? = null
    var tags_num: Int? = null
    var rand: Boolean? = null
}
