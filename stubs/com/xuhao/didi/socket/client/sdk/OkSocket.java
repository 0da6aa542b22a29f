// Stand-in for the OkSocket TCP client: a plain java.net.Socket with length-prefixed frames.
package com.xuhao.didi.socket.client.sdk;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.impl.client.action.ActionDispatcher;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.ISocketActionListener;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class OkSocket {
    public static IConnectionManager open(ConnectionInfo info) {
        return new Manager(info);
    }

    private static class Manager implements IConnectionManager {
        private final ConnectionInfo info;
        private final List<ISocketActionListener> listeners = new CopyOnWriteArrayList<>();
        private final ExecutorService writer = Executors.newSingleThreadExecutor();
        private OkSocketOptions options = new OkSocketOptions.Builder().build();
        private volatile Socket socket;

        Manager(ConnectionInfo info) {
            this.info = info;
        }

        @Override public IConnectionManager option(OkSocketOptions options) { this.options = options; return this; }

        @Override public IConnectionManager registerReceiver(ISocketActionListener l) { listeners.add(l); return this; }

        private void dispatch(Consumer<ISocketActionListener> event) {
            ActionDispatcher.ActionRunnable r = new ActionDispatcher.ActionRunnable() {
                @Override
                public void run() {
                    for (ISocketActionListener l : listeners) event.accept(l);
                }
            };
            if (options.threadModeToken != null) options.threadModeToken.handleCallbackEvent(r);
            else r.run();
        }

        @Override
        public void connect() {
            new Thread(() -> {
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(info.getIp(), info.getPort()), 3000);
                } catch (IOException | RuntimeException e) {
                    dispatch(l -> l.onSocketConnectionFailed(info, "action_connection_failed", e));
                    return;
                }
                socket = s;
                dispatch(l -> l.onSocketConnectionSuccess(info, "action_connection_success"));
                read(s);
            }, "OkSocket-" + info.getIp()).start();
        }

        private void read(Socket s) {
            try {
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (options.readerProtocol != null) {
                    byte[] head = new byte[options.readerProtocol.getHeaderLength()];
                    in.readFully(head);
                    byte[] body = new byte[options.readerProtocol.getBodyLength(head, ByteOrder.BIG_ENDIAN)];
                    in.readFully(body);
                    OriginalData data = new OriginalData();
                    data.setHeadBytes(head);
                    data.setBodyBytes(body);
                    dispatch(l -> l.onSocketReadResponse(info, "action_read_response", data));
                }
            } catch (IOException e) {
                if (socket == s) {
                    socket = null;
                    dispatch(l -> l.onSocketDisconnection(info, "action_disconnection", e));
                }
            }
        }

        @Override
        public void disconnect() {
            Socket s = socket;
            socket = null;
            if (s == null) return;
            try {
                s.close();
            } catch (IOException ignored) {
            }
            dispatch(l -> l.onSocketDisconnection(info, "action_disconnection", null));
        }

        @Override public boolean isConnect() { return socket != null; }

        @Override
        public IConnectionManager send(ISendable sendable) {
            writer.execute(() -> {
                Socket s = socket;
                if (s == null) return;
                try {
                    OutputStream out = s.getOutputStream();
                    out.write(sendable.parse());
                    out.flush();
                    dispatch(l -> l.onSocketWriteResponse(info, "action_write_response", sendable));
                } catch (IOException e) {
                    disconnect();
                }
            });
            return this;
        }
    }
}
