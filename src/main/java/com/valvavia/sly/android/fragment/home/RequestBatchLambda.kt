/*
 * Each call returns a new list of six MobileGame component codes, in this order: fixed banner,
 * square four, popularity, more, card, hot push.
 */
package com.valvavia.sly.android.fragment.home

import com.valvavia.sly.android.fragment.home.MobileGameAreaFragment.MobileGame

internal val RequestBatchLambda = {
    listOf(
        MobileGame.COMPONENT_FIXED_BANNER.code,
        MobileGame.COMPONENT_GAME_SQUARE_FOUR.code,
        MobileGame.COMPONENT_GAME_POPULARITY.code,
        MobileGame.COMPONENT_MORE.code,
        MobileGame.COMPONENT_GAME_CARD.code,
        MobileGame.COMPONENT_GAME_HOT_PUSH.code

    )
}
