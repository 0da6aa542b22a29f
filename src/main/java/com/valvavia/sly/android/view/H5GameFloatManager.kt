/*
 * A single shared instance tracks H5 game sessions by id, each with a foreground flag and an icon,
 * and shows a floating widget over the top SlyActivity while a game runs in the background.
 * addGame, setGameForeground and removeGame change the map under the instance lock and call
 * updateFloatBall when something changed. That call hides the widget when it is disabled.
 * Otherwise it starts a one-second Timer running GameStatusTask and also runs the task at once.
 * The widget is built by a task posted to the main handler, so the pass that triggers creation
 * sees no widget and a later pass shows it.
 */
package com.valvavia.sly.android.view

import android.text.TextUtils
import android.util.Log
import android.view.View
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.h5.H5Activity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.view.widget.H5FloatingWidget
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class H5GameFloatManager {
    private var floatBall: H5FloatingWidget? = null
    private var timer: Timer? = null
    /**
     * A new task is made with each new Timer, because a cancelled TimerTask cannot be scheduled
     * again.
     */
    private var statusTask: GameStatusTask = GameStatusTask()

    @Volatile
    private var games = mutableMapOf<Long, GameStatus>()

    /**
     * Always returns null. The posted block replaces any current widget and then calls
     * updateFloatBall, so the new widget gets shown or hidden.
     */
    private fun createFloatBall(): H5FloatingWidget? {
        Log.i(TAG, "getH5GameFloatBall")
        (ActivityUtils.getTopActivity() as? SlyActivity)?.let {
            it.mainHandler.postAtFrontOfQueue {
                this.getFloatBall()?.removeFloatView()
                this.floatBall = H5FloatingWidget(WeakReference(it)).apply {
                    setOnMyClickListener(FloatBallClickListener(this, this@H5GameFloatManager))
                }
                updateFloatBall()
            }
        }

        return null
    }

    private fun getFloatBall(): H5FloatingWidget? {
        return when {
            floatBall == null && !isFloatBallDisabled() -> createFloatBall()

            // A widget tied to another activity than ActivityUtils.getTopActivity() is dropped and rebuilt. A
            // non-SlyActivity compares as a mismatch here too.
            floatBall != null && ActivityUtils.getTopActivity() != (floatBall?.hostActivity?.get() as SlyActivity?) -> {
                floatBall?.removeFloatView()
                createFloatBall()
            }

            else -> floatBall
        }
    }

    private fun isFloatBallDisabled(): Boolean {
        // A top activity that is not a SlyActivity casts to null and does not disable the widget
        // by itself.
        return games.isEmpty() || (ActivityUtils.getTopActivity() as? SlyActivity).let { it is H5Activity || it is BaseRoomActivity }
    }

    /**
     * With no id, this is true only when the map is non-empty and every game is in the background.
     * With an id, it checks only that game.
     */
    fun hasBackgroundGame(gameId: Long? = null): Boolean {
        if (gameId == null) {
            return games.keys.size > 0 && games.values.all { !it.foreground }
        }
        return games.values.any { !it.foreground && it.gameId == gameId }
    }

    fun hasForegroundGame(gameId: Long? = null): Boolean {
        if (gameId == null) {
            return games.values.any { it.foreground }
        }
        return games.values.any { it.foreground && it.gameId == gameId }
    }

    fun hasGame(gameId: Long? = null): Boolean {
        return hasForegroundGame(gameId) || hasBackgroundGame(gameId)
    }


    @Synchronized
    fun release() {
        Log.i(TAG, "release")
        games.clear()
        timer?.cancel()
        timer = null
        getFloatBall()?.removeFloatView()
        floatBall = null
        statusTask.cancel()
    }

    @Synchronized
    fun removeGame(gameId: Long?) {
        Log.i(TAG, "removeGame $gameId")
        // A null or unknown id changes nothing and triggers no refresh.
        if (games.remove(gameId) != null) {
            updateFloatBall()
        }
    }

    @Synchronized
    fun addGame(gameStatus: GameStatus? = null) {
        Log.i(TAG, "syncGameStatus $gameStatus")
        // Taken before the store, so the refresh runs for a null argument or when the given status
        // differs from the one already held. A status with a null gameId is never stored.
        val b = gameStatus == null || (gameStatus != games[gameStatus?.gameId])
        gameStatus?.let {
            it.gameId?.let { id ->
                games[id] = it
            }
        }
        if (b) {
            updateFloatBall()
        }
    }

    @Synchronized
    fun setGameForeground(gameId: Long?, foreground: Boolean) {
        Log.i(TAG, "syncGameStatus $gameId, $foreground")
        // A refresh is needed when a known game's flag flips, or when an unknown id arrives in the
        // foreground. An unknown id sent to the background is ignored.
        var b = false
        if (null != gameId) {
            val data = games[gameId]
            if (data != null) {
                b = data.foreground != foreground
                data.foreground = foreground
            } else {
                if (foreground) {
                    b = true
                    games[gameId] = GameStatus().apply {
                        this.gameId = gameId
                        this.foreground = foreground
                    }
                }
            }
        }
        if (b) {
            updateFloatBall()
        }
    }

    @Synchronized
    fun updateFloatBall() {
        val b = isFloatBallDisabled()
        Log.i(TAG, "updateH5GameFloatBall disable=$b")
        if (b) {
            getFloatBall()?.hide()
            return
        }
        if (games.isEmpty()) {

            return release()
        }

        // One timer lives until release: first run after 0 ms, then every 1000 ms.
        if (timer == null) {
            timer = Timer().apply {
                statusTask = GameStatusTask()
                scheduleAtFixedRate(statusTask, 0, 1000)
            }
        }

        // The immediate run on the caller's thread shows the change without waiting for a timer
        // tick.
        statusTask.run()
    }

    companion object {
        private const val TAG = "H5GameFloatManager"
        private val INSTANCE = H5GameFloatManager()

        fun getInstance(): H5GameFloatManager {
            return INSTANCE
        }

        /**
         * Returns the same object as getInstance, under a fixed JVM name for Java callers.
         */
        val instance: H5GameFloatManager
            @JvmName("instance") get() = INSTANCE
    }

    private inner class GameStatusTask() : TimerTask() {
        override fun run() {
            // Uses the same monitor as the @Synchronized methods, so timer ticks and state changes
            // do not interleave.
            synchronized(this@H5GameFloatManager) {
                var b = false
                val disabled = isFloatBallDisabled()
                if (!disabled) {
                    run {
                        // b is recomputed for each entry, and the loop stops at the first game
                        // with a positive id that is in the background. For {5: foreground, 7:
                        // background}, game 7's icon is used and the widget is shown.
                        games.forEach { (k, v) ->
                            b = (k ?: 0L) > 0 && !v.foreground
                            if (b) {
                                getFloatBall()?.updateImageUrl(v.gameIcon)
                                return@run
                            }
                        }
                    }
                }
                if (b) {
                    getFloatBall()?.show()
                    getFloatBall()?.restoreTranslationY()
                } else {
                    getFloatBall()?.hide()
                }
                if (disabled && games.isEmpty()) {
                    release()
                }
            }
        }
    }

    class FloatBallClickListener(
        val widget: H5FloatingWidget,
        val manager: H5GameFloatManager
    ) : ViewClickListener() {
        override fun onViewClick(v: View?) {
            when (v?.id) {
                // If H5Activity is still in the stack it is brought back. Otherwise the first
                // tracked game id is launched again.
                R.id.civ_game -> {
                    (widget.hostActivity?.get() as SlyActivity?)?.let { a ->
                        if (ActivityUtils.isActivityExistsInStack(H5Activity::class.java)) {
                            H5Activity.start(a, null)
                        } else {
                            manager.games.keys.firstOrNull()?.let {
                                GameManager.instance().launchGame(it, 2)
                            }
                        }
                    }
                }

                // Closing ends the H5 page and drops all tracked state.
                R.id.iv_game_close -> {
                    ActivityUtils.finishActivity(H5Activity::class.java)
                    manager.release()
                }
            }
        }
    }

    /**
     * Equality over id, flag and icon lets addGame detect a real change. setGameForeground changes
     * stored instances in place.
     */
    class GameStatus {
        var gameId: Long? = 0L
        var foreground: Boolean = false
        var gameIcon: String? = null

        override fun hashCode(): Int {
            var result = gameId.hashCode()
            result = 31 * result + foreground.hashCode()
            // A null icon hashes to 0, matching equals, which treats two null icons as equal.
            result = 31 * result + gameIcon.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (other is GameStatus) {
                return other.gameId == gameId && other.foreground == foreground && TextUtils.equals(
                    other.gameIcon,
                    gameIcon
                )
            }
            return false
        }

        override fun toString(): String {
            return "{gameId:${gameId}, isForeground:${foreground}, gameIcon:${gameIcon}}"
        }
    }
}
