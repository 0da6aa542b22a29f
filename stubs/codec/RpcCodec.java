// Stands in for the mPaaS RPC codec of a call: whether its body is JSON (else protobuf).
package codec;

public interface RpcCodec {
    boolean isJson();
}
