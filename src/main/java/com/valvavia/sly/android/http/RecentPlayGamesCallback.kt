/*
 * Binds the recently played games list to a PartyGameListViewV2 through bindRecentGames.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.bean.room.RecentPlayGameInfo
import com.valvavia.sly.android.view.partygametab.PartyGameListViewV2

class RecentPlayGamesCallback(view: CallbackTarget?, requestCode: Int) : ErrorAwareCallback<ResponseItem<List<RecentPlayGameInfo>>>(view, requestCode) {
    /**
     * The response parameter is declared non-null, so the view always receives a ResponseItem; a
     * null target or any other type of target gets nothing.
     */
    override fun onSuccess(response: ResponseItem<List<RecentPlayGameInfo>>, target: CallbackTarget?) {
        if (target is PartyGameListViewV2) {
            target.bindRecentGames(response)
        }
    }
}
