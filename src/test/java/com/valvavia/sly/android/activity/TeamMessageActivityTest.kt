package com.valvavia.sly.android.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import backend.Backend
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 39: a member writes in the society's group chat; the message goes out through IM and shows in the chat. */
@RunWith(RobolectricTestRunner::class)
class TeamMessageActivityTest : JobTest() {
    @Test
    fun aMembersMessageGoesOutAndShows() {
        val me = signIn("13800000391")
        backend.societies["3901"] = Backend.Society("3901", "Club 39", "", me.uid, "1").apply { members.add(me.uid) }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await("IM login") { NIMClient.getStatus() == StatusCode.LOGINED }

        val intent = Intent(RuntimeEnvironment.getApplication(), TeamMessageActivity::class.java).putExtra("team_userid", "3901")
        val screen = Robolectric.buildActivity(TeamMessageActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        await("society", root) { root.text("Club 39") != null }
        screen.findViewById<EditText>(R.id.input_message_et).setText("hello club")
        screen.findViewById<View>(R.id.btn_send).performClick()
        await("message shown", root) { root.text("hello club") != null }
    }
}
