/*
 * Shows a horizontal strip of recommended items that stays hidden behind a placeholder until data
 * arrives. loadSection asks HttpUtil for a page of pageSize items and passes this view along.
 * showSection builds the item list from a response, installs a new adapter, and then shows or
 * hides the view. insertGameItems and showSection share the inserted list. Games offered before
 * any items are showing wait there and are woven in by showSection; otherwise they go straight
 * into the adapter. Tapping an item opens a game route or an image target.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.HotRecommendAdapter
import com.valvavia.sly.android.bean.RecommendHybridBean
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.databinding.HotRecommentViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.VbFrameLayout
import com.blankj.utilcode.util.ActivityUtils

class HotRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : VbFrameLayout<HotRecommentViewBinding>(context, attrs) {
    /**
     * Only read when loadSection runs, so set it before that call.
     */
    var pageSize = 10

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attach: Boolean
    ): HotRecommentViewBinding {
        return HotRecommentViewBinding.inflate(inflater, container, attach)
    }

    fun setTitle(title: String?) {
        viewBinding?.titleTv?.text = title
    }

    fun loadSection(component: String, sectionKey: String) {
        HttpUtil.getRecommendList(this, component, sectionKey, pageSize)
    }

    private val inserted: MutableList<RecommendHybridBean.HybridsBean> by lazy {
        arrayListOf<RecommendHybridBean.HybridsBean>()
    }

    /**
     * Acts only while nothing is waiting and keeps only games whose associated_type is 3, skipping
     * ones the adapter already holds. With an adapter of 2 items and games A, B, A goes to
     * min(2,1)=1 and B to min(3,3)=3, the end. Returns true when games are still waiting for
     * showSection.
     */
    fun insertGameItems(gameItems: List<SectionGameBean.Game>?): Boolean {
        if (inserted.isEmpty()) {
            val adapter = viewBinding?.recyclerView?.adapter as? HotRecommendAdapter
            gameItems?.filter { it.associated_type == 3 }?.forEach {
                val bean = RecommendHybridBean.HybridsBean(
                    "game",
                    associated_type = it.associated_type,
                    image = it.image,
                    id = it.id,
                    name = it.name,
                    image_vertical = it.imageVertical,
                    member_type = it.memberType,
                    score = it.score
                )
                if (adapter?.data?.contains(bean) != true) {
                    inserted.add(bean)
                }
            }
            // With no adapter or an empty one, the games stay in inserted, and later calls do
            // nothing until showSection drains it.
            if (adapter != null && adapter.data.size > 0) {
                inserted.forEachIndexed { index, hybridsBean ->
                    val targetIndex = adapter.data.size.coerceAtMost((index * 2 + 1).coerceAtLeast(0))
                    adapter.addData(targetIndex, hybridsBean)
                }
                inserted.clear()
            }
        }
        return inserted.isNotEmpty()
    }

    /**
     * 游戏跳转详情页，图片按目标类型打开
     */
    private fun handleItemClick(sectionKey: String, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (ActivityUtils.getTopActivity() as? BaseActivity)?.let {
            // The cast holds because showSection registers this handler only on a
            // HotRecommendAdapter.
            val recommendAdapter: HotRecommendAdapter = adapter as HotRecommendAdapter
            val item: RecommendHybridBean.HybridsBean = recommendAdapter.data[position]
            // section_type "game" opens route 1 with the game's type and id, then reports the
            // click.
            if ("game".equals(item.section_type)) {
                it.routeTarget(
                    1,
                    Bundle().apply {
                        putInt("associated_type", item.associated_type)
                        putLong("gameId", item.id)
                    }
                )
                // The report's position name joins sectionKey and the title as currently shown, so
                // call setTitle before items can be tapped.
                val position_name1 = "${sectionKey}_${viewBinding?.titleTv?.text}"
                MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, statisticsCategory, position_name1, item.id.toString())
            } else if ("image".equals(item.section_type)) {
                // An image needing login with no stored token forces a logout instead of opening
                // its target.
                if (item.need_login && TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    it.forceLogout()
                } else {
                    val position_name1 = "${sectionKey}_${viewBinding?.titleTv?.text}"
                    AppUtil.openTargetByType(
                        it,
                        item.target_type,
                        item.title,
                        item.target_value,
                        position_name1,
                        Bundle().apply {
                            putString("dssp_report_category", statisticsCategory)
                        }
                    )
                }
            }
        }
    }

    override fun initData() {
        // isInvisible keeps the layout space while the placeholder shows.
        viewBinding?.root?.isInvisible = true
        showPlaceHolder()
    }

    /**
     * Uses only the first entry's hybrids. A null response or missing hybrids leaves the
     * placeholder in place.
     */
    fun showSection(response: ResponseItem<List<RecommendHybridBean>>?, sectionKey: String) {
        response?.data?.firstOrNull()?.hybrids?.let { bean ->
            val dataList = arrayListOf<RecommendHybridBean.HybridsBean>()
            if (inserted.isNotEmpty()) {
                // 偶数位取接口数据，奇数位穿插待插入的游戏
                for (index in 0 until maxOf(bean.size, inserted.size) * 2) {
                    if (index % 2 == 0) {
                        bean.getOrNull(index / 2)?.let { dataList.add(it) }
                    } else {
                        inserted.getOrNull((index - 1) / 2)?.let { dataList.add(it) }
                    }
                }
                // Cleared so later insertGameItems calls add directly to the new adapter.
                inserted.clear()
            } else {
                dataList.addAll(bean)
            }
            viewBinding?.recyclerView?.apply {
                layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
                //禁止NestedScroll
                isNestedScrollingEnabled = false
                // A fresh adapter each call replaces any earlier list and its click handler.
                val adapter = HotRecommendAdapter(R.layout.hot_recomment_item_view, dataList)
                adapter.setOnItemClickListener { adapter, view, position ->
                    handleItemClick(sectionKey, adapter, view, position)
                }
                this.adapter = adapter
            }
            viewBinding?.root?.isVisible = true
            removePlaceHolder()
        }
        // The view takes space only when the first entry has at least one hybrid; otherwise it
        // collapses to GONE.
        visibility = if ((response?.data?.firstOrNull()?.hybrids?.size ?: 0) > 0) View.VISIBLE else View.GONE
    }
}
