package app.client.common.core.listener

/** Gets the result of a load. */
abstract class ResultCallback<T> {
    abstract fun onResult(data: T)
}
