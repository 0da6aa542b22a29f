package com.valvavia.sly.android.http

/**
 * The answer under the element type the receiving screen declares (List or MutableList, nullable
 * or not): the parsed object is the same, only its compile-time type argument differs.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> ResponseItem<*>?.cast(): ResponseItem<T>? = this as ResponseItem<T>?
