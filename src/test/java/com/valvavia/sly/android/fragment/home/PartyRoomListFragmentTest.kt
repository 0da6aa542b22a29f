package com.valvavia.sly.android.fragment.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.Backend
import com.google.gson.JsonParser
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import com.valvavia.sly.android.thirdgame.valvavia.PartyRoomDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 30: the party tab lists the open party rooms of its type; tapping one opens that room; a room number searched on a game's page opens that room. */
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

    @Test
    fun aRoomNumberSearchedOnTheGamePageOpensThatRoom() {
        val me = signIn("13800000433")
        backend.rooms["5003"] = Backend.Room("5003", "Found room", me.uid, "")
        val intent = Intent(RuntimeEnvironment.getApplication(), PartyRoomDetailActivity::class.java).putExtra(PartyRoomDetailActivity.EXTRA_GAME_ID, "7")
        val page = Robolectric.buildActivity(PartyRoomDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the search button takes one click a second
        page.findViewById<View>(R.id.btn_search_room).performClick()
        settle()
        val popup = page.window.decorView
        popup.findViewById<EditText>(R.id.et_content).setText("5003")
        popup.findViewById<View>(R.id.iv_ok).performClick()

        await("room opened", popup) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals("5003", started(RoomDetailActivityV2::class.java)!!.getStringExtra(BaseActivity.EXTRA_ROOM_ID))
    }
}
