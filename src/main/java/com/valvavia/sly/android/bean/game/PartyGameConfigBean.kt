package com.valvavia.sly.android.bean.game

/**
 * A party game's unpacked resources: [localDir] holds its config.json; the game, archive folder,
 * download url and resource version ([version] -1 when unknown) it was read for.
 */
data class PartyGameConfigBean(
    var localDir: String? = "",
    var gameId: String? = null,
    var localSourceDir: String? = null,
    var localUrl: String? = null,
    var version: Int = -1
) : java.io.Serializable
