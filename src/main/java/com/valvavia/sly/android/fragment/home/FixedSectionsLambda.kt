/*
 * Each call builds a new two-entry list of SectionHome objects: the fixed banner section, which
 * carries an ad position code, then the fixed played section.
 */
package com.valvavia.sly.android.fragment.home

import com.valvavia.sly.android.bean.SectionHome
import com.valvavia.sly.android.fragment.home.MobileGameAreaFragment.MobileGame

internal val FixedSectionsLambda = {
    listOf(
        SectionHome(
            code = MobileGame.COMPONENT_FIXED_BANNER.code,
            adsPositionCode = "mobile_game_top_banner"
        ),
        SectionHome(code = MobileGame.COMPONENT_FIXED_PLAYED.code)
    )
}
