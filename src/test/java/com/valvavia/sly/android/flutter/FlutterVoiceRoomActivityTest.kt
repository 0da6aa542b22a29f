package com.valvavia.sly.android.flutter

import android.Manifest
import com.google.gson.JsonParser
import com.netease.nimlib.local.LocalIm
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.common.GameFloatBallManager
import io.agora.rtc.RtcEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Job 31: the voice party room's Dart page logs into the room's chat room and voice channel, sends a chat line and goes back; the closed page has left both. */
@RunWith(RobolectricTestRunner::class)
class FlutterVoiceRoomActivityTest : JobTest() {
    /** What native answered a call of the Dart side (null while unanswered). */
    private class Answer : MethodChannel.Result {
        var value: Any? = null
        override fun success(result: Any?) { value = result }
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { value = "error $errorCode" }
        override fun notImplemented() { value = "notImplemented" }
    }

    private val opened = ArrayList<ActivityController<FlutterVoiceRoomActivity>>()

    /** The rooms a test left open are left, as the system ends them. */
    @After
    fun leave() = opened.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }

    private fun open(roomId: String): ActivityController<FlutterVoiceRoomActivity> {
        RtcEngine.destroy() // no voice channel left over from an earlier test
        FlutterVoiceRoomActivity.start(Robolectric.buildActivity(Host::class.java).setup().get(), FlutterVoiceRoomActivity.VOICE_ROOM_HOME_ROUTE, roomId)
        return Robolectric.buildActivity(FlutterVoiceRoomActivity::class.java, started(FlutterVoiceRoomActivity::class.java)).setup().also { opened.add(it) }
    }

    private fun FlutterVoiceRoomActivity.page() = supportFragmentManager.fragments.filterIsInstance<FlutterVoiceRoomFragment>().single()

    /** Calls the room's channel as the Dart side does. */
    private fun FlutterVoiceRoomActivity.call(method: String, args: Any?): Answer {
        val handler = page().flutterEngine!!.dartExecutor.getMethodCallHandler(FlutterVoiceRoomFragment.CHANNEL_NAME)
        return Answer().also { handler.onMethodCall(MethodCall(method, args), it) }
    }

    private fun chatRoom(name: String, para: Map<String, Any>) = hashMapOf("name" to name, "para" to HashMap(para))

    private fun entered(ddRid: String) = NIMClient.getService(ChatRoomService::class.java).entered[ddRid]?.account

    @Test
    fun theRoomLogsInSendsALineAndGoesBack() {
        val me = signIn("13800000311")
        val controller = open("3101")
        val room = controller.get()
        assertTrue(room.page().view!!.isShown)

        val login = room.call("chatRoomHandler", chatRoom("loginChatRoom", mapOf("voiceRoomId" to "3101", "ddRid" to "dd3101",
            "swChannelId" to "sw3101", "swToken" to "rtc3101", "nimUid" to "nim3101", "nimToken" to "t3101")))
        await("login answer") { login.value == FlutterVoiceRoomFragment.RESULT_SUCCESS }
        assertEquals("nim3101", entered("dd3101"))
        assertEquals("sw3101", RtcEngine.joinedChannel())
        // The room's earlier lines are asked for from the round's serial (a time) on: the call is answered.
        val history = room.call("chatRoomHandler", hashMapOf("name" to "fetchHistoryMessage", "para" to "2026-01-01 00:00:00"))
        assertEquals(FlutterVoiceRoomFragment.RESULT_SUCCESS, history.value)

        val sent = room.call("chatRoomHandler", chatRoom("sendMessage", mapOf("content" to "hello room", "userId" to me.uid, "messageType" to 0)))
        await("send answer") { sent.value == FlutterVoiceRoomFragment.RESULT_SUCCESS }
        val line = LocalIm.session("dd3101", SessionTypeEnum.ChatRoom).single()
        assertEquals("hello room", line.content)
        assertEquals("3101", line.remoteExtension["roomId"])

        assertEquals(FlutterVoiceRoomFragment.RESULT_SUCCESS, room.call("back", null).value)
        assertTrue(room.isFinishing)
        controller.pause().stop().destroy()
        assertNull(entered("dd3101"))
        assertNull(RtcEngine.joinedChannel())
    }

    /** The chat-room calls need their ids: a line sent before the login, or a login without the voice room, gets no answer and does nothing. */
    @Test
    fun chatRoomCallsWithoutTheirIdsDoNothing() {
        signIn("13800000312")
        val room = open("3102").get()
        val early = room.call("chatRoomHandler", chatRoom("sendMessage", mapOf("content" to "too early")))
        val noRoom = room.call("chatRoomHandler", chatRoom("loginChatRoom", mapOf("ddRid" to "dd3102", "swChannelId" to "sw3102",
            "nimUid" to "nim3102", "nimToken" to "t3102")))
        settle()
        assertNull(early.value)
        assertNull(noRoom.value)
        assertTrue(LocalIm.messages.none { it.content == "too early" })
        assertNull(entered("dd3102"))
        assertNull(RtcEngine.joinedChannel())
    }

    /** Before the page enters another room it asks which prompt to show: 1 to switch from a game room, 2 to leave a game first, 0 none. */
    @Test
    fun theSwitchPromptFollowsTheRoomAndGameTheUserIsIn() {
        val me = signIn("13800000313")
        val room = open("3103").get()
        val balls = GameFloatBallManager.getInstance()
        fun prompt(floatBall: String): Map<*, *> {
            synchronized(backend) { backend.floatBalls[me.uid] = JsonParser.parseString(floatBall).asJsonObject }
            val before = balls.getFloatBallData()
            balls.requestThrottled(force = true)
            await("float ball") { balls.getFloatBallData() !== before }
            return room.call("floatBallData", null).value as Map<*, *>
        }
        assertEquals(0, prompt("{}")["type"])
        assertEquals(0, prompt("""{"onlineRoom":{"ddRid":"dd1","gameType":1}}""")["type"])
        val switch = prompt("""{"onlineRoom":{"ddRid":"dd1","gameType":3}}""")
        assertEquals(listOf(1, "切换房间"), listOf(switch["type"], switch["title"]))
        assertEquals(2, prompt("""{"onlineRoom":{"ddRid":"dd1","gameType":2},"onlineGame":{"hasGameOnline":true,"status":5}}""")["type"])
        assertEquals(1, prompt("""{"onlineRoom":{"ddRid":"dd1","gameType":2},"onlineGame":{"hasGameOnline":true,"status":3}}""")["type"])
        val leave = prompt("""{"onlineGame":{"hasGameOnline":true,"status":4,"gameId":7,"gameName":"Chess"}}""")
        assertEquals(2, leave["type"])
        assertTrue(leave["content"].toString(), leave["content"].toString().contains("Chess"))
        assertEquals(0, prompt("""{"onlineRoom":{"gameId":7},"onlineGame":{"hasGameOnline":true,"status":4,"gameId":7}}""")["type"])
        balls.reset()
    }

    /** The microphone (micStatusChange) goes on only with the record permission, asked of the user; the others' voices (audioStatusChange) need none. */
    @Test
    fun theMicrophoneNeedsTheRecordPermission() {
        signIn("13800000314")
        val room = open("3104").get()
        fun voice(name: String, on: Boolean) = room.call("voiceStatusChange", hashMapOf("name" to name, "para" to on)).value
        assertEquals(FlutterVoiceRoomFragment.RESULT_SUCCESS, voice("audioStatusChange", true))
        assertEquals(FlutterVoiceRoomFragment.RESULT_FAILURE, voice("micStatusChange", true))
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(room).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        assertEquals(FlutterVoiceRoomFragment.RESULT_SUCCESS, voice("micStatusChange", true))
    }

    /** A SUD game opened over the voice room home runs on its own engine: when the game closes, the home page still answers. */
    @Test
    fun aGameClosedOverTheHomeLeavesTheHomeAnswering() {
        signIn("13800000315")
        val home = open("3105").get()
        FlutterVoiceRoomActivity.start(home, FlutterVoiceRoomActivity.SUD_EIGHT_BALL_ROUTE)
        Robolectric.buildActivity(FlutterVoiceRoomActivity::class.java, started(FlutterVoiceRoomActivity::class.java)).setup().pause().stop().destroy()
        assertEquals(FlutterVoiceRoomFragment.RESULT_SUCCESS, home.call("back", null).value)
        assertTrue(home.isFinishing)
    }
}
