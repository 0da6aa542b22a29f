package com.valvavia.sly.android.fragment

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.activity.GuardRankActivity
import com.valvavia.sly.android.activity.room.RoomLiveEndActivity
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 28: the fan-team page counts the members of the user's own fan team and lists the teams the user joined; the guard ranking and the live-end page show what the backend holds. */
@RunWith(RobolectricTestRunner::class)
class FansManageFragmentTest : JobTest() {
    @Test
    fun theUsersTeamAndJoinedTeamsShow() {
        val me = signIn("13800000181")
        val fans = (182..184).map { backend.signIn("13800000$it"); backend.accounts["13800000$it"]!!.uid }
        backend.fanGroups[me.uid] = fans.toMutableSet()
        backend.fanGroups[fans[0]] = mutableSetOf(me.uid)

        val view = host(FansManageFragment.newInstance()).requireView()
        await("fan team", view) { view.findViewById<TextView>(R.id.fans_count).text.toString() == "团成员：3 人" }
        assertEquals("1", view.findViewById<TextView>(R.id.joined_count).text.toString())
        assertEquals(1, view.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // The joined row is titled with its owner's name.
        await("the owner's name", view) { view.text(backend.accounts["13800000182"]!!.nickname) != null }
    }

    /** 团成员 (touched) lists the team's fans; a joined row's menu (touched) shows that team's members with the user's own row under them, and leaves the team. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theMembersPagesAndAJoinedRowsMenu() {
        val me = signIn("13800000194")
        val (owner, fan) = listOf("13800000195", "13800000196").map { backend.signIn(it); backend.accounts[it]!! }
        backend.fanGroups[me.uid] = mutableSetOf(fan.uid)
        backend.fanGroups[owner.uid] = mutableSetOf(me.uid, fan.uid)
        backend.fanCards[owner.uid] = "Owls" to java.time.LocalDate.now()
        backend.guards[owner.uid] = hashMapOf(fan.uid to 20L, me.uid to 10L)
        CommonActivity.start(Robolectric.buildActivity(Host::class.java).setup().get(), CommonActivity.FANS_GROUP_MANAGE_PAGE)
        val page = Robolectric.buildActivity(CommonActivity::class.java, awaitStarted(CommonActivity::class.java)).setup().visible().get()
        val root = page.window.decorView
        fun members(): View = Robolectric.buildActivity(CommonActivity::class.java, awaitStarted(CommonActivity::class.java)).setup().visible().get().window.decorView
        fun menu(item: String) {
            page.findViewById<View>(R.id.fans_group_action).touch()
            await(item, root) { root.text(item)?.onScreen() != null }
            root.text(item)!!.touch()
        }
        await("the joined team", root) { root.text(owner.nickname)?.onScreen() != null }

        page.findViewById<View>(R.id.fans_count).touch()
        val mine = members()
        await("the team's fan", mine) { mine.text(fan.nickname)?.onScreen() != null }
        assertEquals(View.GONE, mine.findViewById<View>(R.id.footer).visibility)

        menu("查看团成员")
        val theirs = members()
        await("the user's own row", theirs) { theirs.findViewById<View>(R.id.footer).findViewById<TextView>(R.id.tv_user_name).text.toString() == me.nickname }
        assertEquals("02", theirs.findViewById<View>(R.id.footer).findViewById<TextView>(R.id.my_ranking).text.toString())
        assertEquals("Owls", theirs.findViewById<View>(R.id.footer).findViewById<TextView>(R.id.fans_card_name).text.toString())

        menu("退出粉丝团")
        await("the confirm", root) { root.text("立即退出")?.onScreen() != null }
        root.text("立即退出")!!.touch()
        await("the team left", root) { me.uid !in backend.fanGroups[owner.uid]!! && root.text(owner.nickname) == null }
    }

    /** The team's badge: a blank one or one with invalid characters is refused on the page; the backend's once-a-week refusal shows. */
    @Test
    fun aBadgeNeedsPlainTextAndChangesOnceAWeek() {
        val me = signIn("13800000185")
        backend.fanGroups[me.uid] = mutableSetOf()
        val page = host(FansManageFragment.newInstance())
        val view = page.requireView()
        await("fan team", view) { view.findViewById<TextView>(R.id.fans_count).text.startsWith("团成员") }
        val root = page.requireActivity().window.decorView
        fun tip() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
        fun View.shown(id: Int): View? = if (this.id == id && isShown) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.shown(id) }
        fun rename(badge: String) {
            if (root.shown(R.id.message_text) == null) view.findViewById<View>(R.id.edit_fans_card).performClick()
            await("badge input", root) { root.shown(R.id.message_text) != null }
            (root.shown(R.id.message_text) as EditText).setText(badge)
            root.shown(R.id.btn_ok)!!.performClick()
        }

        rename("   ")
        assertEquals("请输入昵称", tip())
        rename("Owls\u0007")
        assertEquals("昵称包含无效字符", tip())
        assertEquals(null, synchronized(backend) { backend.fanCards[me.uid] })
        rename("Night owls")
        await("badge shown", view) { view.findViewById<TextView>(R.id.fans_card).text.toString() == "Night owls" }
        Thread.sleep(1000) // the edit button lets one tap through a second
        rename("Early birds")
        await("refusal") { tip() == "the badge changes once in 7 days" }
        assertEquals("Night owls", view.findViewById<TextView>(R.id.fans_card).text.toString())
        assertEquals("Night owls", synchronized(backend) { backend.fanCards[me.uid]?.first })
    }

    /** A user's guard ranking, opened as the personal page's guardian row opens it. */
    private fun guardRank(target: Long): View {
        // The personal page has loaded the user's profile (into the profile store) before its row is tapped.
        var loaded = false
        com.valvavia.sly.android.db.UserProfileUtil.getInstance().fetchProfile(target) { loaded = true }
        await("the user's profile") { loaded }
        GuardRankActivity.start(Robolectric.buildActivity(Host::class.java).setup().get(), target.toString())
        return Robolectric.buildActivity(GuardRankActivity::class.java, started(GuardRankActivity::class.java)).setup().get().window.decorView
    }

    /** The guard ranking shows the user's guardians by their points: three on the podium, the rest in the list. */
    @Test
    fun theGuardRankShowsTheGuardians() {
        signIn("13800000185")
        val target = backend.run { signIn("13800000186"); accounts["13800000186"]!! }
        val guardians = (187..190).map { backend.signIn("13800000$it"); backend.accounts["13800000$it"]!! }
        backend.guards[target.uid] = guardians.mapIndexed { i, g -> g.uid to 100L - i * 10 }.toMap(HashMap())
        val page = guardRank(target.uid)
        await("guardians", page) { guardians.all { page.text(it.nickname) != null } }
        assertEquals(1, page.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    /** A guardian sees their own guard value; three guardians or fewer leave the list hidden. */
    @Test
    fun aGuardianSeesTheirOwnGuardValue() {
        val me = signIn("13800000191")
        SharedPreferenceUtil.setUser("""{"uid": ${me.uid}, "nickname": "${me.nickname}"}""")
        val target = backend.run { signIn("13800000192"); accounts["13800000192"]!! }
        backend.guards[target.uid] = hashMapOf(me.uid to 42L)
        val page = guardRank(target.uid)
        await("own guard value", page) { page.findViewById<TextView>(R.id.guard_value_text)?.text?.toString() == "对Ta的守护值：42" }
        assertEquals(View.GONE, page.findViewById<View>(R.id.recyclerView).visibility)
    }

    /** The live-end page (opened with a room's serial, as the play records' live rows open it) shows who was in the room and on its seats. */
    @Test
    fun theLiveEndPageShowsTheRoomsStats() {
        val me = signIn("13800000193")
        backend.rooms["2801"] = Backend.Room("2801", "Live", me.uid, "").apply { members.addAll(listOf(me.uid, 11L, 12L)) }
        backend.roomMikes["2801"] = MutableList(6) { JsonObject().apply { addProperty("position", it); if (it < 2) addProperty("userId", 11L + it) } }
        RoomLiveEndActivity.startWithRoomSerial(Robolectric.buildActivity(Host::class.java).setup().get(), "2801")
        val page = Robolectric.buildActivity(RoomLiveEndActivity::class.java, started(RoomLiveEndActivity::class.java)).setup().get().window.decorView
        fun count(label: String) = (page.text(label)?.parent as? View)?.findViewById<TextView>(R.id.tv_item_count)?.text?.toString()
        await("stats", page) { count("观看人数") == "3" }
        assertEquals("2", count("上麦人数"))
    }

    /** The MY tab's fan group (touched) opens the fan-team page, which counts the user's team. */
    @Test
    fun theMyTabsFanGroupOpensTheFanTeamPage() {
        val me = signIn("13800000193")
        backend.fanGroups[me.uid] = mutableSetOf()
        val main = Robolectric.buildActivity(com.valvavia.sly.android.activity.MainActivity::class.java).setup().visible().get()
        val bar = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)
        bar.findViewById<View>(bar.menu.getItem(com.valvavia.sly.android.activity.MainActivity.TAB_MY).itemId).tap()
        await("the fan group", main.window.decorView) { main.findViewById<View>(R.id.fans_group)?.onScreen() != null }
        main.findViewById<View>(R.id.fans_group).touch()
        val page = Robolectric.buildActivity(com.valvavia.sly.android.activity.CommonActivity::class.java,
            awaitStarted(com.valvavia.sly.android.activity.CommonActivity::class.java)).setup().get()
        await("the fan team", page.window.decorView) { page.findViewById<TextView>(R.id.fans_count)?.text.toString() == "团成员：0 人" }
    }
}
