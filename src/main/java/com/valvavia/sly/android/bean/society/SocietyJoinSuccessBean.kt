package com.valvavia.sly.android.bean.society

class SocietyJoinSuccessBean {
    /** 1 when the society let the user in at once, without review. */
    var autoJoin: Int = 0
}
