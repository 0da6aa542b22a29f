package base

import com.valvavia.sly.android.http.ResponseItem

/** A request callback without an owner: the parsed answer, or the failure. */
interface RequestCallback<T> {
    fun onSuccess(response: ResponseItem<T>?)

    fun onError(e: Throwable?)
}
