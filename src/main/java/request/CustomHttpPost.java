/*
 * An HttpPost whose getMethod returns the caller-chosen method name, which setMethod can replace,
 * instead of POST. HttpClient builds the request line from getMethod, so the request goes out
 * under that name and can still carry an entity, as any HttpPost can.
 */
package request;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.net.URI;

import org.apache.http.client.methods.HttpPost;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class CustomHttpPost extends HttpPost {
    public String method;

    public CustomHttpPost(String method) {
        super();
        this.method = method;
    }

    public CustomHttpPost(URI uri, String method) {
        super(uri);
        this.method = method;
    }

    public CustomHttpPost(String uri, String method) {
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
