package com.valvavia.sly.android.bean

/** The user's avatar: its url and its review status (0: under review). */
class UserAvatarInfoBean {
    var url: String? = null
    var status: Int? = null
}
