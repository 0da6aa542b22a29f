/*
 * Shows a two-column grid of games filtered by Steam tags, with one row of selectable tags per
 * category above it. The tag answer arrives in updateSteamTags, which builds the rows, selects the
 * first entry of each row, aligns the rows and sends the first game request. Each selection change
 * or load-more sends HttpUtil.requestGameList with a fresh requestId. updateGameList ignores any
 * answer whose id is not the latest, then either replaces the list (page 1) or appends to it.
 * selectedTagIds, currentPage, requestId and totalCount are shared by these paths.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.valvavia.sly.android.listener.ActionClickListener as DebouncedClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.GameTagGridAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.SteamTagsBean
import com.valvavia.sly.android.databinding.FragmentGameLibraryAllBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.MiniGameTracker

/**
 * 游戏库"全部"子页。
 * - 顶部展示各 Steam tag 类别的 tag 行列表（面板）
 * - 首次进入时默认选中每行的第一项（"全部"）并立即请求游戏列表
 * - 用户点击某个 tag 后刷新列表
 * - 单个 RecyclerView 实现列表 + 加载更多 + 空态
 */
class GameLibraryAllFragment : ViewBindingBaseFragment<FragmentGameLibraryAllBinding>() {

    /**
     * Created by the first page-1 answer and kept afterwards; until then it is null, which is why
     * every use goes through a safe call.
     */
    var adapter: GameTagGridAdapter? = null
    /**
     * Taken from the newest accepted answer, and 0 when it has no total; onLoadMore compares the
     * number of loaded items against it.
     */
    private var totalCount = 0
    /**
     * Starts at 1. requestGameListWithTags sets it back to 1 and onLoadMore increments it;
     * updateGameList reads it to choose between replacing and appending.
     */
    private var currentPage = 1
    /** The id of the last game list request sent; updateGameList drops the answers to earlier ones. */
    private var requestId = 0

    /** 缓存每行被选中的 Steam tag id（0 表示"全部"） */
    private val selectedTagIds = mutableMapOf<Int, Int>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentGameLibraryAllBinding = FragmentGameLibraryAllBinding.inflate(inflater, container, attachToParent)

    override fun initView() {
        // The tag answer comes back through updateSteamTags, and only that method starts the first
        // game request.
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 2)
        // 请求 Steam tags
        HttpUtil.requestSteamTags(this)
    }

    /**
     * 根据 Steam tag 数据生成 tag 行，默认选中每行第一项，
     * 并按最宽的类别名对齐各行，然后请求游戏列表。
     */
    fun updateSteamTags(item: ResponseItem<List<SteamTagsBean>>?) {
        // A null or empty answer keeps the current rows and selection and sends no game request.
        val data = item?.data ?: return
        if (data.isEmpty()) return

        val container = binding.llSteamTags
        container.removeAllViews()
        // Rows are rebuilt from scratch, so selections keyed by the old row indexes are dropped.
        selectedTagIds.clear()
        val inflater = LayoutInflater.from(requireContext())
        val nameViews = mutableListOf<TextView>()

        data.forEachIndexed { index, root ->
            val rowView = inflater.inflate(R.layout.item_steam_tag_row, container, false)
            // The category name view is optional. Without it the row has no id-0 entry, and its
            // first real tag becomes the default.
            val tvCategoryName = rowView.findViewById<TextView?>(R.id.tv_category_name)
            tvCategoryName?.text = root.name
            tvCategoryName?.let { nameViews.add(it) }
            val llTags = rowView.findViewById<LinearLayout>(R.id.ll_tags)

            val tagViewList = mutableListOf<Pair<TextView, Int>>()
            // The category label doubles as the row's "all" option, with id 0.
            tvCategoryName?.tag = 0
            tvCategoryName?.let { tagViewList.add(it to 0) }

            root.tags?.forEach { child ->
                val tagView = inflater.inflate(R.layout.item_steam_tag, llTags, false) as TextView
                tagView.text = child.name
                tagView.tag = child.id
                tagViewList.add(tagView to child.id)
                llTags.addView(tagView)
            }

            // Every view in a row shares tagViewList, so a click can clear its siblings and
            // exactly one entry per row stays selected.
            tagViewList.forEachIndexed { tagIndex, pair ->
                val view = pair.first
                val id = pair.second
                view.setOnClickListener(object : DebouncedClickListener(500L) {
                    override fun onDebouncedClick(v: View?) {
                        // A tap on the entry that is already selected sends no duplicate request;
                        // the listener also debounces taps at 500 ms.
                        if (view.isSelected) return
                        tagViewList.forEach { it.first.isSelected = false }
                        view.isSelected = true
                        // The key is the row index, so at most one id is kept per category.
                        selectedTagIds[index] = id
                        requestGameListWithTags()
                    }
                })
                if (tagIndex == 0) {
                    view.isSelected = true
                    selectedTagIds[index] = id
                }
            }

            container.addView(rowView)
        }

        Log.d("GameLibraryAll", "updateSteamTags: mSelectedTagIds=${selectedTagIds}")

        // When the container is already laid out, the name widths are valid and alignment runs at
        // once. Otherwise the widths are still 0, so alignment waits for the next layout pass.
        if (ViewCompat.isLaidOut(container) && !container.isLayoutRequested) {
            // 布局已完成，直接同步执行（避免短暂显示不对齐的状态）
            val dp16 = SizeUtils.dp2px(24f)
            val maxTabWidth = nameViews.maxOfOrNull { it.width }
            if (maxTabWidth != null) {
                var needLayout = false
                nameViews.forEach { tabView ->
                    val targetMargin = (maxTabWidth - tabView.width) + dp16
                    val lp = tabView.layoutParams as ViewGroup.MarginLayoutParams
                    if (lp.marginEnd != targetMargin) {
                        lp.marginEnd = targetMargin
                        tabView.layoutParams = lp
                        needLayout = true
                    }
                }
                if (needLayout) container.requestLayout()
            }
        } else {
            // 布局未完成，用 OnLayoutChangeListener 等待完成后再执行
            container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed first so the alignment runs only once; its own requestLayout does
                    // not call it again.
                    view.removeOnLayoutChangeListener(this)

                    val dp16 = SizeUtils.dp2px(24f)
                    val maxTabWidth = nameViews.maxOfOrNull { it.width } ?: return
                    var needLayout = false
                    nameViews.forEach { tabView ->
                        val targetMargin = (maxTabWidth - tabView.width) + dp16
                        val lp = tabView.layoutParams as ViewGroup.MarginLayoutParams
                        if (lp.marginEnd != targetMargin) {
                            lp.marginEnd = targetMargin
                            tabView.layoutParams = lp
                            needLayout = true
                        }
                    }
                    if (needLayout) container.requestLayout()
                }
            })
        }


        // The request is sent at once with the default selections, without waiting for alignment.
        requestGameListWithTags()
    }

    private fun requestGameListWithTags() {
        // Id 0 means "all" and adds no filter. Example: selections {0:0, 1:15, 2:7} give "15,7",
        // and all zeros give null, meaning no tag filter. The order follows the map's insertion
        // order, which is row order.
        val filteredIds = selectedTagIds.values.filter { it != 0 }
        val steamTagIds: String? = if (filteredIds.isEmpty()) {
            null
        } else {
            filteredIds.joinToString(",")
        }
        Log.d("GameLibraryAll", "requestGameListWithTags: steamTagIds=$steamTagIds, selectedIds=$selectedTagIds")
        currentPage = 1
        // Incrementing before sending makes this the only id that updateGameList accepts, so a
        // late page from an earlier filter is dropped.
        HttpUtil.requestGameList(this, currentPage, PAGE_SIZE, steamTagIds = steamTagIds, requestID = ++requestId)
    }

    fun updateGameList(item: ResponseItem<GameLibraryBean>?, requestCode: Int) {
        // The answer to a request sent before the last one (a page of a filter left since) is
        // dropped, so it neither replaces nor joins the list shown.
        if (requestCode != requestId) return
        totalCount = item?.data?.total ?: 0
        Log.d("GameLibraryAll", "updateGameList: page=$currentPage, dataSize=${item?.data?.data?.size}, total=${item?.data?.total}")
        // A page-1 answer resets the list; any later page is appended.
        if (currentPage == 1) {
            // 第一页数据，重新加载
            if (adapter == null) {
                // 初始化 adapter
                adapter = GameTagGridAdapter(data = item?.data?.data)
                // The load-more, click and empty-view setup runs only once, when the adapter is
                // created.
                adapter?.loadMoreModule?.setOnLoadMoreListener { onLoadMore() }
                adapter?.setOnItemClickListener { quickAdapter, view, position -> onGameItemClick(quickAdapter, view, position) }
                val emptyView = (activity as BaseActivity).createEmptyView(R.mipmap.empty_icon, "游戏不见了")
                adapter?.setEmptyView(emptyView)
                binding.recyclerView.adapter = adapter
            } else {
                // This clears the "no more" footer and the ended load-more state left by the
                // previous filter, so paging can start again.
                adapter?.removeAllFooterView()
                adapter?.loadMoreModule?.loadMoreComplete()
                adapter?.setNewData(item?.data?.data)
            }
        } else {
            // 不是第一页数据，是加载更多的数据，追加到列表
            item?.data?.data?.let { adapter?.addData(it) }
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    private fun onLoadMore() {
        adapter?.data?.let { data ->
            if (data.size >= totalCount) {
                adapter?.loadMoreModule?.loadMoreEnd(true)
                val footer = LayoutInflater.from(requireActivity()).inflate(
                    com.valvavia.sly.android.R.layout.footer_view_v2, binding.recyclerView, false
                )
                adapter?.addFooterView(footer)
                return
            } else {
                currentPage++
                val filteredIds = selectedTagIds.values.filter { it != 0 }
                val steamTagIds: String? = if (filteredIds.isEmpty()) {
                    null
                } else {
                    filteredIds.joinToString(",")
                }

                // A pending page-1 request has a lower id after this, so its answer would be
                // ignored.
                HttpUtil.requestGameList(this, currentPage, PAGE_SIZE, steamTagIds = steamTagIds, requestID = ++requestId)
            }
        }
    }

    private fun onGameItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (activity as? BaseActivity)?.let { activity ->
            val gameDetailBean = adapter?.data?.get(position)
            val args = Bundle()
            // A missing item falls back to associated_type 1 and gameId 0.
            args.putInt("associated_type", gameDetailBean?.associated_type ?: 1)
            args.putLong("gameId", gameDetailBean?.id ?: 0)
            // The same position is read again to build the tracking label "all+<id>".
            activity.routeTarget(1, args)
            // 上报
            com.valvavia.sly.android.util.MiniGameTracker.trackClick(
                ActivityUtils.getTopActivity(), null, "主页层", "游戏库", "all+${adapter?.data?.get(position)?.id}"
            )
        }
    }

    companion object {
        /**
         * Used as the page size for both the first request and load-more requests.
         */
        const val PAGE_SIZE = 20
        fun newInstance() = GameLibraryAllFragment()
    }
}
