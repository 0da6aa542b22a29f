package com.valvavia.sly.android.bean

data class SubscriptionInfoBean(
    var data: Any? = null /*?? data */
)
