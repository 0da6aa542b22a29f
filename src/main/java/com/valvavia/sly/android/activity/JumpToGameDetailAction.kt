package com.valvavia.sly.android.activity

import com.blankj.utilcode.util.l_2
import com.valvavia.sly.android.http.HttpUtil

/**
 * 未标记时标记并请求派对游戏详情，已标记时清除标记
 */
private class JumpToGameDetailAction(
    private val gameId: Long?,
    private val activity: SlyActivity
) : () -> Unit {
    override fun invoke() {
        // A null gameId does nothing and leaves the flag untouched.
        if (gameId != null) {
            // The flag toggles: one call sets it and requests, the next only clears it.
            if (l_2.c("requestPartyGameDetail") == null) {
                l_2.j("requestPartyGameDetail", true)
                HttpUtil.requestGameDetail(activity, gameId.toString(), 1, 110)
            } else {
                l_2.n("requestPartyGameDetail")
            }
        }
    }
}
