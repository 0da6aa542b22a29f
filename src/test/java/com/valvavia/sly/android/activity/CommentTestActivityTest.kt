package com.valvavia.sly.android.activity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.RuntimeEnvironment

/** Job 13: a game review can be sent only once it holds 20 characters; a sent one is kept with its rating and the page closes. */
@RunWith(RobolectricTestRunner::class)
class CommentTestActivityTest : JobTest() {
    /** Opens the review page of a new game with the rating picked, once the game's name shows. */
    private fun review(gameId: Long, name: String, rating: Float): CommentTestActivity {
        backend.games.add(JsonObject().apply { addProperty("id", gameId); addProperty("name", name) })
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentTestActivity::class.java)
            .putExtra(CommentTestActivity.GAME_ID_KEY, gameId).putExtra(CommentTestActivity.RATING_KEY, rating)
        val review = Robolectric.buildActivity(CommentTestActivity::class.java, intent).setup().get()
        await("game", review.window.decorView) { review.window.decorView.text(name) != null }
        return review
    }

    @Test
    fun aReviewNeedsTwentyCharacters() {
        val me = signIn("13800000220")
        val review = review(301, "Turbo Lane", 4f)
        val text = review.findViewById<EditText>(R.id.et_content)
        val submit = review.findViewById<android.view.View>(R.id.btn_submit)

        text.setText("Too short")
        assertFalse(submit.isEnabled)
        text.setText("Tight corners, fair rivals, great night tracks.")
        submit.performClick()
        await("review kept") { review.isFinishing }
        val kept = synchronized(backend) { backend.gameComments[301L]!!.single() }
        assertEquals(me.uid, kept.get("uid").asLong)
        assertEquals(4, kept.get("score").asInt)
    }

    /** Twenty blanks pass the length that enables the button, but the review is refused as empty, and nothing is sent. */
    @Test
    fun aBlankReviewIsRefused() {
        signIn("13800000221")
        val review = review(302, "Night Ferry", 4f)
        review.findViewById<EditText>(R.id.et_content).setText(" ".repeat(24))
        review.findViewById<android.view.View>(R.id.btn_submit).performClick()
        await("blank refused") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString() == "评测不能少于20字！" }
        settle()
        assertFalse(review.isFinishing)
        synchronized(backend) { assertEquals(null, backend.gameComments[302L]) }
    }

    /** Half a star reads as the first label. */
    @Test
    fun halfAStarShowsTheFirstLabel() {
        signIn("13800000226")
        val review = review(304, "Slow River", 0.5f)
        assertEquals("没啥特点", review.findViewById<TextView>(R.id.tv_rating_desc).text.toString())
    }

    /** The user's kept review fills the page (its score when none is passed); leaving asks to save a draft only once the text has changed. */
    @Test
    fun leavingAsksForADraftOnlyWhenTheReviewChanged() {
        val me = signIn("13800000225")
        backend.games.add(JsonObject().apply { addProperty("id", 303); addProperty("name", "Lone Peak") })
        val kept = "A calm climb with a brutal final ridge."
        backend.gameComments[303L] = mutableListOf(JsonObject().apply { addProperty("uid", me.uid); addProperty("score", 2); addProperty("content", kept) })
        fun open(): CommentTestActivity {
            val intent = Intent(RuntimeEnvironment.getApplication(), CommentTestActivity::class.java).putExtra(CommentTestActivity.GAME_ID_KEY, 303L)
            val review = Robolectric.buildActivity(CommentTestActivity::class.java, intent).setup().get()
            await("kept review", review.window.decorView) { review.findViewById<EditText>(R.id.et_content).text.toString() == kept }
            return review
        }
        val same = open()
        assertEquals(2f, same.findViewById<per.wsj.library.AndRatingBar>(R.id.ratingBar).rating)
        same.onBackPressed()
        assertEquals(true, same.isFinishing)

        val changed = open()
        changed.findViewById<EditText>(R.id.et_content).append(" Worth it.")
        changed.onBackPressed()
        val root = changed.window.decorView
        await("draft question", root) { root.text("评测还未提交，是否保存至草稿后再退出") != null }
        assertFalse(changed.isFinishing)
        root.text("立即退出")!!.performClick()
        await("left") { changed.isFinishing }
        assertEquals(emptyList<JsonObject>(), synchronized(backend) { me.drafts.toList() })
    }
}
