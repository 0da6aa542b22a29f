package com.valvavia.sly.android.bean.community.h5

data class PostSelectBean(
    var id: Long = 0L
)
