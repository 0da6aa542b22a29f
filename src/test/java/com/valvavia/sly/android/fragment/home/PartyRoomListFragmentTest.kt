package com.valvavia.sly.android.fragment.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.google.gson.JsonParser
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import com.valvavia.sly.android.dialog.SearchPartyRoomPopup
import com.valvavia.sly.android.fragment.PartyGameFragment
import com.valvavia.sly.android.thirdgame.valvavia.PartyRoomDetailActivity
import com.valvavia.sly.android.thirdgame.valvavia.SharkGameActivity
import com.valvavia.sly.android.bean.game.PartyGameConfigBean
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.controller.PartyGameResController
import com.valvavia.sly.android.sdk.SlySdk
import com.valvavia.sly.android.view.PartyGameCallback
import com.valvavia.sly.android.view.PartyGameResLoadView
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.Collections
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Job 30: the party tab lists the open party rooms of its type; tapping one opens that room; a room number searched on a game's page opens that room; party rooms are made, matched into and joined. */
@RunWith(RobolectricTestRunner::class)
class PartyRoomListFragmentTest : JobTest() {
    @Test
    fun aListedPartyRoomOpensWhenTapped() {
        signIn("13800000431")
        backend.partyRooms.add(JsonParser.parseString(
            """{"roomId": "5001", "roomType": 1, "roomName": "Night owls", "gameId": 7, "gameName": "Flight chess", "mikeUids": [], "mikeTotal": 6}"""
        ).asJsonObject)
        backend.partyRooms.add(JsonParser.parseString("""{"roomId": "5002", "roomType": 2, "roomName": "Other kind"}""").asJsonObject)

        val tab = host(PartyRoomListFragment.create(1)).requireView()
        await("room row", tab) { tab.text("Night owls") != null }
        assertEquals(null, tab.text("Other kind"))
        tab.text("Night owls")!!.tap()

        val opened = started(RoomDetailActivityV2::class.java)!!
        assertEquals("5001", opened.getStringExtra(BaseActivity.EXTRA_ROOM_ID))
        assertEquals("32", opened.getStringExtra(BaseActivity.EXTRA_ROOM_TYPE))
    }

    @Test
    fun noRoomsShowsTheEmptyPage() {
        signIn("13800000432")
        val tab = host(PartyRoomListFragment.create(3)).requireView()
        await("empty page", tab) { tab.findViewById<View>(R.id.recycler_view).visibility == View.GONE }
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.nest_scroll_view).visibility)
    }

    @Test
    fun aRoomNumberSearchedOnTheGamePageOpensThatRoom() {
        val me = signIn("13800000433")
        backend.rooms["5003"] = Backend.Room("5003", "Found room", me.uid, "")
        backend.games.add(JsonParser.parseString("""{"id": 7, "name": "Party"}""").asJsonObject) // a game the backend lacks closes its page
        val intent = Intent(RuntimeEnvironment.getApplication(), PartyRoomDetailActivity::class.java).putExtra(PartyRoomDetailActivity.EXTRA_GAME_ID, "7")
        val page = Robolectric.buildActivity(PartyRoomDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the search button takes one click a second
        page.findViewById<View>(R.id.btn_search_room).performClick()
        settle()
        val popup = page.window.decorView
        popup.findViewById<EditText>(R.id.et_content).setText("5003")
        popup.findViewById<View>(R.id.iv_ok).performClick()

        await("room opened", popup) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals("5003", started(RoomDetailActivityV2::class.java)!!.getStringExtra(BaseActivity.EXTRA_ROOM_ID))
    }

    private fun gamePage(): PartyRoomDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PartyRoomDetailActivity::class.java).putExtra(PartyRoomDetailActivity.EXTRA_GAME_ID, "7")
        return Robolectric.buildActivity(PartyRoomDetailActivity::class.java, intent).setup().get().also {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // its buttons take one click a second
        }
    }

    private fun roomOpened(): String {
        var room: Intent? = null
        await("room opened") { room != null || started(SharkGameActivity::class.java)?.also { room = it } != null }
        return room!!.getStringExtra("login_room_ddid")!!
    }

    /** From the party tab's search box, a room number is looked up and joined. */
    private fun searchFromPartyTab(number: String) {
        val tab = host(PartyGameFragment.newInstance()).requireView()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tab.findViewById<View>(R.id.search_et).performClick()
        val decor = tab.rootView
        await("search popup", decor) { decor.findViewById<EditText>(R.id.et_search_content)?.onScreen()?.isEmpty == false }
        val popup = generateSequence(decor.findViewById<View>(R.id.et_search_content)) { it.parent as? View }.first { it is SearchPartyRoomPopup }
        popup.findViewById<EditText>(R.id.et_search_content).setText(number)
        popup.findViewById<View>(R.id.ok_tv).touch()
    }

    /** On a game's party page a two-team room is made and opens; another player's quick match joins it; a third joins it by its number from the party tab. */
    @Test
    fun aPartyRoomIsMadeMatchedAndJoined() {
        val me = signIn("13800000434")
        backend.games.add(JsonParser.parseString("""{"id": 7, "name": "Flight chess"}""").asJsonObject)
        val page = gamePage()
        page.findViewById<View>(R.id.btn_create_room).performClick()
        await("mode popup", page.window.decorView) { page.window.decorView.findViewById<View>(R.id.iv_2_button)?.isShown == true }
        page.window.decorView.findViewById<View>(R.id.iv_2_button).performClick()
        val ddRid = roomOpened()
        assertEquals(listOf(me.uid), synchronized(backend) { backend.rooms[ddRid]!!.members.toList() })

        val other = signIn("13800000435")
        gamePage().findViewById<View>(R.id.btn_team2).performClick()
        assertEquals(ddRid, roomOpened())

        val third = signIn("13800000436")
        searchFromPartyTab(ddRid)
        var game: Intent? = null
        await("game page") { game != null || started(PartyRoomDetailActivity::class.java)?.also { game = it } != null }
        assertEquals("7", game!!.getStringExtra(PartyRoomDetailActivity.EXTRA_GAME_ID))
        assertEquals(setOf(me.uid, other.uid, third.uid), synchronized(backend) { backend.rooms[ddRid]!!.members.toSet() })
    }

    /** A party game's page, once opened, shows among the party tab's recent games. */
    @Test
    fun anOpenedPartyGameShowsAmongTheRecentGames() {
        val me = signIn("13800000438")
        backend.games.add(JsonParser.parseString("""{"id": 7, "name": "Flight chess"}""").asJsonObject)
        backend.homeSections[9] = mutableListOf(JsonParser.parseString("""{"component": "partygame_games", "sectionKey": "party_games", "name": "Games"}""").asJsonObject)
        backend.sections["partygame_games_v2"] = mutableListOf(JsonParser.parseString("""{"title": "Flight chess", "target_value": "7"}""").asJsonObject)
        gamePage()
        await("recorded") { synchronized(backend) { 7L in me.partyGames } }
        val tab = host(PartyGameFragment.newInstance()).requireView()
        await("recent game", tab) { tab.findViewById<TextView>(R.id.recent_game_name1)?.let { it.text.toString() == "Flight chess" && it.onScreen() != null } == true }
    }

    /** A number of a room that holds no party game is found but not joined: the refusal shows and no page opens. */
    @Test
    fun aRoomOfNoPartyGameIsNotJoined() {
        val me = signIn("13800000437")
        backend.rooms["5004"] = Backend.Room("5004", "Relay only", me.uid, "")
        searchFromPartyTab("5004")
        await("refusal") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString() == "room not found" }
        assertEquals(null, started(PartyRoomDetailActivity::class.java))
    }

    /** A party game's loading view whose game detail can't be fetched (the network gone: the backend stopped at its address) tells its page to close, as a refused detail does. */
    @Test
    fun aGameThatCannotBeFetchedClosesItsLoadingView() {
        signIn("13800000439")
        var closed = false
        val page = Robolectric.buildActivity(JobTest.Host::class.java).setup().get()
        val view = PartyGameResLoadView(page).apply {
            resLoadCallback = object : PartyGameCallback {
                override fun onDetailLoaded(data: PartyGameDetailBean?) {}
                override fun onClose() { closed = true }
            }
        }
        page.setContentView(view)
        System.getProperty(SlySdk.BACKEND_PROPERTY).let { backend.stop(); System.setProperty(SlySdk.BACKEND_PROPERTY, it) }
        view.loadGameDetail(30)
        await("the view closed", view) { closed }
    }

    /** Two games' resources loaded close together each reach the view that asked for them. */
    @Test
    fun twoGamesResourcesLoadedAtOnceEachReachTheirView() {
        val page = Robolectric.buildActivity(JobTest.Host::class.java).setup().get()
        val configs = Collections.synchronizedList(mutableListOf<String?>())
        for (game in listOf("3001", "3002")) {
            val zip = File(page.cacheDir, "party$game.zip")
            ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("config.json")); it.write("{}".toByteArray()) }
            PartyGameResController.downloadResource(View(page), game, "file://${zip.absolutePath}", null) { if (it is PartyGameConfigBean) configs += it.gameId }
        }
        await("both configs") { configs.size == 2 }
        assertEquals(setOf("3001", "3002"), configs.toSet())
    }
}
