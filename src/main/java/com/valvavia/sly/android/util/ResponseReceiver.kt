package com.valvavia.sly.android.util

import com.valvavia.sly.android.http.ResponseItem

/** A request owner that takes its answers through one entry: the answer, or null when the request failed. */
interface ResponseReceiver {
    fun updateData(response: ResponseItem<*>?, requestId: Int)
}
