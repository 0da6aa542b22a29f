package com.valvavia.sly.android.thirdgame.sud

/**
 * The Sud game's state as its room page and mic row see it. The MGP engine itself is a stand-in
 * (stubs/tech/sud), so a game is loaded only once the page has logged it in and it reported so.
 */
class SudGameViewModel {
    private var gameStarted = false
    private var gameLoaded = false

    fun isGameStarted() = gameStarted

    fun setGameStarted(started: Boolean) {
        gameStarted = started
    }

    fun isGameLoaded() = gameLoaded
}
