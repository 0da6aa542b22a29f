/*
 * Shows the games for one tag in a two-column grid and loads them PAGE_SIZE at a time. newInstance
 * puts the tag id and the optional associated type into the arguments, and onCreate copies them
 * into fields. initView resets page to 1 and calls loadData, which passes the page, PAGE_SIZE, the
 * tag id and the type to HttpUtil.getTagGameList. setData reads page to decide whether to build a
 * new adapter or append rows, so page must be set before each loadData call.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.GameTagGridAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.databinding.FragmentGameTagBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.MiniGameTracker

class GameTagFragment : VbBaseFragment<FragmentGameTagBinding>() {
    companion object {
        /**
         * Games requested per page; handleLoadMore also multiplies it by page to get the item
         * count that full pages would hold.
         */
        const val PAGE_SIZE = 20

        const val ARG_TAG_ID = "tag_id"
        const val ARG_ASSOCIATED_TYPE = "associated_type"

        /**
         * 创建Fragment实例
         * @param tagId 标签ID
         * @param associatedType 关联类型（可选，默认为null）
         */
        fun newInstance(tagId: Int, associatedType: String? = null): GameTagFragment {
            val fragment = GameTagFragment()
            val args = Bundle()
            args.putInt(ARG_TAG_ID, tagId)
            args.putString(ARG_ASSOCIATED_TYPE, associatedType)
            fragment.arguments = args
            return fragment
        }
    }

    private var tagId: Int = 0
    private var associatedType: String? = null
    /**
     * The 1-based page that the next request fetches. onCreate and initView reset it to 1, so a
     * new view starts the list over.
     */
    private var page = 1
    private var gridAdapter: GameTagGridAdapter? = null

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): FragmentGameTagBinding {
        return FragmentGameTagBinding.inflate(inflater, container, attachToParent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 从arguments中获取参数
        tagId = arguments?.getInt(ARG_TAG_ID) ?: 0
        associatedType = arguments?.getString(ARG_ASSOCIATED_TYPE)
        page = 1
    }

    override fun initView() {
        binding?.recyclerView?.apply {
            // Turns off the framework's saved state for the list, so its scroll position is not
            // restored; initView reloads from page 1 instead.
            this.isSaveEnabled = false
            this.layoutManager = GridLayoutManager(activity, 2)
        }
        page = 1
        loadData()
    }

    /**
     * 设置游戏列表数据
     * @param response 游戏库响应数据
     */
    fun setData(response: ResponseItem<GameLibraryBean>?) {
        // On page 1 the adapter is replaced and earlier rows are dropped. The load-more listener
        // keeps this first response, so every later handleLoadMore reads its total.
        if (page == 1) {
            gridAdapter = GameTagGridAdapter(response?.data?.data).apply {
                loadMoreModule?.setOnLoadMoreListener {
                    handleLoadMore(response)
                }
                setOnItemClickListener { adapter, view, position ->
                    onItemClick(adapter, view, position)
                }
            }
            val emptyView = (activity as BaseActivity).createEmptyView(
                R.mipmap.empty_icon, "游戏不见了"
            )
            gridAdapter?.setEmptyView(emptyView)
            binding?.recyclerView?.adapter = gridAdapter
        } else {
            // A null body appends nothing but still completes the load-more state.
            response?.data?.data?.let { gridAdapter?.addData(it) }
            gridAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    override fun loadData() {
        HttpUtil.getTagGameList(this, page, PAGE_SIZE, tagId, associatedType)
    }

    /**
     * 处理加载更多逻辑
     * @param response 游戏库响应数据
     */
    private fun handleLoadMore(response: ResponseItem<GameLibraryBean>?) {
        // Loading stops when the item count reaches that total or the last page came back short.
        // Otherwise the next page of PAGE_SIZE items is requested.
        val total = response?.data?.total
        val size = gridAdapter?.data?.size ?: 0
        // Example: with a total of 45, page 2 holding 40 items requests page 3, and 45 items then
        // end the list. With no total, 20 items on page 1 request page 2, and 37 items on page 2
        // end it because 37 < 40.
        if ((total != null && size >= total) || size < page * PAGE_SIZE) {
            gridAdapter?.loadMoreModule?.loadMoreEnd(true)
            gridAdapter?.addFooterView(
                LayoutInflater.from(requireActivity()).inflate(
                    R.layout.footer_view_v2, binding?.recyclerView, false
                )
            )
        } else {
            page++
            loadData()
        }
    }

    /**
     * 处理Item点击事件
     * @param adapter 适配器
     * @param view 当前View
     * @param position 位置
     */
    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        val activity: BaseActivity? = if (getActivity() is BaseActivity) {
            getActivity() as BaseActivity?
        } else {
            null
        }
        // Clicks do nothing unless the host activity is a BaseActivity.
        if (activity != null) {
            activity.routeTarget(
                1,
                Bundle().apply {
                    // A missing associated_type falls back to 1, and a missing id falls back to
                    // 0L.
                    putInt("associated_type", gridAdapter?.data?.get(position)?.associated_type ?: 1)
                    putLong("gameId", gridAdapter?.data?.get(position)?.id ?: 0L)
                }
            )

            // The tracked label joins the tag id and the game id with a plus, so tag 7 and game
            // 123 give 7+123.
            MiniGameTracker.trackClick(
                ActivityUtils.getTopActivity(),
                null,
                "主页层",
                "游戏库",
                """${tagId}+${
                    gridAdapter?.data?.get(position)?.id
                }"""
            )
        }
    }
}
