package com.valvavia.iyoucloud.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.google.gson.JsonObject
import com.valvavia.internetbar.sdk.activity.GameActivity
import com.valvavia.iyoucloud.CloudTestHost
import com.valvavia.iyoucloud.MainApplication
import com.valvavia.iyoucloud.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import launch.ProgramRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sdkbackend.SdkBackend

/** Job 72: a game's page, then a coupon of that game connects to a cloud PC through the SDK. */
@RunWith(ProgramRunner::class)
@Config(application = MainApplication::class)
class CouponConnectTest {
    private val backend = CloudTestHost.startBackend()
    private val sdk = SdkBackend("YOUR_VALVAVIA_APP_KEY")
    private val phone = "13700137000"

    @Before
    fun setUp() {
        sdk.start()
        sdk.machines.add(SdkBackend.Machine("2001", 0, "127.0.0.1", 7000, null))
        backend.cloud.games.add(JsonObject().apply {
            addProperty("id", 7)
            addProperty("name", "Cloud Racer")
            addProperty("content", "drive")
        })
        CloudTestHost.signIn(backend, phone)
        backend.cloud.accounts[phone]!!.coupons.add(JsonObject().apply {
            addProperty("id", 41)
            addProperty("game_id", 7)
            addProperty("pc_type", 1)
            addProperty("play_duration", 1)
            addProperty("status", 1)
            addProperty("expired_at", "2099-12-31")
        })
    }

    @After
    fun tearDown() {
        sdk.stop()
        backend.stop()
    }

    private fun gamePage(id: String) = Robolectric.buildActivity(GameDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra("id", id).putExtra("name", "title"))
        .setup().get()

    @Test
    fun aCouponConnectsItsGame() {
        val page = gamePage("7")
        CloudTestHost.await("the game page") { page.findViewById<TextView>(R.id.name)?.text?.toString() == "Cloud Racer" }

        val coupons = Robolectric.buildActivity(CouponActivity::class.java).setup().get()
        val list = coupons.findViewById<RecyclerView>(R.id.customer_rv)
        CloudTestHost.await("the coupons") { list.childCount == 1 }
        list.getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        CloudTestHost.await("the cloud PC") { shadowOf(coupons).peekNextStartedActivity() != null }
        assertEquals(GameActivity::class.java.name, shadowOf(coupons).nextStartedActivity.component!!.className)
        synchronized(backend) {
            assertEquals(2, backend.cloud.accounts[phone]!!.coupons[0].get("status").asInt)
            assertEquals(7, backend.cloud.accounts[phone]!!.session!!.get("id").asInt)
        }
    }

    /** A coupon's duration shows in its own unit (1: hours). */
    @Test
    fun aCouponShowsItsDurationInItsUnit() {
        backend.cloud.accounts[phone]!!.coupons.add(JsonObject().apply {
            addProperty("id", 42)
            addProperty("game_id", 7)
            addProperty("play_duration", 2)
            addProperty("play_duration_unit", 1)
            addProperty("status", 1)
            addProperty("expired_at", "2099-12-31")
        })
        val coupons = Robolectric.buildActivity(CouponActivity::class.java).setup().get()
        val list = coupons.findViewById<RecyclerView>(R.id.customer_rv)
        CloudTestHost.await("the coupons") { list.childCount == 2 }
        assertEquals("2小时", list.getChildAt(1).findViewById<TextView>(R.id.tv_coupon_num).text.toString())
    }

    @Test
    fun anUnknownGameShowsTheRefusal() {
        val page = gamePage("99")
        CloudTestHost.await("the refusal") { ShadowToast.getTextOfLatestToast() == "游戏不存在" }
        synchronized(backend) { assertNull(backend.cloud.accounts[phone]!!.session) }
    }
}
