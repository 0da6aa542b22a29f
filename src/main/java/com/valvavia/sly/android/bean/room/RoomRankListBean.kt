/*
 * Serializable ranking payload that keeps the current and previous lists side by side with a
 * separate single entry. Each RankBean is an adapter item, so these lists can feed list views
 * directly.
 */
package com.valvavia.sly.android.bean.room

import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.UserProfile
import java.io.Serializable

class RoomRankListBean : Serializable {

    /**
     * 实时排行榜
     */
    public var thisRankList: MutableList<RankBean>? = null

    /**
     * 上一次排行榜
     */
    public var lastRankList: MutableList<RankBean>? = null

    public var userGameRoomRank: RankBean? = null
    /**
     * Defaults to 0 when unset.
     */
    public var currentTime: Long = 0

    /**
     * Extending StBaseAdapter.AdapterItem lets each entry be used directly as an adapter row.
     */
    public class RankBean : StBaseAdapter.AdapterItem() {

        var ranking: Int = 0
        var point: Int = 0
        var diffValue: Int = 0
        var userId: Long = 0
        var ddRid: String? = null

        /**
         * Nullable, so an unset mode is told apart from any real value.
         */
        var mode: Int? = null

        var userProfile: UserProfile? = null

        /**
         * Null when unset, not an empty list, so callers must check for null.
         */
        var friendshipsUserProfile: MutableList<UserProfile>? = null

    }
}
