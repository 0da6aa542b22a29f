// Stand-in for the OkSocket TCP client: a plain java.net.Socket with length-prefixed frames.
package com.xuhao.didi.core.pojo;

public class OriginalData {
    private byte[] headBytes;
    private byte[] bodyBytes;

    public byte[] getHeadBytes() { return headBytes; }

    public void setHeadBytes(byte[] headBytes) { this.headBytes = headBytes; }

    public byte[] getBodyBytes() { return bodyBytes; }

    public void setBodyBytes(byte[] bodyBytes) { this.bodyBytes = bodyBytes; }
}
