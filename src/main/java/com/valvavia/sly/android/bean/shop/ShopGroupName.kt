/*
 * Serializable shop group tied to a game, usable as an adapter item.
 */
package com.valvavia.sly.android.bean.shop

import com.valvavia.sly.android.adapter.StBaseAdapter.AdapterItem
import java.io.Serializable

/**
 * Because localSelected is a constructor property, it counts in equals, hashCode and copy.
 */
data class ShopGroupName(
    var id: Long? = null,
    var name: String? = null,
    var gameId: Long? = null,
    var localSelected:Boolean = false
): AdapterItem(), Serializable
