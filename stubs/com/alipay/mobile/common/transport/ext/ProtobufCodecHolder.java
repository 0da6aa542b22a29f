// Stands in for the mPaaS transport's codec holder (here ProtobufCodecHolder): getProtobufCodec() = the
// protobuf codec.
package com.alipay.mobile.common.transport.ext;

public class ProtobufCodecHolder {
    private static final ProtobufCodec CODEC = new ProtobufCodec();

    public static ProtobufCodec getProtobufCodec() {
        return CODEC;
    }
}
