/*
 * Shows one tag's games in a four-column grid and loads them page by page through
 * HttpUtil.getGameList, using the tag id and start mode that newInstance writes into the
 * arguments. initView requests page 1. showGameList builds the adapter on page 1 and appends to it
 * on later pages. The load-more callback raises page until the item count reaches the total.
 * Tapping an item caches it in memory and asks the host SwitchGameActivity to confirm.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.SwitchGameActivity
import com.valvavia.sly.android.adapter.GameLibraryAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.databinding.FragmentGameTagBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

/**
 * @Description 游戏库Tag页面
 */
class SwitchGameTagFragment : VbBaseFragment<FragmentGameTagBinding>() {
    private var adapter: GameLibraryAdapter? = null
    /**
     * One-based page; showGameList reads it to choose between building and appending, so it must
     * still hold the requested page when the response arrives.
     */
    private var page = 1
    private var tagId = 0
    private var startMode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tagId = arguments?.getInt(ARG_TAG_ID) ?: 0
        // Start mode 2 becomes tag kind "1" and 4 becomes "2"; anything else, including the
        // default 0 from newInstance, sends an empty kind.
        startMode = when (arguments?.getInt(ARG_START_MODE)) {
            2 -> "1"
            4 -> "2"
            else -> ""
        }
        page = 1
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentGameTagBinding {
        return FragmentGameTagBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initView() {
        // Turns off the RecyclerView's own saved-state restore, so the framework does not bring
        // back its scroll position.
        binding?.recyclerView?.isSaveEnabled = false
        binding?.recyclerView?.layoutManager = GridLayoutManager(activity, 4)
        page = 1
        requestGameList()
    }

    private fun requestGameList() {
        HttpUtil.getGameList(this, tagId = tagId, tagKind = startMode, page = page, pageSize = PAGE_SIZE)
    }

    fun showGameList(data: ResponseItem<GameLibraryBean>?) {
        if (page == 1) {
            adapter = GameLibraryAdapter(R.layout.game_library_item_view, data?.data?.data)
            adapter?.loadMoreModule?.setOnLoadMoreListener {
                // The listener keeps this first response, so every later check compares against
                // page 1's total.
                handleLoadMore(data)
            }
            adapter?.setOnItemClickListener { _, _, position ->
                handleItemClick(position)
            }

            // Casts the host to BaseActivity, so any other host fails with ClassCastException.
            val view = (activity as BaseActivity).createEmptyView(
                R.mipmap.empty_icon,
                "游戏不见了"
            )
            view?.let {
                adapter?.setEmptyView(it)
            }

            binding?.recyclerView?.apply {
                var footerView = LayoutInflater.from(requireActivity()).inflate(R.layout.footer_view, this, false)
                this@SwitchGameTagFragment.adapter?.addFooterView(footerView)
            }
            binding?.recyclerView?.adapter = adapter
        } else {
            data?.data?.data?.let {
                adapter?.addData(it)
            }
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * Example with total 100 and PAGE_SIZE 48: after page 1 there are 48 items, so page 2 is
     * requested; at 96 page 3 follows; at 100 loading ends. A missing total counts as
     * Int.MAX_VALUE, so loading never ends through this check.
     */
    private fun handleLoadMore(data: ResponseItem<GameLibraryBean>?) {
        // Loading stops only when the item count reaches total. Otherwise the next page is
        // requested.
        if ((adapter?.data?.size ?: 0) >= (data?.data?.total ?: Int.MAX_VALUE)) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            page++
            requestGameList()
        }
    }

    private fun handleItemClick(position: Int) {
        LogUtils.d("SwitchGameTagActivity -> put SWITCH_GAME_SEARCH_ITEM")
        // The !! throws if the adapter has no item at position.
        CacheMemoryStaticUtils.put("SWITCH_GAME_SEARCH_ITEM", this.adapter?.data?.get(position)!!)
        (activity as SwitchGameActivity).confirmSwitchGame()
    }

    companion object {
        const val ARG_TAG_ID = "tag_id"
        const val ARG_START_MODE = "start_mode"
        /**
         * With the four-column grid, one page fills 12 rows.
         */
        const val PAGE_SIZE = 48

        fun newInstance(tagId: Int, startMode: Int = 0): SwitchGameTagFragment {
            return SwitchGameTagFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TAG_ID, tagId)
                    putInt(ARG_START_MODE, startMode)
                }
            }
        }
    }
}
