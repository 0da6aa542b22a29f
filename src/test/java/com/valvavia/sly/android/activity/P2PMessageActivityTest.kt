package com.valvavia.sly.android.activity

import android.widget.EditText
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.nimmessage.P2PUserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 38: once logged in to IM, a text sent in a chat with another user shows in the chat. */
@RunWith(RobolectricTestRunner::class)
class P2PMessageActivityTest : JobTest() {
    /** Signs in, waits for the IM login and opens the chat with Kite, another signed-up user. */
    private fun chatWithKite(mine: String, kites: String): P2PMessageActivity {
        signIn(mine)
        backend.signIn(kites)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("IM login") { NIMClient.getStatus() == StatusCode.LOGINED }
        P2PMessageActivity.start(main, P2PUserInfo().apply { sly_userId = backend.accounts[kites]!!.uid.toString(); nickname = "Kite" })
        return Robolectric.buildActivity(P2PMessageActivity::class.java, started(P2PMessageActivity::class.java)!!).setup().get()
    }

    @Test
    fun aSentTextShowsInTheChat() {
        val me = signIn("13800000141")
        backend.signIn("13800000142")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("IM login") {
            CacheMemoryStaticUtils.get<LoginInfo>("nim_login_account")?.token == me.imPassword && NIMClient.getStatus() == StatusCode.LOGINED
        }

        P2PMessageActivity.start(main, P2PUserInfo().apply { sly_userId = backend.accounts["13800000142"]!!.uid.toString(); nickname = "Kite" })
        val chat = Robolectric.buildActivity(P2PMessageActivity::class.java, started(P2PMessageActivity::class.java)!!).setup().get()
        chat.findViewById<EditText>(R.id.input_message_et).setText("Ready for the raid?")
        chat.findViewById<android.view.View>(R.id.btn_send).performClick()
        val list = chat.findViewById<android.view.View>(R.id.recycler_view) ?: chat.window.decorView
        await("sent text", list) { list.text("Ready for the raid?") != null }
    }

    /** Send, tapped on the chat's empty input, sends nothing. */
    @Test
    fun sendOnTheEmptyInputSendsNothing() {
        val chat = chatWithKite("13800000145", "13800000146")
        val sent = com.netease.nimlib.local.LocalIm.messages.size
        chat.findViewById<android.view.View>(R.id.btn_send).performClick()
        settle()
        assertEquals(sent, com.netease.nimlib.local.LocalIm.messages.size)
    }

    /** The send button is off while the input holds only whitespace (spaces, line breaks) and on once it holds a character. */
    @Test
    fun theSendButtonIsOffForBlankInput() {
        val chat = chatWithKite("13800000143", "13800000144")
        val input = chat.findViewById<EditText>(R.id.input_message_et)
        val send = chat.findViewById<android.view.View>(R.id.btn_send)
        listOf(" \n " to false, " a " to true, "  " to false).forEach { (text, on) ->
            input.setText(text)
            assertEquals(text, on, send.isEnabled)
        }
    }
}
