/*
 * Describes a named file of known length whose content is read through openStream, which may throw
 * FileNotFoundException.
 */
package app.transport.model;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.FileNotFoundException;
import java.io.InputStream;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public interface FileSource {
    String getFileName();

    long getLength();

    InputStream openStream() throws FileNotFoundException;
}
