/*
 * Builds the HttpRoute for sending a request to a target host. It reads the local address and
 * default proxy from the request's parameters and takes security from the client's scheme
 * registry, then picks a direct or proxied route.
 */
package app.transport;

import com.alipay.mobile.common.transport.http.AndroidHttpClient;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.net.InetAddress;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.protocol.HttpContext;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class RouteResolver
  {

    public static HttpRoute createRoute(AndroidHttpClient client, HttpHost target,
            HttpRequest request, HttpContext context) {

        // Null request or target is reported as IllegalStateException rather than
        // IllegalArgumentException.
        if (request == null) {
          throw new IllegalStateException("Request must not be null.");
        }

        if (target == null) {
          throw new IllegalStateException("Target host must not be null.");
        }

        final InetAddress local = ConnRouteParams.getLocalAddress(request
            .getParams());

        final HttpHost proxy = ConnRouteParams.getDefaultProxy(request
            .getParams());

        // In HttpClient 4.x, getScheme throws IllegalStateException when the target's scheme name
        // is not registered.
        final Scheme schm = client.getConnectionManager().getSchemeRegistry()
            .getScheme(target.getSchemeName());

        // A layered scheme such as https marks the route secure.
        final boolean secure = schm.isLayered();

        // A null local address lets the system choose the source address; a proxy set in the
        // parameters selects the proxied constructor.
        final HttpRoute route = (proxy == null) ? new HttpRoute(target,
            local, secure) : new HttpRoute(target, local, proxy, secure);

        return route;
    }
  }
