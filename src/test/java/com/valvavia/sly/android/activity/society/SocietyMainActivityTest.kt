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
        backend.societies["5301"] = Backend.Society("5301", "Owls", "", owner.uid, "1").apply {
            members.add(owner.uid); members.add(me.uid); notice = "Raid at nine"; activeVals[me.uid] = 30L
        }
        backend.societyTasks.add(JsonObject().apply { addProperty("taskType", "societySign"); addProperty("name", "Sign in") })
        backend.societyGoods.add(JsonObject().apply { addProperty("name", "Owl cap"); addProperty("price", 20) })
        Backend.Post(5312, owner.uid, "Raid plan", "at nine").apply { groupId = 5301; backend.posts[id] = this }
        val page = open("5301")
        fun shows(id: Int) = page.findViewById<TextView>(id).text.toString()
        await("society", page.window.decorView) { shows(R.id.society_name) == "Owls" && shows(R.id.society_sign) == "签到" }
        // The page's head shows the sign-in and its sign list; a finger dragging the head up brings the tabs to the top, the posts under them.
        await("post", page.window.decorView) { page.window.decorView.text("Raid plan") != null }
        // (the head's loads all in first, so none changes its height under the drag)
        await("manager and badge") { page.findViewById<View>(R.id.society_manager_0).isShown && page.findViewById<View>(R.id.society_goods_new).isShown }
        settle()
        listOf(R.id.society_sign, R.id.society_signed_container).forEach { assertNotNull(page.findViewById<View>(it).onScreen()) }
        page.findViewById<View>(R.id.society_sign).drag(-1000)
        assertEquals(0, IntArray(2).also { page.findViewById<View>(R.id.tab).getLocationInWindow(it) }[1])
        assertNotNull(page.window.decorView.text("Raid plan")!!.onScreen())
        // The managers (here the owner alone) show their avatars; the shop its badge, as the member's active value reaches a goods' price.
        fun bounds(id: Int) = page.findViewById<View>(id).let { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        settle()
        assertEquals("the badge on the shop's entry", true, android.graphics.Rect.intersects(bounds(R.id.society_shop), bounds(R.id.society_goods_new)))
        assertEquals(View.GONE, page.findViewById<View>(R.id.society_manager_1).visibility)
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
        settle()
        assertEquals(View.GONE, notices.findViewById<View>(R.id.btn_create).visibility)
    }

    /** An impeachment the society holds shows its button; its popup shows the vote and takes the member's. */
    @Test
    fun anImpeachmentShowsItsButtonAndPopupAndTakesAVote() {
        val me = signIn("13800000535")
        val (owner, mate) = listOf("13800000536", "13800000537").map { backend.signIn(it); backend.accounts[it]!! }
        backend.societies["5303"] = Backend.Society("5303", "Owls", "", owner.uid, "1").apply { listOf(owner, me, mate).forEach { members.add(it.uid) } }
        backend.impeaches["5303"] = Backend.Impeach(77, "5303").apply { voteClosingTime = System.currentTimeMillis() + 86_400_000L; votes[mate.uid] = 1 }
        val page = open("5303")
        val root = page.window.decorView
        await("impeach button", root) { page.findViewById<View>(R.id.society_impeach).isShown }
        page.findViewById<View>(R.id.society_impeach).performClick()
        await("impeach popup", root) { root.text("1人已参与投票") != null }
        root.findViewById<View>(R.id.society_impeach_progress_blue).performClick()
        await("vote", root) { root.text("2人已参与投票") != null && root.text("1人（50%）") != null }
        synchronized(backend) { assertEquals(0, backend.impeaches["5303"]!!.votes[me.uid]) }
    }

    /** The post sort orders the society's posts: newest first, then the most liked first. */
    @Test
    fun thePostSortOrdersTheSocietysPosts() {
        val me = signIn("13800000538")
        backend.societies["5304"] = Backend.Society("5304", "Owls", "", me.uid, "1").apply { members.add(me.uid) }
        Backend.Post(5310, me.uid, "Raid plan", "at nine").apply { groupId = 5304; stars.add(me.uid); backend.posts[id] = this }
        Backend.Post(5311, me.uid, "Hello all", "new here").apply { groupId = 5304; backend.posts[id] = this }
        val page = open("5304")
        val root = page.window.decorView
        fun order() = root.texts().filter { it == "Raid plan" || it == "Hello all" }
        await("posts", root) { order() == listOf("Hello all", "Raid plan") }
        // The page loads its posts twice as it opens (the fragment's start, the page's selection): both first answers are in before the pick.
        await("first loads") { backend.requests.count { it.requestUrl?.encodedPath == "/japi/cmnt/post/group/list" } >= 2 }
        settle()
        page.findViewById<View>(R.id.society_post_sort).performClick()
        val hot = page.getString(R.string.group_post_sort_hot)
        await("sort popup", root) { root.text(hot) != null }
        root.text(hot)!!.tap()
        await("sorted", root) { order() == listOf("Raid plan", "Hello all") }
        assertEquals(hot, page.findViewById<TextView>(R.id.society_post_sort).text.toString())
    }

    /** The owner of a society that went up a level hears of it on its page. */
    @Test
    fun theOwnerHearsOfTheSocietysLevel() {
        val me = signIn("13800000539")
        backend.societies["5305"] = Backend.Society("5305", "Owls", "", me.uid, "1").apply { members.add(me.uid); level = 2; levelChangeTime = 1L }
        val root = open("5305").window.decorView
        await("level notice", root) { root.text("社团已升至V2") != null }
    }

    private fun open(societyNo: String): SocietyMainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SocietyMainActivity::class.java).putExtra(SocietyMainActivity.EXTRA_SOCIETY_NO, societyNo)
        return Robolectric.buildActivity(SocietyMainActivity::class.java, intent).setup().get()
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
        // the honours' own profile load comes in first: the loader holds one listener, and a later load replaces it
        await("the honours' profiles", honor.window.decorView) { backend.requests.any { it.requestUrl?.encodedPath == "/japi/social/user/card/list" } }
        settle()
        honor.findViewById<View>(R.id.member_ranking_button).performClick()
        val ranking = Robolectric.buildActivity(SocietyMemberRankingActivity::class.java, started(SocietyMemberRankingActivity::class.java)).setup().get()
        await("ranking", ranking.window.decorView) { ranking.window.decorView.let { it.text("Kite") != null && it.text("活跃值：30") != null } }
    }

    /** An interact medal's user, not yet known on the phone, shows with the medal once the honours page has loaded the profiles. */
    @Test
    fun anInteractMedalShowsItsUser() {
        val me = signIn("13800005381")
        val mate = backend.signIn("13800005382").let { backend.accounts["13800005382"]!! }
        backend.societies["5303"] = Backend.Society("5303", "Owls", "", me.uid, "1").apply { members.add(me.uid) }
        backend.societyMedals["5303"] = mutableListOf(JsonObject().apply { addProperty("name", "Helper"); addProperty("userIds", mate.uid.toString()) })
        val honor = Robolectric.buildActivity(SocietyHonorActivity::class.java, Intent().putExtra("societyNo", "5303")).setup().get()
        await("the medal's user", honor.window.decorView) { honor.findViewById<View>(R.id.society_interact_user)?.isShown == true }
    }
}
