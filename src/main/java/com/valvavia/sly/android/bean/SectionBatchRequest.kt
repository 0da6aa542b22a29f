package com.valvavia.sly.android.bean

class SectionBatchRequest {
    var section_key: String? = null
    var page: Int? = null
    var page_size: Int? = null
}
