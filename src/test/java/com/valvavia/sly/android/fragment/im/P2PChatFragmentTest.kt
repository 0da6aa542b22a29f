package com.valvavia.sly.android.fragment.im

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.GridView
import backend.Backend
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.nimlib.local.LocalIm
import com.netease.nimlib.local.LocalMessage
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.ChatSettingActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.TeamChatSendGiftActivity
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.api.PartyGameInviteAttachment
import com.valvavia.sly.android.api.PersonalCardAttachment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Jobs 38, 42: a chat, as the message tab opens it: faces of the user's packs go out and show; the personal card picker lists friends; the more button opens the chat settings. */
@RunWith(RobolectricTestRunner::class)
class P2PChatFragmentTest : JobTest() {
    private fun other(phone: String): Backend.Account = backend.signIn(phone).let { backend.accounts[phone]!! }

    private fun chatWith(user: Backend.Account): P2PChatActivity {
        LocalIm.messages.clear() // no chats yet (other tests' accounts had the same ids)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await("IM login") { NIMClient.getStatus() == StatusCode.LOGINED }
        val intent = Intent(RuntimeEnvironment.getApplication(), P2PChatActivity::class.java).putExtra(P2PChatFragment.KEY_USER_ID, user.uid.toString()).putExtra("nickname", user.nickname)
        return Robolectric.buildActivity(P2PChatActivity::class.java, intent).setup().visible().get()
    }

    /** A face picked from the user's pack goes out as its name with its image, and shows as the image. */
    @Test
    fun aFaceOfTheUsersPackGoesOutAndShows() {
        val me = signIn("13800000381")
        val kite = other("13800000382")
        synchronized(backend) {
            backend.emojiPacks["cats"] = JsonObject().apply {
                addProperty("code", "cats"); addProperty("id", 1); addProperty("name", "Cats"); addProperty("sort", 0)
                add("faces", JsonArray().apply { add("purr"); add("hiss") })
            }
            me.emojiPacks.add("cats")
        }
        val chat = chatWith(kite)
        val root = chat.window.decorView
        val faceButton = chat.findViewById<View>(R.id.iv_face)
        await("the face button", root) { faceButton.isShown }
        faceButton.performClick()
        await("the pack's faces", root) { root.text("purr") != null }
        val cell = root.text("purr")!!
        val grid = generateSequence(cell.parent) { it.parent }.filterIsInstance<GridView>().first()
        val item = generateSequence(cell as View) { it.parent as? View }.first { it.parent === grid }
        grid.performItemClick(item, grid.getPositionForView(item), 0)

        await("the face shown", root) { chat.findViewById<View>(R.id.iv_image_face)?.isShown == true }
        val sent = LocalIm.messages.last { it.sessionId == "sly_${kite.uid}" }
        assertEquals("[purr.png]", sent.content)
        assertEquals("emoji/cats/purr.png", sent.remoteExtension["faceUrl"])
    }

    /** Job 38: the input shows as a field with a hint; touched, an empty one sends nothing, a typed line goes out and shows
     *  (at the right, apart from the partner's answer). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theInputShowsAHintAndSendsATypedLine() {
        signIn("13800081101")
        val kite = other("13800081102")
        val chat = chatWith(kite)
        val input = chat.findViewById<EditText>(R.id.input_message_et)
        assertEquals(chat.getString(R.string.soft_input_hint), input.hint)
        assertTrue(input.background != null && input.currentHintTextColor != 0)
        input.touch()
        chat.findViewById<View>(R.id.btn_send).touch()
        settle()
        assertTrue(LocalIm.messages.none { it.sessionId == "sly_${kite.uid}" })
        input.setText("hi kite")
        chat.findViewById<View>(R.id.btn_send).touch()
        await("the line sent and shown", chat.window.decorView) {
            LocalIm.messages.any { it.sessionId == "sly_${kite.uid}" && it.content == "hi kite" } && chat.findViewById<View>(R.id.recycler_view).text("hi kite")?.onScreen() != null
        }
        // The partner's answer shows at the left; the line sent stands at the right of it, in another colour.
        receiveText("sly_${kite.uid}", SessionTypeEnum.P2P, "sly_${kite.uid}", "hi me")
        val list = chat.findViewById<View>(R.id.recycler_view)
        await("the answer shown", list) { list.text("hi me")?.onScreen() != null }
        assertOwnLineStandsApart(list.text("hi kite")!!, list.text("hi me")!!)
    }

    /** Without face packs the chat offers no face button. */
    @Test
    fun noPacksNoFaceButton() {
        signIn("13800000383")
        val chat = chatWith(other("13800000384"))
        await("the packs asked for") { synchronized(backend) { backend.requests.any { it.requestUrl?.encodedPath == "/japi/social/emojiPack" } } }
        settle()
        assertFalse(chat.findViewById<View>(R.id.iv_face).isShown)
    }

    /** The personal card picker lists friends, who follow each other, and not a user the signed-in user only follows. */
    @Test
    fun theCardPickerListsFriends() {
        val me = signIn("13800000385")
        val kite = other("13800000386").apply { nickname = "Kite" }
        val wren = other("13800000387").apply { nickname = "Wren" }
        synchronized(backend) { me.follows.add(kite.uid); me.follows.add(wren.uid); kite.follows.add(me.uid) }
        val chat = chatWith(other("13800000388"))
        val root = chat.window.decorView
        chat.findViewById<View>(R.id.iv_more).performClick()
        await("the more panel", root) { root.text("个人名片") != null }
        root.text("个人名片")!!.tap()
        await("the friend in the picker", root) { root.text("Kite") != null }
        assertNull(root.text("Wren"))
        root.text("Kite")!!.tap()
        await("the card sent and shown", root) { chat.findViewById<View>(R.id.view_personal_card)?.isShown == true && root.text("Kite")?.onScreen() != null }
        assertEquals(kite.uid, (LocalIm.messages.last().attachment as PersonalCardAttachment).userId)
    }

    /** A voice message and a card received in a followed user's chat show as rows; the next chat still shows its lines. */
    @Test
    fun aReceivedVoiceAndCardShowAndTheNextChatLoads() {
        val me = signIn("13800038101")
        val kite = other("13800038102")
        val wren = other("13800038103").apply { nickname = "Wren" }
        synchronized(backend) { me.follows.add(kite.uid); me.follows.add(wren.uid) }
        val chat = chatWith(kite)
        val root = chat.window.decorView
        fun receive(from: Backend.Account, type: MsgTypeEnum, attachment: MsgAttachment?, text: String = "") =
            LocalMessage("sly_${from.uid}", SessionTypeEnum.P2P, type).apply { fromAccount = sessionId; direct = MsgDirectionEnum.In; content = text; setAttachment(attachment) }
                .also { LocalIm.keep(it, true); LocalIm.notify("receiveMessage", listOf(it)) }
        receive(kite, MsgTypeEnum.audio, AudioAttachment().apply { duration = 3000 })
        receive(kite, MsgTypeEnum.custom, PersonalCardAttachment(wren.uid, "Wren", "", 2))
        await("the voice and the card", root) { root.text("3s")?.onScreen() != null && root.text("Wren")?.onScreen() != null }

        receive(wren, MsgTypeEnum.text, null, "hi from wren")
        val intent = Intent(RuntimeEnvironment.getApplication(), P2PChatActivity::class.java).putExtra(P2PChatFragment.KEY_USER_ID, wren.uid.toString())
        val next = Robolectric.buildActivity(P2PChatActivity::class.java, intent).setup().visible().get().window.decorView
        await("the next chat's line", next) { next.text("hi from wren") != null }
    }

    /** The more button opens the chat settings, where muting, blocking and a remark are kept by the backend. */
    @Test
    fun theMoreButtonOpensTheSettingsWhereMuteBlockAndRemarkAreKept() {
        val me = signIn("13800000389")
        val kite = other("13800000390")
        synchronized(backend) { me.follows.add(kite.uid) }
        chatWith(kite).findViewById<View>(R.id.iv_message_nav_more).performClick()
        val settings = Robolectric.buildActivity(ChatSettingActivity::class.java, started(ChatSettingActivity::class.java)).setup().visible().get()
        val root = settings.window.decorView
        await("the relation (a followed user takes a remark) and the name", root) {
            settings.findViewById<View>(R.id.follow_layout).isShown && settings.findViewById<View>(R.id.remark_layout).isShown && root.text(kite.nickname) != null
        }
        settings.findViewById<CompoundButton>(R.id.switch_shield).performClick()
        settings.findViewById<CompoundButton>(R.id.switch_blacklist).performClick()
        settings.findViewById<View>(R.id.remark_layout).performClick()
        await("the remark form") { root.findViewById<EditText>(R.id.et_input) != null }
        root.findViewById<EditText>(R.id.et_input).setText("Kitty")
        root.findViewById<View>(R.id.btn_sure).performClick()
        await("muted, blocked and remarked", root) { synchronized(backend) { "${kite.uid}" in me.shields && kite.uid in me.blocks && me.remarks[kite.uid] == "Kitty" } }
        com.valvavia.sly.android.db.RemarkDBManager.instance?.close() // the remark store is a singleton; the next tests reuse these uids
    }

    /** Job 38: an invite just received is open and counts down; Agree answers it, and its 再次邀请 sends a new invite, open while the partner answers; Refuse ends the next. */
    @Test
    fun aReceivedInviteCountsDownAndItsButtonsAnswerIt() {
        signIn("13800038111")
        val kite = other("13800038112")
        synchronized(backend) { backend.games.add(JsonObject().apply { addProperty("id", 3811); addProperty("name", "Draw") }) }
        val chat = chatWith(kite)
        val root = chat.window.decorView
        fun invite() = LocalMessage("sly_${kite.uid}", SessionTypeEnum.P2P, MsgTypeEnum.custom).apply {
            fromAccount = sessionId; direct = MsgDirectionEnum.In; setAttachment(PartyGameInviteAttachment("3811", "Draw"))
        }.also { LocalIm.keep(it, true); LocalIm.notify("receiveMessage", listOf(it)) }
        invite()
        val left = { chat.findViewById<TextView>(R.id.tv_left_time)?.text.toString().removeSuffix("s").toIntOrNull() ?: 0 }
        await("the open invite counting", root) { root.text("Agree")?.onScreen() != null && root.text("Refuse")?.onScreen() != null && left() > 50 }
        // A late answer may draw the row again, and its count starts over once the server time is back: then it is read again.
        await("the count going down", root) { val first = left(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); left() in 1 until first }

        root.text("Agree")!!.touch()
        await("agreed", root) { root.text("已同意") != null && root.text("Agree") == null }
        root.text("再次邀请")!!.touch()
        await("a new invite, waiting for the answer", root) { root.text("等待对方同意")?.onScreen() != null }
        LocalIm.messages.last().let { assertEquals(MsgDirectionEnum.Out, it.direct); assertEquals("3811", (it.attachment as PartyGameInviteAttachment).gameId) }

        invite()
        await("the next invite", root) { root.text("Refuse")?.onScreen() != null }
        root.text("Refuse")!!.touch()
        await("refused", root) { root.text("我已拒绝") != null && root.text("Refuse") == null }
    }

    /** Job 38: the voice button opens the voice pad (not for a blocked partner); a finger held on it records, and letting go sends the voice message. */
    @Test
    fun theVoiceButtonRecordsAndSendsAVoiceMessage() {
        val me = signIn("13800038113")
        val kite = other("13800038114")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        synchronized(backend) { me.blocks.add(kite.uid) }
        val chat = chatWith(kite)
        val root = chat.window.decorView
        val pad = chat.findViewById<View>(R.id.fl_record)
        chat.findViewById<View>(R.id.iv_audio).touch()
        await("refused") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString() == chat.getString(R.string.str_banned_voice) }
        assertFalse(pad.isShown)

        synchronized(backend) { me.blocks.clear() }
        chat.findViewById<View>(R.id.iv_audio).touch()
        await("the voice pad", root) { pad.onScreen() != null && root.text(chat.getString(R.string.chat_audio_record_tip)) != null }
        val at = IntArray(2).also { pad.getLocationInWindow(it) }
        fun finger(action: Int) = SystemClock.uptimeMillis().let { t ->
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + pad.width / 2f, at[1] + pad.height / 2f, 0))
        }
        finger(MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        finger(MotionEvent.ACTION_UP)
        await("the voice sent and shown", root) { LocalIm.messages.lastOrNull()?.msgType == MsgTypeEnum.audio && root.text("2s")?.onScreen() != null }
    }

    /** A game picked in the game panel, at a level picked, goes out as an invite that shows in the chat. */
    @Test
    fun aGamePickedInTheGamePanelSendsAnInvite() {
        signIn("13800038115").apply { idCard = "110101199001011234" }
        val kite = other("13800038116")
        synchronized(backend) {
            val game = JsonObject().apply { addProperty("id", 3812); addProperty("name", "Sketch") }
            backend.games.add(game)
            backend.sectionGames["game_invite_play"] = mutableListOf(game)
            backend.partyGameLevels[3812] = mutableListOf(JsonObject().apply { addProperty("id", 1); addProperty("level", 2); addProperty("name", "Hard") })
        }
        val chat = chatWith(kite)
        val root = chat.window.decorView
        chat.findViewById<View>(R.id.iv_game).touch()
        await("the game panel", root) { root.text("Sketch")?.onScreen() != null }
        root.text("Sketch")!!.touch()
        await("the levels", root) { root.text("Hard")?.onScreen() != null }
        root.text("Hard")!!.touch()
        await("the invite sent and shown", root) { root.text("Sketch-Hard")?.onScreen() != null && root.text("等待对方同意") != null }
        (LocalIm.messages.last().attachment as PartyGameInviteAttachment).let { assertEquals(listOf("3812", "Hard"), listOf(it.gameId, it.levelName)) }
    }

    /** The gift button opens the gift page for the partner; a card of the bag given there shows in the chat. */
    @Test
    fun theGiftButtonGivesThePartnerACardThatShowsInTheChat() {
        val me = signIn("13800007311")
        val kite = other("13800007312").apply { nickname = "Kite" }
        synchronized(backend) {
            me.cards.add(JsonObject().apply {
                addProperty("id", 7311); addProperty("goods_title", "VIP card"); addProperty("goods_type", 3)
                addProperty("status", 0); addProperty("remain_give_times", 1)
            })
        }
        val chat = chatWith(kite)
        chat.findViewById<View>(R.id.iv_gift).touch()
        val page = Robolectric.buildActivity(TeamChatSendGiftActivity::class.java, started(TeamChatSendGiftActivity::class.java)).setup().visible().get()
        val root = page.window.decorView
        await("the partner and the bag's tab", root) { root.text("Kite") != null && root.text("背包") != null }
        root.text("背包")!!.touch()
        await("the bag's card", root) { root.text("VIP card")?.onScreen() != null }
        (root.text("VIP card")!!.parent as View).touch() // the card (its name lies at the list's foot, cut)
        page.findViewById<View>(R.id.send_btn).touch()
        await("the confirmation", root) { root.findViewById<View>(R.id.btn_ok) != null }
        root.findViewById<View>(R.id.btn_ok).touch()
        await("the gift card in the chat", chat.window.decorView) { chat.window.decorView.text("送你一个「VIP card」")?.onScreen() != null }
        assertEquals("sly_${kite.uid}", LocalIm.messages.last().sessionId)
        synchronized(backend) { assertTrue(kite.cards.any { it.get("id").asInt == 7311 }) }
    }
}
