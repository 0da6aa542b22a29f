/*
 * Extends HttpWorker with a response cache reached through a RalleRelService. executeRequest first
 * runs a single cache lookup. A VALID entry becomes a 200 response without touching the network.
 * An EXPIRED entry adds If-None-Match or If-Modified-Since headers so the network call becomes
 * conditional. A NOTFOUND entry can yield a local 404 when the request asks for only-if-cached. A
 * 304 to the conditional request refreshes the stored headers and is answered from the cached
 * body, while a fresh 200 body is copied into the cache as the caller reads it through
 * CacheWritingInputStream. The cacheEntry field carries the lookup result between these steps, and
 * collectMonitorLog closes its stream and records cache metrics at the end.
 */
package cache;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.mobile.common.netsdkextdependapi.nwcache.NwCacheEntry;
import com.alipay.mobile.common.netsdkextdependapi.nwcache.NwCacheEntry.NwCacheState;
import com.alipay.mobile.common.netsdkextdependapi.nwcache.NwCacheException;
import com.alipay.mobile.common.transport.http.HttpException;
import com.alipay.mobile.common.transport.http.HttpManager;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.http.HttpUrlResponse;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.DataItemsUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rallerel.RalleRelService;
import rallerel.RalleRelUtil;
import rallerel.ResponseSink;

import rpc.CookieCleaner;
import rpc.RpcRequest;

import com.alipay.mobile.common.transport.http.HttpWorker;
import worker.HttpWorkerResponse;
import worker.WorkerInputStream;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.CoreProtocolPNames;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class CacheAwareHttpWorker extends HttpWorker {
    /**
     * Name of the request parameter checked in processCache, and the label added to
     * cacheStrategies when a NOTFOUND lookup is answered locally.
     */
    public static final String ONLY_IF_CACHED = "only-if-cached";

    /**
     * Set by the first getCacheResponse call, so any later executeRequest call skips the lookup
     * and goes straight to the network.
     */
    public boolean cacheHandled = false;
    /**
     * Result of the lookup. It is null when nothing was found or the entry was unusable, and its
     * state decides how the overrides below behave.
     */
    public NwCacheEntry cacheEntry;

    public RalleRelService cacheManager = RalleRelUtil.getRalleRelService();
    
    public CacheAwareHttpWorker(HttpManager httpTransport,
                                HttpUrlRequest httpRequest) {
        super(httpTransport, httpRequest);
    }

    /**
     * Called from handleResponse only when the server answers 304 to the conditional request for
     * an EXPIRED entry. recordResponse refreshes the stored headers from the 304; a failure there
     * is logged and recorded under "ccdncode", and the cached body is still served.
     */
    @Override
    public HttpUrlResponse processCode304(HttpResponse httpResponse,
                                     int stateCode, String statusMsg,
                                     HttpUrlResponse lastRecord) throws IOException {
        // 执行到这里，表示需要发送条件请求（缓存过期），并且服务器返回了304，此时，
        // 我们需要更新缓存中的header并且提交此应答到调用层
        try {
            cacheManager.recordResponse(getCacheRequest(), httpResponse);
        } catch (NwCacheException e) {
            LogCatUtil.error("RalleRelWorker", "[processCode304] update cache failed, "
                + "errCode: " + e.getErrCode()
                + ", errMsg: " + e.getMessage());
            DataItemsUtil.putToDataContainer(transportContext.monitorData, "ccdncode",
                              String.valueOf(e.getErrCode()));
        }
        
        HttpResponse cachedResponse = buildCachedResponse(cacheEntry);
        
        // Calling super.wrapInputStream bypasses this class's override, so the body read back from
        // the cache is not written into a new response sink.
        return buildResponse(cachedResponse,
            cachedResponse.getStatusLine().getStatusCode(),
            cachedResponse.getStatusLine().getReasonPhrase(),
            super.wrapInputStream(cachedResponse.getEntity().getContent(),
                                  cachedResponse));
    }

    /**
     * Skips super's exception handling whenever the entry is VALID, the state in which
     * processCache serves the response from the cache.
     */
    @Override
    public void processHttpException(HttpException exception) {
        if (cacheEntry != null && cacheEntry.getState() == NwCacheState.VALID) {
            return;
        }
        super.processHttpException(exception);
    }

    @Override
    public RpcRequest handleResponse(HttpUrlRequest httpRequest,
                                         HttpResponse httpResponse,
                                         int stateCode, String statusMsg) throws IOException {
        // Only a 304 answering an EXPIRED entry's conditional request is rewritten; a 304 with no
        // entry, or with any other state, goes to super unchanged.
        if (stateCode == 304 && cacheEntry != null
                && cacheEntry.getState() == NwCacheState.EXPIRED) {
            // 我们把它当成正常应答处理
            HttpUrlResponse response = processCode304(httpResponse, stateCode,
                statusMsg, null);
            // processWorkerResponse runs only for HttpWorkerResponse results; any other class is
            // logged and still returned.
            if (response instanceof HttpWorkerResponse) {
                processWorkerResponse((HttpWorkerResponse) response);
            } else {
                LogCatUtil.warn("RalleRelWorker", "[handleResponse] "
                    + "Unknown response class = "
                    + response.getClass().getName());
            }
            return response;
        } else {
            return super.handleResponse(httpRequest, httpResponse, stateCode, statusMsg);
        }
    }

    /**
     * Same rule as processHttpException: with a VALID entry, super's response processing is
     * skipped.
     */
    @Override
    public void processHttpResponse(HttpResponse httpResponse) {
        if (cacheEntry != null && cacheEntry.getState() == NwCacheState.VALID) {
            return;
        }
        super.processHttpResponse(httpResponse);
    }

    /**
     * Returns the cache's response when getCacheResponse builds one (a VALID hit or an
     * only-if-cached 404). A null result, from an EXPIRED entry, a miss, an unusable entry or a
     * lookup error, falls through to the network.
     */
    @Override
    public HttpResponse executeRequest() {
        HttpResponse response = getCacheResponse();
        if (response != null) {
            return response;
        }
        return super.executeRequest();
    }

    @Override
    public WorkerInputStream wrapInputStream(InputStream is, HttpResponse httpResponse) {
        // 只缓存200应答
        if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            return super.wrapInputStream(is, httpResponse);
        }
        
        // 缓存有效时，不再写入缓存
        if (cacheEntry != null && cacheEntry.getState() == NwCacheState.VALID) {
            return super.wrapInputStream(is, httpResponse);
        }
        
        // If openResponseSink fails, cacheWriter stays null and the stream is still wrapped;
        // CacheWritingInputStream then passes bytes through without caching them.
        ResponseSink cacheWriter = null;
        try {
            cacheWriter = cacheManager.openResponseSink(getCacheRequest(), httpResponse);
        } catch (NwCacheException e) {
            LogCatUtil.warn("RalleRelWorker", "put cache by stream error:" + e.getMessage(), e);
            DataItemsUtil.putToDataContainer(transportContext.monitorData, "ccdncode", String.valueOf(e.getErrCode()));
        }
        
        CacheWritingInputStream wrappedInputStream
                = new CacheWritingInputStream(is, this.transportContext, this.transport, this, cacheWriter);
        return wrappedInputStream;
    }

    /**
     * Runs the lookup at most once per worker, because the handled flag is set before anything can
     * fail. "ccdnquery" marks that a query happened, and the finally block records the elapsed
     * milliseconds under "ccdnqtime" on every exit path, errors included; any exception ends in a
     * null result.
     */
    private HttpResponse getCacheResponse() {
        if (isCacheHandled()) {
            return null;
        }
        
        markCacheHandled();

        long startTime = SystemClock.elapsedRealtime();
        DataItemsUtil.putToDataContainer(transportContext.monitorData, "ccdnquery", "T");
        try {
            HttpRequest request = getCacheRequest();
            // The headers map goes to the lookup together with the GET built by getCacheRequest;
            // collectMonitorLog later reads its "via" and "type" entries.
            cacheEntry = cacheManager.getCacheEntry(request, headers);
            if (cacheEntry == null) {
                LogCatUtil.warn("RalleRelWorker", "cacheEntry is null");
                return null;
            }
            LogCatUtil.info("RalleRelWorker", "cache state:" + cacheEntry.getState());
            // Only a monitor tag is set here. EXPIRED records nothing until collectMonitorLog
            // knows the final status, and INCONSISTENT_SIZE falls through into default, which adds
            // nothing.
            switch (cacheEntry.getState()) {
                case VALID:
                    DataItemsUtil.putToDataContainer(transportContext.monitorData, "cachestate", "hit");
                    break;
                case EXPIRED:
                    break;
                case NOTFOUND:
                    DataItemsUtil.putToDataContainer(transportContext.monitorData, "cachestate", "miss");
                    break;
                case INCONSISTENT_SIZE:
                    DataItemsUtil.putToDataContainer(transportContext.monitorData, "cachestate", "ics");
                default:
                    // DO NOTHING
                    break;
            }
            // Closes what getInputStream() returns and drops the entry, so the request continues to the network
            // as uncached.
            if (!isEntryUsable(cacheEntry)) {
                try{
                    cacheEntry.getInputStream().close();
                } catch (Throwable e){
                    LogCatUtil.error("RalleRelWorker", "getContentInputStream failed: " + e.toString());
                }
                cacheEntry = null;
                return null;
            }
            return processCache(cacheEntry);
        } catch (NwCacheException e) {
            LogCatUtil.error("RalleRelWorker", "get cache entry failed, "
                + "errCode: " + e.getErrCode()
                + ", errMsg: " + e.getMessage());
            DataItemsUtil.putToDataContainer(transportContext.monitorData, "ccdncode",
                String.valueOf(e.getErrCode()));
        } catch (Throwable e) {
            LogCatUtil.error("RalleRelWorker", "getCacheResponse error: " + e.toString());
        } finally {
            DataItemsUtil.putToDataContainer(transportContext.monitorData, "ccdnqtime",
                String.valueOf(SystemClock.elapsedRealtime() - startTime));
        }
        return null;
    }
    
    private void markCacheHandled(){
        cacheHandled = true;
    }
    
    private boolean isCacheHandled(){
        return cacheHandled;
    }

    /**
     * Maps the entry state to a result for executeRequest: a non-null response ends the request
     * locally, and null sends it to the network. Example: a NOTFOUND entry with only-if-cached set
     * to "true" (any case) yields a 404 with the body "not found"; with the parameter absent or
     * "false", the result is null.
     */
    public final HttpResponse processCache(NwCacheEntry cacheEntry) {
        switch (cacheEntry.getState()) {
            case VALID:
            {
                HttpResponse response = buildCachedResponse(cacheEntry);
                // The response is returned by executeRequest without reaching
                // super.executeRequest, so finishCacheResponse does the request setup and attaches
                // the response here.
                finishCacheResponse(response, HttpStatus.SC_OK);
                return response;
            }
            case EXPIRED:
                // The request object is changed in place, so the network call that follows carries
                // the conditional headers.
                addConditionalHeaders(cacheEntry);
                return null; // 继续走网络
            case NOTFOUND:
                String onlyIfCached = getRequest().getParam(ONLY_IF_CACHED);
                LogCatUtil.debug("RalleRelWorker", "[processCache]" +
                    " only-if-cached: " + onlyIfCached);
                if (Boolean.parseBoolean(onlyIfCached)) {
                    cacheStrategies.add(ONLY_IF_CACHED);
                    HttpResponse response = buildNotFoundResponse(cacheEntry);
                    finishCacheResponse(response, HttpStatus.SC_NOT_FOUND);
                    return response;
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * 添加条件请求头
     */
    public final void addConditionalHeaders(NwCacheEntry cacheEntry) {
        HttpUriRequest httpRequest = getUriRequest();
        if (httpRequest.containsHeader("If-None-Match") || httpRequest.containsHeader("If-Modified-Since")) {
            return;
        }

        String etag = cacheEntry.getEtag();
        String lastModified = cacheEntry.getLastModified();
        if (!TextUtils.isEmpty(etag)) {
            httpRequest.addHeader("If-None-Match", etag);
        } else {
            LogCatUtil.debug("RalleRelWorker", "no etag in cache entry");
        }
        
        if (!TextUtils.isEmpty(lastModified)) {
            httpRequest.addHeader("If-Modified-Since", lastModified);
        } else {
            LogCatUtil.debug("RalleRelWorker", "no lastModified in cache entry");
        }
    }

    /**
     * Built lazily by getCacheRequest and then reused; null until the first call.
     */
    public HttpRequest request;
    /**
     * Built once and reused, so the lookup, the 304 update and the sink all use the same request.
     * It is always a GET, from getOriginUrl() when that is non-empty and from getUrl() otherwise.
     */
    public final HttpRequest getCacheRequest() {
        if (request != null) {
            return request;
        }

        if (!TextUtils.isEmpty(originRequest.getOriginUrl())) {
            request = new HttpGet(originRequest.getOriginUrl());
        } else {
            request = new HttpGet(originRequest.getUrl());
        }
        
        // Copies the original request's headers, skipping null entries and any header with an
        // empty name or value.
        ArrayList<Header> httpRequestHeaders = originRequest.getHeaders();
        if (httpRequestHeaders != null && !httpRequestHeaders.isEmpty()) {
            for (Header header : httpRequestHeaders) {
                if (header != null && !TextUtils.isEmpty(header.getName()) && !TextUtils.isEmpty(header.getValue())) {
                    request.addHeader(header.getName(), header.getValue());
                }
            }
        }
        
        // The bizId request parameter becomes a header of this GET, which is a separate object
        // from the request returned by getUriRequest().
        String bizId = originRequest.getParam("bizId");
        request.addHeader("bizId", bizId);
        
        return request;
    }
    
    /**
     * Passed to getCacheEntry with the lookup; collectMonitorLog reads its "via" and "type"
     * values.
     */
    public Map<String, String> headers = new HashMap<String, String>();
    /**
     * Strategy labels that collectMonitorLog joins with "|" into CACHE_STRATEGY.
     */
    public List<String> cacheStrategies = new ArrayList<String>();

    /**
     * Only VALID and EXPIRED entries are checked, since their stored body is what
     * buildCachedResponse serves; they need at least one header and a positive content length.
     * Every other state passes, so NOTFOUND reaches processCache. Example: a VALID entry with
     * content length 0 fails and is closed and dropped by getCacheResponse.
     */
    public static boolean isEntryUsable(NwCacheEntry entry) {
        NwCacheState state = entry.getState();
        if ((state == NwCacheState.VALID
            || state == NwCacheState.EXPIRED)) {
            // 有效或过期的缓存必须带有header，且长度为正数
            Collection<Header> ralleRelHeaders = entry.getHeaders();
            if (ralleRelHeaders == null || ralleRelHeaders.isEmpty()) {
                LogCatUtil.error("RalleRelWorker", "[checkCache] no headers");
                return false;
            }

            int contentLength = entry.getContentLength();
            if (contentLength <= 0) {
                LogCatUtil.error("RalleRelWorker", "[checkCache] invalid content length:" + contentLength);
                return false;
            }
        }

        return true;
    }

    /**
     * Always reports 200 OK, whatever status was stored, and streams the body from the entry's
     * input stream using its content length; callers rely on isEntryUsable having checked the
     * headers and the length.
     */
    public static HttpResponse buildCachedResponse(
        NwCacheEntry entry) {
        HttpResponse response = new BasicHttpResponse(
            HttpVersion.HTTP_1_1, HttpStatus.SC_OK, "OK");
        for (Header header : entry.getHeaders()) {
            response.addHeader(header.getName(), header.getValue());
        }
        InputStreamEntity entity = new InputStreamEntity(entry.getInputStream(), entry.getContentLength());        
        response.setEntity(entity);
        return response;
    }

    /**
     * Builds the only-if-cached miss: a 404 carrying the entry's headers and the fixed body "not
     * found".
     */
    public static HttpResponse buildNotFoundResponse(
        NwCacheEntry entry) {
        HttpResponse response = new BasicHttpResponse(
            HttpVersion.HTTP_1_1, HttpStatus.SC_NOT_FOUND, "NOT_FOUND");
        for (Header header : entry.getHeaders()) {
            response.addHeader(header.getName(), header.getValue());
        }
        ByteArrayEntity entity = new ByteArrayEntity("not found".getBytes());
        response.setEntity(entity);
        return response;
    }
    
    /**
     * Gives a locally built response the setup a network call gets (context attribute, cookie
     * cleaning, charset, prepareExecution) before attaching it to the request. The status passed
     * in is only recorded under "HRC".
     */
    public final void finishCacheResponse(HttpResponse response, int statusCode) {
        httpContext.setAttribute("originRequest", originRequest);
        CookieCleaner.clean(true, "https", transportContext);
        getUriRequest().getParams().setParameter(CoreProtocolPNames.HTTP_ELEMENT_CHARSET, "utf-8");
        prepareExecution();
        getRequest().setHttpResponse(response);
        DataItemsUtil.putToDataContainer(transportContext.getMonitorContext(), "HRC", String.valueOf(statusCode));
    }
    
    /**
     * Closes the cached body stream if an entry is held; any error is logged and swallowed, so
     * monitor collection carries on.
     */
    private void closeCacheStream(){
        if (cacheEntry != null) {
            try {
                LogCatUtil.info("RalleRelWorker", "close cache InputStream");
                InputStream is = cacheEntry.getInputStream();
                if (is != null) {
                    is.close();
                }

            } catch (Throwable e) {
                LogCatUtil.warn("RalleRelWorker", "cache input stream close failed, errMsg:" + e.toString());
            }
        }
    }
    
    /**
     * Closes the cache stream first, so it is released on every path, then adds cache metrics. A
     * VALID hit whose headers entry "via" equals "2", with requestCount below 20, marks the log as
     * ignored and returns early, skipping the crestype and CACHE_STRATEGY entries.
     */
    @Override
    public String collectMonitorLog(){
    	closeCacheStream();
    	if (cacheEntry != null) {
    		switch (cacheEntry.getState()) {
		        case VALID:
                if (TextUtils.equals("2", headers.get("via")) && requestCount < 20) {
                  DataItemsUtil.putToDataContainer(transportContext.monitorData, "IGN_MONITOR_LOG", "T");
                  return super.collectMonitorLog();
                }
                break;
            case EXPIRED:
	    			// For an EXPIRED entry, the final status tells whether the conditional request
	    			// brought new content (e200) or a 304 (e304); any other status adds no tag.
	    			if (httpResponse.getStatusLine().getStatusCode() == 200) {
	    				DataItemsUtil.putToDataContainer(transportContext.monitorData, "cachestate", "e200");
	    			}
	    			if (httpResponse.getStatusLine().getStatusCode() == 304) {
	    				DataItemsUtil.putToDataContainer(transportContext.monitorData, "cachestate", "e304");
	    			}
	    			break;
	    	    default:
	    		    break;
    		}
    	}
      // A "type" value that is not an integer leaves type at 0, which matches no case, so crestype
      // is not recorded; 1 and 4 give "sub", and 2 and 3 give "http".
      String xCdnType = headers.get("type");
      if(!TextUtils.isEmpty(xCdnType)){
          int type = 0;
          try{
              type = Integer.parseInt(xCdnType);
          }catch(Throwable e){
          }
          switch(type){
          case 1:
              DataItemsUtil.putToDataContainer(transportContext.monitorData, "crestype", "sub");
              break;
          case 2:
          case 3:
              DataItemsUtil.putToDataContainer(transportContext.monitorData, "crestype", "http");
              break;
          case 4:
              DataItemsUtil.putToDataContainer(transportContext.monitorData, "crestype", "sub");
              break;
          }
      }

        // Example: labels "a" and "b" give "a|b", and a single label is recorded as it is; an
        // empty list records nothing.
        String strategies = "";
        for (String strategy : cacheStrategies) { // 多个策略名称用"|"分割
            if (!TextUtils.isEmpty(strategies)) {
                strategies += "|";
            }
            strategies += strategy;
        }
        if (!TextUtils.isEmpty(strategies)) {
            DataItemsUtil.putToDataContainer(transportContext.monitorData, "CACHE_STRATEGY", strategies);
        }
        
      return super.collectMonitorLog();
    }
}
