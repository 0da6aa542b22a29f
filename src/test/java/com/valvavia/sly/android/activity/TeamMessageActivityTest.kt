package com.valvavia.sly.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.google.gson.JsonObject
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.local.LocalIm
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.activity.im.SocietyChatActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.ait.AitMessageHelper
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 39: a member writes in the society's group chat; the message goes out through IM and shows in the chat, as do the others'. */
@RunWith(RobolectricTestRunner::class)
class TeamMessageActivityTest : JobTest() {
    /** Signs in, makes a society of the user and Kite, another user, and waits for the IM login; gives Kite. */
    private fun societyOfTwo(mine: String, kites: String, id: String, name: String): Backend.Account {
        val me = signIn(mine)
        backend.signIn(kites)
        val kite = backend.accounts[kites]!!
        backend.societies[id] = Backend.Society(id, name, "", me.uid, "1").apply { members.add(me.uid); members.add(kite.uid) }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await("IM login") { NIMClient.getStatus() == StatusCode.LOGINED }
        return kite
    }

    @Test
    fun aMembersMessageGoesOutAndShows() {
        val kite = societyOfTwo("13800000391", "13800000392", "3901", "Club 39")

        val intent = Intent(RuntimeEnvironment.getApplication(), TeamMessageActivity::class.java).putExtra("team_userid", "3901")
        val screen = Robolectric.buildActivity(TeamMessageActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        await("society", root) { root.text("Club 39") != null }
        screen.findViewById<EditText>(R.id.input_message_et).setText("hello club")
        screen.findViewById<View>(R.id.btn_send).performClick()
        await("message shown", root) { root.text("hello club") != null }

        // Another member's message, received while the page is open, shows too.
        receiveText("3901", SessionTypeEnum.Team, "sly_${kite.uid}", "hello back")
        val list = screen.findViewById<View>(R.id.recycler_view)
        await("received message in the chat", root) { list.text("hello back") != null }
    }

    /** Opened while IM is not logged in, the chat has the login made and then shows what another member sends. */
    @Test
    fun openedBeforeTheImLoginTheChatShowsOnceLoggedIn() {
        val kite = societyOfTwo("13800011301", "13800011302", "3906", "Club 39f")
        NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService::class.java).logout()

        val intent = Intent(RuntimeEnvironment.getApplication(), TeamMessageActivity::class.java).putExtra("team_userid", "3906")
        val screen = Robolectric.buildActivity(TeamMessageActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        await("society", root) { root.text("Club 39f") != null }
        await("IM login again") { NIMClient.getStatus() == StatusCode.LOGINED }
        receiveText("3906", SessionTypeEnum.Team, "sly_${kite.uid}", "hello again")
        val list = screen.findViewById<View>(R.id.recycler_view)
        await("received message in the chat", root) { list.text("hello again") != null }
    }

    /** The MY tab's society entry leads a member to the society's page, which shows its chat's unread count and opens it; the chat shows its lines and what another member sends. */
    @Test
    fun theMyTabLeadsAMemberToTheSocietysPageAndItsChat() {
        val me = signIn("13800000395")
        backend.signIn("13800000396")
        val kite = backend.accounts["13800000396"]!!
        backend.societies["3903"] = Backend.Society("3903", "Club 39c", "", me.uid, "1").apply { members.add(me.uid); members.add(kite.uid) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        await("IM login") { NIMClient.getStatus() == StatusCode.LOGINED }
        LocalIm.recents.clear()
        fun receive(text: String) = receiveText("3903", SessionTypeEnum.Team, "sly_${kite.uid}", text)
        receive("before the page")
        val bar = main.findViewById<BottomNavigationView>(R.id.nav_view)
        bar.findViewById<View>(bar.menu.getItem(MainActivity.TAB_MY).itemId).tap()
        val entry = main.getString(R.string.mine_function_society)
        await("the own society asked") { synchronized(backend) { backend.requests.any { it.requestUrl?.encodedPath == "/japi/social/society/mySociety" } } }
        settle()
        main.window.decorView.text(entry)!!.tap()

        val page = Robolectric.buildActivity(SocietyMainActivity::class.java, started(SocietyMainActivity::class.java)).setup().visible().get()
        assertEquals("3903", page.intent.getStringExtra(SocietyMainActivity.EXTRA_SOCIETY_NO))
        assertEquals("1", page.findViewById<TextView>(R.id.society_chat_unread).takeIf { it.isShown }?.text?.toString())
        page.findViewById<View>(R.id.society_chat).performClick()
        val chat = Robolectric.buildActivity(SocietyChatActivity::class.java, started(SocietyChatActivity::class.java)).setup().visible().get()
        val root = chat.window.decorView
        await("the chat's history on screen", root) { root.text("before the page")?.onScreen() != null }
        receive("hello from Kite")
        await("the member's message on screen", root) { root.text("hello from Kite")?.onScreen() != null }
    }

    /** A member picked after "@" goes out as a mention; a backspace into a picked name takes the whole name and its mention. */
    @Test
    fun aMemberPickedAfterAtGoesOutAsAMention() {
        val me = signIn("13800000393")
        backend.signIn("13800000394")
        val kite = backend.accounts["13800000394"]!!.apply { nickname = "Kite" }
        backend.societies["3902"] = Backend.Society("3902", "Club 39b", "", me.uid, "1").apply { members.add(me.uid); members.add(kite.uid) }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await("IM login") { NIMClient.getStatus() == StatusCode.LOGINED }
        val chat = host(SocietyChatFragment.newInstance(Bundle().apply { putString(SocietyChatFragment.TEAM_USERID, "3902") }))
        val root = chat.requireActivity().window.decorView
        val input = chat.binding!!.chatInputView.inputMessageEt
        await("society") { synchronized(backend) { backend.requests.any { it.requestUrl?.encodedPath == "/japi/social/society/info" } } }
        settle()
        fun pickKite() {
            input.setSelection(input.length()) // typed at the end, where the cursor is
            input.text!!.append("@")
            await("member list", root) { root.text("Kite") != null }
            root.text("Kite")!!.tap()
            settle()
        }

        input.setText("hi ")
        pickKite()
        assertEquals("hi @Kite ", input.text.toString())
        chat.binding!!.chatInputView.btnSend.performClick()
        await("message sent") { LocalIm.messages.any { it.content == "hi @Kite" } }
        val sent = LocalIm.messages.last { it.content == "hi @Kite" }
        assertEquals(listOf(kite.uid.toString()), AitMessageHelper.parseAitUsers(sent.remoteExtension["aitList"] as String)!!.map { it.userID })

        pickKite()
        repeat(2) { input.text!!.delete(input.length() - 1, input.length()) }
        assertEquals("", input.text.toString())
        assertNull(input.getAitList())
    }

    /** An "@" typed before a picked member, its member list closed unused, leaves the mention whole: a backspace into the name still takes the whole name and its mention. */
    @Test
    fun anAtTypedBeforeAMentionLeavesItWhole() {
        val me = signIn("13800039071")
        backend.signIn("13800039072")
        val kite = backend.accounts["13800039072"]!!.apply { nickname = "Kite" }
        backend.societies["3907"] = Backend.Society("3907", "Club 39g", "", me.uid, "1").apply { members.add(me.uid); members.add(kite.uid) }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await("IM login") { NIMClient.getStatus() == StatusCode.LOGINED }
        val chat = host(SocietyChatFragment.newInstance(Bundle().apply { putString(SocietyChatFragment.TEAM_USERID, "3907") }))
        val root = chat.requireActivity().window.decorView
        val input = chat.binding!!.chatInputView.inputMessageEt
        await("society") { synchronized(backend) { backend.requests.any { it.requestUrl?.encodedPath == "/japi/social/society/info" } } }
        settle()
        input.setText("hi ")
        input.setSelection(input.length())
        input.text!!.append("@")
        await("member list", root) { root.text("Kite") != null }
        root.text("Kite")!!.tap()
        settle()
        assertEquals("hi @Kite ", input.text.toString())

        input.text!!.insert(0, "@")
        await("member list again", root) { root.text("Kite") != null }
        chat.binding!!.tvTitle.touch() // beside the list, which closes
        await("member list closed", root) { root.text("Kite") == null }
        repeat(2) { input.text!!.delete(input.length() - 1, input.length()) }
        assertEquals("@hi ", input.text.toString())
        assertNull(input.getAitList())
    }

    /** The chat's Tasks row, touched, shows the society's task popup with its tasks. */
    @Test
    fun theTasksRowShowsTheTaskPopup() {
        val me = signIn("13800000397")
        backend.societies["3904"] = Backend.Society("3904", "Club 39d", "", me.uid, "1").apply { members.add(me.uid) }
        backend.societyTasks.add(JsonObject().apply { addProperty("taskType", "societySign"); addProperty("name", "Sign in") })
        val intent = Intent(RuntimeEnvironment.getApplication(), TeamMessageActivity::class.java).putExtra("team_userid", "3904")
        val screen = Robolectric.buildActivity(TeamMessageActivity::class.java, intent).setup().visible().get()
        val root = screen.window.decorView
        await("society", root) { root.text("Club 39d") != null }
        screen.findViewById<View>(R.id.rl_task).touch()
        await("the task popup", root) { root.text("Sign in")?.onScreen() != null }
    }

    /** The society chat shows the rooms its members host now; tapped open, the list names each host and game. */
    @Test
    fun theSocietysLiveRoomsShowInItsChat() {
        val me = signIn("13800000397")
        backend.signIn("13800000398")
        val kite = backend.accounts["13800000398"]!!.apply { nickname = "Kite" }
        backend.societies["3904"] = Backend.Society("3904", "Club 39d", "", me.uid, "1").apply { members.add(me.uid); members.add(kite.uid) }
        backend.games.add(com.google.gson.JsonObject().apply { addProperty("id", 3904); addProperty("name", "Star Chess") })
        backend.rooms["39040"] = Backend.Room("39040", "Kite's room", kite.uid, "").apply { members.add(kite.uid) }
        backend.roomGames["39040"] = 3904L
        backend.rooms["39041"] = Backend.Room("39041", "Empty room", me.uid, "") // its host is not in it: not live

        val intent = Intent(RuntimeEnvironment.getApplication(), TeamMessageActivity::class.java).putExtra("team_userid", "3904")
        val screen = Robolectric.buildActivity(TeamMessageActivity::class.java, intent).setup().visible().get()
        val root = screen.window.decorView
        await("the live rooms", root) { screen.findViewById<TextView>(R.id.tv_relay_sum).takeIf { it.isShown }?.text?.toString() == "1人" }
        screen.findViewById<View>(R.id.avatar1).touch()
        val list = screen.findViewById<View>(R.id.recycler_relay_list)
        await("the host and game", root) { list.text("Kite") != null && list.text("Star Chess") != null }
    }

    /** The society chat (society page -> Chat) shows its members' live rooms by their hosts; expanded, a room's row (touched) enters it. */
    @Test
    fun theSocietyChatsLiveRoomsShowTheirHostsAndARowEntersARoom() {
        val me = signIn("13800000399")
        com.valvavia.sly.android.common.GameFloatBallManager.getInstance().reset() // an earlier test's game would ask to leave it first
        backend.signIn("13800000390")
        val kite = backend.accounts["13800000390"]!!.apply { nickname = "Kite" }
        backend.societies["3905"] = Backend.Society("3905", "Club 39e", "", me.uid, "1").apply { members.add(me.uid); members.add(kite.uid) }
        backend.rooms["39050"] = Backend.Room("39050", "Kite's room", kite.uid, "").apply { members.add(kite.uid) }
        val intent = Intent(RuntimeEnvironment.getApplication(), SocietyMainActivity::class.java).putExtra(SocietyMainActivity.EXTRA_SOCIETY_NO, "3905")
        val page = Robolectric.buildActivity(SocietyMainActivity::class.java, intent).setup().visible().get()
        await("the society", page.window.decorView) { page.window.decorView.text("Club 39e") != null }
        page.findViewById<View>(R.id.society_chat).touch()
        val chat = Robolectric.buildActivity(SocietyChatActivity::class.java, awaitStarted(SocietyChatActivity::class.java)).setup().visible().get()
        val root = chat.window.decorView
        await("the host's avatar", root) {
            chat.findViewById<com.valvavia.sly.android.view.widget.Avatar>(R.id.avatar_relay1).getView<android.widget.ImageView>(256)?.takeIf { it.drawable != null }?.onScreen() != null
        }
        chat.findViewById<View>(R.id.iv_relay_expand).touch()
        await("the host's room", root) { chat.findViewById<View>(R.id.rv_relay).text("Kite")?.onScreen() != null }
        chat.findViewById<View>(R.id.rv_relay).text("Kite")!!.touch()
        assertEquals("39050", awaitStarted(com.valvavia.sly.android.activity.room.RoomDetailActivityV2::class.java).getStringExtra(BaseActivity.EXTRA_ROOM_ID))
    }

    /** Job 39: the society chat's input (society page -> Chat) shows as a field with a hint; touched, an empty one sends nothing, a typed line goes out and shows
     *  (at the right, apart from another member's line). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theSocietyChatsInputShowsAHintAndSendsATypedLine() {
        val me = signIn("13800081103")
        val kite = backend.signIn("13800081104").let { backend.accounts["13800081104"]!! }
        backend.societies["8111"] = Backend.Society("8111", "Club 81", "", me.uid, "1").apply { members.add(me.uid); members.add(kite.uid) }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await("IM login") { NIMClient.getStatus() == StatusCode.LOGINED }
        val intent = Intent(RuntimeEnvironment.getApplication(), SocietyMainActivity::class.java).putExtra(SocietyMainActivity.EXTRA_SOCIETY_NO, "8111")
        val page = Robolectric.buildActivity(SocietyMainActivity::class.java, intent).setup().visible().get()
        await("the society", page.window.decorView) { page.window.decorView.text("Club 81") != null }
        page.findViewById<View>(R.id.society_chat).touch()
        val chat = Robolectric.buildActivity(SocietyChatActivity::class.java, awaitStarted(SocietyChatActivity::class.java)).setup().visible().get()
        val input = chat.findViewById<EditText>(R.id.input_message_et)
        assertEquals(chat.getString(R.string.soft_input_hint), input.hint)
        assertTrue(input.background != null && input.currentHintTextColor != 0)
        await("the chat's society") { synchronized(backend) { backend.requests.any { it.requestUrl?.encodedPath == "/japi/social/society/info" } } }
        settle()
        input.touch()
        chat.findViewById<View>(R.id.btn_send).touch()
        settle()
        assertTrue(LocalIm.messages.none { it.sessionId == "8111" })
        input.setText("hello club 81")
        chat.findViewById<View>(R.id.btn_send).touch()
        await("the line sent and shown", chat.window.decorView) {
            LocalIm.messages.any { it.sessionId == "8111" && it.content == "hello club 81" } && chat.findViewById<View>(R.id.rv_message).text("hello club 81")?.onScreen() != null
        }
        // The live rooms' bar (no rooms: its expand icon) stands above the line, not over it.
        assertFalse(android.graphics.Rect.intersects(chat.findViewById<View>(R.id.layout_relay).onScreen()!!, chat.findViewById<View>(R.id.rv_message).text("hello club 81")!!.onScreen()!!))
        receiveText("8111", SessionTypeEnum.Team, "sly_${kite.uid}", "hello me")
        val list = chat.findViewById<View>(R.id.rv_message)
        await("the member's line", list) { list.text("hello me")?.onScreen() != null }
        assertOwnLineStandsApart(list.text("hello club 81")!!, list.text("hello me")!!)
    }
}
