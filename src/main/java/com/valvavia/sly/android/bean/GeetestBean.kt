package com.valvavia.sly.android.bean

/** A captcha round: the status of its first request and the three results the solved captcha gives. */
data class GeetestBean(
    var geetestStatus: String? = null,
    var geetestChallenge: String? = null,
    var geetestSeccode: String? = null,
    var geetestValidate: String? = null
)
