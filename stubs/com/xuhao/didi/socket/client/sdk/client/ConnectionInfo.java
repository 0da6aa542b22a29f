// Stand-in for the OkSocket TCP client: a plain java.net.Socket with length-prefixed frames.
package com.xuhao.didi.socket.client.sdk.client;

public class ConnectionInfo {
    private final String ip;
    private final int port;

    public ConnectionInfo(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() { return ip; }

    public int getPort() { return port; }

    @Override
    public String toString() { return "ConnectionInfo{ip=" + ip + ", port=" + port + "}"; }
}
