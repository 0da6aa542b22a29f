package zk

/** A [RequestCallback] whose confirm needs no answer of its own. */
abstract class SimpleCallback<T> : RequestCallback<T>()
