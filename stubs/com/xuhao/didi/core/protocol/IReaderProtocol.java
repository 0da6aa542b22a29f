// Stand-in for the OkSocket TCP client: a plain java.net.Socket with length-prefixed frames.
package com.xuhao.didi.core.protocol;

import java.nio.ByteOrder;

public interface IReaderProtocol {
    int getHeaderLength();

    int getBodyLength(byte[] header, ByteOrder byteOrder);
}
