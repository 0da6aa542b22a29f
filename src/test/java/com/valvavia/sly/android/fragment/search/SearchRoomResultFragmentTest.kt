package com.valvavia.sly.android.fragment.search

import android.view.View
import backend.Backend
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 24: the room search shows the hot rooms, then the rooms whose name holds the keyword; with no match, the hot rooms' area shows again. */
@RunWith(RobolectricTestRunner::class)
class SearchRoomResultFragmentTest : JobTest() {
    @Test
    fun aKeywordFindsRoomsOrShowsTheHotRooms() {
        signIn("13800000241")
        backend.signIn("13800000242")
        val host = backend.accounts["13800000242"]!!
        listOf("Boss rush", "Boss fight", "Chill lobby").forEachIndexed { i, name -> backend.rooms["24$i"] = Backend.Room("24$i", name, host.uid, "") }
        val results = host(SearchRoomResultFragment.buildInstance())
        val view = results.requireView()

        val found = view.findViewById<View>(R.id.recycler_view)
        await("hot rooms listed", view) { view.findViewById<View>(R.id.recycler_view_other).text("Chill lobby") != null }

        results.onKeywordChanged("Boss")
        await("rooms found", view) { found.text("Boss rush") != null && found.text("Boss fight") != null }
        assertNull(found.text("Chill lobby"))
        assertEquals(View.GONE, view.findViewById<View>(R.id.iv_other_result_view).visibility)

        results.onKeywordChanged("Zebra")
        await("hot rooms area", view) { view.findViewById<View>(R.id.iv_other_result_view).visibility == View.VISIBLE }
        assertNull(found.text("Boss rush"))
    }
}
