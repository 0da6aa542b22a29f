package com.valvavia.sly.android.http

/** The request callback under the name some callers give it. */
typealias HttpCallback<T> = JsonResponseCallback<T>
