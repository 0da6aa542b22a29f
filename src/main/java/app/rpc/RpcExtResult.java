/*
 * Mutable holder for a request body and a flag telling whether getExtBody replaced it with an
 * extension envelope; on failure the body stays the original.
 */
package app.rpc;

public class RpcExtResult {
    public byte[] body;
    public boolean success;

    public RpcExtResult() {
    }

    public RpcExtResult(boolean success, byte[] body) {
        this.success = success;
        this.body = body;
    }

    public byte[] getBody() {
        return this.body;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
