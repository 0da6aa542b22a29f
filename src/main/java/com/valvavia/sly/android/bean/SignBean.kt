package com.valvavia.sly.android.bean

data class SignBean(
    var singleAward: String = "",
    var continuityAward: String = "",
    var isSignIn: Boolean = false
)
