// Stands in for the signalling SDK's websocket connection options.
package socketconfig

/** The options of one connect: the transport mode the caller asks for. */
class SocketParams {
    private var mode = 0

    fun setMode(mode: Int) {
        this.mode = mode
    }
}
