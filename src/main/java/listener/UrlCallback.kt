package listener

import app.listener.OnShareBillListener

/** Gets the url a request produced; as a share-bill listener, the url of the bill to share. */
abstract class UrlCallback : OnShareBillListener {
    abstract fun onResult(url: String)

    override fun onShareQrCode(url: String) = onResult(url)
}
