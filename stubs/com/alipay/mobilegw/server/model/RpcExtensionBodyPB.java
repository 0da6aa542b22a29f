// Stands in for the mPaaS gateway's protobuf RPC body with extensions: content type (field 1), the
// original body (field 2) and the extension entries (field 3, repeated).
package com.alipay.mobilegw.server.model;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import content.ContentType;
import okio.ByteString;

public class RpcExtensionBodyPB {
    public ContentType contentType;
    public ByteString content;
    public List<ExtensionPB> extensions;

    public byte[] toByteArray() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        if (contentType != null) {
            out.writeEnum(1, contentType.getValue());
        }
        if (content != null) {
            out.writeByteArray(2, content.toByteArray());
        }
        if (extensions != null) {
            for (ExtensionPB extension : extensions) {
                out.writeByteArray(3, extension.toByteArray());
            }
        }
        out.flush();
        return bytes.toByteArray();
    }

    public static RpcExtensionBodyPB parseFrom(byte[] data) throws IOException {
        RpcExtensionBodyPB pb = new RpcExtensionBodyPB();
        pb.extensions = new ArrayList<>();
        CodedInputStream in = CodedInputStream.newInstance(data);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            switch (tag >>> 3) {
                case 1:
                    pb.contentType = ContentType.fromValue(in.readEnum());
                    break;
                case 2:
                    pb.content = ByteString.of(in.readByteArray());
                    break;
                case 3:
                    pb.extensions.add(ExtensionPB.parseFrom(in.readByteArray()));
                    break;
                default:
                    in.skipField(tag);
            }
        }
        return pb;
    }
}
