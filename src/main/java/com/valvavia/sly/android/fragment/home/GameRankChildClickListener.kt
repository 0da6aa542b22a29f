/*
 * Starts the game of the tapped row's HomeRankListBean through GameManager with a fixed source
 * label; a position with no item, or an item of another type, does nothing.
 */
package com.valvavia.sly.android.fragment.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.valvavia.sly.android.bean.HomeRankListBean
import com.valvavia.sly.android.common.GameManager

class GameRankChildClickListener : OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        (adapter.getItemOrNull(position) as? HomeRankListBean)?.let { item ->
            GameManager.getInstance().startGame(item.id, source = "首页-游戏榜单-秒玩")
        }
    }
}
