// Stands in for the mPaaS transport's Response under the name its worker's callers use (rpc.RpcRequest).
package rpc;

import app.transport.core.TransportResponse;

public class RpcRequest extends TransportResponse {
}
