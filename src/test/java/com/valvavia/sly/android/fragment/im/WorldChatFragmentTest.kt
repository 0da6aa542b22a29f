package com.valvavia.sly.android.fragment.im

import android.content.Intent
import android.os.Bundle
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.activity.CommonActivity
import com.valvavia.sly.android.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 40: opening a game's world channel joins it at the backend and enters the channel's chat room. */
@RunWith(RobolectricTestRunner::class)
class WorldChatFragmentTest : JobTest() {
    @Test
    fun openingTheChannelJoinsItsChatRoom() {
        val me = signIn("13800000402")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await("IM login") { NIMClient.getStatus() == StatusCode.LOGINED }

        val args = Bundle().apply { putLong(WorldChatFragment.KEY_GAME_ID, 40L); putString(WorldChatFragment.KEY_GAME_NAME, "Chess") }
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonActivity::class.java)
            .putExtra(CommonActivity.EXTRA_PROPERTY, CommonActivity.WORLD_CHANNEL_CHAT_PAGE).putExtra(CommonActivity.EXTRA_ARGS, args)
        val screen = Robolectric.buildActivity(CommonActivity::class.java, intent).setup().get()
        fun page() = screen.supportFragmentManager.fragments.filterIsInstance<WorldChatFragment>().firstOrNull()
        await("chat room") { page()?.binding?.roomMsgView?.mMessagePanelHandler != null }
        synchronized(backend) { assertEquals(setOf(me.uid), backend.worldMembers[backend.worldChannels[40L]]) }
        assertEquals("Chess", page()!!.binding!!.channelName.text.toString())
    }
}
