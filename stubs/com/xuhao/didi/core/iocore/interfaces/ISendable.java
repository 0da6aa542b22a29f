// Stand-in for the OkSocket TCP client: a plain java.net.Socket with length-prefixed frames.
package com.xuhao.didi.core.iocore.interfaces;

public interface ISendable {
    byte[] parse();
}
