package com.valvavia.sly.android.activity.room

import android.view.View
import backend.Backend
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.RoomPkRankListActivity
import com.valvavia.sly.android.util.AppUtil
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 29: the PK page, opened by a banner's target type 19, lists the PK rooms; its rank button opens the PK ranks, most points first. */
@RunWith(RobolectricTestRunner::class)
class RoomPKListActivityTest : JobTest() {
    @Test
    fun thePkPageListsThePkRoomsAndItsRanks() {
        val me = signIn("13800000291")
        val host = signIn("13800000292").also { signIn(me.phone) }
        backend.rooms["9291"] = Backend.Room("9291", "Duel room", host.uid, "")
        backend.roomTypes["9291"] = 1
        backend.rooms["9292"] = Backend.Room("9292", "Chat room", host.uid, "")
        backend.pkPoints[0] = mutableMapOf(me.uid to 30, host.uid to 80)

        AppUtil.openTarget(Robolectric.buildActivity(Host::class.java).setup().get(), 19, "战争之王", "")
        val screen = Robolectric.buildActivity(RoomPKListActivity::class.java, started(RoomPKListActivity::class.java)).setup().get()
        val root = screen.window.decorView
        await("the PK room", root) { root.text("Duel room") != null }
        assertNull(root.text("Chat room"))

        screen.findViewById<View>(R.id.tv_menu_right).performClick()
        val ranks = Robolectric.buildActivity(RoomPkRankListActivity::class.java, started(RoomPkRankListActivity::class.java)).setup().get().window.decorView
        await("the contribution rank", ranks) { ranks.text(me.nickname) != null }
        val names = ranks.texts()
        assertTrue(names.toString(), names.indexOf(host.nickname) in 0 until names.indexOf(me.nickname))
    }
}
