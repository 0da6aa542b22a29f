package com.valvavia.sly.android.activity.society

import android.content.Intent
import android.widget.EditText
import backend.Backend
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 50: joining an open society from its page makes the user a member and leads to the society's main page. */
@RunWith(RobolectricTestRunner::class)
class SocietyDetailActivityTest : JobTest() {
    @Test
    fun joiningAnOpenSocietyMakesAMember() {
        val me = signIn("13800000091")
        backend.signIn("13800000092")
        val owner = backend.accounts["13800000092"]!!
        val society = Backend.Society("8001", "Owls", "late games", owner.uid, "1").apply { members.add(owner.uid) }
        backend.societies[society.societyNo] = society

        val intent = Intent(RuntimeEnvironment.getApplication(), SocietyDetailActivity::class.java).putExtra("societyNo", "8001")
        val page = Robolectric.buildActivity(SocietyDetailActivity::class.java, intent).setup().get()
        await("society name") { page.window.decorView.text("Owls") != null }
        page.findViewById<android.view.View>(R.id.join_action_tv).performClick()
        await("application form", page.window.decorView) { page.window.decorView.findViewById<EditText>(R.id.apply_content) != null }
        page.window.decorView.findViewById<EditText>(R.id.apply_content).setText("I play every night")
        page.window.decorView.findViewById<android.view.View>(R.id.apply_action).performClick()

        await("member") { synchronized(backend) { me.uid in society.members } }
        await("society main page") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SocietyMainActivity::class.java.name, next.component?.className)
    }

    /** An application must be non-blank and at most 20 characters; to a society that needs approval it waits for the owner. */
    @Test
    fun anApplicationWithinTwentyCharactersWaitsForTheOwner() {
        val me = signIn("13800000093")
        val society = Backend.Society("8003", "Larks", "", 1L, "0")
        backend.societies[society.societyNo] = society
        val page = open("8003", "Larks")
        page.findViewById<android.view.View>(R.id.join_action_tv).performClick()
        val root = page.window.decorView
        await("application form", root) { root.findViewById<EditText>(R.id.apply_content) != null }
        listOf("  " to "请输入申请内容", "I play every night!!!" to "申请内容超过文本限制", "I play every night!!" to null).forEach { (summary, refusal) ->
            root.findViewById<EditText>(R.id.apply_content).setText(summary)
            root.findViewById<android.view.View>(R.id.apply_action).performClick()
            if (refusal != null) assertEquals(refusal, toast())
            if (refusal != null) Thread.sleep(1_000) // past the button's one-tap-a-second guard
        }
        await("application") { synchronized(backend) { society.applications.isNotEmpty() } }
        synchronized(backend) {
            assertEquals(mapOf(me.uid to "I play every night!!"), society.applications)
            assertEquals(emptySet<Long>(), society.members)
        }
        settle()
        assertEquals(null, started(SocietyMainActivity::class.java))
    }

    /** The server refuses a member of another society: the page says why and, from then on, refuses at once. */
    @Test
    fun aMemberOfAnotherSocietyIsRefused() {
        val me = signIn("13800000094")
        backend.societies["8004"] = Backend.Society("8004", "Owls", "", me.uid, "1").apply { members.add(me.uid) }
        val larks = Backend.Society("8005", "Larks", "", 1L, "1")
        backend.societies[larks.societyNo] = larks
        val page = open("8005", "Larks")
        val root = page.window.decorView
        page.findViewById<android.view.View>(R.id.join_action_tv).performClick()
        await("application form", root) { root.findViewById<EditText>(R.id.apply_content) != null }
        root.findViewById<EditText>(R.id.apply_content).setText("hello")
        root.findViewById<android.view.View>(R.id.apply_action).performClick()
        await("refusal", root) { root.text("already in a society") != null }
        Thread.sleep(1_000) // past the button's one-tap-a-second guard

        page.findViewById<android.view.View>(R.id.join_action_tv).performClick()
        assertEquals("您已加入其他社团", toast())
        synchronized(backend) { assertEquals(emptySet<Long>(), larks.members) }
    }

    /** A user with no society taps the MY tab's society entry: the square opens and lists the societies; one tapped opens its page. */
    @Test
    fun theMyTabsSocietyEntryOpensTheSquareWhereASocietyIsFound() {
        signIn("13800000094")
        backend.signIn("13800000095")
        val owner = backend.accounts["13800000095"]!!
        backend.societies["8003"] = Backend.Society("8003", "Night Owls", "", owner.uid, "1").apply { members.add(owner.uid) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val bar = main.findViewById<BottomNavigationView>(R.id.nav_view)
        bar.findViewById<android.view.View>(bar.menu.getItem(4).itemId).tap()
        val entry = main.getString(R.string.mine_function_society)
        await("society entry", main.window.decorView) { main.window.decorView.text(entry) != null }
        await("own society asked") { synchronized(backend) { backend.requests.any { it.requestUrl?.encodedPath == "/japi/social/society/mySociety" } } }
        settle()
        main.window.decorView.text(entry)!!.tap()

        val square = Robolectric.buildActivity(SocietySquareActivity::class.java, started(SocietySquareActivity::class.java)!!).setup().get()
        val root = square.window.decorView
        await("society listed", root) { root.text("Night Owls") != null }
        root.text("Night Owls")!!.tap()
        assertEquals("8003", started(SocietyDetailActivity::class.java)!!.getStringExtra("societyNo"))
    }

    /** Jobs 50/51: creating a society from the square needs a growth level above 0: at 0 it does not open. */
    @Test
    fun creatingFromTheSquareNeedsAGrowthLevel() {
        val me = signIn("13800000096")
        listOf(0 to false, 1 to true).forEach { (level, opens) ->
            synchronized(backend) { me.growthLevel = level }
            val asked = backend.requests.count { it.requestUrl?.encodedPath == "/japi/social/growth/level" }
            val square = Robolectric.buildActivity(SocietySquareActivity::class.java).setup().get()
            await("growth level") { backend.requests.count { it.requestUrl?.encodedPath == "/japi/social/growth/level" } > asked }
            settle()
            square.findViewById<android.view.View>(R.id.my_society_entry).performClick()
            assertEquals("level $level", opens, started(SocietyCreationActivity::class.java) != null)
        }
    }

    /** Job 50: a society's head writes its recruit post (an active value, a game picked, its text); the recruit list then shows it. */
    @Test
    fun aRecruitPostByTheHeadShowsInTheRecruitList() {
        val me = signIn("13800000097")
        backend.societies["8006"] = Backend.Society("8006", "Owls", "", me.uid, "1").apply { members.add(me.uid) }
        backend.games.add(com.google.gson.JsonObject().apply { addProperty("id", 8006); addProperty("name", "Star Chess") })
        val recruit = Robolectric.buildActivity(SocietyRecruitActivity::class.java).setup().visible().get()
        await("the head's recruit rights") { synchronized(backend) { backend.requests.any { it.requestUrl?.encodedPath == "/japi/social/society/recruit/my" } } }
        settle()
        recruit.window.decorView.findViewById<android.view.View>(R.id.novice_guide_root)?.touch() // the first visit's guide, tapped away
        settle()
        recruit.binding!!.c.touch()

        val post = Robolectric.buildActivity(com.valvavia.sly.android.activity.CommonActivity2::class.java, started(com.valvavia.sly.android.activity.CommonActivity2::class.java)!!).setup().visible().get()
        val form = post.window.decorView
        await("the post form", form) { form.findViewById<EditText>(R.id.active_value_input) != null }
        form.findViewById<EditText>(R.id.active_value_input).setText("300")
        form.findViewById<EditText>(R.id.content_input).setText("Raids every night")
        form.findViewById<android.view.View>(R.id.game_list_view).let { (it as android.view.ViewGroup).getChildAt(0) }.touch() // the add-a-game entry
        val chooser = Robolectric.buildActivity(com.valvavia.sly.android.activity.GBMultiChooseGameAct::class.java,
            started(com.valvavia.sly.android.activity.GBMultiChooseGameAct::class.java)!!).setup().visible().get()
        val games = chooser.window.decorView
        await("the games", games) { games.text("Star Chess") != null }
        games.text("Star Chess")!!.touch()
        chooser.binding!!.btnOk.touch()
        await("the game picked") { (post.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.game_list_view).adapter?.itemCount ?: 0) > 1 }
        post.findViewById<android.view.View>(R.id.society_recruit_publish).touch()

        await("the post kept") { synchronized(backend) { backend.recruits["8006"]?.get("content")?.asString == "Raids every night" } }
        val list = recruit.findViewById<android.view.View>(R.id.b)
        await("the post in the recruit list", list) { list.text("Raids every night") != null && list.text("Owls") != null }
    }

    private fun open(societyNo: String, name: String): SocietyDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SocietyDetailActivity::class.java).putExtra("societyNo", societyNo)
        val page = Robolectric.buildActivity(SocietyDetailActivity::class.java, intent).setup().get()
        await("society name", page.window.decorView) { page.window.decorView.text(name) != null }
        return page
    }

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.toast_text)?.text?.toString()
}
