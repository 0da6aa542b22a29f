package com.valvavia.sly.android.thirdgame.sud

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.util.AppUtil
import org.json.JSONObject
import tech.sud.mgp.SudMGPWrapper.model.GameConfigModel
import tech.sud.mgp.SudMGPWrapper.model.GameViewInfoModel
import tech.sud.mgp.core.ISudFSMMG
import tech.sud.mgp.core.ISudFSTAPP
import tech.sud.mgp.core.SudMGP

/**
 * The Sud game of a room page: logs the game in (SudMGP.loadMG), hands its view and what it reports to the page, and
 * passes the page's sound, chat and run state on to it. The MGP engine itself is a stand-in (stubs/tech/sud): its
 * game is an empty view that reports it loaded.
 */
class SudGameViewModel {
    private var gameStarted = false
    private var gameLoaded = false
    private var gameApp: ISudFSTAPP? = null
    private val gameConfig = GameConfigModel()

    /** The game's view (null: none). */
    val viewLive = MutableLiveData<View?>()

    /** Load progress: stage and percent. */
    val countdownLive = MutableLiveData<Pair<Int, Int>>()

    /** The game has loaded. */
    val readyLive = MutableLiveData<Boolean>()

    /** A line the game puts into the room's chat. */
    val messageLive = MutableLiveData<IMessageBean>()

    /** The game's state: 0 idle, 1 loading a round, 2 playing. */
    val gameStateLive = MutableLiveData<Int>()

    /** A player tapped in the game (their game uid). */
    val tapPlayerLive = MutableLiveData<String>()

    /** A round's settlement (its JSON). */
    val settleLive = MutableLiveData<String>()

    /** The insets of the game's area in its view. */
    var gameViewRect: GameViewInfoModel.GameViewRectModel? = null

    fun isGameStarted() = gameStarted

    fun setGameStarted(started: Boolean) {
        gameStarted = started
    }

    fun isGameLoaded() = gameLoaded

    fun getGameConfigModel(): GameConfigModel = gameConfig

    /** Loads the game [mgId] of the room [roomId] for the signed-in user. */
    fun loginGame(activity: Activity, roomId: String, mgId: Long) {
        val userId = AppUtil.getCurrentUser()?.uid ?: return
        destroy()
        val app = SudMGP.loadMG(activity, userId.toString(), roomId, mgId, "zh-CN", gameListener)
        gameApp = app
        gameViewRect?.let { app.gameView.setPadding(it.left, it.top, it.right, it.bottom) }
        viewLive.value = app.gameView
    }

    private val gameListener = object : ISudFSMMG {
        override fun onGameLoadingProgress(stage: Int, retCode: Int, progress: Int) {
            countdownLive.value = stage to progress
        }

        override fun onGameStarted() {
            gameLoaded = true
            readyLive.value = true
        }

        override fun onGameDestroyed() {
            gameLoaded = false
        }

        override fun onGameStateChange(state: String, dataJson: String) {
            val data = runCatching { JSONObject(dataJson) }.getOrNull() ?: return
            when (state) {
                "mg_common_game_state" -> gameStateLive.value = data.optInt("gameState")
                "mg_common_self_click_game_player" -> tapPlayerLive.value = data.optString("uid")
                "mg_common_game_settle" -> settleLive.value = dataJson
            }
        }
    }

    /** Mutes the game's sound or turns it back on. */
    fun setMute(mute: Boolean) {
        gameApp?.notifyStateChange("app_common_game_sound", JSONObject().put("isOpen", !mute).toString())
    }

    /** A chat line of the room, for the game (a guess in a guessing game). */
    fun sendChatToGame(text: String?) {
        gameApp?.notifyStateChange("app_common_self_text_hit", JSONObject().put("text", text ?: "").toString())
    }

    fun pause() {
        gameApp?.pauseMG()
    }

    fun resume() {
        gameApp?.playMG()
    }

    fun destroy() {
        gameApp?.destroyMG()
        gameApp = null
        gameLoaded = false
        viewLive.value = null
    }
}
