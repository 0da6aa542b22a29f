/*
 * Describes an image section: its key, descriptions and a list of SectionBean adapter entries.
 * Each entry has a title, a target, a time window and an optional payload, and the companion
 * object holds string constants.
 */
package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

class SectionImageBean {
    var recommend_desc: String? = null
    var section_key: String? = null
    var total = 0
    var images: List<SectionBean>? = null
    var instruction: String? = null

    class SectionBean : StBaseAdapter.AdapterItem() {
        var id: Long? = null
        var title: String? = null
        var image: String? = null
        var subtitle: String? = null
        var target_type: String? = null
        var target_value: String? = null
        var end_at: String? = null
        var start_at: String? = null
        var payload: Payload? = null
        /**
         * Defaults to 1 rather than 0 when the data leaves it unset.
         */
        var group: Int = 1
        var localNewStatus: String? = null
        var localSelected: Boolean? = null
        var image_background: String? = null
        /**
         * Nullable, so an unset value (null) stays distinct from an explicit false.
         */
        var need_login: Boolean? = null;
    }

    class Payload {
        /**
         * show_times : 1
         */

        var show_times: Int? = null
    }

    class TargetValueBean {
        var name: String? = null
        var goodsArchiveName: String? = null
        var value: String? = null
    }

    /**
     * These are compile-time constants, so their uses are inlined at call sites.
     */
    companion object {
        const val PARTYGAME_GAMES_V2 = "partygame_games_v2"
        const val GIFT_PLAYTIME_USEUP = "gift_playtime_useup"
        const val GIFT_GAME_COUNTDOWN = "gift_game_countdown"
        const val GIFT_GAME_DIALOG = "gift_game_dialog"
        const val PARTY_HOME_GAMES = "party_home_games"
    }
}
