/*
 * Compares manager configs by growthLevel difference, so levels 3 and 5 give -2 and sort
 * ascending.
 */
package com.valvavia.sly.android.fragment.room

import com.valvavia.sly.android.bean.room.RoomManagerConfig

object RoomManagerGrowthComparator : (RoomManagerConfig, RoomManagerConfig) -> Int {
    override fun invoke(a: RoomManagerConfig, b: RoomManagerConfig): Int {
        return a.growthLevel - b.growthLevel
    }
}
