/*
 * An HttpGet whose getMethod returns the method name the caller passed, or later set through
 * setMethod, instead of GET. HttpClient builds the request line from getMethod, so the request
 * goes out under that name while keeping HttpGet's type, with no entity.
 */
package request;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.net.URI;

import org.apache.http.client.methods.HttpGet;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class CustomHttpGet extends HttpGet {
    public String method;

    public CustomHttpGet(String method) {
        super();
        this.method = method;
    }

    public CustomHttpGet(URI uri, String method) {
        super(uri);
        this.method = method;
    }

    public CustomHttpGet(String uri, String method) {
        super(uri);
        this.method = method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public String getMethod() {
        return method;
    }
}
