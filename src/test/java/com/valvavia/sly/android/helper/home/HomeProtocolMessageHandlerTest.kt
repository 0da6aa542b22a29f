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
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 44: a server notification that reaches the home page through IM (remind mode 3) shows its text; one meant for another login is dropped. */
@RunWith(RobolectricTestRunner::class)
class HomeProtocolMessageHandlerTest : JobTest() {
    @Test
    fun aNotificationForThisLoginShowsItsText() {
        val home = homeSignedIn("13800000208")
        push(SharedPreferenceUtil.getToken(), "Server upkeep at 02:00")
        await("notice popup", home) { home.text("Server upkeep at 02:00") != null }
    }

    @Test
    fun aNotificationForAnotherLoginIsDropped() {
        val home = homeSignedIn("13800000209")
        push("someone-else", "Not for you")
        push(SharedPreferenceUtil.getToken(), "For you")
        await("own notice", home) { home.text("For you") != null }
        assertNull(home.text("Not for you"))
    }

    private fun homeSignedIn(phone: String): android.view.View {
        val me = signIn(phone)
        NIMClient.getService(AuthService::class.java).login(LoginInfo(me.uid.toString(), me.imPassword))
        return host(HomeFragment()).requireActivity().window.decorView
    }

    /** The server's notification as IM carries it: the proto message, base64, in a custom message's attachment. */
    private fun push(token: String, text: String) {
        val out = ByteString.newOutput()
        CodedOutputStream.newInstance(out).apply { writeUInt32(1, 100001); writeString(2, text); writeString(3, "{}"); flush() }
        val proto = Base64.encodeToString(Message(Message.Type.NOTIFICATION, out.toByteString()).toByteString().toByteArray(), Base64.NO_WRAP)
        val message = LocalMessage("system", SessionTypeEnum.P2P, MsgTypeEnum.custom).apply {
            remoteExtension = mapOf("remindMode" to 3, "clientType" to "android", "accessToken" to token)
            attachment = MsgAttachment { proto }
        }
        LocalIm.notify("receiveMessage", listOf(message))
    }
}
