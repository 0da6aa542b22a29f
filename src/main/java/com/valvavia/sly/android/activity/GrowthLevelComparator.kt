/*
 * Orders room manager configs by growth level, lowest first, and the companion holds one shared
 * instance for reuse.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.bean.room.RoomManagerConfig
import java.util.Comparator

class GrowthLevelComparator : Comparator<RoomManagerConfig> {
    override fun compare(config: RoomManagerConfig, config1: RoomManagerConfig): Int {
        // Levels 3 and 5 give -2, so the level-3 config sorts first.
        return config.growthLevel - config1.growthLevel
    }

    companion object {
        val GROWTH_LEVEL_ORDER = GrowthLevelComparator()
    }
}
