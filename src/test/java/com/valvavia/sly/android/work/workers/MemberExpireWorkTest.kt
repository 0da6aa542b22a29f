package com.valvavia.sly.android.work.workers

import android.view.View
import app.work.WorkScheduler
import com.blankj.utilcode.util.CacheDiskUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.event.MainActDialogEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Job 65: the membership check the main screen schedules: a yearly VIP that ended within its grace days is offered the renewal. */
@RunWith(RobolectricTestRunner::class)
class MemberExpireWorkTest : JobTest() {
    private fun check(endedDaysAgo: Long): android.view.View {
        val me = signIn("1380000037$endedDaysAgo".take(11))
        me.member = "vip"
        me.memberSince = LocalDate.now().minusDays(365 + endedDaysAgo)
        me.memberUntil = LocalDate.now().minusDays(endedDaysAgo)
        me.memberDays = 365
        val decor = Robolectric.buildActivity(Host::class.java).setup().get().window.decorView
        WorkScheduler.enqueueDelayed(MemberExpireWork::class.java)
        await("the member check") { backend.requests.any { it.requestUrl?.encodedPath == "/api/user/v1/member/info" } }
        settle()
        return decor
    }

    @Test
    fun anEndedYearVipInItsGraceDaysIsOfferedTheRenewal() {
        val decor = check(3)
        await("the grace popup", decor) { decor.text("您的年V标准会员已过期") != null }
        assertNotNull(decor.text("已持续续费365天，到期7天内续费可保留标识"))
    }

    @Test
    fun aMembershipPastItsGraceDaysGetsNoGracePopup() {
        val decor = check(9)
        assertNull(decor.text("您的年V标准会员已过期"))
    }

    /** When the member check has nothing to notice, the main screen goes on to the coupons: one ending the day after tomorrow counts its days from the server's time. */
    @Test
    fun anEndingCouponCountsItsDaysFromTheServersTime() {
        val me = signIn("13800000380")
        me.expiringCoupons.add(JsonObject().apply { addProperty("goods_title", "Night pass"); addProperty("expires_at", LocalDate.now().plusDays(2).toString()) })
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        EventBus.getDefault().post(MainActDialogEvent(MainActivity.DIALOG_PRIORITY_MEMBER_WORK)) // as the check posts it
        await("the coupon notice", decor) { decor.texts().any { it.startsWith("2天") && it.endsWith("后到期") } }
    }

    /** A current membership ending within the app config's notice days (type 4) is noticed; once closed, not again that day. */
    @Test
    fun anEndingMembershipIsNoticedOnceADay() {
        val me = signIn("13800000379")
        me.member = "vip"
        me.memberSince = LocalDate.now().minusDays(30)
        me.memberUntil = LocalDate.now().plusDays(2)
        CacheDiskUtils.getInstance().clear()
        CacheDiskUtils.getInstance().put("member_expire", """[{"expireType":4,"daySize":3}]""")
        val decor = Robolectric.buildActivity(Host::class.java).setup().get().window.decorView
        fun notice() = decor.texts().firstOrNull { it.startsWith("您的会员还有") }
        fun check() {
            val served = backend.requests.size
            WorkScheduler.enqueueDelayed(MemberExpireWork::class.java)
            await("the member check") { backend.requests.drop(served).any { it.requestUrl?.encodedPath == "/api/user/v1/member/info" } }
            settle()
        }
        check()
        await("the expiry notice", decor) { notice() != null }
        assertTrue(notice()!!.endsWith("天到期"))
        decor.findViewById<View>(android.R.id.closeButton).performClick()
        await("the notice closed", decor) { notice() == null }

        check()
        assertNull(notice())
    }
}
