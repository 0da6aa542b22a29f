/*
 * Opens the clicked recently played game through the hosting SlyActivity's routeTarget, passing
 * the game id and association type in a Bundle.
 */
package com.valvavia.sly.android.fragment.home

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.RecentPlayBean

class RecentPlayClickListener(private val that: MobileGameAreaFragment):StBaseAdapter.ItemClickListener() {
    override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItemOrNull(position)
        // An out-of-range position or an item of another type ends the click here.
        val bean = item as? RecentPlayBean.DataBean ?: return

        // Unavailable games, or a host activity that is not a SlyActivity, get no navigation.
        if(bean.available){
            (that.activity as? SlyActivity)?.let {
                val data = Bundle()
                // A null associated_type falls back to 1.
                data.putInt("associated_type", bean.associated_type ?: 1)
                data.putLong("gameId", bean.id.toLong())
                it.routeTarget(1, data)
            }
        }

    }
}
