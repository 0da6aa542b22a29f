/*
 * Nullable captcha result fields, with the snake_case ones named exactly as stored.
 */
package com.valvavia.sly.android.bean.gt4

data class GTCaptcha4Bean(
    var captcha_output: String?,
    var gen_time: String?,
    var lot_number: String?,
    var pass_token: String?,

    var captchaId: String?,
    var captchaType: String?,
    var challenge: String?
)
