package com.valvavia.sly.android.common

import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 66: goods paid through the app's pay helper: coins pay at once; Alipay's stand-in answers unpaid, so that order stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class NativePayHelperTest : JobTest() {
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    private fun pay(method: Int, extra: String = ""): Host {
        backend.shopGoods["G100"] = JsonObject().apply {
            addProperty("id", 601); addProperty("type", 3); addProperty("name", "Star bubble"); addProperty("price", 30)
        }
        val screen = Robolectric.buildActivity(Host::class.java).setup().get()
        NativePayHelper.instance.startGoodsPay(screen, """{"goods_code":"G100","goods_num":"2","pay_method":"$method"$extra}""")
        return screen
    }

    @Test
    fun payingWithCoinsBuysTheGoods() {
        val me = signIn("13800000331")
        me.coins = 100
        pay(NativePayHelper.PAY_TYPE_COIN)
        await("the paid tip") { toast() == "支付成功" }
        synchronized(backend) {
            assertEquals(40, me.coins)
            assertEquals(listOf(601, 601), me.bag.map { it.get("id").asInt })
            assertEquals(2, me.orders.single().get("status").asInt)
        }
    }

    @Test
    fun tooFewCoinsOrNoAlipayPayNothing() {
        val me = signIn("13800000332")
        me.coins = 50
        pay(NativePayHelper.PAY_TYPE_COIN)
        await("the refusal") { toast() == "not enough coins" }

        pay(NativePayHelper.PAY_TYPE_ALIPAY)
        await("the missing client") { toast() == "未发现\"支付宝客户端\"，请安装后重试" }
        assertEquals(1, backend.requests.count { it.requestUrl?.encodedPath == "/api/v3/payment/goods" })

        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        pay(NativePayHelper.PAY_TYPE_ALIPAY)
        await("the unpaid answer") { toast() == "支付失败" }
        synchronized(backend) {
            assertEquals(1, me.orders.single().get("status").asInt)
            assertEquals(50, me.coins)
            assertTrue(me.bag.isEmpty())
        }
    }

    /** A failed payment that names a give-up section shows that section's popup; with no image there, the plain failure. */
    @Test
    fun aFailedPaymentShowsItsGiveUpSection() {
        signIn("13800000333")
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        backend.sections["pay_stay"] = mutableListOf(JsonObject().apply {
            addProperty("image", ""); addProperty("target_type", "1"); addProperty("title", "Stay"); addProperty("target_value", "")
        })
        val decor = pay(NativePayHelper.PAY_TYPE_ALIPAY, ""","section_key_give_up_pay":"pay_stay"""").window.decorView
        await("the give-up popup", decor) { decor.findViewById<View>(R.id.app_home_dialog_content) != null }
        assertEquals(null, toast())

        pay(NativePayHelper.PAY_TYPE_ALIPAY, ""","section_key_give_up_pay":"pay_empty"""")
        await("the plain failure") { toast() == "支付失败" }
        assertEquals(2, backend.requests.count { it.requestUrl?.encodedPath == "/api/web/v1/section/image" })
    }
}
