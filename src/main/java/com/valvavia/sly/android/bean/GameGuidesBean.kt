/*
 * Holds one guide's target id, user id, background, view count, title and label, with non-null
 * defaults.
 */
package com.valvavia.sly.android.bean

data class GameGuidesBean(
        var target_id: Long = 0,
        var user_id: Long = 0,
        var background: String = "",
        var view_num: Int = 0,
        var title: String = "",
        var label: Int = 0
)
