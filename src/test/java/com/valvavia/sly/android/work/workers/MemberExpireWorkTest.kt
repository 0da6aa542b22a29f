package com.valvavia.sly.android.work.workers

import app.work.WorkScheduler
import com.valvavia.sly.android.JobTest
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
}
