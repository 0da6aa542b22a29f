package com.valvavia.internetbar.sdk.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.valvavia.internetbar.sdk.R
import com.valvavia.internetbar.sdk.ValvaviaSdk
import com.valvavia.internetbar.sdk.common.PayServiceListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdkbackend.SdkBackend

@RunWith(RobolectricTestRunner::class)
class PayActivityTest {
    private val backend = SdkBackend("app-key")

    @After
    fun tearDown() = backend.stop()

    @Test
    fun rechargeOpensTheOrdersPayPageAndStaysUnpaid() {
        backend.start()
        ValvaviaSdk.initialize(RuntimeEnvironment.getApplication(), "app-key", "7", "pro")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var paid = false
        ValvaviaSdk.doPay(host, "user-token", object : PayServiceListener {
            override fun onSuccess() { paid = true }
            override fun onInvite() {}
        })
        val pay = Robolectric.buildActivity(PayActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        pay.findViewById<View>(R.id.pay_tv).performClick()
        val end = System.currentTimeMillis() + 10_000
        val web = pay.findViewById<WebView>(R.id.webview_pay)
        while (shadowOf(web).lastLoadedUrl == null) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val order = synchronized(backend) { backend.orders.values.single() }
        assertEquals(50.0, order["amount"].asDouble, 0.0)
        assertEquals("user-token", order["token"].asString)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/pay/${order["id"].asInt}"))
        assertEquals("unpaid", order["status"].asString)
        assertFalse(paid)
    }

    @Test
    fun aCustomAmountOverSixDigitsIsCutToSixBeforeThePoint() {
        val pay = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        pay.findViewById<View>(R.id.recharge_item4).performClick()
        val edit = pay.findViewById<EditText>(R.id.recharge_edit)
        edit.setText("1234.5")
        edit.setText("1234567.5")
        assertEquals("123456.5", edit.text.toString())
        assertEquals("￥123456.5", pay.findViewById<TextView>(R.id.price_tv).text.toString())
    }
}
