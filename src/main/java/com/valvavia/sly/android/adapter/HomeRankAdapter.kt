/*
 * Pages a banner through ranking lists. Each page is a list of games shown in an inflated layout
 * with its own vertical RecyclerView. The one click listener given at construction is attached to
 * every page's inner adapter.
 */
package com.valvavia.sly.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RecommendBean
import com.youth.banner.adapter.BannerAdapter

class HomeRankAdapter(
    banners: List<List<RecommendBean.GamesBean>>,
    onItemClickListener: OnItemClickListener? = null
) : BannerAdapter<List<RecommendBean.GamesBean>, HomeRankAdapter.ViewHolder>(
    banners
) {
    private val clickListener: OnItemClickListener? = onItemClickListener

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rank_item_view, parent, false)
        return HomeRankAdapter.ViewHolder(view)
    }

    override fun onBindView(
        holder: HomeRankAdapter.ViewHolder,
        data: List<RecommendBean.GamesBean>?,
        position: Int,
        size: Int
    ) {
        // Each bind builds a new layout manager and a new RankItemAdapter for the page, passing
        // the page position, so a recycled holder shows the new page's games. Nested scrolling is
        // off, so the inner list does not take part in its parent's scrolling. A null page becomes
        // a null list.
        holder.recyclerView.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = RankItemAdapter(R.layout.rank_item_item_view, data?.toMutableList(), position).apply {
                setOnItemClickListener(clickListener)
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var recyclerView: RecyclerView = view.findViewById(R.id.item_rv)
    }


}
