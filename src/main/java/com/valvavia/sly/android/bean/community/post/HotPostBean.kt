package com.valvavia.sly.android.bean.community.post

import com.valvavia.sly.android.adapter.StBaseAdapter

data class HotPostBean(
    var title: String = "",
    var summ: String = "",
    var popularity: Long = 0L,
    var image: String = "",
    var post_id: Long = 0L
) : StBaseAdapter.AdapterItem()
