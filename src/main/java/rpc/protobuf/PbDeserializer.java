package rpc.protobuf;

import rpc.request.RpcRequest;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.transport.ext.ProtobufCodec;
import com.alipay.mobile.common.transport.ext.ProtobufCodecHolder;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.common.transport.utils.ErrorLogUtil;
import rpc.protocol.AbstractDeserializer;
import rpc.sign.RpcMonitor;

import java.lang.reflect.Type;

public class PbDeserializer extends AbstractDeserializer {

    
    public RpcRequest request;
    
    /** TAG */
    public static final String TAG = "PBDeserializer";

    /**
     * constructor (request must not be null) <br>
     * 
     * @param schema Type
     * @param request RpcRequest
     */
    public PbDeserializer(Type schema, RpcRequest request) {
        super(schema, request.getData());
        this.request = request;
    }

    /**
     * @return if the type is void, return null; otherwise return the deserialized object
     * @throws RpcException
     */
    @Override
    public Object parser() throws RpcException{
        // Every failure leaves as an RpcException. Existing ones pass through unchanged; anything
        // else is logged and wrapped with code 10.
        try{
            // Recorded before the void check, so calls with a void schema are recorded too.
            RpcMonitor.record(request);
            
            // A void schema never reaches the codec, so a missing codec cannot fail such calls.
            if (type == void.class){
                return null;
            }
            ProtobufCodec pbc = ProtobufCodecHolder.getProtobufCodec();
            if (pbc == null) {
                // Thrown as a plain RuntimeException so the catch below turns it into code 10 like
                // any other codec failure.
                throw new RuntimeException("protobufCodec == null");//or'll be convert to a RpcException 10
            }
            
            // parse the protobuf input stream to object 
            return pbc.deserialize(type, data);
        } catch (Throwable e){
            if (e instanceof RpcException) {
                throw (RpcException)e;
            }
            
            ErrorLogUtil.logError(TAG, MiscUtils.getRootCause(e));            
            throw new RpcException(java.lang.Integer.valueOf(10), e);         
        }
    }
}
