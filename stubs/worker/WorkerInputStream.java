// Stands in for the mPaaS transport's body stream of a worker's answer; a read error reaches the
// reader as UncheckedIOException.
package worker;

import com.alipay.mobile.common.transport.http.HttpManager;
import com.alipay.mobile.common.transport.http.HttpWorker;

import context.TransportContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class WorkerInputStream extends InputStream {
    public final InputStream in;
    public final TransportContext transportContext;
    public final HttpManager transport;
    public final HttpWorker worker;

    public WorkerInputStream(InputStream in, TransportContext transportContext, HttpManager transport, HttpWorker worker) {
        this.in = in;
        this.transportContext = transportContext;
        this.transport = transport;
        this.worker = worker;
    }

    @Override
    public int read() throws IOException {
        return in.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        try {
            return in.read(buffer, offset, length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
