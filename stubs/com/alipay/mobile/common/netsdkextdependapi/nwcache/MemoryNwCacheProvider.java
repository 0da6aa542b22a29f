// Stands in for the mPaaS network cache (its provider and service): keeps 200 answers to GET requests in
// memory by URL, fresh for the answer's Cache-Control max-age (else none), so a lookup is VALID while
// fresh, EXPIRED after, NOTFOUND without a copy; a 304 renews the copy. Named by
// LibraryConfig.NW_CACHE_PROVIDER_CLASS to be used; it takes every http(s) URL.
package com.alipay.mobile.common.netsdkextdependapi.nwcache;

import android.os.SystemClock;

import com.alipay.mobile.common.netsdkextdependapi.nwcache.NwCacheEntry.NwCacheState;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rallerel.RalleRelProvider;
import rallerel.RalleRelService;
import rallerel.ResponseSink;

public class MemoryNwCacheProvider implements RalleRelProvider, RalleRelService {
    private static final MemoryNwCacheProvider SERVICE = new MemoryNwCacheProvider();

    private static class Stored {
        List<Header> headers;
        byte[] body;
        long storedAt;
        long maxAgeMillis;
    }

    private final Map<String, Stored> entries = new ConcurrentHashMap<>();

    @Override
    public RalleRelService getRalleRelService() {
        return SERVICE;
    }

    @Override
    public boolean useRalleRel(Object urlObserved) {
        String url = String.valueOf(urlObserved);
        return url.startsWith("http://") || url.startsWith("https://");
    }

    private static String key(HttpRequest request) {
        return request.getRequestLine().getUri();
    }

    private static long maxAgeMillis(HttpResponse response) {
        for (Header header : response.getHeaders("Cache-Control")) {
            for (HeaderElement element : header.getElements()) {
                if ("max-age".equalsIgnoreCase(element.getName()) && element.getValue() != null) {
                    try {
                        return Long.parseLong(element.getValue().trim()) * 1000;
                    } catch (NumberFormatException e) {
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public NwCacheEntry getCacheEntry(HttpRequest request, Map<String, String> extraHeaders) {
        Stored stored = entries.get(key(request));
        if (stored == null) {
            return new NwCacheEntry(NwCacheState.NOTFOUND, Collections.<Header>emptyList(), null, 0);
        }
        boolean fresh = SystemClock.elapsedRealtime() - stored.storedAt < stored.maxAgeMillis;
        return new NwCacheEntry(fresh ? NwCacheState.VALID : NwCacheState.EXPIRED, stored.headers,
                new ByteArrayInputStream(stored.body), stored.body.length);
    }

    @Override
    public void recordResponse(HttpRequest request, HttpResponse response) {
        Stored stored = entries.get(key(request));
        if (stored == null) {
            throw new NwCacheException(1, "no cached copy of " + key(request));
        }
        List<Header> headers = new ArrayList<>();
        for (Header old : stored.headers) {
            if (response.getFirstHeader(old.getName()) == null) {
                headers.add(old);
            }
        }
        for (Header header : response.getAllHeaders()) {
            headers.add(new BasicHeader(header.getName(), header.getValue()));
        }
        stored.headers = headers;
        stored.maxAgeMillis = maxAgeMillis(response);
        stored.storedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public CacheControlStrategy getRequestCacheControl(HttpRequest request) {
        return new CacheControlStrategy();
    }

    @Override
    public CacheControlStrategy getResponseCacheControl(HttpRequest request, HttpResponse response) {
        return new CacheControlStrategy();
    }

    /** Keeps the body once it was read whole (onFinished(true)). */
    @Override
    public ResponseSink openResponseSink(final HttpRequest request, final HttpResponse response) {
        if (!"GET".equals(request.getRequestLine().getMethod())) {
            throw new NwCacheException(2, "not cacheable: " + request.getRequestLine().getMethod());
        }
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        return new ResponseSink() {
            @Override
            public void write(byte[] buffer, int off, int len) {
                body.write(buffer, off, len);
            }

            @Override
            public void onFinished(boolean complete) {
                if (!complete) {
                    return;
                }
                Stored stored = new Stored();
                stored.headers = new ArrayList<>();
                for (Header header : response.getAllHeaders()) {
                    stored.headers.add(new BasicHeader(header.getName(), header.getValue()));
                }
                stored.body = body.toByteArray();
                stored.maxAgeMillis = maxAgeMillis(response);
                stored.storedAt = SystemClock.elapsedRealtime();
                entries.put(key(request), stored);
            }
        };
    }
}
