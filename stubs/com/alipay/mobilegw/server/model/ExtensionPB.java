// Stands in for the mPaaS gateway's protobuf extension entry: key (field 1) and value bytes (field 2).
package com.alipay.mobilegw.server.model;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okio.ByteString;

public class ExtensionPB {
    public String key;
    public ByteString value;

    public byte[] toByteArray() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        if (key != null) {
            out.writeString(1, key);
        }
        if (value != null) {
            out.writeByteArray(2, value.toByteArray());
        }
        out.flush();
        return bytes.toByteArray();
    }

    public static ExtensionPB parseFrom(byte[] data) throws IOException {
        ExtensionPB pb = new ExtensionPB();
        CodedInputStream in = CodedInputStream.newInstance(data);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            switch (tag >>> 3) {
                case 1:
                    pb.key = in.readString();
                    break;
                case 2:
                    pb.value = ByteString.of(in.readByteArray());
                    break;
                default:
                    in.skipField(tag);
            }
        }
        return pb;
    }
}
