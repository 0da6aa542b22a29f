package com.valvavia.sly.android.exception

/**
 * An answer of the backend whose code is not 0: its message, code and data (read by callers that
 * look for details of the error).
 */
class ApiException @JvmOverloads constructor(
    message: String?,
    val errorCode: Int,
    val data: Any? = null
) : RuntimeException(message) {

    /** The same code under the name the http layer and the older program read. */
    val code: Int get() = errorCode
}
