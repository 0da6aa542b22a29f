package com.valvavia.sly.android.activity

import android.content.Intent
import com.google.gson.JsonObject
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.netease.nimlib.local.LocalIm
import com.netease.nimlib.local.LocalMessage
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 43: the system notices of the message centre list the user's notices of that sender; a maintenance notice opens its game. */
@RunWith(RobolectricTestRunner::class)
class MessageCenterDetailActivityTest : JobTest() {
    @Test
    fun aMaintenanceNoticeOpensItsGame() {
        val me = signIn("13800000207")
        me.notices.add(JsonObject().apply {
            addProperty("id", 9001); addProperty("senderType", 1); addProperty("code", "gameMaintenanceNotice")
            addProperty("name", "Maintenance over"); addProperty("content", "Turbo Lane is back"); addProperty("msgTepParam", """{"gameId":301}""")
        })
        me.notices.add(JsonObject().apply { addProperty("id", 9002); addProperty("senderType", 2); addProperty("content", "From the assistant") })

        val intent = Intent(RuntimeEnvironment.getApplication(), MessageCenterDetailActivity::class.java).putExtra(MessageCenterDetailActivity.SENDER_KEY, 1)
        val notices = Robolectric.buildActivity(MessageCenterDetailActivity::class.java, intent).setup().get()
        val root = notices.window.decorView
        await("notice", root) { root.text("Turbo Lane is back") != null }
        assertNull(root.text("From the assistant"))

        root.text("Turbo Lane is back")!!.tap()
        assertEquals(301L, started(GameDetailActivity::class.java)!!.getLongExtra(GameDetailActivity.EXTRA_GAME_ID, 0))
        synchronized(backend) { assertEquals(setOf("0"), me.noticesReadAt.keys) }
    }

    /** An upvote notice names the users who liked, joined by "、"; a liker with no profile adds neither a name nor a separator. */
    @Test
    fun anUpvoteNoticeJoinsOnlyTheNamesItFinds() {
        val kite = backend.signIn("13800009801").let { backend.accounts["13800009801"]!! }
        val lark = backend.signIn("13800009802").let { backend.accounts["13800009802"]!! }
        val me = signIn("13800009803")
        me.notices.add(JsonObject().apply {
            addProperty("id", 9003); addProperty("senderType", 1); addProperty("code", "userGameUpvoteNotify")
            addProperty("tplContent", "\${uidList} liked your review"); addProperty("msgTepParam", """{"uidList":[${kite.uid},99999999,${lark.uid}]}""")
        })

        val intent = Intent(RuntimeEnvironment.getApplication(), MessageCenterDetailActivity::class.java).putExtra(MessageCenterDetailActivity.SENDER_KEY, 1)
        val root = Robolectric.buildActivity(MessageCenterDetailActivity::class.java, intent).setup().get().window.decorView
        await("upvote names", root) { root.text("${kite.nickname}、${lark.nickname} liked your review") != null }
    }

    /** A live reminder's more button, for an owner whose stored profile has no name and who has no remark: the remind popup opens. */
    @Test
    fun aLiveRemindersOwnerWithoutANameStillGetsTheRemindPopup() {
        val owner = backend.signIn("13800009804").let { backend.accounts["13800009804"]!! }
        val me = signIn("13800009805")
        com.valvavia.sly.android.db.UserProfileDbManager.getInstance().save(com.valvavia.sly.android.db.UserProfile3().apply {
            userid = owner.uid; avatar = ""; profileVersion = 4; lastUpdateTime = System.currentTimeMillis()
        })
        me.notices.add(JsonObject().apply {
            addProperty("id", 9004); addProperty("senderType", 1); addProperty("code", "relayReminder")
            addProperty("content", "Your streamer is live"); addProperty("msgTepParam", """{"ownerId":${owner.uid},"isFans":1}""")
        })

        val intent = Intent(RuntimeEnvironment.getApplication(), MessageCenterDetailActivity::class.java).putExtra(MessageCenterDetailActivity.SENDER_KEY, 1)
        val root = Robolectric.buildActivity(MessageCenterDetailActivity::class.java, intent).setup().get().window.decorView
        await("reminder", root) { root.text("Your streamer is live") != null }
        root.findViewById<android.view.View>(com.valvavia.sly.android.R.id.iv_more_action).touch()
        await("remind popup", root) { root.text("开启开播提醒") != null }
    }

    /** Opening the system notices clears the unread count of the system's IM session, not the assistant's. */
    @Test
    fun theSystemPageClearsOnlyTheSystemSessionsUnread() {
        val me = signIn("13800000215")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await("IM login") { CacheMemoryStaticUtils.get<LoginInfo>("nim_login_account")?.token == me.imPassword && NIMClient.getStatus() == StatusCode.LOGINED }
        listOf("sly_10000", "sly_10001").forEach { LocalIm.keep(LocalMessage(it, SessionTypeEnum.P2P, MsgTypeEnum.text), true) }
        fun unread(id: String) = LocalIm.recents[LocalIm.key(id, SessionTypeEnum.P2P)]!!.unreadCount
        val assistant = unread("sly_10001")

        val intent = Intent(RuntimeEnvironment.getApplication(), MessageCenterDetailActivity::class.java).putExtra(MessageCenterDetailActivity.SENDER_KEY, 1)
        Robolectric.buildActivity(MessageCenterDetailActivity::class.java, intent).setup()
        assertEquals(0, unread("sly_10000"))
        assertEquals(assistant, unread("sly_10001"))
    }
}
