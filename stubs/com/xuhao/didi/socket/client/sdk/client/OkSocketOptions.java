// Stand-in for the OkSocket TCP client: a plain java.net.Socket with length-prefixed frames.
package com.xuhao.didi.socket.client.sdk.client;

import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.socket.client.impl.client.action.ActionDispatcher;
import com.xuhao.didi.socket.client.sdk.client.connection.AbsReconnectionManager;

public class OkSocketOptions {
    public abstract static class ThreadModeToken {
        public abstract void handleCallbackEvent(ActionDispatcher.ActionRunnable runnable);
    }

    public AbsReconnectionManager reconnectionManager;
    public ThreadModeToken threadModeToken;
    public IReaderProtocol readerProtocol;

    public static class Builder {
        private final OkSocketOptions options = new OkSocketOptions();

        public Builder setReconnectionManager(AbsReconnectionManager manager) { options.reconnectionManager = manager; return this; }

        public Builder setCallbackThreadModeToken(ThreadModeToken token) { options.threadModeToken = token; return this; }

        public Builder setReaderProtocol(IReaderProtocol protocol) { options.readerProtocol = protocol; return this; }

        public OkSocketOptions build() { return options; }
    }
}
