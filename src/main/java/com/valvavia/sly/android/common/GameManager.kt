package com.valvavia.sly.android.common

import android.view.View
import android.widget.Toast
import app.base.BaseView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.bean.GameStatusBean
import com.valvavia.sly.android.bean.NodePingResult
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.listener.OnMyClickListener
import com.valvavia.sly.android.sdk.popup.GamePopup

/**
 * Starts cloud games for every screen: a start goes to the backend (HttpUtilV2.startGame) with
 * the request code that picks its variant; the node pings gathered by requestGameSwitch go along.
 */
class GameManager private constructor() : BaseView {

    private val pingResults = mutableListOf<NodePingResult>()

    /** The latest status the backend gave of the user's running game. */
    var gameStatus: GameStatusBean? = null
        private set

    fun getPingResults(): MutableList<NodePingResult> = pingResults

    /** Asks the backend for the game nodes to ping before the next start. */
    fun requestGameSwitch() {
        HttpUtilV2.requestGameNodes(this, REQUEST_GAME_NODES)
    }

    /**
     * Starts [gameId]. [archive] starts from the shared cloud archive stored under
     * "archive_share_no"; [modId] runs the game with that mod.
     */
    @JvmOverloads
    fun startGame(
        gameId: Long,
        gameType: Int = 1,
        source: String? = null,
        pageDesc: String? = null,
        vkName: String? = null,
        modId: Long = 0L,
        startPlay: Boolean = false,
        archive: Boolean = false
    ) {
        if (modId > 0) CacheMemoryStaticUtils.put("associated_mod_id", modId)
        HttpUtilV2.startGame(this, gameId, if (archive) REQUEST_START_ARCHIVE else REQUEST_START_GAME)
    }

    /** As [startGame]; a return to a running game starts it the same way. */
    @JvmOverloads
    fun launchGame(
        gameId: Long,
        gameType: Int = 1,
        isReturnGame: Boolean = false,
        pageName: String? = null,
        channelEntryCode: String? = null
    ) {
        startGame(gameId, gameType, pageDesc = pageName)
    }

    /** Ends the running game; [force] 1 ends it at once (as on logout). */
    fun quitGame(force: Int) {
        val id = gameStatus?.id ?: return
        HttpUtilV2.finishGame(this, id, force)
    }

    /** Asks whether to end the running game; a yes ends it, reported under the screen's [scene]. */
    @JvmOverloads
    fun showExitGameDialog(scene: String? = null) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val popup = GamePopup(activity, "退出游戏", "确定要退出当前游戏吗？", "取消", "退出")
        popup.setOnMyClickListener(object : OnMyClickListener {
            override fun onClick(view: View?) {
                if (view?.id == R.id.ok_tv) {
                    gameStatus?.id?.let { HttpUtilV2.finishGame(this@GameManager, it, cScene = scene) }
                }
            }
        })
        popup.showPopup()
    }

    /** Joins room [roomId] of [roomType] from the screen on top. */
    fun joinRoom(roomType: String?, roomId: String?) {
        (ActivityUtils.getTopActivity() as? BaseActivity)?.joinRoom(roomType, roomId)
    }

    /** Enters room [roomId] of [roomType] from the screen on top. */
    fun enterRoomFromManager(roomType: String?, roomId: String?) {
        (ActivityUtils.getTopActivity() as? BaseActivity)?.enterRoom(roomType, roomId)
    }

    /** Leaves the room the user is in. */
    fun quitRoom() {
        HttpUtilV2.exitRoom(this)
    }

    /** Asks the backend whether the user may start a game now; the answer comes back under [requestCode]. */
    fun requestAuthorizePreCheck(gameId: Long = 0L, requestCode: Int = 0) {
        HttpUtilV2.preCheckAuthorize(this, gameId, requestCode)
    }

    /** Connects to the game the float ball shows, with its mod, under the caller's request code. */
    fun startConnectGame(gameId: Long, modId: Long?, requestCode: Int) {
        if ((modId ?: 0L) > 0) CacheMemoryStaticUtils.put("associated_mod_id", modId)
        HttpUtilV2.startGame(this, gameId, requestCode)
    }

    /** Starts [gameId] with the caller's request code (room and party variants). */
    fun requestStartGame(gameId: Long, code: Int) {
        HttpUtilV2.startGame(this, gameId, code)
    }

    /** The real-name check before a start: a passed check runs [func]. */
    fun onRealNameAuthResult(data: ResponseItem<JsonObject>?, code: Int, func: (() -> Unit)?) {
        if (data != null && data.isSuccess) func?.invoke()
    }

    fun updateGameStatus(item: ResponseItem<GameStatusBean>?, type: Int) {
        item?.data?.let { gameStatus = it }
    }

    fun onGameStatusResult(response: ResponseItem<GameStatusBean>?, requestCode: Int, gameId: Long) {
        val status = response?.data ?: return
        if (status.gameId == gameId || gameId == 0L) gameStatus = status
    }

    /** A live room of the user ended: the start it waited for goes out now. */
    fun handleGameStartRequest(type: Int) {
        gameStatus?.gameId?.takeIf { it > 0 }?.let { requestStartGame(it, type) }
    }

    override fun error(e: Throwable?, type: Int) {
        e?.message?.takeIf { it.isNotEmpty() }?.let { Toast.makeText(Utils.getApp(), it, Toast.LENGTH_SHORT).show() }
    }

    companion object {
        const val REQUEST_START_GAME = 262
        const val REQUEST_START_ARCHIVE = 273
        const val REQUEST_GAME_NODES = 0x110

        @get:JvmName("sharedInstance")
        val instance: GameManager by lazy { GameManager() }

        @JvmStatic
        fun getInstance(): GameManager = instance

        @JvmStatic
        fun instance(): GameManager = instance
    }
}
