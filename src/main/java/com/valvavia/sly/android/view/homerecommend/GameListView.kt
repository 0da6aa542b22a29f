/*
 * A home-page card showing a short ranked game list, with a clickable title and a radio group that
 * switches between two rank types. initData wires the views and then requests type 1. showRankList
 * builds a new adapter from a response and hides the whole card when there are no rows.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.HomeGameRankListActivity
import com.valvavia.sly.android.adapter.HomeGameRankAdapter
import com.valvavia.sly.android.bean.HomeRankListBean
import com.valvavia.sly.android.databinding.GameListViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.VbFrameLayout
import app.listener.ViewClickListener

class GameListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : VbFrameLayout<GameListViewBinding>(context, attrs) {


    /**
     * 设置title
     */
    fun setTitle(s: String?) {
        viewBinding?.tvTitle?.text = s
    }

    /**
     * 加载榜单
     */
    fun loadRankList(rankType: Int) {
        // Passes this view, the rank type and a fixed 5 to HttpUtil; nothing is returned here.
        HttpUtil.requestRankPage(this, rankType, 5)
    }

    /**
     * 展示榜单，无数据时隐藏
     */
    fun showRankList(item: ResponseItem<List<HomeRankListBean>>?) {
        // A null item or null data skips rendering and leaves the placeholder in place, but the
        // visibility check below still runs.
        item?.data?.let {
            removePlaceHolder()
            // A fresh adapter is created on every call and replaces the previous one.
            viewBinding?.rvRank?.let { rv ->
                HomeGameRankAdapter(R.layout.item_home_game_rank_list, it, false)
                    .apply {
                        // The detail screen opens only when a top activity exists, but the click
                        // is tracked either way, possibly with a null activity.
                        setOnItemClickListener { adapter, _, position ->
                            val activity = ActivityUtils.getTopActivity()
                            if (activity != null) {
                                GameDetailActivity.start(
                                    activity, (adapter as HomeGameRankAdapter).data[position].id
                                )
                            }
                            // The label is "game_rank_" plus the title text; Kotlin concatenation
                            // turns a null title into "game_rank_null".
                            AppUtil.trackRankClick(
                                activity,
                                "game_rank_" + (viewBinding?.tvTitle?.text),
                                (adapter as HomeGameRankAdapter).data[position].id.toString(),
                                statisticsCategory
                            )
                        }
                    }.also { rv.adapter = it }
            }
        }
        // For example, null data or an empty list gives 0 and GONE, while three items give
        // VISIBLE.
        val count = item?.data?.size ?: 0
        this.visibility = if (count <= 0) View.GONE else View.VISIBLE
    }

    // 设置页面，查看更多点击
    fun setupViews() {
        // The placeholder stays until showRankList receives non-null data.
        showPlaceHolder()
        viewBinding?.rvRank?.run {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            // A one-column grid lays the rows out as a single vertical list.
            layoutManager = GridLayoutManager(context, 1)
        }
        viewBinding?.tvTitle?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // With no top activity, nothing opens and no event is tracked.
                val topActivity = ActivityUtils.getTopActivity() ?: return
                HomeGameRankListActivity.start(topActivity)
                AppUtil.trackRankEvent(
                    statisticsCategory,
                    "game_rank_" + viewBinding?.tvTitle?.text,
                    "查看更多"
                )
            }
        })
        // Any checked change re-requests the list through onRankTypeChanged.
        viewBinding?.rgRank?.setOnCheckedChangeListener { _, _ ->
            // 榜单类型切换
            onRankTypeChanged()
        }
    }

    /**
     * 榜单类型切换
     */
    fun onRankTypeChanged() {
        // Only the "new" button selects type 2; any other id, including no selection, falls back
        // to type 1.
        if (viewBinding?.rgRank?.checkedRadioButtonId == R.id.iv_selected_new) {
            loadRankList(2)
            AppUtil.trackRankEvent(
                statisticsCategory,
                "game_rank_" + viewBinding?.tvTitle?.text,
                resources.getString(R.string.home_game_rank_new)
            )
        } else {
            loadRankList(1)
            AppUtil.trackRankEvent(
                statisticsCategory,
                "game_rank_" + viewBinding?.tvTitle?.text,
                resources.getString(R.string.home_game_rank_hot)
            )
        }
    }

    /**
     * Views and listeners are set up before the first request is sent.
     */
    override fun initData() {
        setupViews()
        loadRankList(1)
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean
    ): GameListViewBinding {
        return GameListViewBinding.inflate(inflater, container, attachToParent)
    }


}
