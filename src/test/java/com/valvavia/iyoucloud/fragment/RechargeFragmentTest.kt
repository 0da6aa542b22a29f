package com.valvavia.iyoucloud.fragment

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Looper
import com.valvavia.iyoucloud.CloudTestHost
import com.valvavia.iyoucloud.MainApplication
import com.valvavia.iyoucloud.activity.MainActivity
import com.valvavia.iyoucloud.activity.PayMiddleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import launch.ProgramRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Job 73: a recharge order opens its pay page; back from it, an unpaid order is queried again at most three times. */
@RunWith(ProgramRunner::class)
@Config(application = MainApplication::class)
class RechargeFragmentTest {
    private val backend = CloudTestHost.startBackend()
    private val phone = "13400134000"

    @Before
    fun loggedIn() {
        CloudTestHost.signIn(backend, phone)
    }

    @After
    fun stop() = backend.stop()

    private fun notices() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .filter { it !is ProgressDialog && shadowOf(it).message?.toString() == "支付状态查询失败，请确认是否支付成功" }

    private fun queries() = backend.requests.count { it.requestUrl?.encodedPath == "/v1/recharge/query" }

    @Test
    fun anUnpaidOrderIsQueriedAgainAtMostThreeTimes() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.clickRecharge()
        lateinit var recharge: RechargeFragment
        CloudTestHost.await("the recharge page") {
            CloudTestHost.find(main.supportFragmentManager, RechargeFragment::class.java)?.also { recharge = it }?.view != null
        }
        recharge.mRechargeItem3.performClick()
        recharge.clickAlipay()
        CloudTestHost.await("the pay page") { shadowOf(main).peekNextStartedActivity() != null }
        val pay = shadowOf(main).nextStartedActivity
        assertEquals(PayMiddleActivity::class.java.name, pay.component!!.className)
        val order = synchronized(backend) { backend.cloud.accounts.getValue(phone).orders.single() }
        assertEquals(50, order["amount"].asInt)
        assertEquals("4", order["pay_type"].asString)
        assertTrue(pay.getStringExtra("payUrl")!!.endsWith("id=${order["id"].asInt}"))

        // Back from the pay page: the order is queried; each "paid" answer to the unpaid notice queries again.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        repeat(3) { n ->
            CloudTestHost.await("notice ${n + 1}") { notices().size == n + 1 && notices().last().isShowing }
            notices().last().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        CloudTestHost.await("the last answer") { ShadowToast.getTextOfLatestToast() == "支付状态查询失败,请稍后重试" }
        assertEquals(4, queries())
        assertEquals(3, notices().size)
    }
}
