package com.valvavia.sly.android.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valvavia.sly.android.dialog.WebrtcConnectLoading
import com.valvavia.sly.android.db.MyAccountDBManager
import com.google.gson.JsonObject
import com.lxj.xpopup.core.BasePopupView
import com.google.gson.JsonParser
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.ConnectDetail
import android.os.Parcel
import android.view.ViewGroup
import androidx.core.view.children
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.view.MouseViewNew
import com.valvavia.sly.android.sdk.view.KeyPressViewNew
import com.valvavia.sly.android.sdk.view.PgVideoView
import com.valvavia.internetbar.sdk.input.ControllerHandler
import com.valvavia.internetbar.sdk.input.UsbDriverService
import android.hardware.input.InputManager
import android.view.InputDevice
import android.view.MotionEvent
import android.content.ComponentName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 16: the start button of a game's page asks for the nodes to ping and starts the game; the backend queues it.
 * A game of several zones starts in the zone picked; queued behind another player, it is offered once that game
 * ends, and entering it opens the game screen on the session's connect detail (sent parcelled, as on a device).
 * The game screen connects through the stream host's signalling to its cloud machine, shows the game's keys
 * and tells the backend the game runs (jobs 16, 18).
 */
@RunWith(RobolectricTestRunner::class)
class GameDetailStartGameTest : JobTest() {
    private fun page(gameId: Long) = Robolectric.buildActivity(GameDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, gameId)).setup().get()

    /** The popup a view shows in. */
    private fun popupOf(view: View): View = if (view is BasePopupView) view else popupOf(view.parent as View)

    @Test
    fun theStartButtonQueuesTheGame() {
        val me = signIn("13800000401")
        backend.games.add(JsonParser.parseString("""{"id": 42, "name": "Star Raid", "start_status": 1}""").asJsonObject)
        val screen = page(42)
        settle()

        screen.findViewById<View>(R.id.rl_start_game).performClick()
        await("nodes asked and game queued", screen.window.decorView) {
            synchronized(backend) {
                backend.requests.any { it.requestUrl!!.encodedPath == "/japi/yoo/game/node" } &&
                    backend.sessions.values.any { it.get("uid").asLong == me.uid }
            }
        }
        synchronized(backend) { assertEquals(42L, backend.sessions.values.single().get("gameId").asLong) }
    }

    /** Job 20: a player with no save sees the game's save row; a save picked in its popup becomes the page's save, the start sends it, and the next visit shows it as the last one. */
    @Test
    fun aSavePickedOnThePageStartsTheGame() {
        val me = signIn("13800000464")
        synchronized(backend) {
            backend.games.add(JsonParser.parseString("""{"id": 49, "name": "Star Farm", "status": 1, "start_status": 1, "associated_type": 1, "archiveStatus": 1}""").asJsonObject)
            listOf(81 to "Autumn", 82 to "Winter").forEach { (id, name) ->
                me.archives.add(JsonParser.parseString("""{"id": $id, "gameId": 49, "type": 1, "fileName": "$name"}""").asJsonObject)
            }
        }
        val screen = page(49)
        val decor = screen.window.decorView
        // The row shows with the game's save setting; its text comes with the last-save answer.
        await("the save row", decor) { screen.findViewById<View>(R.id.archive_cl).isShown && screen.findViewById<TextView>(R.id.archive_time_tv).text.toString() == "暂无存档" }

        decor.text("暂无存档")!!.tap()
        await("the saves", decor) { decor.text("Winter")?.onScreen() != null && decor.text("社团存档")?.onScreen() != null }
        decor.text("Winter")!!.tap()
        await("the save picked", decor) { screen.findViewById<TextView>(R.id.archive_time_tv).text.toString() == "Winter" }
        screen.findViewById<View>(R.id.rl_start_game).performClick()
        await("the game started with it", decor) {
            synchronized(backend) { backend.sessions.values.any { it.get("uid").asLong == me.uid && it.get("archiveId")?.asString == "82" } }
        }
        // The game over, the next visit to its page.
        synchronized(backend) { backend.sessions.values.removeIf { it.get("uid").asLong == me.uid } }
        val again = page(49)
        await("the last save", again.window.decorView) { again.findViewById<TextView>(R.id.archive_time_tv).text.toString() == "Winter" }
    }

    @Test
    fun aQueuedGameIsEnteredOnTheGameScreen() {
        val me = signIn("13800000405")
        synchronized(backend) {
            backend.games.add(JsonParser.parseString("""{"id": 45, "name": "Sky Port", "status": 1, "start_status": 1, "supplier": 1}""").asJsonObject)
            backend.gameZones[45L] = listOf("East", "West").mapIndexed { i, name ->
                JsonParser.parseString("""{"id": ${i + 1}, "name": "$name", "status": 1}""").asJsonObject
            }.toMutableList()
            backend.sessions[1L] = JsonParser.parseString("""{"id": 1, "uid": 1, "gameId": 45, "status": 5}""").asJsonObject
            backend.gameLoadTips[45L] = mutableListOf("Ports open at dawn")
            backend.stream.keyLayouts[45L] = mutableMapOf(1 to AppUtils.fromVkList(listOf(
                VirtualKey().apply { type = 101; labelOne = "Jump"; labelTwo = "Space"; primaryCode = 62 }, VirtualKey().apply { type = 201; labelOne = "Fire"; labelTwo = "Left" })))
        }
        val screen = page(45)
        val decor = screen.window.decorView
        settle()

        screen.findViewById<View>(R.id.rl_start_game).performClick()
        await("zone popup", decor) { decor.text("West") != null }
        decor.text("West")!!.tap()
        popupOf(decor.text("West")!!).findViewById<View>(R.id.btn_ok).touch()
        var mine: JsonObject? = null
        await("queued", decor) { mine = synchronized(backend) { backend.sessions.values.firstOrNull { it.get("uid").asLong == me.uid } }; mine != null }
        assertEquals("2", mine!!.get("nodeId").asString)
        await("queue shown", decor) { decor.text("排队中") != null }

        synchronized(backend) { backend.sessions.remove(1L) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val play = enter(decor)
        val detail = play.getSerializableExtra(PlayGameActivity.EXTRA_CONNECT_DETAIL) as ConnectDetail
        synchronized(backend) {
            assertEquals(mine!!.get("id").asLong, detail.id)
            assertEquals(mine!!.get("serial").asString, detail.connectInfo!!.serial)
            assertEquals(mine!!.get("token").asString, detail.connectInfo!!.token)
        }
        assertEquals(45L, detail.gameId)
        assertEquals(1, detail.supplier)

        val parcel = Parcel.obtain().apply { play.writeToParcel(this, 0); setDataPosition(0) }
        val game = connected(Intent.CREATOR.createFromParcel(parcel))
        val gameDecor = game.window.decorView
        // The loading view, hidden once the game connected, holds the game's loading tip.
        await("loading tip", gameDecor) { game.getGameView()!!.gameLoadingView!!.texts().any { it.startsWith("Ports open at dawn") } }
        await("keys", gameDecor) { gameDecor.all().any { it is KeyPressViewNew && it.isShown } }
        assertTrue(gameDecor.all().any { it is MouseViewNew && it.isShown })
        // The stream fills the game view, the keys over it.
        val view = game.getGameView()!!.onScreen()!!
        assertEquals(view, gameDecor.findViewById<View>(R.id.video_view).onScreen())
        assertTrue(gameDecor.all().filter { it is KeyPressViewNew }.all { view.contains(it.onScreen()!!) })
        await("game running") { synchronized(backend) { mine!!.get("status").asInt == 5 } }
    }

    /** Job 17: a cloud phone game (supplier 4, as its info says) starts as a mobile game and plays in VB mode, on the phone's screen. */
    @Test
    fun aCloudPhoneGamePlaysInVbMode() {
        signIn("13800000407")
        backend.games.add(JsonParser.parseString("""{"id": 47, "name": "Phone Farm", "status": 1, "start_status": 1, "supplier": 4}""").asJsonObject)
        val screen = page(47)
        settle()
        screen.findViewById<View>(R.id.rl_start_game).performClick()
        val play = enter(screen.window.decorView)
        assertEquals(4, (play.getSerializableExtra(PlayGameActivity.EXTRA_CONNECT_DETAIL) as ConnectDetail).supplier)

        val game = Robolectric.buildActivity(PlayGameActivity::class.java, play).setup().get()
        await("connected", game.window.decorView) { game.getGameView()!!.cloudGameView!!.isConnected() }
        assertTrue(game.window.decorView.all().any { it is PgVideoView && it.isShown })
        assertTrue(backend.requests.any { it.requestUrl!!.encodedPath == "/japi/yoo/game/startMobileGame" })
    }

    /** Job 21: the number assistant of the game's keyboard; its terms are agreed to once, then an account added
     *  for the game is kept, its password sealed, and logs the game in; the next time it is picked from the kept ones. */
    @Test
    fun theKeyboardsNumberAssistantLogsTheGameIn() {
        signIn("13800000408")
        val game = playing(48)
        val decor = game.window.decorView
        assistant(decor)
        decor.text("同意")!!.tap()
        // The first save fetches the account key the password is sealed by; the next one keeps the account.
        assistant(decor)
        add(decor, "hero01", "pw-123")
        assistant(decor)
        add(decor, "hero01", "pw-123")
        await("kept", decor) { MyAccountDBManager.fetchInstance()!!.queryByGameId(48)!!.isNotEmpty() }
        assertEquals("hero01", synchronized(backend) { backend.stream.gameLogins.single().get("name").asString })
        assertEquals("pw-123", synchronized(backend) { backend.stream.gameLogins.single().get("password").asString })

        assistant(decor)
        decor.text("hero01")!!.tap()
        await("logged in again", decor) { synchronized(backend) { backend.stream.gameLogins.size == 2 } }
    }

    /** With an account kept, the assistant's picker adds a second one from its last row, and closes by its close; both by finger. */
    @Test
    fun thePickerAddsASecondAccountAndClosesByItsClose() {
        signIn("13800000413")
        val decor = playing(52).window.decorView
        assistant(decor)
        decor.text("同意")!!.tap()
        repeat(2) { assistant(decor); add(decor, "hero03", "pw-1") }
        await("kept", decor) { MyAccountDBManager.fetchInstance()!!.queryByGameId(52)!!.size == 1 }

        assistant(decor)
        // The picker's last row (its rows hold an item_tv of their own).
        decor.text(decor.context.getString(R.string.select_account_add))!!.touch()
        await("add popup", decor) { decor.findViewById<EditText>(R.id.account_edit) != null }
        val adding = popupOf(decor.findViewById<EditText>(R.id.account_edit))
        adding.findViewById<EditText>(R.id.account_edit).setText("hero04")
        adding.findViewById<EditText>(R.id.password_edit).setText("pw-2")
        adding.findViewById<View>(R.id.ok_tv).touch()
        await("a second account kept", decor) { MyAccountDBManager.fetchInstance()!!.queryByGameId(52)!!.map { it.accountName } == listOf("hero03", "hero04") }

        assistant(decor)
        await("the picker", decor) { decor.text("hero04") != null }
        popupOf(decor.text("hero04")!!).findViewById<View>(R.id.close_img).touch()
        await("the picker closed", decor) { decor.text("hero04") == null }
    }

    /** The assistant's rules: its terms, declined, are asked for again; an account without its password is not kept. */
    @Test
    fun theAssistantAsksItsTermsUntilAgreedAndNeedsAPassword() {
        signIn("13800000410")
        val decor = playing(50).window.decorView
        assistant(decor)
        decor.text("不同意")!!.tap()
        assistant(decor)
        decor.text("同意")!!.tap()
        repeat(2) { assistant(decor); add(decor, "hero02", "") }
        assertTrue(MyAccountDBManager.fetchInstance()!!.queryByGameId(50).isNullOrEmpty())
        assertTrue(synchronized(backend) { backend.stream.gameLogins.isEmpty() })
    }

    /** The quick menu's microphone opens the game's microphone: the stream connects again with it, its loading showing. */
    @Test
    fun theMicrophoneConnectsTheStreamAgain() {
        signIn("13800000409")
        val decor = playing(49).window.decorView
        decor.findViewById<View>(R.id.game_microphone_tv).performClick()
        assertEquals("闭麦", decor.findViewById<TextView>(R.id.game_microphone_tv).text.toString())
        assertTrue(decor.all().any { it is WebrtcConnectLoading && it.isShown })
    }

    /** Job 64: once the game starts on the game screen its sign-in popup shows; closed, the panel's sign icon shows and opens it again. */
    @Test
    fun theGamesSignInPopupShowsOnceItStarts() {
        val me = signIn("13800000412")
        synchronized(backend) {
            me.gamePlaytime[51L] = 30
            backend.gamePopups[51L] = mutableListOf(JsonParser.parseString("""{"id": 9, "type": 1, "title": "Daily rewards", "interval": 1,
                "signs": [{"id": 91, "title": "Coins x10", "image": "", "playtime": 20}, {"id": 92, "title": "Gems x5", "image": "", "playtime": 40}]}""").asJsonObject)
        }
        val game = playing(51)
        val decor = game.window.decorView
        await("the sign-in popup", decor) { decor.text("Coins x10") != null }
        // The days sit side by side in the popup.
        await("the second day", decor) { decor.text("Gems x5")?.onScreen() != null }
        assertTrue(decor.text("Gems x5")!!.onScreen()!!.left >= decor.text("Coins x10")!!.onScreen()!!.right)
        decor.findViewById<View>(R.id.iv_close).performClick()
        await("the popup closed", decor) { decor.text("Coins x10") == null }
        // The panel, as the start tip's tutorial button opens it.
        game.gameHelp!!.showFloatSetPopup(3)
        await("the sign icon", decor) { decor.findViewById<View>(R.id.fp_activity_img)?.onScreen() != null }
        decor.findViewById<View>(R.id.fp_activity_img).performClick()
        await("the sign-in popup again", decor) { decor.text("Coins x10") != null }
    }

    /** Two pads on the game screen: the second pad's stick, moved while the first holds its D-pad left, reaches the machine without that D-pad. */
    @Test
    fun aSecondPadsStickCarriesNotTheFirstPadsHeldDpad() {
        val me = signIn("13800000415")
        val input = RuntimeEnvironment.getApplication().getSystemService(InputManager::class.java)
        listOf(7, 8).forEach { shadowOf(input).addInputDevice(InputDevice.Builder().setId(it).setSources(InputDevice.SOURCE_GAMEPAD or InputDevice.SOURCE_JOYSTICK).build()) }
        val game = playing(53)
        // The machine plays two pads.
        val serial = synchronized(backend) { backend.sessions.values.first { it.get("uid").asLong == me.uid }.get("serial").asString }
        synchronized(backend.stream) { backend.stream.pads[serial] = 2 }
        // The system hands each event its pad's device, as it does on a phone.
        fun move(device: Int, axis: Int, value: Float) = game.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1,
            arrayOf(MotionEvent.PointerProperties()), arrayOf(MotionEvent.PointerCoords().apply { setAxisValue(axis, value) }), 0, 0, 1f, 1f, device, 0, InputDevice.SOURCE_JOYSTICK, 0)
            .also { shadowOf(it).setDevice(InputDevice.getDevice(device)) })
        // The first pad's D-pad (its hat) held left, then the second pad's stick moved.
        assertTrue(move(7, MotionEvent.AXIS_HAT_X, -1f))
        assertTrue(move(8, MotionEvent.AXIS_X, 0.5f))
        await("both pads at the machine") { synchronized(backend.stream) { backend.stream.padInputs.size == 2 } }
        // player, what changed: the first pad's D-pad left with its sticks, the second pad's sticks alone.
        assertEquals(listOf(0 to (ControllerHandler.STICKS or ControllerHandler.DPAD_LEFT), 1 to ControllerHandler.STICKS),
            synchronized(backend.stream) { backend.stream.padInputs.map { it.get("player").asInt to it.get("buttons").asInt } })
    }

    /** The keyboard opened from the game's quick menu and its number assistant tapped. */
    private fun assistant(decor: View) {
        decor.findViewById<View>(R.id.keyboard_tv).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.number_assistant_tv).performClick()
        settle()
    }

    /** An account typed into the assistant's add popup and confirmed. */
    private fun add(decor: View, name: String, password: String) {
        await("add popup", decor) { decor.findViewById<EditText>(R.id.account_edit) != null }
        decor.findViewById<EditText>(R.id.account_edit).setText(name)
        decor.findViewById<EditText>(R.id.password_edit).setText(password)
        decor.findViewById<View>(R.id.ok_tv).performClick()
        settle()
    }

    /** The game screen of cloud PC game [gameId], entered from the game's page and connected. */
    private fun playing(gameId: Long): PlayGameActivity {
        backend.games.add(JsonParser.parseString("""{"id": $gameId, "name": "Rune Keep", "status": 1, "start_status": 1, "supplier": 1}""").asJsonObject)
        val screen = page(gameId)
        // The app's config, as the main page asks it on start: it holds the assistant's terms.
        com.valvavia.sly.android.http.HttpUtil.requestAppConfig(screen)
        settle()
        screen.findViewById<View>(R.id.rl_start_game).performClick()
        return connected(enter(screen.window.decorView))
    }

    /** The game screen started by [play], connected through the stream host. */
    private fun connected(play: Intent): PlayGameActivity {
        // The system binds the game screen's USB pad driver, a service the manifest declares.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, UsbDriverService::class.java),
            Robolectric.setupService(UsbDriverService::class.java).onBind(null))
        val game = Robolectric.buildActivity(PlayGameActivity::class.java, play).setup().get()
        await("connected", game.window.decorView) { game.getGameView()!!.cloudGameView!!.isConnected() }
        return game
    }

    /** The ready game entered from its popup, by a finger on its enter button: the game screen's start. */
    private fun enter(decor: View): Intent {
        await("ready popup", decor) { decor.text("准备就绪，进入游戏？") != null }
        popupOf(decor.text("准备就绪，进入游戏？")!!).findViewById<View>(R.id.sure).touch()
        var play: Intent? = null
        await("game screen") { play = play ?: started(PlayGameActivity::class.java); play != null }
        return play!!
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() }?.toList() ?: emptyList())
}
