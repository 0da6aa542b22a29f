/*
 * Loads the cached room_manager_limit JSON from disk, parses it into RoomManagerConfig entries and
 * sorts them in place with RoomManagerGrowthComparator. A null parse result passes through as
 * null, and any exception while reading, parsing or sorting also returns null.
 */
package com.valvavia.sly.android.fragment.room

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.room.RoomManagerConfig

object RoomManagerLimitInitializer : () -> List<RoomManagerConfig>? {
    class RoomManagerConfigListToken : TypeToken<List<RoomManagerConfig?>?>()

    override fun invoke(): List<RoomManagerConfig>? {
        try {
            // Stored limits, ordered by ascending growth level
            val managerList = GsonUtils.fromJson<MutableList<RoomManagerConfig>?>(
                CacheDiskStaticUtils.getString("room_manager_limit"),
                RoomManagerConfigListToken().type)
            managerList?.apply { this.sortWith { first, second -> RoomManagerGrowthComparator(first, second) } }

            return managerList
        } catch (_: Exception) {}

        return null
    }
}
