package com.valvavia.sly.android.thirdgame.utils

import com.valvavia.sly.android.jsbridge.BridgeWebView

/** The bridge between a web game page and its room page: the handlers each side calls on the other, by name. */
object CocosJsHelper {

    enum class GameBridge(val bridgeName: String) {
        /** Page side: the game's sound, "1" off and "0" on. */
        CHANGE_AUDIO_STATE("changeAudioState"),

        /** Page side: starts the game with its start data. */
        GAME_START("gameStart"),

        /** App side: the page is ready for the start. */
        GAME_READY("gameReady"),

        /** App side: the game ended. */
        GAME_OVER("gameOver"),

        /** App side: a player's avatar was tapped, its data the user id. */
        AVATAR_CLICK("avatarClick")
    }

    interface GameBridgeCallback {
        fun onGameReady()
        fun onGameOver()
        fun onAvatarClick(userId: Long)
    }

    /** Hands the page's calls of the app-side handlers on [webView] to [callback]. */
    @JvmStatic
    fun registerGameBridge(webView: BridgeWebView, callback: GameBridgeCallback) {
        webView.registerHandler(GameBridge.GAME_READY.bridgeName) { _, _ -> callback.onGameReady() }
        webView.registerHandler(GameBridge.GAME_OVER.bridgeName) { _, _ -> callback.onGameOver() }
        webView.registerHandler(GameBridge.AVATAR_CLICK.bridgeName) { data, _ ->
            data?.trim()?.toLongOrNull()?.let { callback.onAvatarClick(it) }
        }
    }
}
