// Stand-in for the OkSocket TCP client: a plain java.net.Socket with length-prefixed frames.
package com.xuhao.didi.socket.client.sdk.client.connection;

public abstract class AbsReconnectionManager {
    public abstract boolean shouldReconnect();
}
