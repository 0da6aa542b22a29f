/*
 * Both functions ignore their argument and throw UnsupportedOperationException every time they are
 * called.
 */
package app.util

@PublishedApi
internal fun rejectPrivate(implicitArg: Any?) {
    throw UnsupportedOperationException("This function can only be used privately")
}

@PublishedApi
internal fun rejectPrivateCall(implicitArg: Any?) {
    throw UnsupportedOperationException("This function can only be used privately")
}
