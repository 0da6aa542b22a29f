/*
 * Describes one game popup with its title, background, instruction, type, interval and sign-in
 * totals.
 */
package com.valvavia.sly.android.bean

/**
 * The signs, vbs and guides lists default to null, so callers must handle a popup that carries
 * none of them.
 */
data class GamePopupListBean(
        var id: Long = 0,
        var title: String = "",
        var background: String = "",
        var instruction: String = "",
        var type: Int = 0,
        var interval: Int = 0,
        var sign_total: Int = 0,
        var sign_need_playtime: Int = 0,
        var signs: List<GameSignBean>? = null,
        var vbs: List<GameVbsBean>? = null,
        var guides: List<GameGuidesBean>? = null
)
