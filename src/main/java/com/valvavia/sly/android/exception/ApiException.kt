package com.valvavia.sly.android.exception

/**
 * A request the backend answered with an error code: the code, its message and the response's
 * data (read by callers that look for details of the error).
 */
class ApiException @JvmOverloads constructor(
    message: String?,
    val errorCode: Int,
    val data: Any? = null
) : Exception(message) {

    /** The same code under the name the older program reads. */
    val code: Int get() = errorCode
}
