// Stands in for the mPaaS transport's protobuf codec: deserialize(type, bytes) parses the bytes
// as the protobuf message class type (its static parseFrom(byte[])).
package com.alipay.mobile.common.transport.ext;

import java.lang.reflect.Type;

public class ProtobufCodec {
    public Object deserialize(Type type, byte[] data) throws Exception {
        return ((Class<?>) type).getMethod("parseFrom", byte[].class).invoke(null, (Object) data);
    }
}
