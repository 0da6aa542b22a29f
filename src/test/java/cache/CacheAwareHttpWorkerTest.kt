package cache

import com.alipay.mobile.common.netsdkextdependapi.nwcache.MemoryNwCacheProvider
import com.alipay.mobile.common.transport.http.HttpException
import com.alipay.mobile.common.transport.http.HttpUrlResponse
import com.alipay.mobile.common.transport.http.HttpManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import provider.LibraryConfig
import rallerel.RalleRelProviderHolder
import worker.TransportRequest
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CacheAwareHttpWorkerTest {
    private val server = MockWebServer()
    private lateinit var transport: HttpManager

    @Before
    fun setUp() {
        LibraryConfig.NW_CACHE_PROVIDER_CLASS = MemoryNwCacheProvider::class.java.name
        RalleRelProviderHolder.instance = null
        transport = HttpManager(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        server.shutdown()
        LibraryConfig.NW_CACHE_PROVIDER_CLASS = null
        RalleRelProviderHolder.instance = null
    }

    private fun fetch(path: String, onlyIfCached: Boolean = false): HttpUrlResponse {
        val request = TransportRequest(server.url(path).toString())
        if (onlyIfCached) request.addTag(CacheAwareHttpWorker.ONLY_IF_CACHED, "true")
        return HttpWorkerFactory.createWorker(transport, request).call() as HttpUrlResponse
    }

    @Test
    fun freshCopyIsServedAndStaleOneRevalidated() {
        server.enqueue(MockResponse().setBody("v1").setHeader("Cache-Control", "max-age=60").setHeader("ETag", "\"e1\""))
        assertEquals("v1", String(fetch("/res").resData))

        // fresh: answered from the cache, the server sees no second request
        assertEquals("v1", String(fetch("/res").resData))
        assertEquals(1, server.requestCount)

        // stale: a conditional request; the 304 answer gives the cached body
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        server.enqueue(MockResponse().setResponseCode(304).setHeader("Cache-Control", "max-age=60"))
        val revalidated = fetch("/res")
        assertEquals(200, revalidated.code)
        assertEquals("v1", String(revalidated.resData))
        server.takeRequest()
        assertEquals("\"e1\"", server.takeRequest().getHeader("If-None-Match"))

        // stale again and changed: the new answer replaces the copy
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        server.enqueue(MockResponse().setBody("v2").setHeader("Cache-Control", "max-age=60"))
        assertEquals("v2", String(fetch("/res").resData))
        assertEquals("v2", String(fetch("/res").resData))
        assertEquals(3, server.requestCount)
    }

    @Test
    fun onlyIfCachedWithoutACopyAnswers404WithoutNetwork() {
        try {
            fetch("/none", onlyIfCached = true)
            fail()
        } catch (e: HttpException) {
            assertEquals(404, e.code)
        }
        assertEquals(0, server.requestCount)
    }

    @Test
    fun staleCopyWithoutETagIsRevalidatedByItsDate() {
        server.enqueue(MockResponse().setBody("x").setHeader("Last-Modified", "Mon, 14 Dec 2026 10:00:00 GMT"))
        server.enqueue(MockResponse().setResponseCode(304))
        fetch("/lm")
        assertEquals("x", String(fetch("/lm").resData))
        server.takeRequest()
        val second = server.takeRequest()
        assertEquals("Mon, 14 Dec 2026 10:00:00 GMT", second.getHeader("If-Modified-Since"))
        assertNull(second.getHeader("If-None-Match"))
    }

    @Test
    fun emptyCachedBodyIsNeverServed() {
        server.enqueue(MockResponse().setBody("").setHeader("Cache-Control", "max-age=60"))
        server.enqueue(MockResponse().setBody("full").setHeader("Cache-Control", "max-age=60"))
        fetch("/empty")
        assertEquals("full", String(fetch("/empty").resData))
        assertTrue(server.takeRequest().getHeader("If-None-Match") == null)
        assertEquals(2, server.requestCount)
    }
}
