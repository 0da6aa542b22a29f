/*
 * Mutable holder: one named, numbered group with a nullable list of tags.
 */
package com.valvavia.sly.android.bean

class SteamTagsBean {
    var id: Int = 0
    var name: String? = null
    var tags: List<TagBean>? = null

    class TagBean {
        var id = 0
        var name: String? = null
    }
}
