// Stands in for the mPaaS transport's monitor note of an answer served from cache: whether it came
// from the cache and the scheme it stands for.
package rpc;

import context.TransportContext;

public class CookieCleaner {
    public static void clean(boolean fromCache, String scheme, TransportContext context) {
        context.getMonitorContext().putDataItem("FROM_CACHE", fromCache ? "T" : "F");
        context.getMonitorContext().putDataItem("PROTOCOL", scheme);
    }
}
