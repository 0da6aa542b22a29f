package com.valvavia.sly.android.bean

data class SignBean(
    var singleAward: Double = 0.0,
    var continuityAward: Double = 0.0,
    var signInTimes: Double = 0.0,
    var isSignIn: Boolean = false
)
