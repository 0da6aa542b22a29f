package com.valvavia.sly.android.activity

import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 13: a coming game is reserved from the new-games list; the list then shows it reserved, with its count. */
@RunWith(RobolectricTestRunner::class)
class IndexNewGameReserveActivityTest : JobTest() {
    @Test
    fun aReservedGameShowsReserved() {
        val me = signIn("13800000219")
        backend.games.add(JsonObject().apply { addProperty("id", 501); addProperty("name", "Star Harbor"); addProperty("status", 0); addProperty("reserveTime", "2027-01-20") })

        val list = Robolectric.buildActivity(IndexNewGameReserveActivity::class.java).setup().get()
        val root = list.window.decorView
        await("coming game", root) { root.text("Star Harbor") != null && root.text("预约") != null }
        root.text("预约")!!.performClick()
        await("reserved", root) { root.text("已预约") != null && root.text("1") != null }
        assertEquals(setOf(501L), me.reserves)
    }
}
