// Stand-in for the Cocos bridge (native side of the game's script bridge): no game engine runs, so what the page
// sends to the game goes nowhere, save the exit, which the absent game answers by handing the page back (goBack).
package com.valvavia.cocos

import bridge.CocosBridgeListener

class CocosApiManager private constructor() {
    private var listener: CocosBridgeListener? = null
    private var active = false
    private var released = true
    private var inBackground = false

    /** A game page took the bridge: its game is running. */
    fun setBridgeListener(listener: CocosBridgeListener?) {
        this.listener = listener
        active = listener != null
        released = listener == null
    }

    /** The game page is finishing (false) or gone ([released] true): the game stops, and is released once the page is gone. */
    fun setActivityState(released: Boolean) {
        active = false
        if (released) {
            this.released = true
            listener = null
        }
    }

    fun setInBackground(inBackground: Boolean) {
        this.inBackground = inBackground
    }

    fun isGameActive(): Boolean = active

    fun isGameReleased(): Boolean = released

    fun dispatchAction(action: String, data: Any?) {}

    fun dispatchMessage(type: String, data: Any?) {}

    fun invokeAction(action: String, data: Any?) {
        if (action == "exit") listener?.goBack()
    }

    companion object {
        private val instance = CocosApiManager()

        @JvmStatic
        fun shared(): CocosApiManager = instance

        /** The bridge's mode: 0 the normal one (1 would be the chorus mode). */
        @JvmStatic
        fun getAppType(): Int = 0
    }
}
