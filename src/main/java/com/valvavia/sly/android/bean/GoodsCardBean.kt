package com.valvavia.sly.android.bean

/** A goods card as the share page keeps it: the picture shared to WeChat Moments. */
class GoodsCardBean {
    var wechatMomentsCard: String? = null
}
