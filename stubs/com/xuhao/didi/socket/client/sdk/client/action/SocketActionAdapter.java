// Stand-in for the OkSocket TCP client: a plain java.net.Socket with length-prefixed frames.
package com.xuhao.didi.socket.client.sdk.client.action;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;

public abstract class SocketActionAdapter implements ISocketActionListener {
    @Override public void onSocketConnectionSuccess(ConnectionInfo info, String action) { }

    @Override public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) { }

    @Override public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) { }

    @Override public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) { }

    @Override public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) { }
}
