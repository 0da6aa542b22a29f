package com.valvavia.sly.android.bean

class UserAvatarInfoBean {
    var url: String? = null
    var status: Int? = null
}
