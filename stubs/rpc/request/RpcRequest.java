// Stands in for the mPaaS RPC invocation record handed to a deserializer: the operation and the answer's bytes.
package rpc.request;

public class RpcRequest {
    private final String operationType;
    private final byte[] data;

    public RpcRequest(String operationType, byte[] data) {
        this.operationType = operationType;
        this.data = data;
    }

    public String getOperationType() {
        return operationType;
    }

    public byte[] getData() {
        return data;
    }
}
