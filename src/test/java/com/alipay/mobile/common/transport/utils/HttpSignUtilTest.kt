package com.alipay.mobile.common.transport.utils

import android.util.Base64
import com.alipay.mobile.common.transport.http.HttpUrlRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class HttpSignUtilTest {
    @Test
    fun signCoversBodySortedPathAndTimestamp() {
        val context = RuntimeEnvironment.getApplication()
        val sign = HttpSignUtil.computeSign(context, "key", "https://gw.test/api/op?b=2&a=1", "{\"x\":1}", 1700000000000L)
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("key".toByteArray(), "HmacSHA256")) }
        val expected = Base64.encodeToString(mac.doFinal("{\"x\":1}&/api/op?a=1&b=2&1700000000000".toByteArray()), Base64.NO_WRAP)
        assertEquals(expected, sign)
    }

    @Test
    fun queryIsSortedAndEmptyValuesAreMarked() {
        assertEquals("/p?a&b=&c=3", HttpSignUtil.buildUrlOfSign("https://h.test/p?c=3&b= &a="))
        assertEquals("/p?k=2", HttpSignUtil.buildUrlOfSign("https://h.test/p?k=1&k=2&x=y=z"))
        assertEquals("/", HttpSignUtil.buildUrlOfSign("https://h.test"))
        assertEquals("/p", HttpSignUtil.buildUrlOfSign("https://h.test/p?&&"))
        assertEquals("/", HttpSignUtil.buildUrlOfSign("not a url"))
    }

    @Test
    fun requestWithoutSignKeyGetsNoSignHeaderAndUnsignedRequestIsLeftAlone() {
        val context = RuntimeEnvironment.getApplication()
        val request = HttpUrlRequest("https://gw.test/api", "{}".toByteArray())
        HttpSignUtil.signHttpRequestHeaders(context, request)
        assertTrue(request.headers.none { it.name == "x-mmtc-sign" })

        val unsigned = HttpUrlRequest("https://gw.test/api", null)
        unsigned.setNeedSignature(false)
        HttpSignUtil.signHttpRequestHeaders(context, unsigned)
        assertTrue(unsigned.headers.isEmpty())
    }
}
