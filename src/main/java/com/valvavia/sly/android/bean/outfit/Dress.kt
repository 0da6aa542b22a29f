package com.valvavia.sly.android.bean.outfit

import java.io.Serializable

/**
 * An outfit piece a user wears: its id, its kind (type 3 chat bubble, 7 page effect, ...) and
 * the url of its resource.
 */
data class Dress(
    var id: Int = 0,
    var type: Int = 0,
    var url: String? = null
) : Serializable
