/*
 * Shows a horizontal list of recommended games with a "换一批" button. initData wires the button and
 * the RecyclerView adapter once. After that, the host pushes each batch of games through setData.
 * A button click spins the refresh icon, asks the host for new data through onRefresh and records
 * a tracking event. A tap on a game routes the top BaseActivity with that game's type and id.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.HomeGuessLikeAdapter
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.databinding.GuessLikeRecommendViewBinding
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.view.VbFrameLayout

/**
 * [通用布局控件: 猜你喜欢] View层
 */
class GuessLikeListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VbFrameLayout<GuessLikeRecommendViewBinding>(context, attrs) {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToRoot: Boolean
    ) = GuessLikeRecommendViewBinding.inflate(inflater, container, attachToRoot)

    /**
     * Kept so that setData can reach the adapter without going through the RecyclerView. It stays
     * null until initData runs, so any setData call before that only changes visibility.
     */
    private var adapter: HomeGuessLikeAdapter? = null

    /** 点击"换一批"时回调给外部去拿新数据。 */
    var onRefresh: (() -> Unit)? = null

    override fun initData() {
        initViews()
    }

    private fun initViews() {
        viewBinding?.tvChangeNext?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                startRefreshAnimation()
                // Only asks the host for data. The new list reaches the view only when the host
                // calls setData.
                onRefresh?.invoke()
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(), null, statisticsCategory, "猜你喜欢-换一批"
                )
            }
        })

        viewBinding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false

            adapter = HomeGuessLikeAdapter(R.layout.item_view_recommend_guess_like).also {
                it.setOnItemClickListener { baseQuickAdapter, _, position ->
                    val activity = ActivityUtils.getTopActivity() as? BaseActivity ?: return@setOnItemClickListener
                    // The tapped game is looked up by its position in the adapter's current data,
                    // so the lookup always reflects the latest setData list.
                    val item = (baseQuickAdapter as HomeGuessLikeAdapter).data[position]
                    val bundle = Bundle().apply {
                        putInt("associated_type", item.associated_type)
                        putLong("gameId", item.id)
                    }
                    activity.routeTarget(1, bundle)
                    MiniGameTracker.trackClick(
                        ActivityUtils.getTopActivity(), null, statisticsCategory,
                        "猜你喜欢-游戏点击", item.id.toString()
                    )
                }
                this@GuessLikeListView.adapter = it
            }
        }
    }

    fun setTitle(title: String?) {
       viewBinding?.titleTv?.text = title
    }

    /** 执行刷新图标旋转动画。 */
    private fun startRefreshAnimation() {
        val button = viewBinding?.ivRefresh ?: return
        // The icon turns to 360° and is then reset to 0°. Without the reset, the rotation would
        // stay at 360 and the next rotation(360f) call would not move the icon.
        button.animate()
            .rotation(360f)
            .setDuration(800L)
            .withEndAction { button.rotation = 0f }
            .start()
    }

    fun setData(list: List<SectionGameBean.Game>) {
        adapter?.setList(list)
        // The whole component collapses when there is nothing to recommend. For example, an empty
        // list hides it and a list of 3 games shows it again.
        this.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }
}
