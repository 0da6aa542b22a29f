package listener

/** Gets the url a request produced. */
abstract class UrlCallback {
    abstract fun onResult(url: String)
}
