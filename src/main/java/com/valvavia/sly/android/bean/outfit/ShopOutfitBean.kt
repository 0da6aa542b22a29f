/*
 * Groups a list of outfit items under an id, game id and name; every field may be null.
 */
package com.valvavia.sly.android.bean.outfit

class ShopOutfitBean {

    var id: Int? = null
    var gameId: Long? = null
    var name: String? = null
    var dressItems: List<OutfitBean>? = null

}
