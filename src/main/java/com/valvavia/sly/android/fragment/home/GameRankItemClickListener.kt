/*
 * Handles a tap on a ranking row. When the top activity is a SlyActivity, it routes to target 1
 * with the game's id and associated type. It then records the click through MiniGameTracker, which
 * runs even when no routing happened. The tracker's category and label come from the owning
 * fragment's arguments.
 */
package com.valvavia.sly.android.fragment.home

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.HomeRankListBean
import com.valvavia.sly.android.util.MiniGameTracker

class GameRankItemClickListener(private val fragment: GameRankFragment) :
    StBaseAdapter.ItemClickListener() {
    override fun onItemClicked(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        (adapter.getItemOrNull(position) as? HomeRankListBean)?.let { item ->
            ActivityUtils.getTopActivity()?.takeIf { it is SlyActivity }?.let {
                (it as SlyActivity).routeTarget(1, Bundle().apply {
                    putInt("associated_type", item.associated_type)
                    putLong("gameId", item.id)
                })
            }
            // statisticsCategory falls back to home when the argument is absent.
            MiniGameTracker.trackClick(
                ActivityUtils.getTopActivity(),
                null,
                fragment.arguments?.getString("statisticsCategory") ?: "home",
                "排行榜-${fragment.arguments?.getString("rank_name")}",
                item.id.toString()
            )
        }
    }
}
