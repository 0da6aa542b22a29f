package com.valvavia.sly.android.activity.society

import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.Backend
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/** Jobs 51/52: a member's society page shows the society and today's sign-in, signs in, and leads to the society's pages. */
@RunWith(RobolectricTestRunner::class)
class SocietyMainActivityTest : JobTest() {
    @Test
    fun aMembersPageShowsTheSocietySignsInAndLeadsOn() {
        val me = signIn("13800000531")
        val owner = backend.signIn("13800000532").let { backend.accounts["13800000532"]!! }
        backend.societies["5301"] = Backend.Society("5301", "Owls", "", owner.uid, "1").apply { members.add(owner.uid); members.add(me.uid); notice = "Raid at nine" }
        backend.societyTasks.add(JsonObject().apply { addProperty("taskType", "societySign"); addProperty("name", "Sign in") })
        val intent = Intent(RuntimeEnvironment.getApplication(), SocietyMainActivity::class.java).putExtra(SocietyMainActivity.EXTRA_SOCIETY_NO, "5301")
        val page = Robolectric.buildActivity(SocietyMainActivity::class.java, intent).setup().get()
        fun shows(id: Int) = page.findViewById<TextView>(id).text.toString()
        await("society", page.window.decorView) { shows(R.id.society_name) == "Owls" && shows(R.id.society_sign) == "签到" }
        assertEquals(listOf("2", "1", "Raid at nine"), listOf(shows(R.id.society_members), shows(R.id.society_rank), shows(R.id.iv_announcement_text)))

        page.findViewById<View>(R.id.society_sign).performClick()
        await("signed", page.window.decorView) { shows(R.id.society_sign) == "已签到" }
        synchronized(backend) { assertEquals(setOf("${me.uid}@${LocalDate.now()}"), backend.societySigns["5301"]) }
        listOf(R.id.society_members to ClubMemberActivity::class.java, R.id.society_rank_container to SocietyRankingActivity::class.java,
            R.id.society_archive to ClubArchiveActivity::class.java, R.id.society_shop to WebViewActivity::class.java,
            R.id.group_float to PublishDiscussActivity::class.java).forEach { (button, screen) ->
            page.findViewById<View>(button).performClick()
            assertNotNull(screen.simpleName, started(screen))
        }
        page.findViewById<View>(R.id.invite_member).performClick()
        await("invite popup") { page.window.decorView.findViewById<View>(R.id.btn_send) != null }

        page.findViewById<View>(R.id.society_announcement).performClick()
        val notices = Robolectric.buildActivity(SocietyNoticeListActivity::class.java, started(SocietyNoticeListActivity::class.java)).setup().get()
        await("notice", notices.window.decorView) { notices.window.decorView.text("Raid at nine") != null }
    }

    /** The member ranking (the honours page's) lists the members with their active value this week. */
    @Test
    fun theMemberRankingShowsTheMembersActivity() {
        val me = signIn("13800000533")
        val mate = backend.signIn("13800000534").let { backend.accounts["13800000534"]!!.apply { nickname = "Kite" } }
        backend.societies["5302"] = Backend.Society("5302", "Owls", "", me.uid, "1").apply {
            members.add(me.uid); members.add(mate.uid); activeVals[mate.uid] = 30L
        }
        val honor = Robolectric.buildActivity(SocietyHonorActivity::class.java, Intent().putExtra("societyNo", "5302")).setup().get()
        honor.findViewById<View>(R.id.member_ranking_button).performClick()
        val ranking = Robolectric.buildActivity(SocietyMemberRankingActivity::class.java, started(SocietyMemberRankingActivity::class.java)).setup().get()
        await("ranking", ranking.window.decorView) { ranking.window.decorView.let { it.text("Kite") != null && it.text("活跃值：30") != null } }
    }
}
