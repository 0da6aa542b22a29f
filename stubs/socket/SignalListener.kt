// Stands in for the signalling SDK's base listener of the signalling socket.
package socket

import websocket.ConnectListener

/** A [ConnectListener] whose callbacks do nothing until a subclass overrides them. */
open class SignalListener : ConnectListener {
    override fun onOpen() {}

    override fun onClose(code: Int, reason: String?) {}

    override fun onMessage(message: String?) {}
}
