package com.valvavia.internetbar.sdk.manager;

/**
 * Receives the cloud PC's messages (JSON with a "type", and "ret"/"ext" per type) from the
 * signalling library.
 */
public interface JniCallback {
    int onNetworkMsg(String msg);
}
