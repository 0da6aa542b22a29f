/*
 * Cache hooks around Apache HTTP requests: they look up a cached entry using extra headers, record
 * responses, derive cache-control strategies for the request and for the response, and open a
 * ResponseSink that receives the response body.
 */
package rallerel;

import com.alipay.mobile.common.netsdkextdependapi.nwcache.CacheControlStrategy;
import com.alipay.mobile.common.netsdkextdependapi.nwcache.NwCacheEntry;

import java.util.Map;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;

public interface RalleRelService {
    NwCacheEntry getCacheEntry(HttpRequest request, Map<String, String> extraHeaders);
    void         recordResponse(HttpRequest request, HttpResponse response);
    CacheControlStrategy getRequestCacheControl(HttpRequest request);
    CacheControlStrategy getResponseCacheControl(HttpRequest request, HttpResponse response);
    ResponseSink openResponseSink(HttpRequest request, HttpResponse response);
}
