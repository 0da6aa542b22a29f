/*
 * Passes a response body through to its reader while copying every byte read into a ResponseSink.
 * Copying stops for good after the first failed write. close reports success to the sink only when
 * the end of the stream was reached and no write failed, so a body closed after 50 of 100 bytes
 * finishes as onFinished(false). A null sink is allowed and leaves plain pass-through reading.
 */
package cache;

import com.alipay.mobile.common.transport.http.HttpManager;
import com.alipay.mobile.common.transport.http.HttpWorker;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import context.TransportContext;

import java.io.IOException;
import java.io.InputStream;

import rallerel.ResponseSink;

import worker.WorkerInputStream;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class CacheWritingInputStream extends WorkerInputStream {
    public ResponseSink cacheWriter;
    public boolean writeFailed;
    public boolean endReached;
    
    public CacheWritingInputStream(InputStream inputStream,
                                   TransportContext delegate,
                                   HttpManager transport, HttpWorker request,
                                   ResponseSink cacheWriter)
    {
        super(inputStream, delegate, transport, request);
        this.cacheWriter = cacheWriter;
        writeFailed = false;
        endReached = false;
    }

    @Override
    public void close() throws IOException {
        if (null != cacheWriter) {
            try {
                // Errors from onFinished are logged and swallowed, so super.close still releases
                // the underlying stream.
                cacheWriter.onFinished(endReached && !writeFailed);
            } catch (Throwable t) {
                LogCatUtil.error("RalleRelInputStreamWrapper", "[close] cache writer close error: " + t.getMessage(), t);
            }
        }
        super.close();
    }

    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        // Only a real byte is copied; -1 instead marks the end, which close needs before it can
        // report a complete copy.
        if (result >= 0 && cacheWriter != null && !writeFailed) {
            writeToCache(new byte[]{(byte)result}, 0, 1);
        } else if(result == -1) {
            endReached = true;
        }
        return result;
    }

    public final void writeToCache(byte[] bytes, int offset, int length) {
        try {
            cacheWriter.write(bytes, offset, length);
        } catch (Throwable t) {
            writeFailed = true;
            LogCatUtil.error("RalleRelInputStreamWrapper", "[tryUpdateCache] write cache segment error: " + t.getMessage(), t);
        }
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) {
        int result = super.read(buffer, offset, length);
        // A zero-length read copies nothing and does not count as the end of the stream.
        if (result > 0 && cacheWriter != null && !writeFailed) {
            writeToCache(buffer, offset, result);
        } else if (result == -1) {
            endReached = true;
        }

        return result;
    }
}
