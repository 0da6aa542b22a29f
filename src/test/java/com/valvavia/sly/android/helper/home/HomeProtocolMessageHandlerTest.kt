package com.valvavia.sly.android.helper.home

import android.util.Base64
import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import com.netease.nimlib.local.LocalIm
import com.netease.nimlib.local.LocalMessage
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.cloud.suileyoo.echo.protos.MessageOuterClass.Message
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.fragment.HomeFragment
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 44: a server notification that reaches the home page through IM (remind mode 3) shows its text; one meant for another login or client is dropped. */
@RunWith(RobolectricTestRunner::class)
class HomeProtocolMessageHandlerTest : JobTest() {
    @Test
    fun aNotificationForThisLoginShowsItsText() {
        val home = homeSignedIn("13800000208")
        push(SharedPreferenceUtil.getToken(), "Server upkeep at 02:00")
        await("notice popup", home) { home.text("Server upkeep at 02:00") != null }
    }

    @Test
    fun aNotificationForAnotherLoginOrClientIsDropped() {
        val home = homeSignedIn("13800000209")
        push("someone-else", "Not for you")
        push(SharedPreferenceUtil.getToken(), "Not for this phone", client = "ios")
        push(SharedPreferenceUtil.getToken(), "For you")
        await("own notice", home) { home.text("For you") != null }
        assertNull(home.text("Not for you"))
        assertNull(home.text("Not for this phone"))
    }

    /** A ban shows its template with the reasons filled in; a ban of status 0 also signs the user out, another keeps the login. */
    @Test
    fun aBanShowsItsReasonAndSignsOutOnlyWhenItsStatusIsZero() {
        val home = homeSignedIn("13800000214")
        val token = SharedPreferenceUtil.getToken()
        ban(token, 1, "cheating")
        await("ban notice", home) { home.text("Banned for cheating until May") != null }
        assertEquals(token, SharedPreferenceUtil.getToken())

        ban(token, 0, "spam")
        await("ban notice", home) { home.text("Banned for spam until May") != null }
        assertEquals("", SharedPreferenceUtil.getToken())
    }

    private fun ban(token: String, status: Int, reason: String) {
        val data = ByteString.newOutput()
        CodedOutputStream.newInstance(data).apply {
            writeInt32(1, status); writeString(2, "Banned for \${reason} until \${endTime}")
            mapOf("reason" to reason, "endTime" to "May").forEach { (k, v) ->
                val entry = ByteString.newOutput()
                CodedOutputStream.newInstance(entry).apply { writeString(1, k); writeString(2, v); flush() }
                writeBytes(3, entry.toByteString())
            }
            flush()
        }
        val out = ByteString.newOutput()
        CodedOutputStream.newInstance(out).apply {
            writeEnum(1, 7); writeBytes(2, com.google.protobuf.Any.newBuilder().setValue(data.toByteString()).build().toByteString()); flush()
        }
        push(token, "", Message.Type.AUTHORIZATION_NOTIFICATION, out.toByteString())
    }

    private fun homeSignedIn(phone: String): android.view.View {
        val me = signIn(phone)
        NIMClient.getService(AuthService::class.java).login(LoginInfo(me.uid.toString(), me.imPassword))
        return host(HomeFragment()).requireActivity().window.decorView
    }

    /** The server's notification as IM carries it: the proto message, base64, in a custom message's attachment. */
    private fun push(token: String, text: String, type: Message.Type = Message.Type.NOTIFICATION, content: ByteString? = null, client: String = "android") {
        val out = ByteString.newOutput()
        CodedOutputStream.newInstance(out).apply { writeUInt32(1, 100001); writeString(2, text); writeString(3, "{}"); flush() }
        val proto = Base64.encodeToString(Message(type, content ?: out.toByteString()).toByteString().toByteArray(), Base64.NO_WRAP)
        val message = LocalMessage("system", SessionTypeEnum.P2P, MsgTypeEnum.custom).apply {
            remoteExtension = mapOf("remindMode" to 3, "clientType" to client, "accessToken" to token)
            attachment = MsgAttachment { proto }
        }
        LocalIm.notify("receiveMessage", listOf(message))
    }
}
