// Stands in for the mPaaS DTN network engine (a native tunnel): this machine has none, so the client
// sends the request over HttpURLConnection; cancelling the request disconnects it.
package dtn;

import com.alipay.mobile.common.transport.http.HttpUrlHeader;

import org.apache.http.Header;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import app.transport.core.TransportResponse;
import network.NetworkResponse;

public class DtnClientProvider {
    private static final DtnClientProvider CLIENT = new DtnClientProvider();

    public static DtnClientProvider getClient() {
        return CLIENT;
    }

    public TransportResponse execute(DtnRequest request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        request.setCancelCallback(conn::disconnect);
        conn.setRequestMethod(request.getRequestMethod());
        conn.setInstanceFollowRedirects(false);
        if (request.getConnectTimeout() > 0) {
            conn.setConnectTimeout((int) request.getConnectTimeout());
        }
        if (request.getReadTimeout() > 0) {
            conn.setReadTimeout((int) request.getReadTimeout());
        }
        for (Header header : request.getHeaders()) {
            conn.addRequestProperty(header.getName(), header.getValue());
        }
        InputStream body = request.getReqData() != null
                ? new java.io.ByteArrayInputStream(request.getReqData()) : request.getBodyStream();
        if (body != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = body.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        int code = conn.getResponseCode();
        HttpUrlHeader headers = new HttpUrlHeader();
        for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
            if (entry.getKey() != null) {
                for (String value : entry.getValue()) {
                    headers.addHead(entry.getKey(), value);
                }
            }
        }
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        return new NetworkResponse(code, conn.getResponseMessage(), headers,
                in != null ? in : new java.io.ByteArrayInputStream(new byte[0]));
    }
}
