package com.valvavia.sly.android.activity

import android.content.Intent
import android.widget.EditText
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.CommentTestDraftBoxActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 13: a review's draft is saved with its rating and the draft box opens, holding it; the review page stays open. */
@RunWith(RobolectricTestRunner::class)
class CommentDraftTest : JobTest() {
    @Test
    fun aSavedDraftOpensTheDraftBox() {
        val me = signIn("13800000232")
        backend.games.add(JsonObject().apply { addProperty("id", 301); addProperty("name", "Turbo Lane") })
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentTestActivity::class.java)
            .putExtra(CommentTestActivity.GAME_ID_KEY, 301L).putExtra(CommentTestActivity.RATING_KEY, 3f)
        val review = Robolectric.buildActivity(CommentTestActivity::class.java, intent).setup().get()
        await("game", review.window.decorView) { review.window.decorView.text("Turbo Lane") != null }

        review.findViewById<EditText>(R.id.et_content).setText("Half a review, to finish later")
        review.findViewById<android.view.View>(R.id.btn_draft).performClick()
        // The box is opened for a result, so the review page itself records it.
        await("draft box") { shadowOf(review).peekNextStartedActivity()?.component?.className == CommentTestDraftBoxActivity::class.java.name }
        val draft = synchronized(backend) { me.drafts.single() }
        assertEquals("Half a review, to finish later", draft.get("content").asString)
        assertEquals(3, draft.get("score").asInt)
        assertFalse(review.isFinishing)

        val box = Robolectric.buildActivity(CommentTestDraftBoxActivity::class.java, shadowOf(review).nextStartedActivity).setup().get()
        await("the draft in the box", box.window.decorView) { box.window.decorView.text("Half a review, to finish later") != null }
        assertNotNull(box.window.decorView.text("Half a review, to finish later")!!.onScreen())
    }
}
