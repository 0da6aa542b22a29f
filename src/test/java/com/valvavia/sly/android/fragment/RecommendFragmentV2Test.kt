package com.valvavia.sly.android.fragment

import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.GameLibraryActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.MobileGameDetailActivity
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import androidx.core.view.children
import com.valvavia.sly.android.R
import com.valvavia.sly.android.view.homerecommend.GameCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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

    /** The recent-play card lists the games the user played; a tap opens the game's page. */
    @Test
    fun theRecentPlayCardOpensAPlayedGame() {
        val me = signIn("13800000252")
        backend.homeSections[5] = mutableListOf(JsonObject().apply {
            addProperty("component", RecommendFragmentV2.RECENT_PLAY); addProperty("name", "Played"); addProperty("section_key", "played")
        })
        backend.games.add(JsonObject().apply { addProperty("id", 44); addProperty("name", "Sun Raid"); addProperty("status", 1) })
        me.playRecords.add(JsonObject().apply { addProperty("game_id", 44); addProperty("game_name", "Sun Raid"); addProperty("start_at", "2026-12-14 20:00:00") })

        val feed = host(RecommendFragmentV2.newInstance())
        await("recent game", feed.requireView()) { feed.requireView().text("Sun Raid")?.onScreen() != null }
        feed.requireView().text("Sun Raid")!!.touch()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GameDetailActivity::class.java.name, opened.component?.className)
        assertEquals(44L, opened.getLongExtra(GameDetailActivity.EXTRA_GAME_ID, 0))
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

    /** A topic card hidden while its topic was missing shows the topic once the operators add it and the feed is pulled again. */
    @Test
    fun aHiddenTopicCardShowsItsTopicAfterAPull() {
        backend.homeSections[5] = mutableListOf(JsonObject().apply {
            addProperty("component", RecommendFragmentV2.ONE_TOPIC_CARD); addProperty("name", "Topic"); addProperty("section_key", "topic")
            add("payload", JsonObject().apply { addProperty("topic_ids", "71") })
        })
        val feed = host(RecommendFragmentV2.newInstance())
        val root = feed.requireView()
        await("no topic, card hidden", root) {
            root.findViewById<android.view.ViewGroup>(R.id.ll_container).children
                .filterIsInstance<com.valvavia.sly.android.view.homerecommend.OneTopicCardView>().firstOrNull()?.visibility == android.view.View.GONE
        }

        backend.topics.add(JsonObject().apply { addProperty("id", 71); addProperty("name", "Speedruns") })
        feed.requestHomeData(0) // what a pull on the feed asks
        await("topic card", root) { root.text("#Speedruns")?.onScreen() != null }
    }

    /** A topic card asks one of its section's topics (here 72 or 71) and shows the one answered; a finger on the card opens
     *  the topic shown, not the first of the section's list. */
    @Test
    fun theTopicCardOpensTheTopicItShows() {
        backend.homeSections[5] = mutableListOf(JsonObject().apply {
            addProperty("component", RecommendFragmentV2.ONE_TOPIC_CARD); addProperty("name", "Topic"); addProperty("section_key", "topic")
            add("payload", JsonObject().apply { addProperty("topic_ids", "72,71") })
        })
        backend.topics.add(JsonObject().apply { addProperty("id", 71); addProperty("name", "Speedruns") })
        val root = host(RecommendFragmentV2.newInstance()).requireView()
        await("topic card", root) { root.text("#Speedruns")?.onScreen() != null }
        root.findViewById<android.view.View>(R.id.click_area).touch()
        assertEquals(71L, awaitStarted(com.valvavia.sly.android.activity.community.TopicGroupActivity::class.java)
            .getLongExtra(com.valvavia.sly.android.activity.community.TopicGroupActivity.EXTRA_ARGS, 0))
    }

    /** A member-area section whose games come back empty leaves the feed (gone) instead of keeping its loading picture. */
    @Test
    fun anEmptyMemberAreaIsHidden() {
        backend.homeSections[5] = mutableListOf(JsonObject().apply {
            addProperty("component", RecommendFragmentV2.GAME_MEMBER); addProperty("name", "Members"); addProperty("section_key", "vip")
        })
        val feed = host(RecommendFragmentV2.newInstance()).requireView()
        await("member games asked", feed) { backend.requests.any { it.requestUrl?.queryParameter("section_key") == "vip" } }
        settle()
        val area = feed.findViewById<android.view.ViewGroup>(R.id.ll_container).children
            .filterIsInstance<com.valvavia.sly.android.view.homerecommend.MemberAreaView>().single()
        assertEquals(android.view.View.GONE, area.visibility)
    }

    /** From the home tab: the announcement, coming-soon, amway (the articles it names) and rank cards show; the mobile-game tab lists the games tagged with its title, and a game opens its page. */
    @Test
    fun theHomeTabShowsItsCardsAndTheMobileGameTab() {
        signIn("13800000251")
        fun card(component: String, payload: JsonObject = JsonObject()) = JsonObject().apply {
            addProperty("component", component); addProperty("name", component); addProperty("section_key", component); add("payload", payload)
        }
        fun row(vararg p: Pair<String, Any>) = JsonObject().apply { p.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) } }
        backend.homeSections[5] = mutableListOf(card(RecommendFragmentV2.ANNOUNCEMENT), card(RecommendFragmentV2.GAME_RESERVE),
            card(RecommendFragmentV2.AMWAY_WALL, row("game_recommend_ids" to "7")), card(RecommendFragmentV2.GAME_RANK))
        backend.notices.add(row("id" to 1, "content" to "Servers rest tonight"))
        backend.games.add(row("id" to 311, "name" to "Harbor Dawn", "status" to 0))
        backend.alWall.addAll(listOf(row("id" to 7, "title" to "Worth it"), row("id" to 8, "title" to "Skip it")))
        backend.sections["home_tabs"] = mutableListOf(row("id" to 1, "title" to "Phone", "target_value" to "mobile_game"))
        backend.pkgGames.add(row("id" to 411, "name" to "Pocket Derby", "associated_type" to 2, "tags" to "Phone"))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val root = main.window.decorView
        await("home cards", root) {
            root.text("Servers rest tonight" + " ".repeat(10)) != null && root.text("Harbor Dawn") != null && root.text("Worth it") != null &&
                root.findViewById<android.view.View>(R.id.game_rank_all)?.isShown == true
        }
        assertNull(root.text("Skip it"))

        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        await("mobile game tab", root) { tabs.tabCount == 2 }
        tabs.getTabAt(1)!!.view.tap()
        await("mobile games", root) { root.text("Pocket Derby") != null }
        root.text("Pocket Derby")!!.tap()
        assertEquals(411L, started(MobileGameDetailActivity::class.java)!!.getLongExtra(MobileGameDetailActivity.EXTRA_GAME_ID, 0))
    }

    /** Jobs 10, 63: from the home tab, a finger on the feed's fixed header: its games entry opens the library, its welfare entry the welfare page. */
    @Test
    fun theFixedHeadersEntriesOpenTheirPages() {
        signIn("13800000253")
        // a feed of one section: the home tab puts its fixed header in
        backend.homeSections[5] = mutableListOf(JsonObject().apply {
            addProperty("component", RecommendFragmentV2.RECOMMEND_COMPONENT_FIXED); addProperty("name", "Entries"); addProperty("section_key", "fixed")
        })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val root = main.window.decorView
        await("fixed header", root) { root.findViewById<android.view.View>(R.id.home_recommend_all_game)?.isShown == true }
        settle()
        root.findViewById<android.view.View>(R.id.home_recommend_all_game).touch()
        assertEquals(GameLibraryActivity::class.java.name, started(GameLibraryActivity::class.java)?.component?.className)
        root.findViewById<android.view.View>(R.id.home_recommend_wall_center).touch()
        val welfare = started(com.valvavia.sly.android.activity.WebViewActivity::class.java)
        assertEquals(true, welfare?.getStringExtra(com.valvavia.sly.android.activity.WebViewActivity.KEY_URL)?.contains("/welfareCenter"))
    }

    /** Amway cards of two articles show them as small cards; scrolled down, the feed's sticky header shows and its games entry opens the library. */
    @Test
    fun theHomeTabShowsSmallAmwayCardsAndTheStickyHeader() {
        signIn("13800000252")
        fun row(id: Int, title: String) = JsonObject().apply { addProperty("id", id); addProperty("title", title) }
        // Three cards: a feed taller than the screen.
        backend.homeSections[5] = MutableList(3) { i ->
            JsonObject().apply {
                addProperty("component", RecommendFragmentV2.AMWAY_WALL); addProperty("name", "Amway"); addProperty("section_key", "amway$i")
                add("payload", JsonObject().apply { addProperty("game_recommend_ids", "7,8") })
            }
        }
        backend.alWall.addAll(listOf(row(7, "Worth it"), row(8, "Also good")))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val root = main.window.decorView
        await("small amway cards", root) { root.text("Worth it") != null && root.text("Also good") != null }
        assertNull(root.text("Games"))
        main.findViewById<androidx.core.widget.NestedScrollView>(R.id.nested_scroll_view).scrollTo(0, 10_000)
        await("sticky header", root) { root.text("Games") != null }
        root.text("Games")!!.tap()
        assertEquals(GameLibraryActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    /** Job 10: on the home tab the top banner lies wider than high, and the two daily banners sit side by side. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theTopBannerLiesWideAndTheTwoBannersSideBySide() {
        signIn("13800000254")
        fun card(component: String) = JsonObject().apply { addProperty("component", component); addProperty("name", component); addProperty("section_key", component) }
        fun image(id: Int, group: Int) = JsonObject().apply { addProperty("id", id); addProperty("title", "Banner $id"); addProperty("group", group) }
        backend.homeSections[5] = mutableListOf(card(RecommendFragmentV2.BANNER_MAIN), card(RecommendFragmentV2.DAILY_RECOMMEND))
        backend.sections[RecommendFragmentV2.BANNER_MAIN] = mutableListOf(image(1, 1))
        backend.sections[RecommendFragmentV2.DAILY_RECOMMEND] = mutableListOf(image(2, 1), image(3, 2))

        val root = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get().window.decorView
        fun shown(id: Int) = root.findViewById<android.view.View>(id)?.onScreen()?.takeIf { !it.isEmpty }
        await("the banners", root) { listOf(R.id.banner, R.id.banner_left, R.id.banner_right).all { shown(it) != null } }
        val top = shown(R.id.banner)!!
        assertTrue("top banner $top", top.width() > top.height())
        val left = shown(R.id.banner_left)!!; val right = shown(R.id.banner_right)!!
        assertTrue("left $left, right $right", left.right <= right.left && left.top == right.top)
    }
}
