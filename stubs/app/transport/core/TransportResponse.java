// Stands in for the mPaaS transport's Response: the answer's bytes (resData, also as body) and content type.
package app.transport.core;

public class TransportResponse {
    private byte[] resData;
    private String contentType;

    public byte[] getResData() {
        return resData;
    }

    public void setResData(byte[] resData) {
        this.resData = resData;
    }

    public byte[] getBody() {
        return resData;
    }

    public void setBody(byte[] body) {
        resData = body;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
