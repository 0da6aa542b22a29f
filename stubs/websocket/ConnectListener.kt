// Stands in for the signalling SDK's websocket connection listener.
package websocket

/** Told when the socket opens, closes (with its close code and reason) or receives a text message. */
interface ConnectListener {
    fun onOpen()

    fun onClose(code: Int, reason: String?)

    fun onMessage(message: String?)
}
