/*
 * Handles a jump to a party game detail as a toggle on a shared in-memory flag: a call with no
 * flag set sets it and requests the detail, and the next call only clears the flag. Calls with a
 * null gameId change nothing.
 */
package com.valvavia.sly.android.activity

import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.http.HttpUtil

/**
 * 未标记时标记并请求派对游戏详情，已标记时清除标记
 */
private class JumpToGameDetailAction(
    private val gameId: Long?,
    private val activity: SlyActivity
) : () -> Unit {
    override fun invoke() {
        if (gameId != null) {
            // Calls alternate. The first call sets the flag and sends the request, the second
            // removes the flag without a request, and the third sends a request again.
            if (CacheMemoryStaticUtils.get<Any>("requestPartyGameDetail") == null) {
                CacheMemoryStaticUtils.put("requestPartyGameDetail", true)
                HttpUtil.requestGameDetail(activity, gameId.toString(), 1, 110)
            } else {
                CacheMemoryStaticUtils.remove("requestPartyGameDetail")
            }
        }
    }
}
