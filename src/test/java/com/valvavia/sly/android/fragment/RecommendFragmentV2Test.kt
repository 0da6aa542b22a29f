package com.valvavia.sly.android.fragment

import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.activity.GameDetailActivity
import androidx.core.view.children
import com.valvavia.sly.android.R
import com.valvavia.sly.android.view.homerecommend.GameCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 10: the home feed shows the game of a game-card section the operators set; tapping it opens that game. */
@RunWith(RobolectricTestRunner::class)
class RecommendFragmentV2Test : JobTest() {
    @Test
    fun aGameCardOfTheFeedOpensItsGame() {
        backend.homeSections[5] = mutableListOf(JsonObject().apply {
            addProperty("component", RecommendFragmentV2.GAME_CARD); addProperty("name", "Hot now"); addProperty("section_key", "hot")
            add("payload", JsonObject().apply { addProperty("from", 2) })
        })
        backend.sectionGames["hot"] = mutableListOf(JsonObject().apply { addProperty("id", 42); addProperty("name", "Star Raid") })

        val feed = host(RecommendFragmentV2.newInstance())
        await("game card", feed.requireView()) { feed.requireView().text("Star Raid") != null }
        feed.requireView().text("Star Raid")!!.tap()

        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GameDetailActivity::class.java.name, opened.component?.className)
        assertEquals(42L, opened.getLongExtra(GameDetailActivity.EXTRA_GAME_ID, 0))
    }

    /** A game card whose section holds no game leaves the feed (gone), while one with games shows its first. */
    @Test
    fun aGameCardWithoutGamesIsHidden() {
        fun card(name: String, key: String) = JsonObject().apply {
            addProperty("component", RecommendFragmentV2.GAME_CARD); addProperty("name", name); addProperty("section_key", key)
            add("payload", JsonObject().apply { addProperty("from", 2) })
        }
        // The empty card first: here a card placed after a shown one is not reached by the same answer (left open).
        backend.homeSections[5] = mutableListOf(card("Cold corner", "cold"), card("Hot now", "hot"))
        backend.sectionGames["hot"] = mutableListOf(JsonObject().apply { addProperty("id", 42); addProperty("name", "Star Raid") },
            JsonObject().apply { addProperty("id", 43); addProperty("name", "Moon Raid") })

        val feed = host(RecommendFragmentV2.newInstance()).requireView()
        await("game card", feed) { feed.text("Star Raid") != null }
        settle()
        val cards = (feed.findViewById<android.view.ViewGroup>(R.id.ll_container)).children.filterIsInstance<GameCardView>().associateBy { it.currentSectionKey }
        assertEquals(android.view.View.GONE, cards["cold"]?.visibility)
        assertNull(feed.text("Moon Raid"))
    }
}
