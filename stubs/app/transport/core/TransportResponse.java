// Stands in for the mPaaS transport's Response: the answer's bytes and content type.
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

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
