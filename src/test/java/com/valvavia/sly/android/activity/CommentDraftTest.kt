package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.CommentTestDraftBoxActivity
import com.valvavia.sly.android.activity.community.CommunityGroupListActivity
import com.valvavia.sly.android.activity.community.CommunityGroupTopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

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

    /** The followed groups, a group's top posts and the drafts box show their title on top, over a
     *  back that a finger touches to close them; the box's 清空 in its bar clears the drafts once confirmed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theCommunityPagesShowTheirTitleBars() {
        val me = signIn("13800008102")
        me.drafts.add(JsonObject().apply { addProperty("id", 1); addProperty("game_id", 301); addProperty("content", "Later"); addProperty("score", 3) })
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        fun <A : Activity> opened(screen: Class<A>) = Robolectric.buildActivity(screen, awaitStarted(screen)).setup().visible().get().also { settle() }
        CommunityGroupListActivity.start(host)
        opened(CommunityGroupListActivity::class.java).assertTitleBarLeaves("我的关注")
        CommunityGroupTopActivity.start(host, 5L)
        opened(CommunityGroupTopActivity::class.java).assertTitleBarLeaves(host.getString(R.string.lable_community_group_top))
        CommentTestDraftBoxActivity.start(host, 1, 301L)
        val box = opened(CommentTestDraftBoxActivity::class.java)
        await("the draft", box.window.decorView) { box.window.decorView.text("Later") != null }
        box.window.decorView.text(box.getString(R.string.draft_clean_all))!!.touch()
        await("the confirmation", box.window.decorView) { box.window.decorView.text("清空草稿") != null }
        box.window.decorView.text("清空草稿")!!.touch()
        await("the drafts cleared") { synchronized(backend) { me.drafts.isEmpty() } }
        box.assertTitleBarLeaves(box.getString(R.string.lable_post_draft_box))
    }
}
