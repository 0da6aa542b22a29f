package com.valvavia.sly.android.bean

/***动态表情显示实体类***/
data class ChatFaceBean(
    val id: Int,
    val name: String,
    val dycImg: String,
    val staticImg:String,
    val sort: Int
)
