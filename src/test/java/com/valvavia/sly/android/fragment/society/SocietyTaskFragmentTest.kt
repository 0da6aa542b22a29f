package com.valvavia.sly.android.fragment.society

import android.content.Intent
import android.os.Bundle
import backend.Backend
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.activity.society.SocietyHonorActivity
import com.valvavia.sly.android.activity.society.SocietyMadelWallActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.activity.society.SocietySignListActivity
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/** Job 52: a member signs in to the society from its task list; the backend keeps the day and the task
 * then shows signed and takes no more taps. */
@RunWith(RobolectricTestRunner::class)
class SocietyTaskFragmentTest : JobTest() {
    @Test
    fun signingInFromTheTaskListIsKeptAndShown() {
        val me = signIn("13800000521")
        val society = Backend.Society("5201", "Club", "", me.uid, "1").apply { members.add(me.uid) }
        backend.societies[society.societyNo] = society
        backend.societyTasks.add(JsonObject().apply {
            addProperty("taskType", "societySign"); addProperty("taskClass", "societyTask"); addProperty("name", "Sign in")
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonActivity::class.java)
            .putExtra(CommonActivity.EXTRA_PROPERTY, CommonActivity.SOCIETY_TASK_PAGE)
            .putExtra(CommonActivity.EXTRA_ARGS, Bundle().apply { putString("societyNo", society.societyNo) })
        val root = Robolectric.buildActivity(CommonActivity::class.java, intent).setup().get().window.decorView

        await("task", root) { root.text("签到") != null }
        root.text("签到")!!.performClick()
        await("signed", root) { root.text("已签到") != null }
        Thread.sleep(1_000) // past the list's one-tap-a-second guard
        root.text("已签到")!!.performClick()
        settle()
        synchronized(backend) {
            assertEquals(1, backend.requests.count { it.requestUrl?.encodedPath == "/japi/social/society/task/sign" })
            assertEquals(setOf("${me.uid}@${LocalDate.now()}"), backend.societySigns[society.societyNo])
        }
    }

    /** The society's page leads to its life: tasks, activities, who signed in today, and its honours, whose medal wall shows the medals earned. */
    @Test
    fun theSocietysPageLeadsToItsLifeAndMedals() {
        val me = signIn("13800000527")
        backend.societies["5204"] = Backend.Society("5204", "Club", "", me.uid, "1").apply { members.add(me.uid) }
        backend.societyMedals["5204"] = mutableListOf(JsonObject().apply { addProperty("name", "First Raid"); addProperty("typeName", "Raids") })
        val intent = Intent(RuntimeEnvironment.getApplication(), SocietyMainActivity::class.java).putExtra(SocietyMainActivity.EXTRA_SOCIETY_NO, "5204")
        val page = Robolectric.buildActivity(SocietyMainActivity::class.java, intent).setup().get()
        fun opened(entry: Int, screen: Class<*>) = page.findViewById<android.view.View>(entry).performClick().let { started(screen)!! }
        listOf(R.id.society_task to CommonActivity.SOCIETY_TASK_PAGE, R.id.society_activity to CommonActivity.SOCIETY_ACTIVITIES_PAGE).forEach { (entry, key) ->
            val common = opened(entry, CommonActivity::class.java)
            assertEquals(key, common.getStringExtra(CommonActivity.EXTRA_PROPERTY))
            assertEquals("5204", common.getBundleExtra(CommonActivity.EXTRA_ARGS)!!.getString("societyNo"))
        }
        assertEquals("5204", opened(R.id.society_signed_container, SocietySignListActivity::class.java).getStringExtra(SocietySignListActivity.EXTRA_SOCIETY_NO))

        val honor = Robolectric.buildActivity(SocietyHonorActivity::class.java, opened(R.id.society_honor, SocietyHonorActivity::class.java)).setup().get()
        honor.findViewById<android.view.View>(R.id.medal_wall_button).performClick()
        val wall = Robolectric.buildActivity(SocietyMadelWallActivity::class.java, started(SocietyMadelWallActivity::class.java)!!).setup().get()
        await("medal count", wall.window.decorView) { wall.window.decorView.text("已获得 1 枚勋章") != null }
    }

    private fun android.view.View.detailsRow(): Boolean = (id == R.id.footer && hasOnClickListeners()) ||
        (this is android.view.ViewGroup && (0 until childCount).any { getChildAt(it).detailsRow() })

    /** Only the society's managers (owner or admin) get the task details row below the list; a plain member doesn't. */
    @Test
    fun onlyAManagerSeesTheTaskDetailsRow() {
        backend.signIn("13800000522")
        val owner = backend.accounts["13800000522"]!!
        backend.signIn("13800000523")
        val member = backend.accounts["13800000523"]!!
        val society = Backend.Society("5202", "Club", "", owner.uid, "1").apply { members.addAll(listOf(owner.uid, member.uid)) }
        backend.societies[society.societyNo] = society
        backend.societyTasks.add(JsonObject().apply { addProperty("taskType", "societySign"); addProperty("name", "Sign in") })
        fun open(user: Backend.Account): android.view.View {
            signIn(user.phone)
            SharedPreferenceUtil.saveUserInfo(JsonObject().apply { addProperty("uid", user.uid) }.toString()) // as the login leaves it
            val intent = Intent(RuntimeEnvironment.getApplication(), CommonActivity::class.java)
                .putExtra(CommonActivity.EXTRA_PROPERTY, CommonActivity.SOCIETY_TASK_PAGE)
                .putExtra(CommonActivity.EXTRA_ARGS, Bundle().apply { putString("societyNo", society.societyNo) })
            return Robolectric.buildActivity(CommonActivity::class.java, intent).setup().get().window.decorView.also { root ->
                await("task", root) { root.text("签到") != null }
            }
        }
        assertFalse(open(member).detailsRow())
        assertTrue(open(owner).detailsRow())
    }

    /** The sign list's two tabs are titled with how many members did not and did sign in today (the society's page opens it). */
    @Test
    fun theSignListTabsCountWhoSignedInToday() {
        val me = signIn("13800000524")
        val others = listOf("13800000525", "13800000526").map { backend.signIn(it); backend.accounts[it]!!.uid }
        backend.societies["5203"] = Backend.Society("5203", "Club", "", me.uid, "1").apply { members.add(me.uid); members.addAll(others) }
        backend.societySigns["5203"] = mutableSetOf("${me.uid}@${LocalDate.now()}")
        val intent = Intent(RuntimeEnvironment.getApplication(), SocietySignListActivity::class.java)
            .putExtra(SocietySignListActivity.EXTRA_SOCIETY_NO, "5203")
        val root = Robolectric.buildActivity(SocietySignListActivity::class.java, intent).setup().get().window.decorView
        await("tab titles", root) { root.text("未签到（2）") != null && root.text("已签到（1）") != null }
    }
}
