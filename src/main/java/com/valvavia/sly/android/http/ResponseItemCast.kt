package com.valvavia.sly.android.http

/**
 * The answer under the element type the receiving screen declares (List or MutableList, nullable
 * or not): the parsed object is the same, only its compile-time type argument differs.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> ResponseItem<*>?.cast(): ResponseItem<T>? = this as ResponseItem<T>?

/** The answer in the V2 form the chat screens read. */
internal fun <T> ResponseItem<T>?.toV2(): ResponseItemV2<T>? = this?.let { r ->
    ResponseItemV2<T>().apply {
        errcode = if (r.isSuccess) 0 else r.code
        errmsg = r.message
        data = r.data
    }
}
