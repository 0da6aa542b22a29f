package com.valvavia.sly.android.activity

import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.adapter.HomeReserveHeaderAdapter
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
        assertEquals(setOf(501L), synchronized(backend) { me.reserves.toSet() })
    }

    /** Coming games are grouped under their release day, a row shows at most three non-blank tags; signed out, reserving opens the login and sends nothing. */
    @Test
    fun gamesGroupByDayAndASignedOutReserveOpensTheLogin() {
        listOf(511 to "2027-01-20", 512 to "2027-01-20", 513 to "2027-01-25").forEach { (id, day) ->
            backend.games.add(JsonObject().apply { addProperty("id", id); addProperty("name", "Game $id"); addProperty("status", 0); addProperty("reserveTime", day) })
        }
        backend.games[0].addProperty("tagNames", "RPG,, ,Racing,Co-op,Puzzle")
        val list = Robolectric.buildActivity(IndexNewGameReserveActivity::class.java).setup().get()
        val root = list.window.decorView
        await("coming games", root) { root.text("Game 513") != null }
        assertEquals(listOf("1月20日", "1月25日"), root.texts().filter { Regex("\\d+月\\d+日").matches(it) })
        assertEquals(listOf("RPG", "Racing", "Co-op"), listOf("RPG", "Racing", "Co-op", "Puzzle").filter { root.text(it) != null })

        root.text("预约")!!.performClick()
        await("login") { opened = opened ?: started(OneKeyActivity::class.java); opened != null }
        assertEquals(0, backend.requests.count { it.requestUrl?.encodedPath == "/api/web/v1/game/reserve" })
    }

    /** A game reserved once the second page is in lists the coming games again from the first page: each once, the reserved one reserved. */
    @Test
    fun aReserveAfterTheSecondPageListsEachGameOnce() {
        val me = signIn("13800000232")
        (601..621).forEach { id -> backend.games.add(JsonObject().apply { addProperty("id", id); addProperty("name", "Game $id"); addProperty("status", 0); addProperty("reserveTime", "2027-02-01") }) }
        val list = Robolectric.buildActivity(IndexNewGameReserveActivity::class.java).setup().get()
        val root = list.window.decorView
        fun rows() = (list.binding!!.recyclerView.adapter as HomeReserveHeaderAdapter).data.flatMap { it.rows.orEmpty() }
        await("first page", root) { root.text("Game 601") != null }
        (list.binding!!.recyclerView.adapter as HomeReserveHeaderAdapter).loadMoreModule.loadMoreToLoading()
        await("second page") { rows().size == 21 }

        root.text("预约")!!.performClick()
        await("reserved") { val id = synchronized(backend) { me.reserves.firstOrNull() }; rows().any { it.id == id && it.reserveStatus == 1 } }
        settle()
        assertEquals(rows().map { it.id }.distinct(), rows().map { it.id })
    }

    private var opened: android.content.Intent? = null
}
