package com.valvavia.sly.android.fragment

import backend.Backend
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 24: the room tab lists the open rooms; tapping one opens that room. */
@RunWith(RobolectricTestRunner::class)
class RelayRoomFragmentTest : JobTest() {
    @Test
    fun aListedRoomOpensWhenTapped() {
        signIn("13800000051")
        backend.signIn("13800000052")
        val host = backend.accounts["13800000052"]!!
        backend.rooms["777"] = Backend.Room("777", "Boss rush", host.uid, "").apply { members.add(host.uid) }

        val tab = host(RelayRoomFragment.newInstance())
        await("room row") { tab.requireView().text("Boss rush") != null }
        tab.requireView().text("Boss rush")!!.tap()

        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RoomDetailActivityV2::class.java.name, opened.component?.className)
        assertEquals("777", opened.getStringExtra(BaseActivity.EXTRA_ROOM_ID))
    }
}
