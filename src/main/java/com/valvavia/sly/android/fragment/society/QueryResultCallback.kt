/*
 * Receives the profiles loaded for one QueryHandler batch and stores each in the fragment's
 * userInfoMap, keyed by user id. It then rebinds both the list and the current user's row, so
 * avatars and names that were blank can now appear.
 */
package com.valvavia.sly.android.fragment.society

import com.valvavia.sly.android.db.UserProfile3
import app.listener.EntityListCallback

internal class QueryResultCallback(private val fragment: SocietyPersonalRankingFragment) :
    EntityListCallback {
    override fun onEntitiesLoaded(result: List<UserProfile3>) {
        result.forEach {
            fragment.userInfoMap[it.userid] = it
        }
        fragment.adapter.notifyDataSetChanged()
        fragment.bindUserRanking(fragment.rankingData?.userRanking)
    }
}
