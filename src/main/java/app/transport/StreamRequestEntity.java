/*
 * Wraps an InputStream as a request body of a given length and leaves all streaming to
 * InputStreamEntity; the writeTo override adds nothing to the parent's behavior.
 */
package app.transport;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.InputStreamEntity;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class StreamRequestEntity extends InputStreamEntity
  {

    /**
     * A negative length tells InputStreamEntity the length is unknown, so the stream is copied to
     * its end.
     */
    public StreamRequestEntity(final InputStream instream, final long length) {
      super(instream, length);
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
      super.writeTo(outstream);
    }
  }
