/*
 * Shows one recommendation section as a three-column grid of game and image entries. requestData
 * reads the component and section keys from the arguments and issues a network request, passing
 * this fragment. showRecommendList takes a response, fills the adapter from its first section,
 * remembers the section name for click tracking and posts a refresh event over EventBus. The
 * adapter calls back into loadImage, clearImage and itemWidth, and GridSpacingDecoration uses the
 * same itemWidth to spread fixed-width cells across each row. Clicks send game entries to a route
 * target and image entries to their configured target, with labels built from the section name.
 */
package com.valvavia.sly.android.fragment.home

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.RecommendHybridBean
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.databinding.FragmentRecyclerViewV2Binding
import com.valvavia.sly.android.event.HotRecommendRefreshEvent
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.ViewUtils
import org.greenrobot.eventbus.EventBus

class HotRecommendFragment : VbBaseFragment<FragmentRecyclerViewV2Binding>() {
    companion object {

        /**
         * 创建一个Fragment实例
         */
        fun newInstance(bundle: Bundle? = null): HotRecommendFragment {
            return HotRecommendFragment().apply {
                // Arguments are set only when a bundle is given, so newInstance() leaves them null
                // and requestData then sends nothing.
                if (bundle != null) {
                    this.arguments = bundle
                }
            }
        }
    }
    private val spanCount = 3
    /**
     * Cell width scales 104 by minSize/360; for example minSize 720 gives 208. Being lazy, it
     * reads ViewUtils.minSize on first use.
     */
    internal val itemWidth by lazy { (ViewUtils.minSize / 360f * 104).toInt() }
    /**
     * One lazy instance, so initListener can remove it before adding it again without stacking
     * offsets.
     */
    val itemDecoration: RecyclerView.ItemDecoration by lazy {
        GridSpacingDecoration()
    }
    /**
     * Set by showRecommendList and read only in the click tracking labels; it stays null until the
     * first list arrives.
     */
    private var sectionName: String? = null
    fun getSectionKey() = arguments?.getString("key_section")
    /**
     * Held by the fragment rather than the view, so it outlives view recreation; onDestroyView
     * detaches it from the RecyclerView.
     */
    private val adapter: HotRecommendAdapter2 by lazy {
        HotRecommendAdapter2(this).apply {
            setOnItemClickListener(RecommendItemClickListener())
        }
    }
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRecyclerViewV2Binding {
        return FragmentRecyclerViewV2Binding.inflate(inflater, container, attachToParent)
    }

    override fun initView() {
        requestData()
    }

    /**
     * 加载图片
     */
    internal fun loadImage(
        view: ImageView,
        url: String?,
        @DrawableRes placeholder: Int = R.mipmap.place_holder
    ) {
        // The request is tied to this fragment's lifecycle. A blank URL becomes null so Glide
        // shows the fallback, and the same drawable covers the placeholder, fallback and error
        // cases; dontAnimate skips the transition.
        Glide.with(this)
            .load(if (url.isNullOrBlank()) null else url)
            .placeholder(placeholder)
            .fallback(placeholder)
            .error(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .into(view)
    }

    internal fun clearImage(view: ImageView) {
        // Cancels the request for this view, then drops any drawable still set, so the view is
        // blank rather than showing the previous image.
        Glide.with(this).clear(view)
        view.setImageDrawable(null)
    }

    override fun initListener() {
        super.initListener()
        setTag("HotRecommendFrag")
        binding?.recyclerView?.apply {
            background = null
            setHasFixedSize(true)
            // Three columns; the decoration reads this span count back from the layout manager.
            layoutManager = GridLayoutManager(context, spanCount)
            adapter = this@HotRecommendFragment.adapter
            removeItemDecoration(itemDecoration)
            addItemDecoration(itemDecoration)
        }
    }

    inner class RecommendItemClickListener : StBaseAdapter.ItemClickListener() {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Positions without an item of the expected type are ignored.
            val hybridsBean = adapter.getItemOrNull(position) as? RecommendHybridBean.HybridsBean ?: return

            // Game clicks open route target 1 with the game id and associated type, then record a
            // click whose category defaults to "home" and whose label includes sectionName.
            if (hybridsBean.section_type == "game") {
                (ActivityUtils.getTopActivity() as? SlyActivity)?.routeTarget(1,
                    bundleOf(
                        "associated_type" to hybridsBean.associated_type,
                        "gameId" to hybridsBean.id,
                    ))
                //埋点
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    arguments?.getString("statisticsCategory") ?: "home",
                    "多tab混合分组-${sectionName}",
                    hybridsBean.id.toString()
                )
            } else if (hybridsBean.section_type == "image") {
                // Image clicks pass the entry's target type and value to AppUtil, with the
                // reporting category in the extras and a label joining section name and title.
                val statisticsCategory = arguments?.getString("statisticsCategory") ?: "home"
                AppUtil.openTargetByType(
                    ActivityUtils.getTopActivity() as? SlyActivity,
                    hybridsBean.target_type,
                    hybridsBean.title,
                    hybridsBean.target_value,
                    "多tab混合分组-${sectionName}_${hybridsBean.title}",
                    bundleOf("dssp_report_category" to statisticsCategory)
                )
            }
        }
    }



    /**
     * 刷新
     */
    fun showRecommendList(
        item: ResponseItem<List<RecommendHybridBean>>?,
        sectionKey: String
    ) {
        // Only the first section is shown; a null response, null data or an empty list returns
        // early and keeps the current items.
        val section = item?.data?.firstOrNull() ?: return
        adapter.setList(section.hybrids)
        sectionName = section.name
        // The posted key comes from the fragment arguments, not from the sectionKey parameter.
        EventBus.getDefault().post(HotRecommendRefreshEvent(getSectionKey(), section.name))
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it lets the destroyed RecyclerView be
        // released.
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
    }

    override fun requestData(requestCode: Int) {
        val component = arguments?.getString("key_component")
        val section = getSectionKey()
        // Both keys must be present in the arguments; otherwise no request is made.
        if (component != null && section != null) {
            Log.i("GameRecommendView", "requestData: section=$section, component=$component")
            HttpUtil.requestRecommendHybrid(this, component, section, 6)
        }
    }

    fun showSectionGame(
        item: ResponseItem<SectionGameBean>?,
        sectionKey: String
    ) {
    }

    private inner class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        val itemSpacing = SizeUtils.dp2px(6f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val lm = parent.layoutManager as? GridLayoutManager ?: return
            val spanCount = lm.spanCount
            val width = parent.measuredWidth - parent.paddingStart - parent.paddingEnd
            val size = itemWidth
            val w0 = width / spanCount
            // A single column needs no horizontal gap, and returning here also avoids dividing by
            // spanCount - 1.
            if (spanCount == 1) {
                return
            }
            //对齐时两边的item间距相等
            val extra = width - size * spanCount
            val prev = extra / (spanCount - 1)
            val spanSizeLookup = lm.spanSizeLookup
            val position = parent.getChildAdapterPosition(view)
            val spanIndex = spanSizeLookup.getSpanIndex(position, spanCount)
            // The row number assumes each item spans one column; rows after the first get
            // itemSpacing (6dp) on top.
            val spanGroup = position / spanCount
            val left = (size + prev) * spanIndex - w0 * spanIndex
            outRect.left = left
            outRect.top = if (spanGroup > 0) itemSpacing else 0
        }
    }


}
