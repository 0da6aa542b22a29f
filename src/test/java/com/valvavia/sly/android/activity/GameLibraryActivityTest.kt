package com.valvavia.sly.android.activity

import android.view.View
import android.widget.ImageView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import com.valvavia.sly.android.sdk.SlySdk
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Job 11: the library's "all" tab lists every game with its tags, and a tag of a row narrows the list to the games that bear it. */
@RunWith(RobolectricTestRunner::class)
class GameLibraryActivityTest : JobTest() {
    @Test
    fun aTagNarrowsTheLibraryToItsGames() {
        signIn("13800000201")
        backend.steamTags.add(JsonObject().apply {
            addProperty("id", 1); addProperty("name", "Genre")
            add("tags", JsonArray().apply { add(JsonObject().apply { addProperty("id", 15); addProperty("name", "Racing") }) })
        })
        backend.games.add(JsonObject().apply { addProperty("id", 301); addProperty("name", "Turbo Lane"); addProperty("tags", "Drift") })
        backend.games.add(JsonObject().apply { addProperty("id", 302); addProperty("name", "Quiet Farm") })
        backend.gameTagIds[301] = mutableSetOf(15)

        val library = Robolectric.buildActivity(GameLibraryActivity::class.java).setup().get()
        library.findViewById<View>(R.id.tab_container_all).performClick()
        val root = library.window.decorView
        await("all games", root) { root.text("Turbo Lane") != null && root.text("Quiet Farm") != null && root.text("Drift") != null }

        root.text("Racing")!!.performClick()
        await("racing games", root) { root.text("Quiet Farm") == null }
        assertEquals("Turbo Lane", root.text("Turbo Lane")?.text.toString())
        assertEquals("15", backend.requests.last().requestUrl?.queryParameter("steamTagIds"))
    }

    @Test
    fun aTagNoGameBearsShowsTheEmptyList() {
        signIn("13800000218")
        backend.steamTags.add(JsonObject().apply {
            addProperty("id", 2); addProperty("name", "Mode")
            add("tags", JsonArray().apply { add(JsonObject().apply { addProperty("id", 21); addProperty("name", "Co-op") }) })
        })
        backend.games.add(JsonObject().apply { addProperty("id", 303); addProperty("name", "Lone Peak") })

        val library = Robolectric.buildActivity(GameLibraryActivity::class.java).setup().get()
        library.findViewById<View>(R.id.tab_container_all).performClick()
        val root = library.window.decorView
        await("all games", root) { root.text("Lone Peak") != null }
        root.text("Co-op")!!.performClick()
        await("empty list", root) { root.text("游戏不见了") != null }
        assertNull(root.text("Lone Peak"))
    }

    /** A category's second tag has its own room and narrows the list to its games by finger. */
    @Test
    fun aCategorysSecondTagNarrowsTheListByFinger() {
        signIn("13800059103")
        backend.steamTags.add(JsonObject().apply {
            addProperty("id", 3); addProperty("name", "Genre")
            add("tags", JsonArray().apply {
                listOf(31 to "Racing", 32 to "Puzzle").forEach { (id, name) -> add(JsonObject().apply { addProperty("id", id); addProperty("name", name) }) }
            })
        })
        backend.games.add(JsonObject().apply { addProperty("id", 304); addProperty("name", "Box Maze") })
        backend.games.add(JsonObject().apply { addProperty("id", 305); addProperty("name", "Fast Lane") })
        backend.gameTagIds[304] = mutableSetOf(32)

        val library = Robolectric.buildActivity(GameLibraryActivity::class.java).setup().get()
        library.findViewById<View>(R.id.tab_container_all).performClick()
        val root = library.window.decorView
        await("all games", root) { root.text("Box Maze") != null && root.text("Fast Lane") != null }
        root.text("Puzzle")!!.touch()
        await("puzzle games", root) { root.text("Fast Lane") == null }
        assertEquals("32", backend.requests.last().requestUrl?.queryParameter("steamTagIds"))
    }

    /** A row that showed a game's mark picture, reused for a game with the flag but no mark, no longer shows that mark. */
    @Test
    fun aReusedRowDropsTheMarkOfTheGameBefore() {
        signIn("13800005383")
        backend.steamTags.add(JsonObject().apply {
            addProperty("id", 4); addProperty("name", "Genre")
            add("tags", JsonArray().apply { add(JsonObject().apply { addProperty("id", 41); addProperty("name", "Arcade") }) })
        })
        val host = System.getProperty(com.valvavia.sly.android.sdk.SlySdk.BACKEND_PROPERTY)
        backend.games.add(JsonObject().apply { addProperty("id", 306); addProperty("name", "Star Run"); addProperty("mark_image", "$host/emoji/hot.png") })
        backend.games.add(JsonObject().apply { addProperty("id", 307); addProperty("name", "Pin Ball"); addProperty("attr", 1) })
        backend.gameTagIds[307] = mutableSetOf(41)

        val library = Robolectric.buildActivity(GameLibraryActivity::class.java).setup().get()
        library.findViewById<View>(R.id.tab_container_all).performClick()
        val root = library.window.decorView
        fun flag(name: String) = (root.text(name)?.parent as? View)?.findViewById<ImageView>(R.id.item_flag)
        await("the mark", root) { flag("Star Run")?.drawable != null && root.text("Pin Ball") != null }
        root.text("Arcade")!!.performClick()
        await("arcade games", root) { root.text("Star Run") == null && root.text("Pin Ball") != null }
        assertNull(flag("Pin Ball")!!.drawable)
    }

    /** Serves the app through a gateway to the backend that runs [before] ahead of each request it passes on. */
    private fun gateway(before: (RecordedRequest) -> Unit) = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                before(request)
                return backend.dispatch(request)
            }
        }
        start()
        System.setProperty(SlySdk.BACKEND_PROPERTY, url("/").toString())
    }

    /** A tag picked while the list's next page is on its way: that page, answering late, leaves the tag's games shown. */
    @Test
    fun aLatePageOfTheListLeftLeavesTheTagsGames() {
        signIn("13800059104")
        backend.steamTags.add(JsonObject().apply {
            addProperty("id", 4); addProperty("name", "Genre")
            add("tags", JsonArray().apply { add(JsonObject().apply { addProperty("id", 41); addProperty("name", "Racing") }) })
        })
        (1..21).forEach { i -> backend.games.add(JsonObject().apply { addProperty("id", 400 + i); addProperty("name", "Game $i") }) }
        backend.gameTagIds[401] = mutableSetOf(41)
        val late = CountDownLatch(1)
        val secondPage = { r: RecordedRequest -> r.requestUrl?.encodedPath == "/japi/yoo/game/list" && r.requestUrl?.queryParameter("page") == "2" }
        val asked = CountDownLatch(1)
        val gateway = gateway { if (secondPage(it)) { asked.countDown(); late.await(10, TimeUnit.SECONDS) } }
        try {
            val library = Robolectric.buildActivity(GameLibraryActivity::class.java).setup().get()
            library.findViewById<View>(R.id.tab_container_all).performClick()
            val root = library.window.decorView
            await("all games and the next page asked", root) { root.text("Game 1") != null && asked.count == 0L }
            root.text("Racing")!!.performClick()
            await("racing games", root) { root.text("Game 2") == null && root.text("Game 1") != null }
            late.countDown()
            await("the next page served") { backend.requests.any(secondPage) }
            settle()
            assertNull(root.text("Game 21"))
            assertEquals("Game 1", root.text("Game 1")?.text.toString())
        } finally {
            late.countDown()
            gateway.shutdown()
        }
    }
}
