package com.valvavia.sly.android.enum_

/**
 * The entries at the top of the recommend page.
 */
enum class RecommendTopType {
    PASS,
    ALL_GAME,
    GOOD_GAME,
    THIRD_MARKET,
    WALL_CENTER;
}
