package com.valvavia.sly.android.bean

class PhoneVerifyBean {
    var goods_title: String? = null
    var target_user_id: String? = null
}
