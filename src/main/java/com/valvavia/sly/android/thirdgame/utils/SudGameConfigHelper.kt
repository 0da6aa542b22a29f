package com.valvavia.sly.android.thirdgame.utils

import tech.sud.mgp.SudMGPWrapper.model.GameConfigModel

/** The config the Sud games of the rooms load with; a room sets it up before it logs its game in. */
object SudGameConfigHelper {
    var gameConfig: GameConfigModel = GameConfigModel()
        private set

    @JvmStatic
    fun applyConfig(config: GameConfigModel) {
        gameConfig = config
    }
}
