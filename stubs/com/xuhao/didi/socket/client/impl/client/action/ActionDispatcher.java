// Stand-in for the OkSocket TCP client: a plain java.net.Socket with length-prefixed frames.
package com.xuhao.didi.socket.client.impl.client.action;

public class ActionDispatcher {
    public abstract static class ActionRunnable implements Runnable {
    }
}
