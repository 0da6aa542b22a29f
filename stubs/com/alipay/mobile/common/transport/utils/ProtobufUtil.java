// Stands in for the mPaaS transport's protobuf helper (here ProtobufUtil): toByteArray = a message's bytes
// (a Wire message or a gateway model), parseFrom = the bytes parsed as the given class.
package com.alipay.mobile.common.transport.utils;

import com.alipay.mobilegw.server.model.ExtensionPB;
import com.alipay.mobilegw.server.model.RpcExtensionBodyPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;

public class ProtobufUtil {
    public static byte[] toByteArray(Object message) throws IOException {
        if (message instanceof Message) {
            return ((Message<?, ?>) message).encode();
        }
        if (message instanceof RpcExtensionBodyPB) {
            return ((RpcExtensionBodyPB) message).toByteArray();
        }
        if (message instanceof ExtensionPB) {
            return ((ExtensionPB) message).toByteArray();
        }
        throw new IllegalArgumentException("not a protobuf message: " + message.getClass().getName());
    }

    public static Object parseFrom(Class<?> type, byte[] data) throws IOException {
        if (type == RpcExtensionBodyPB.class) {
            return RpcExtensionBodyPB.parseFrom(data);
        }
        if (type == ExtensionPB.class) {
            return ExtensionPB.parseFrom(data);
        }
        return ProtoAdapter.get(type).decode(data);
    }
}
