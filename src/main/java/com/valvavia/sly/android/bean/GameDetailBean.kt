package com.valvavia.sly.android.bean

data class GameDetailBean(
    var member_type: String = "",
    var banner: List<Banner> = emptyList(),
    var image_vertical: String = "",
    var status: Int = 0,
    var start_status: Int = 0,
    var attr: Int = 0,
    var collected: Boolean = false,
    var versions: List<Category> = emptyList(),
    var logo: String = "",
    var name: String = "",
    var maintain_post_id: Long = 0L,
    var price_txt: String = "",
    var zone_id: Long = 0L,
    var id: Long = 0L,
    var info: String = "",
    var source: Source? = null,
    var score_total: Int = 0,
    var score: Float = 0f,
    var tags: String = "",
    var content: String = "",
    var userArchive: Any? = null, /*?? group */
    var video: List<Video> = emptyList(),
    var packageGame: PackageGame? = null,
    var image: String = "",
    var associated_type: Int = 0,
    var sub_packages: List<SubPackage> = emptyList(),
    var name_en: String = "",
    var is_sub: Boolean = false,
    var similar: List<Similar> = emptyList(),
    var support_chinese: Boolean = false,
    var support_handle: Boolean = false
) {
    data class Source(var type: Int = 0, var user: User? = null) {
        data class User(var tip: String? = null, var avatar: String? = null)
    }

    /** A subscription package the game is part of. */
    data class SubPackage(var id: Long = 0L, var title: String? = null)
}
