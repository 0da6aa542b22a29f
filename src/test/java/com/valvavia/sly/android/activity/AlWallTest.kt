package com.valvavia.sly.android.activity

import android.os.Bundle
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 15: the amway wall lists the articles on games; tapping one opens its detail page with the game it recommends,
 * whose start button a finger reaches (job 10): the game is queued. */
@RunWith(RobolectricTestRunner::class)
class AlWallTest : JobTest() {
    @Test
    fun anArticleOfTheWallOpensItsDetail() {
        signIn("13800000205")
        backend.alWall.add(JsonObject().apply {
            addProperty("id", 77); addProperty("title", "Why drift matters"); addProperty("content", "Corners decide races")
            add("game", JsonObject().apply { addProperty("id", 301); addProperty("name", "Turbo Lane"); addProperty("tags", "Racing,Cars") })
        })
        backend.games.add(JsonObject().apply { addProperty("id", 301); addProperty("name", "Turbo Lane"); addProperty("start_status", 1) })

        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), CommonActivity2::class.java)
            .putExtra(CommonActivity2.EXTRA_PROPERTY, CommonActivity2.KEY_GOOD_GAME).putExtra(CommonActivity2.EXTRA_ARGS, Bundle().apply { putString("title", "") })
        val wall = Robolectric.buildActivity(CommonActivity2::class.java, intent).setup().get()
        await("article", wall.window.decorView) { wall.window.decorView.text("Why drift matters") != null }
        wall.window.decorView.text("Why drift matters")!!.tap()

        val opened = started(CommonActivity::class.java)!!
        val detail = Robolectric.buildActivity(CommonActivity::class.java, opened).setup().get()
        val root = detail.window.decorView
        await("article detail", root) { root.text("Why drift matters") != null && root.text("Turbo Lane") != null }
        assertEquals("/japi/cmnt/alWall/detail", backend.requests.last { it.requestUrl?.queryParameter("id") == "77" }.requestUrl?.encodedPath)

        root.text(detail.getString(com.valvavia.sly.android.R.string.al_game_start))!!.touch()
        await("game queued", root) { synchronized(backend) { backend.sessions.values.any { it.get("gameId").asLong == 301L } } }
    }

    /** A pull that brings an article without a video into a row that showed one with a video: the row keeps neither the former cover nor its clip. */
    @Test
    fun aRowWithoutAVideoKeepsNoFormerClip() {
        signIn("13800000206")
        fun article(id: Int, title: String, video: JsonObject?) = JsonObject().apply {
            addProperty("id", id); addProperty("title", title)
            video?.let { add("video", com.google.gson.JsonArray().apply { add(it) }) }
            add("game", JsonObject().apply { addProperty("id", 300 + id); addProperty("name", "Game $id") })
        }
        val red = 0xCC2222
        backend.alWall.add(article(77, "Why drift matters", JsonObject().apply {
            addProperty("src", "http://127.0.0.1:9/drift.mp4"); addProperty("cover", served("drift", red))
        }))

        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), CommonActivity2::class.java)
            .putExtra(CommonActivity2.EXTRA_PROPERTY, CommonActivity2.KEY_GOOD_GAME).putExtra(CommonActivity2.EXTRA_ARGS, Bundle().apply { putString("title", "") })
        val root = Robolectric.buildActivity(CommonActivity2::class.java, intent).setup().visible().get().window.decorView
        fun player() = root.findViewById<com.valvavia.sly.android.view.player.VideoPlayer2>(com.valvavia.sly.android.R.id.video_player)
        fun thumbColour() = ((player().thumbImageView as? android.widget.ImageView)?.drawable as? android.graphics.drawable.BitmapDrawable)
            ?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) and 0xFFFFFF }
        await("article with its cover", root) { root.text("Why drift matters") != null && thumbColour() == red }

        // The operators put an article without a video in its place; a finger pulls the wall.
        backend.alWall.clear()
        backend.alWall.add(article(78, "Quiet corners", null))
        root.findViewById<android.view.View>(com.valvavia.sly.android.R.id.recyclerView).drag(400, fromY = 10f)
        await("new article", root) { root.text("Quiet corners") != null }
        repeat(6) { settle() } // past the wall's auto-play of the row in view
        assertNotEquals(red, thumbColour())
        assertEquals(com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, player().currentState)
    }
}
