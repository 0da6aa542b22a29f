package com.valvavia.sly.android.fragment.home

import android.view.View
import com.google.gson.JsonParser
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 30: the party tab lists the open party rooms of its type; tapping one opens that room. */
@RunWith(RobolectricTestRunner::class)
class PartyRoomListFragmentTest : JobTest() {
    @Test
    fun aListedPartyRoomOpensWhenTapped() {
        signIn("13800000431")
        backend.partyRooms.add(JsonParser.parseString(
            """{"roomId": "5001", "roomType": 1, "roomName": "Night owls", "gameId": 7, "gameName": "Flight chess", "mikeUids": [], "mikeTotal": 6}"""
        ).asJsonObject)
        backend.partyRooms.add(JsonParser.parseString("""{"roomId": "5002", "roomType": 2, "roomName": "Other kind"}""").asJsonObject)

        val tab = host(PartyRoomListFragment.create(1)).requireView()
        await("room row", tab) { tab.text("Night owls") != null }
        assertEquals(null, tab.text("Other kind"))
        tab.text("Night owls")!!.tap()

        val opened = started(RoomDetailActivityV2::class.java)!!
        assertEquals("5001", opened.getStringExtra(BaseActivity.EXTRA_ROOM_ID))
        assertEquals("32", opened.getStringExtra(BaseActivity.EXTRA_ROOM_TYPE))
    }

    @Test
    fun noRoomsShowsTheEmptyPage() {
        signIn("13800000432")
        val tab = host(PartyRoomListFragment.create(3)).requireView()
        await("empty page", tab) { tab.findViewById<View>(R.id.recycler_view).visibility == View.GONE }
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.nest_scroll_view).visibility)
    }
}
