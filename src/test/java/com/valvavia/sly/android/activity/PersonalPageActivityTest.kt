package com.valvavia.sly.android.activity

import android.widget.TextView
import backend.Backend
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Jobs 53/54: another user's page shows their name; following them there is kept by the backend and the button says so. */
@RunWith(RobolectricTestRunner::class)
class PersonalPageActivityTest : JobTest() {
    /** The page of [user], opened as the app opens a user's page (the user's id in the intent). */
    private fun pageOf(user: backend.Backend.Account) = Robolectric.buildActivity(PersonalPageActivity::class.java,
        android.content.Intent(RuntimeEnvironment.getApplication(), PersonalPageActivity::class.java)
            .putExtra(PersonalPageActivity.TARGET_USER_ID_KEY, user.uid.toString())).setup().get()

    @Test
    fun followingFromAUsersPage() {
        val me = signIn("13800000101")
        backend.signIn("13800000102")
        val other = backend.accounts["13800000102"]!!.apply { nickname = "Kestrel" }

        val page = pageOf(other)
        val button = page.findViewById<TextView>(R.id.action_follow_des)
        await("their page") { page.window.decorView.text("Kestrel") != null && button.text.toString() == "关注" }

        page.findViewById<android.view.View>(R.id.action_follow).performClick()
        await("followed") { button.text.toString() == "已关注" }
        synchronized(backend) { assertEquals(setOf(other.uid), me.follows) }
    }

    /** The button follows the relation: one who follows me is followed back (mutual); unfollowing from its popup leaves them following me. */
    @Test
    fun followingBackMakesItMutualAndUnfollowingUndoesIt() {
        val me = signIn("13800000103")
        backend.signIn("13800000104")
        val other = backend.accounts["13800000104"]!!.apply { follows.add(me.uid) }
        val page = pageOf(other)
        val button = page.findViewById<TextView>(R.id.action_follow_des)
        await("follow back") { button.text.toString() == "回关" }

        page.findViewById<android.view.View>(R.id.action_follow).performClick()
        await("mutual") { button.text.toString() == "互相关注" }
        page.findViewById<android.view.View>(R.id.action_follow).performClick()
        val decor = page.window.decorView
        await("follow menu") { decor.findViewById<android.view.View>(R.id.cancel_follows) != null }
        decor.findViewById<android.view.View>(R.id.cancel_follows).performClick()
        await("unfollowed") { button.text.toString() == "回关" }
        synchronized(backend) { assertEquals(emptySet<Long>(), me.follows) }
    }

    /** Job 53: a visit to another's page is kept; the visited user's visit record, opened from the MY tab, lists the visitor. */
    @Test
    fun aVisitShowsInTheVisitedUsersRecord() {
        val me = signIn("13800000105").apply { nickname = "Merlin" }
        backend.signIn("13800000106")
        val other = backend.accounts["13800000106"]!!
        pageOf(other)
        await("visit kept") { synchronized(backend) { backend.visits.size == 1 } }

        signIn(other.phone)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val bar = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)
        bar.findViewById<android.view.View>(bar.menu.getItem(4).itemId).tap()
        val entry = main.getString(R.string.mine_function_visit_record)
        await("visit entry", main.window.decorView) { main.window.decorView.text(entry) != null }
        main.window.decorView.text(entry)!!.tap()
        val record = Robolectric.buildActivity(VisitRecordActivity::class.java, started(VisitRecordActivity::class.java)!!).setup().get()
        await("visitor", record.window.decorView) { record.window.decorView.text("Merlin") != null }
    }

    /** Job 54: a remark given to a followed user from the follow menu of their page is kept and shown in place of their name. */
    @Test
    fun aRemarkForAFollowedUserIsKeptAndShown() {
        val me = signIn("13800000107")
        backend.signIn("13800000108")
        val other = backend.accounts["13800000108"]!!.apply { nickname = "Kestrel" }
        me.follows.add(other.uid)
        val page = pageOf(other)
        val decor = page.window.decorView
        await("followed") { page.findViewById<TextView>(R.id.action_follow_des).text.toString() == "已关注" }
        page.findViewById<android.view.View>(R.id.action_follow).performClick()
        await("follow menu") { decor.findViewById<android.view.View>(R.id.remark) != null }
        decor.findViewById<android.view.View>(R.id.remark).performClick()
        await("remark form") { decor.findViewById<android.widget.EditText>(R.id.et_input) != null }
        decor.findViewById<android.widget.EditText>(R.id.et_input).setText("Old friend")
        decor.findViewById<android.view.View>(R.id.btn_sure).performClick()
        await("remark shown", decor) { decor.text("Old friend") != null }
        synchronized(backend) { assertEquals("Old friend", me.remarks[other.uid]) }
        com.valvavia.sly.android.db.RemarkDBManager.instance?.close() // the remark store is a singleton; the next tests reuse these uids
    }

    /** Job 42: a user blocked from the more menu of their page is kept blocked and shows in the block list. */
    @Test
    fun aUserBlockedFromTheirPageShowsInTheBlockList() {
        val me = signIn("13800000113")
        backend.signIn("13800000114")
        val other = backend.accounts["13800000114"]!!.apply { nickname = "Kestrel" }
        val page = pageOf(other)
        val decor = page.window.decorView
        await("their page") { decor.text("Kestrel") != null }
        page.findViewById<android.view.View>(R.id.iv_more).performClick()
        await("the more menu", decor) { decor.text("拉黑") != null }
        settle()
        decor.text("拉黑")!!.touch()
        await("blocked") { synchronized(backend) { other.uid in me.blocks } }
        val list = Robolectric.buildActivity(BlackListActivity::class.java).setup().get().window.decorView
        await("the block list", list) { list.text("Kestrel") != null }
    }

    /** Job 56: the gifts a user received show, by gift with its count, on the gift wall their page opens. */
    @Test
    fun theGiftsReceivedShowOnTheGiftWall() {
        signIn("13800000109")
        backend.signIn("13800000110")
        val other = backend.accounts["13800000110"]!!.apply {
            listOf("Rose", "Rose", "Crown").forEach { gift -> gifts.add(com.google.gson.JsonObject().apply { addProperty("gift_name", gift) }) }
        }
        val page = pageOf(other)
        val wallItem = page.findViewById<android.view.View>(R.id.view_gift_wall)
        await("gift wall") { wallItem.findViewById<android.view.View>(R.id.right_arrow).isShown }
        wallItem.findViewById<android.view.View>(R.id.right_arrow).performClick()
        val wall = Robolectric.buildActivity(GiftWallActivity::class.java, started(GiftWallActivity::class.java)!!).setup().get()
        await("gifts and counts", wall.window.decorView) { wall.window.decorView.text("Rose") != null && wall.window.decorView.text("2") != null }
    }

    /** Jobs 53/55: the personality labels a user picked show on their page, side by side under the section's title. */
    @Test
    fun thePickedLabelsShowOnTheUsersPage() {
        signIn("13800000111")
        backend.signIn("13800000112")
        val other = backend.accounts["13800000112"]!!.apply { labels.addAll(listOf(2, 3, 4)) }
        backend.labelGroups.add(com.google.gson.JsonObject().apply {
            addProperty("id", 1); addProperty("name", "Style")
            add("tags", com.google.gson.JsonArray().apply {
                listOf(1 to "Night owl", 2 to "Speedrunner", 3 to "Healer", 4 to "Tank").forEach { (id, name) -> add(com.google.gson.JsonObject().apply { addProperty("id", id); addProperty("name", name) }) }
            })
        })
        val page = pageOf(other)
        await("labels", page.window.decorView) { page.window.decorView.text("Tank") != null }
        assertEquals(null, page.window.decorView.text("Night owl"))
        // the labels lie under their section's title, one beside the other within the page's width
        fun at(v: android.view.View) = IntArray(2).also { v.getLocationInWindow(it) }
        val title = page.window.decorView.text(page.getString(R.string.personality_label))!!
        val labels = listOf("Speedrunner", "Healer", "Tank").map { page.window.decorView.text(it)!! }
        assertEquals(true, at(labels[0])[1] >= at(title)[1] + title.height)
        labels.zipWithNext { a, b -> assertEquals(at(a)[1], at(b)[1]); assertEquals(true, at(b)[0] >= at(a)[0] + a.width) }
        assertEquals(true, at(labels[2])[0] + labels[2].width <= page.window.decorView.width)
    }

    /** Job 53: another's page shows what the backend holds of them: their society, the games they played and reviewed, how many posts, with no empty hint over them. */
    @Test
    fun aUsersPageShowsTheirSocietyGamesReviewsAndPosts() {
        signIn("13800000113")
        val other = backend.signIn("13800000114").let { backend.accounts["13800000114"]!! }
        backend.games.add(com.google.gson.JsonObject().apply { addProperty("id", 901); addProperty("name", "Star Chess") })
        other.playRecords.add(com.google.gson.JsonObject().apply { addProperty("game_id", 901); addProperty("play_time", 600) })
        backend.gameComments[901L] = mutableListOf(com.google.gson.JsonObject().apply {
            addProperty("id", 1); addProperty("uid", other.uid); addProperty("gameId", 901); addProperty("score", 4); addProperty("content", "A fine game")
        })
        backend.societies["5303"] = Backend.Society("5303", "Owls", "", other.uid, "1").apply { members.add(other.uid) }
        backend.posts[5303] = Backend.Post(5303, other.uid, "Hi", "there")
        val page = pageOf(other)
        fun shows(section: Int, text: String) = page.findViewById<android.view.View>(section).text(text) != null
        await("sections", page.window.decorView) {
            shows(R.id.view_playing, "Owls") && shows(R.id.view_recent_play, "Star Chess") && shows(R.id.view_game_score, "Star Chess") && shows(R.id.view_recent_dynamic, "最近动态(1)")
        }
        // the sections that hold data show no empty hint over it
        assertEquals(false, shows(R.id.view_recent_play, "这个人很懒，最近没有玩游戏~") || shows(R.id.view_game_score, "这个人很懒，最近没有发布评测~"))
    }

    /** Job 53: the own page, opened from the MY tab's avatar (no user named), shows the user's name, ID and signature. */
    @Test
    fun theOwnPageShowsTheUsersNameIdAndSignature() {
        val me = signIn("13800000115").apply { nickname = "Merlin"; intro = "Night owl" }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val bar = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)
        bar.findViewById<android.view.View>(bar.menu.getItem(MainActivity.TAB_MY).itemId).tap()
        await("the MY tab's user") { synchronized(backend) { backend.requests.any { it.requestUrl?.encodedPath == "/api/user/v1/info" } } }
        settle()
        main.findViewById<android.view.View>(R.id.avatar).touch()
        val page = Robolectric.buildActivity(PersonalPageActivity::class.java, started(PersonalPageActivity::class.java)!!).setup().visible().get()
        val decor = page.window.decorView
        await("name, ID and signature", decor) { decor.text("Merlin") != null && decor.text("ID ${me.uid}") != null && decor.text("Night owl") != null }
    }

    /** Job 55: on the page of a user who follows back, the intimate-friends section's invite opens the invite page for them. */
    @Test
    fun theIntimacyInviteOpensFromAnotherUsersPage() {
        val me = signIn("13800000116")
        val other = backend.signIn("13800000117").let { backend.accounts["13800000117"]!!.apply { nickname = "Wren"; follows.add(me.uid) } }
        me.follows.add(other.uid)
        val page = pageOf(other)
        await("their page") { page.window.decorView.text("Wren") != null }
        settle()
        val header = page.findViewById<android.view.View>(R.id.appbar_layout)
        header.drag(-header.height) // the header pushed up out of the way, as a finger would
        val invite = page.findViewById<android.view.View>(R.id.view_intimacy).findViewById<android.view.View>(R.id.tv_item_text)
        invite.requestRectangleOnScreen(android.graphics.Rect(0, 0, invite.width, invite.height), true) // scrolled to, as a finger would
        settle()
        invite.touch()
        await("the invite page") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val next = started(InviteIntimacyActivity::class.java)!!
        assertEquals(other.uid.toString(), next.getBundleExtra(InviteIntimacyActivity.EXTRA_ARGS)?.getString("user_id"))
    }

    /** Job 53: another user's page reads top to bottom as the code fills it: the top bar (back, more), the
     *  header (avatar, name, ID with its copy, signature, the counts side by side, the cards), the sections, with the
     *  chat/follow bar at the window's foot; its back, touched, leaves it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun anotherUsersPageReadsTopBarHeaderSectionsAndItsBackLeaves() {
        signIn("13800007701")
        val other = backend.signIn("13800007702").let { backend.accounts["13800007702"]!!.apply { nickname = "Kestrel"; intro = "Night owl" } }
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), PersonalPageActivity::class.java)
            .putExtra(PersonalPageActivity.TARGET_USER_ID_KEY, other.uid.toString())
        val page = Robolectric.buildActivity(PersonalPageActivity::class.java, intent).setup().visible().get()
        val decor = page.window.decorView
        await("their page", decor) { decor.text("Kestrel") != null && decor.text("Night owl") != null && decor.text("ID ${other.uid}") != null }
        settle()
        fun view(id: Int) = page.findViewById<android.view.View>(id)
        fun at(id: Int) = IntArray(2).also { view(id).getLocationInWindow(it) }
        val reading = listOf(R.id.iv_back, R.id.avatar, R.id.tv_nick_name, R.id.tv_user_id, R.id.tv_signature, R.id.fans_layout,
            R.id.layout_card, R.id.content_layout)
        reading.forEach { assertTrue(page.resources.getResourceEntryName(it), view(it).onScreen() != null) }
        reading.zipWithNext { a, b -> assertTrue("${page.resources.getResourceEntryName(a)} above ${page.resources.getResourceEntryName(b)}", at(a)[1] < at(b)[1]) }
        assertEquals(at(R.id.iv_back)[1], at(R.id.iv_more)[1])
        assertTrue(at(R.id.iv_more)[0] > at(R.id.iv_back)[0])
        assertEquals(at(R.id.tv_user_id)[1], at(R.id.iv_user_id_copy)[1])
        listOf(R.id.fans_layout, R.id.follow_layout, R.id.praise_layout).zipWithNext { a, b ->
            assertEquals(at(a)[1], at(b)[1]); assertTrue(at(b)[0] >= at(a)[0] + view(a).width)
        }
        val content = view(android.R.id.content)
        assertEquals(at(android.R.id.content)[1] + content.height, at(R.id.action_bottom)[1] + view(R.id.action_bottom).height)

        view(R.id.iv_back).touch()
        assertTrue(page.isFinishing)
    }
}
