package cookie

import android.webkit.CookieManager
import android.webkit.ValueCallback
import com.alipay.mobile.common.transport.http.EmptyCookieManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CookieFacadeTest {
    @Test
    fun cookieSetThroughTheFacadeIsReadBackFromTheWebViewStore() {
        val facade = CookieFacade()
        facade.setCookie("https://gw.example.test/rpc", "sid=42")
        assertEquals("sid=42", facade.getCookie("https://gw.example.test/rpc"))
        assertTrue(facade.hasCookies())
        facade.removeAllCookie()
        assertNull(facade.getCookie("https://gw.example.test/rpc"))
    }

    @Test
    fun customManagerTakesOverAndNullKeepsTheCurrentOne() {
        val seen = mutableListOf<String>()
        val custom = object : CookieOperations {
            override fun getCookie2(url: String?) = "from-custom"
            override fun setCookie2(url: String?, value: String?) { seen += "$url $value" }
            override fun removeAllCookies2(cb: ValueCallback<Boolean>?) {}
            override fun removeAllCookie2() {}
            override fun setCookieWithCallback(url: String?, value: String?, cb: ValueCallback<Boolean>?) {}
            override fun hasCookies2() = true
            override fun flush() {}
            override fun setAcceptCookie(accept: Boolean) {}
        }
        val facade = CookieFacade()
        facade.setCustomCookieManager(custom)
        facade.setCustomCookieManager(null)
        facade.setCookie("https://a.test/", "k=v")
        assertEquals(listOf("https://a.test/ k=v"), seen)
        assertEquals("from-custom", facade.getCookie("https://a.test/"))
    }

    @Test
    fun webViewManagerIsCachedOnceHad() {
        DefaultCookieManager.cookieManager = null
        val first: CookieManager = DefaultCookieManager.getCookieManager()
        assertSame(first, DefaultCookieManager.getCookieManager())
        assertTrue(first !is EmptyCookieManager)
    }
}
