/*
 * Shows an operator-configured grid of recommended entries under a title and optional subtitle.
 * loadSection passes this view to HttpUtil.getSectionData for one section. updateRecommendList
 * renders the games list of the first RecommendHybridBean in a response as a four-column grid and
 * wires each cell's tap. A tap routes by entry type to a game screen, a route target or a generic
 * jump, using sectionKey plus the current title text as the tracking label. setTitleAndSubtitle
 * should therefore run before taps happen, and initData shows the placeholder that a non-null
 * games list removes.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.adapter.OperationRecommendAdapter
import com.valvavia.sly.android.bean.RecommendHybridBean
import com.valvavia.sly.android.databinding.OperationRecommendViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.SpacingDecoration
import com.valvavia.sly.android.view.VbFrameLayout

class OperationRecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VbFrameLayout<OperationRecommendViewBinding>(context, attrs) {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): OperationRecommendViewBinding {
        return OperationRecommendViewBinding.inflate(inflater, container, attachToParent)
    }

    override fun initData() {
        showPlaceHolder()
    }

    fun updateRecommendList(responseData: ResponseItem<List<RecommendHybridBean>>?, sectionKey: String) {
        // Only the first bean in the response is used; when it or its games list is null, the
        // placeholder stays.
        responseData?.data?.firstOrNull()?.apply {
            games?.let {
                removePlaceHolder()
                viewBinding?.apply {
                    recyclerView?.apply{
                        layoutManager = GridLayoutManager(context, 4)
                        // Updates may repeat, and this guard keeps the spacing decoration from
                        // being added again and doubling the gaps.
                        if (itemDecorationCount == 0) {
                            addItemDecoration(
                                SpacingDecoration(SizeUtils.dp2px(8f), SizeUtils.dp2px(12f), false)
                            )
                        }
                        // A fresh adapter is built on each update, replacing both the previous
                        // list and the previous click handler.
                        adapter = OperationRecommendAdapter().apply {
                            setList(it)
                            setOnItemClickListener { adapter, view, position ->
                                val activity = ActivityUtils.getTopActivity() as? BaseActivity ?: return@setOnItemClickListener
                                val item = (adapter as OperationRecommendAdapter).getItem(position) as RecommendHybridBean.HybridsBean
                                if (item.section_type == "game") {
                                    // An associated_type of 2 goes through the activity's route
                                    // target 1, carrying the id under "gameId"; any other value
                                    // opens the game detail screen directly.
                                    if (item.associated_type == 2) {
                                        val data = Bundle().apply {
                                            putInt("associated_type", 2)
                                            putLong("gameId", item.id)
                                        }
                                        activity.routeTarget(1, data)
                                    } else {
                                        GameDetailActivity.Companion.start(activity, item.id)
                                    }
                                    // Only game taps are tracked here; the label is read from
                                    // tvTitle at tap time, so sectionKey "rec" with title "Top"
                                    // gives "rec_Top".
                                    MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, statisticsCategory, "${sectionKey}_${viewBinding?.tvTitle?.text}", item.id.toString())
                                } else if (item.section_type == "image") {
                                    // While no token is stored, entries that need login prompt for
                                    // login instead of jumping. Section types other than "game"
                                    // and "image" do nothing.
                                    if (item.need_login && TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                                        activity.judgeAndLogin()
                                    } else {
                                        AppUtil.jumpToTarget(activity, item.target_type, item.title, item.target_value, "${sectionKey}_${viewBinding?.tvTitle?.text}")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Visibility is decided apart from rendering. A missing first bean, null games or an empty
        // list all hide the view, so an empty list removes the placeholder yet still ends hidden.
        val size = responseData?.data?.firstOrNull()?.games?.size ?: 0
        visibility = if (size <= 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun setTitleAndSubtitle(title: String?,  subtitle: String?) {
        viewBinding?.tvTitle?.text = title
        viewBinding?.tvDes?.text = subtitle
        // A null or empty subtitle hides its line rather than leaving a blank gap.
        viewBinding?.tvDes?.visibility = if (subtitle.isNullOrEmpty()) {
            GONE
        } else {
            VISIBLE
        }
    }

    fun loadSection(component: String, sectionKey: String, channel: Int) {
        HttpUtil.getSectionData(this, component, sectionKey, channel)
    }
}
