package app.listener

/** Told the link of the page to share as a QR-code bill. */
interface OnShareBillListener {
    fun onShareQrCode(url: String)
}
