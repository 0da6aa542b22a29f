/*
 * Holds one game level as an StBaseAdapter item that can also be passed as Serializable. Every
 * property is mutable and has a default, so an empty instance can be built.
 */
package com.valvavia.sly.android.bean.game

import com.valvavia.sly.android.adapter.StBaseAdapter
import java.io.Serializable

data class PartyGameLevelBean(
    var content: String? = null,
    var fileId: Int? = null,
    var gameId: Int? = null,
    var id: Int? = null,
    var image: String? = null,
    var level: Int? = null,
    var name: String? = null,
    var sort: Int? = null,
    var status: Int? = null,
    var nameColor: String? = null,
    var localChecked: Boolean = false//本地使用
) : StBaseAdapter.AdapterItem(), Serializable
