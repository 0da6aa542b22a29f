/*
 * Failure details whose code and msg default to empty strings, desc to null.
 */
package com.valvavia.sly.android.bean.gt4

class GTCaptcha4FailureBean {

    var desc: Description? = null
    var code: String? = ""
    var msg: String? = ""

    data class Description(
        var description: String? = null,
    )
}
