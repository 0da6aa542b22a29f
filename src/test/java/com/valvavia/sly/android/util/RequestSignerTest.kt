package com.valvavia.sly.android.util

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.valvavia.sly.android.sdk.SlySdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestSignerTest {
    private lateinit var context: Context

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        SlySdk.initialize(context)
    }

    @Test
    fun signIsMd5OfSortedFieldsAndTokenOnlyForLogin() {
        context.getSharedPreferences("valvavia-sly", 0).edit().putString("token", "t0k").commit()
        val signed = RequestSigner.addCommonParamsOptional(mapOf("b" to "2", "a" to "1"), true)
        assertEquals("t0k", signed["token"])
        val expected = Md5Utils.digestString("a=1&b=2&token=t0k&ts=${signed["ts"]}")
        assertEquals(expected, signed["sign"])
        assertEquals(expected, RequestSigner.signature(signed))

        val anonymous = RequestSigner.addPagingParamsAlt(mapOf("a" to "1"), false, 2, 10)
        assertFalse(anonymous.containsKey("token"))
        assertEquals("2", anonymous["page"])
        assertEquals(RequestSigner.signature(anonymous), anonymous["sign"])
        assertNotEquals(anonymous["sign"], RequestSigner.signature(anonymous + ("a" to "9")))
    }
}
