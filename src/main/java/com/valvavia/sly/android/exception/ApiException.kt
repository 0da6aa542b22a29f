package com.valvavia.sly.android.exception

/**
 * An answer of the backend whose code is not 0: its message, code and data.
 */
class ApiException @JvmOverloads constructor(
    message: String?,
    val code: Int,
    val data: Any? = null
) : RuntimeException(message)
