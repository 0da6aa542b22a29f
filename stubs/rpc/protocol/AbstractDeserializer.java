// Stands in for the mPaaS RPC deserializer base: the result type and the answer's bytes.
package rpc.protocol;

import com.alipay.mobile.common.rpc.RpcException;

import java.lang.reflect.Type;

public abstract class AbstractDeserializer {
    public final Type type;
    public final byte[] data;

    public AbstractDeserializer(Type type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public abstract Object parser() throws RpcException;
}
