package com.valvavia.sly.android.activity

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 12: the detail page shows the game and its latest notice; the notice opens in full in the change-log popup. */
@RunWith(RobolectricTestRunner::class)
class GameDetailActivityTest : JobTest() {
    /** Job 22 too: the cloud game's page shows the exclusive play time the user holds on it. */
    @Test
    fun theDetailShowsTheGameAndItsNotice() {
        val me = signIn("13800000202")
        backend.games.add(JsonObject().apply {
            addProperty("id", 301); addProperty("name", "Turbo Lane"); addProperty("status", 1); addProperty("start_status", 1); addProperty("associated_type", 1)
        })
        me.playTimes[301L] = JsonObject().apply { addProperty("play_time_excl", 90) }
        backend.gameNotices[301] = JsonObject().apply { addProperty("content", "Night tracks added"); addProperty("created_at", "2026-12-01 10:00:00") }

        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, 301L)
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        val root = detail.window.decorView
        await("game and notice", root) { root.text("Turbo Lane") != null && root.text("Night tracks added") != null }
        await("play time", root) { root.text("可用专属时长：1小时30分钟") != null }
        // Job 20: the game keeps no saves (archiveStatus 0), so the page shows no save row.
        assertFalse(detail.findViewById<android.view.View>(R.id.archive_time_tv).isShown)

        detail.findViewById<android.view.View>(R.id.ll_changelog).performClick()
        await("change-log popup", root) { root.findViewById<TextView>(R.id.tv_content)?.text?.toString() == "Night tracks added" }
        assertEquals(2, backend.requests.count { it.requestUrl?.encodedPath == "/japi/yoo/game/notice" })
    }

    /** A closed game can only be reserved, and shows reserved once it is; a game being updated takes a notice request, kept for the next visit. */
    @Test
    fun aClosedGameIsReservedAndAnUpdatingGameTakesANotice() {
        val me = signIn("13800000226")
        backend.games.add(JsonObject().apply { addProperty("id", 305); addProperty("name", "Harbor Lights"); addProperty("status", 0); addProperty("start_status", 1) })
        backend.games.add(JsonObject().apply { addProperty("id", 306); addProperty("name", "Frost Line"); addProperty("status", 1); addProperty("start_status", 0) })
        fun open(id: Long, name: String): GameDetailActivity {
            val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, id)
            return Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
                .also { d -> await("game", d.window.decorView) { d.window.decorView.text(name) != null } }
        }
        val closed = open(305, "Harbor Lights")
        val reserve = closed.findViewById<TextView>(R.id.rl_reserve_game)
        assertEquals("预约", reserve.text.toString())
        reserve.performClick()
        await("reserved") { reserve.text.toString() == "已预约" }
        assertEquals(setOf(305L), synchronized(backend) { me.reserves.toSet() })
        val again = open(305, "Harbor Lights").findViewById<TextView>(R.id.rl_reserve_game)
        await("reserved on return") { again.text.toString() == "已预约" }

        val updating = open(306, "Frost Line")
        assertEquals("游戏更新维护中", updating.findViewById<TextView>(R.id.tv_maintain_game).text.toString())
        val notice = updating.findViewById<android.widget.CompoundButton>(R.id.switch_maintain_notice)
        await("notice status") { backend.requests.any { it.requestUrl?.encodedPath == "/api/v3/game/maintain/status" } }
        settle()
        notice.isPressed = true
        notice.performClick()
        notice.isPressed = false
        await("notice kept") { synchronized(backend) { 306L in me.maintainNotices } }
        val back = open(306, "Frost Line").findViewById<android.widget.CompoundButton>(R.id.switch_maintain_notice)
        await("notice on return") { back.isChecked }
    }

    /** The tabs show what the backend holds of the game: the rooms playing it, its players by play time, its reviews; the mods section lists its mods. */
    @Test
    fun theTabsShowTheGamesRoomsRanksReviewsAndMods() {
        signIn("13800000227").apply { nickname = "Purser"; playRecords.add(JsonObject().apply { addProperty("game_id", 307); addProperty("play_time", 600) }) }
        backend.games.add(JsonObject().apply {
            addProperty("id", 307); addProperty("name", "Night Ferry"); addProperty("status", 1); addProperty("start_status", 1); addProperty("associated_type", 1)
        })
        backend.signIn("13800000228")
        val player = backend.accounts["13800000228"]!!.apply {
            nickname = "Ferryman"; playRecords.add(JsonObject().apply { addProperty("game_id", 307); addProperty("play_time", 3600) })
        }
        backend.signIn("13800000229")
        backend.accounts["13800000229"]!!.apply { nickname = "Deckhand"; playRecords.add(JsonObject().apply { addProperty("game_id", 307); addProperty("play_time", 1800) }) }
        backend.rooms["7001"] = Backend.Room("7001", "Deck Party", player.uid, "")
        backend.roomGames["7001"] = 307
        backend.gameComments[307] = mutableListOf(JsonObject().apply {
            addProperty("id", 1); addProperty("uid", player.uid); addProperty("gameId", 307); addProperty("score", 5); addProperty("content", "Calm seas and good music all night")
        })
        backend.gameMods[307] = mutableListOf(JsonObject().apply { addProperty("id", "1"); addProperty("name", "Storm Mode") })

        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, 307L)
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        val root = detail.window.decorView
        // The header's review preview (344 px) is in before the tab is tapped: one arriving later pushes the collapsed tabs down.
        val preview = detail.findViewById<RecyclerView>(R.id.recycler_view_comment)
        await("rooms, mods and the review preview", root) {
            root.text("Deck Party") != null && root.text("Storm Mode") != null && preview.text("Calm seas and good music all night") != null
        }
        // The mod row's action container wraps its one view, the worded action.
        val action = root.text("Use now")!!
        assertEquals(action.width, (action.parent as android.view.View).width)
        val tabs = detail.findViewById<TabLayout>(R.id.tab_detail)
        tabs.getTabAt(1)!!.view.tap()
        // The three players by play time, the first on screen under the user's own row.
        val ranks = detail.findViewById<RecyclerView>(R.id.rv_gdr_dashen)
        await("ranks", root) { listOf("Ferryman", "Deckhand", "Purser").all { ranks.text(it) != null } && ranks.text("Ferryman")?.onScreen() != null }
        assertEquals("03", detail.findViewById<TextView>(R.id.tv_ranking).text.toString())
        tabs.getTabAt(2)!!.view.tap()
        await("review", root) { root.text("Calm seas and good music all night") != null }
    }

    /** Job 12: the review tab heads its reviews with the game's score and a bar a star, each its share of the reviews. */
    @Test
    fun theReviewTabShowsTheScoreAndItsBars() {
        val me = signIn("13800000241")
        backend.games.add(JsonObject().apply { addProperty("id", 308); addProperty("name", "Salt Road"); addProperty("status", 1); addProperty("start_status", 1); addProperty("associated_type", 1) })
        backend.gameComments[308] = (1..10).map { i -> JsonObject().apply {
            addProperty("id", i); addProperty("uid", me.uid); addProperty("gameId", 308); addProperty("score", if (i <= 8) 5 else 4); addProperty("content", "Review $i")
        } }.toMutableList()

        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, 308L)
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        val root = detail.window.decorView
        await("game", root) { root.text("Salt Road") != null }
        detail.findViewById<TabLayout>(R.id.tab_detail).getTabAt(2)!!.view.tap()
        await("the score", root) { root.text("9.6") != null && root.text("10人评测") != null }
        assertEquals(listOf(0, 0, 0, 20, 80), listOf(R.id.pb1, R.id.pb2, R.id.pb3, R.id.pb4, R.id.pb5).map { root.findViewById<android.widget.ProgressBar>(it).progress })
        assertEquals(0, ShadowToast.shownToastCount())
    }

    /** Job 12: with the store's service down, the page shows the game and asks for the store data again only after a pause, not at once over and over. */
    @Test
    fun aFailingStoreRequestIsNotRepeatedAtOnce() {
        signIn("13800000244")
        backend.games.add(JsonObject().apply { addProperty("id", 310); addProperty("name", "Mist Pier"); addProperty("status", 1); addProperty("start_status", 1); addProperty("associated_type", 1) })
        backend.down.add("/api/web/v1/game/market/info")
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, 310L)
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        val root = detail.window.decorView
        await("game", root) { root.text("Mist Pier") != null }
        settle()
        fun asked() = backend.requests.count { it.requestUrl?.encodedPath == "/api/web/v1/game/market/info" }
        val before = asked()
        settle()
        assertEquals(before, asked())
    }

    /** The share button (top bar) opens the share board, on the game's share info the backend gives. */
    @Test
    fun theShareButtonOpensTheShareBoard() {
        signIn("13800000243")
        backend.games.add(JsonObject().apply { addProperty("id", 309); addProperty("name", "Kite Run"); addProperty("status", 1); addProperty("start_status", 1); addProperty("associated_type", 1) })
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, 309L)
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        val root = detail.window.decorView
        await("game", root) { root.text("Kite Run") != null }
        detail.findViewById<android.view.View>(R.id.share_img).touch()
        await("share board") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("309", backend.requests.last { it.requestUrl?.encodedPath == "/japi/yoo/game/share/info" }.requestUrl?.queryParameter("gameId"))
    }

    /** The ranking tab's society button switches its players' ranking to the societies'. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theRankingSwitchesToTheSocietyRanking() {
        signIn("13800000230")
        backend.games.add(JsonObject().apply {
            addProperty("id", 308); addProperty("name", "Night Ferry"); addProperty("status", 1); addProperty("start_status", 1); addProperty("associated_type", 1)
        })
        backend.signIn("13800000231")
        val player = backend.accounts["13800000231"]!!.apply {
            nickname = "Ferryman"; playRecords.add(JsonObject().apply { addProperty("game_id", 308); addProperty("play_time", 3600) })
        }
        backend.societies["9002"] = Backend.Society("9002", "Ferry Club", "", player.uid, "1").apply { members.add(player.uid) }
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, 308L)
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().visible().get()
        val root = detail.window.decorView
        await("the tabs", root) { detail.findViewById<TabLayout>(R.id.tab_detail).getTabAt(1)?.view?.onScreen() != null }
        detail.findViewById<TabLayout>(R.id.tab_detail).getTabAt(1)!!.view.touch()
        val players = detail.findViewById<RecyclerView>(R.id.rv_gdr_dashen)
        await("the players", root) { players.text("Ferryman")?.onScreen() != null }
        detail.findViewById<android.view.View>(R.id.rb_type_society).touch()
        await("the societies", root) { root.text("Ferry Club")?.onScreen() != null && !players.isShown }
    }

    /** The ranking tab's start button starts the game, and its society tab's button opens the user's society; both by finger. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theRankingTabsTwoButtonsAct() {
        val me = signIn("13800066401")
        backend.games.add(JsonObject().apply {
            addProperty("id", 311); addProperty("name", "Reed Bay"); addProperty("status", 1); addProperty("start_status", 1); addProperty("associated_type", 1)
        })
        backend.societies["9011"] = Backend.Society("9011", "Reed Club", "", me.uid, "1").apply { members.add(me.uid) }
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, 311L)
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().visible().get()
        val root = detail.window.decorView
        await("the tabs", root) { detail.findViewById<TabLayout>(R.id.tab_detail).getTabAt(1)?.view?.onScreen() != null }
        detail.findViewById<TabLayout>(R.id.tab_detail).getTabAt(1)!!.view.touch()
        await("the start button", root) { detail.findViewById<android.view.View>(R.id.gcon_button).onScreen() != null }
        detail.findViewById<android.view.View>(R.id.gcon_button).touch()
        await("nodes asked", root) { synchronized(backend) { backend.requests.any { it.requestUrl!!.encodedPath == "/japi/yoo/game/node" } } }

        detail.findViewById<android.view.View>(R.id.rb_type_society).touch()
        await("the society button", root) { detail.findViewById<android.view.View>(R.id.btn_my_society).onScreen() != null }
        detail.findViewById<android.view.View>(R.id.btn_my_society).touch()
        assertEquals("9011", awaitStarted(SocietyMainActivity::class.java).getStringExtra(SocietyMainActivity.EXTRA_SOCIETY_NO))
    }

    /** Jobs 12, 59: a game's three tags sit side by side under its name, the page's tabs are in sight, and a tag opens its search by finger. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theTagsSitSideBySideAndTheTabsAreInSight() {
        signIn("13800059101")
        backend.games.add(JsonObject().apply {
            addProperty("id", 309); addProperty("name", "Tide Mill"); addProperty("status", 1); addProperty("start_status", 1); addProperty("associated_type", 1)
            addProperty("tags", "RPG,Co-op,Indie")
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, 309L)
        // On each of five openings, once the page's answers are in, its tabs show whole.
        val pages = (1..5).map {
            Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get().also { page ->
                val tags = page.findViewById<RecyclerView>(R.id.recycler_view_tag)
                await("the tags", page.window.decorView) { listOf("RPG", "Co-op", "Indie").all { tags.text(it)?.onScreen() != null } }
                settle()
                val tabs = page.findViewById<TabLayout>(R.id.tab_detail)
                assertEquals("opening $it", tabs.height, tabs.onScreen()?.takeIf { r -> r.bottom <= 1280 }?.height())
            }
        }
        val detail = pages.last()
        // Each of the four tab labels reads whole, all its lines inside its tab.
        val tabs = detail.findViewById<TabLayout>(R.id.tab_detail)
        (0 until 4).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.content) }.forEach { label ->
            assertTrue("${label.text}: ${label.layout.lineCount} lines", label.layout.height <= label.height && label.onScreen()?.height() == label.height)
        }
        val tags = detail.findViewById<RecyclerView>(R.id.recycler_view_tag)
        val at = listOf("RPG", "Co-op", "Indie").map { tags.text(it)!!.onScreen()!! }
        assertEquals(listOf(at[0].top, at[0].top), listOf(at[1].top, at[2].top))
        assertTrue(at[0].right <= at[1].left && at[1].right <= at[2].left)
        tags.text("Indie")!!.touch()
        assertEquals("Indie", started(IndexOperationSearchActivityV2::class.java)?.getStringExtra(IndexOperationSearchActivityV2.EXTRA_TAG))
    }

    /** Job 12: on a game with two mods and a save, on each of three openings the tabs are in sight and the top bar's
     *  start reads whole; the name shows once; the mods' title row shows their count, and its explanation opens by finger. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aGameWithTwoModsShowsItsTabsAndModRow() {
        val me = signIn("13800072501")
        backend.games.add(JsonObject().apply {
            addProperty("id", 312); addProperty("name", "Cove Run"); addProperty("status", 1); addProperty("start_status", 1); addProperty("associated_type", 1)
            addProperty("attr", 1); addProperty("archiveStatus", 1)
        })
        me.lastArchives[312L] = JsonObject().apply { addProperty("archiveId", "a1"); addProperty("fileName", "Harbour save"); addProperty("group", 1) }
        backend.gameMods[312] = mutableListOf(
            JsonObject().apply { addProperty("id", "1"); addProperty("name", "Storm Mode") },
            JsonObject().apply { addProperty("id", "2"); addProperty("name", "Calm Mode") })
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, 312L)
        val pages = (1..3).map {
            Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().visible().get().also { page ->
                val root = page.window.decorView
                await("the mods and the save", root) { root.text("Calm Mode") != null && root.text("Harbour") != null }
                settle()
                val tabs = page.findViewById<TabLayout>(R.id.tab_detail)!!
                assertEquals("opening $it", tabs.height, tabs.onScreen()?.takeIf { r -> r.bottom <= 1280 }?.height())
                val start = page.findViewById<TextView>(R.id.title_start_game)!!
                assertTrue("opening $it: ${start.width} px", start.isShown && start.layout.lineCount == 1 && start.layout.getEllipsisCount(0) == 0)
            }
        }
        // The page reads its game before it loads: a mods request for game 0 answers none, and coming in last it hid the mods' row.
        assertEquals(listOf("312"), backend.requests.filter { it.requestUrl?.encodedPath == "/japi/yoo/game/mod/list" }.map { it.requestUrl?.queryParameter("gameId") }.distinct())
        val detail = pages.last()
        assertFalse("the top bar's title waits for the header to collapse", detail.findViewById<TextView>(R.id.title_des)!!.isShown)
        assertEquals("2", detail.findViewById<TextView>(R.id.le_count)!!.text.toString())
        detail.findViewById<android.view.View>(R.id.le_explanation)!!.touch()
        assertEquals(CommonActivity.GAME_MOD_EXPLANATION_PAGE, awaitStarted(CommonActivity::class.java).getStringExtra(CommonActivity.EXTRA_PROPERTY))
    }

    /** A new intent for another game, as a link or another page sends to the open page, shows that game. */
    @Test
    fun aNewIntentForAnotherGameShowsThatGame() {
        signIn("13800072601")
        backend.games.add(JsonObject().apply { addProperty("id", 313); addProperty("name", "Pine Gate"); addProperty("status", 1); addProperty("start_status", 1); addProperty("associated_type", 1) })
        backend.games.add(JsonObject().apply { addProperty("id", 314); addProperty("name", "Reef Lamp"); addProperty("status", 1); addProperty("start_status", 1); addProperty("associated_type", 1) })
        fun game(id: Long) = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, id)
        val page = Robolectric.buildActivity(GameDetailActivity::class.java, game(313)).setup()
        val root = page.get().window.decorView
        await("the first game", root) { root.text("Pine Gate") != null }
        page.newIntent(game(314))
        await("the second game", root) { root.text("Reef Lamp") != null && root.text("Pine Gate") == null }
    }

    /** The loaded cover shows in its view and, blurred, behind the top bar: each host keeps its own drawable, whose bounds and redraws are its alone. */
    @Test
    fun theCoverViewKeepsItsOwnDrawable() {
        signIn("13800072603")
        val cover = served("cover", 0x3366CC)
        backend.games.add(JsonObject().apply {
            addProperty("id", 316); addProperty("name", "Glass Cove"); addProperty("status", 1); addProperty("start_status", 1); addProperty("associated_type", 1); addProperty("image_vertical", cover)
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, 316L)
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        val image = detail.findViewById<android.widget.ImageView>(R.id.game_img)
        val background = detail.findViewById<android.view.View>(R.id.background)
        await("the cover and its blur", detail.window.decorView) { image.drawable != null && background.background is android.graphics.drawable.LayerDrawable }
        val layer = background.background as android.graphics.drawable.LayerDrawable
        assertSame(image, image.drawable.callback)
        assertSame(layer, layer.getDrawable(0).callback)
    }
}
