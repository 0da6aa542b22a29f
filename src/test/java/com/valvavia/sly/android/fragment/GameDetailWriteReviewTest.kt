package com.valvavia.sly.android.fragment

import android.content.Intent
import android.graphics.Rect
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommentTestActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Jobs 12/13: a mobile game's detail page shows its tabs; a chosen tab's page shows with room under the collapsed bar; the comment tab's write button checks the user's review and opens the review page. */
@RunWith(RobolectricTestRunner::class)
class GameDetailWriteReviewTest : JobTest() {
    @Test
    fun theWriteButtonOpensTheReviewPage() {
        signIn("13800000262")
        backend.games.add(JsonObject().apply {
            addProperty("id", 302); addProperty("name", "Harbour Run"); addProperty("status", 1); addProperty("start_status", 1)
            addProperty("associated_type", 1)
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, 302L)
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        val root = detail.window.decorView
        val tabs = detail.findViewById<TabLayout>(R.id.tab_detail)
        await("detail tabs", root) { tabs.isShown && tabs.tabCount == 4 && detail.commentFragment?.isAdded == true }

        tabs.getTabAt(2)!!.view.tap()
        val page = detail.findViewById<View>(R.id.view_pager)
        val seen = Rect()
        val body = detail.findViewById<View>(R.id.coordinator_layout)
        await("the tab's page under the collapsed bar", root) { page.getGlobalVisibleRect(seen) && seen.height() >= body.height / 2 }
        val comments = detail.commentFragment as GameDetailCommentFragment
        await("comment tab", root) { comments.isResumed && comments.requireView().findViewById<View>(R.id.btn_write_comment).isShown }
        comments.requireView().findViewById<View>(R.id.btn_write_comment).tap()

        var review: Intent? = null
        await("review page", root) { review = review ?: started(CommentTestActivity::class.java); review != null }
        assertEquals(302L, review!!.getLongExtra(CommentTestActivity.GAME_ID_KEY, 0))
    }
}
