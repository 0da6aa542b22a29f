/*
 * Shows archive rows in a paged list and, separately, in a search list, both loaded through
 * HttpUtil.getArchiveList. onArchiveListSucceed takes each list response with its request flag and
 * does one of three things: it builds a search adapter, rebuilds the main adapter when pageIndex
 * is 1, or appends a later page. pageIndex is the shared paging state: refresh and pull-to-refresh
 * reset it to 1, load-more increments it, and search ignores it. Tapping a row's button either
 * starts the game for an archived row (status 1) or sends a share request through
 * HttpUtil.shareArchive. onShareSucceed handles the share response by marking the row and
 * reloading the list.
 */
package com.valvavia.sly.android.fragment.society

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.ClubArchiveAdapter
import com.valvavia.sly.android.bean.society.RowX
import com.valvavia.sly.android.bean.society.SocietyArchiveList
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.databinding.FragmentClubArchiveBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

/**
 * 存档列表
 */
class ClubArchiveFragment : VbBaseFragment<FragmentClubArchiveBinding>() {
    /**
     * Current page of the main list; it is 1 after a refresh and goes up by one on each load-more,
     * while search requests always ask for page 1.
     */
    var pageIndex: Int = 1
    /**
     * Adapter of the main list; a new instance replaces it on every non-search response while
     * pageIndex is 1, and later pages are appended to it.
     */
    private var archiveAdapter: ClubArchiveAdapter? = null
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        bind: Boolean
    ): FragmentClubArchiveBinding {
        return FragmentClubArchiveBinding.inflate(inflater, parent, bind)
    }

    /**
     * REQUEST_REFRESH and REQUEST_SEARCH travel with list requests and come back as the flag;
     * REQUEST_SHARE travels with share requests, and the default flag 0 marks the initial load and
     * load-more.
     */
    companion object {
        const val REQUEST_REFRESH = 0x101
        const val REQUEST_SEARCH = 0x102
        const val REQUEST_SHARE = -3
        const val PAGE_SIZE = 20
        fun newInstance(): ClubArchiveFragment {
            val fragment = ClubArchiveFragment()
            return fragment
        }
    }

    /**
     * Only the share request returns true, so list loads, refreshes and searches all return false
     * here.
     */
    override fun isLoadingEnable(requestId: Int): Boolean {
        return requestId == REQUEST_SHARE
    }

    override fun initData() {
        super.initData()
        // Resetting to page 1 makes the response rebuild the main adapter instead of appending to
        // it.
        binding?.refreshLayout?.setOnRefreshListener {
            pageIndex = 1
            requestArchives(REQUEST_REFRESH)
        }
        binding?.searchEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Empty text brings back the paged list and hides search results without sending a
            // request; any other text hides the paged list.
            override fun afterTextChanged(s: Editable?) {
                val searchStr = binding?.searchEt?.text
                if (TextUtils.isEmpty(searchStr)){
                    binding?.refreshLayout?.visibility = View.VISIBLE
                    binding?.searchRecyclerView?.visibility = View.GONE
                    return
                }
                binding?.refreshLayout?.visibility = View.GONE
                binding?.searchRecyclerView?.visibility = View.VISIBLE
                // Every non-empty edit sends a search for page 1 with page size 100.
                requestArchives(REQUEST_SEARCH, 100, binding?.searchEt?.text.toString())
            }
        })
    }

    /**
     * Only refresh-flagged requests stop the pull-to-refresh indicator; the initial load and
     * load-more use flag 0 and leave it alone.
     */
    override fun end(flag: Int) {
        super.end(flag)
        if (flag == REQUEST_REFRESH) {
            binding?.refreshLayout?.finishRefresh()
        }
    }

    override fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.searchRecyclerView?.layoutManager = LinearLayoutManager(context)
        // The first load uses flag 0 with pageIndex 1, so its response lands in the page-1 branch.
        requestArchives()
    }

    /**
     * Same reset-and-reload as pull-to-refresh, callable from outside; onShareSucceed uses it
     * after a share.
     */
    fun refresh() {
        pageIndex = 1
        requestArchives(REQUEST_REFRESH)
    }

    /**
     * With data present and an adapter given, the row at position is set to status 1, gets the
     * returned shareNo and is redrawn; the main list is then reloaded from page 1 either way, so
     * with a null adapter only that reload shows the change.
     */
    fun onShareSucceed(item: ResponseItem<JsonObject>?, position: Int, adapter: ClubArchiveAdapter?) {
        val data = item?.data
        if (data != null) {
            if (adapter != null) {
                (adapter.data[position] as RowX).status = 1
                (adapter.data[position] as RowX).shareNo = data.get("shareNo").asString
                adapter.notifyItemChanged(position)
            }
            refresh()
        }
    }

    fun onArchiveListSucceed(item: ResponseItem<SocietyArchiveList>?, flag: Int) {
        // Each search response builds a fresh adapter that replaces the previous results; the main
        // adapter and pageIndex are untouched.
        if (flag == REQUEST_SEARCH) {
            //搜索
            val mDatas = item?.data?.rows?.toMutableList()
            val searchAdapter = ClubArchiveAdapter(R.layout.club_archive_item_view, mDatas)
            searchAdapter.addChildClickViewIds(R.id.btn_tv)
            searchAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.btn_tv -> {
                        val bean = searchAdapter.data[position] as RowX
                        bean.let {
                            //存档中
                            if (it.status == 1) {
                                //先判断是否是当前存档
                                val floatBean = GameFloatBallManager.getInstance().gameFloatBean
                                // A row counts as the current game only when the float ball
                                // reports a game on Android whose online game has the same gameId.
                                val isCurrentGame = GameFloatBallManager.getInstance().isGameOnAndroid() && floatBean?.onlineGame != null
                                        && floatBean.onlineGame?.gameId == it.gameId

                                if (isCurrentGame) {
                                    // When the current game has status 4 or 5, play resumes
                                    // through startPlay; any other status falls through to the
                                    // cloud-archive start below.
                                    if (floatBean?.onlineGame?.status != null && floatBean.onlineGame?.status == 4) {
                                        GameManager.getInstance().startGame(it.gameId, startPlay = true)
                                        return@setOnItemChildClickListener
                                    } else if (floatBean?.onlineGame?.status != null && floatBean.onlineGame?.status == 5) {
                                        GameManager.getInstance().startGame(it.gameId, startPlay = true)
                                        return@setOnItemChildClickListener
                                    }
                                }
                                // The row's shareNo is put in the memory cache under
                                // "archive_share_no" before the game is started with archive =
                                // true.
                                CacheMemoryStaticUtils.put("archive_share_no", it.shareNo)
                                //最后使用云端存档游戏方式重新开始游戏
                                GameManager.getInstance().startGame(it.gameId, archive = true)
                            } else {
                                //存档
                                requestShare(it.id, it.ownerId, position, searchAdapter)
                            }
                        }
                    }
                }
            }

            // This layout is shown when the search returns no rows.
            val view = LayoutInflater.from(getContext()).inflate(R.layout.search_game_empty, null)
            searchAdapter.setEmptyView(view)
            binding?.searchRecyclerView?.adapter = searchAdapter
        } else if (pageIndex == 1) {
            //第一页
            archiveAdapter = ClubArchiveAdapter(R.layout.club_archive_item_view,
                    item?.data?.rows?.toMutableList())
            archiveAdapter?.loadMoreModule?.setOnLoadMoreListener {
                // This compares the loaded row count with totalRows from the page-1 response held
                // by this closure; for example, 20 of 45 requests page 2, while 20 of 20 ends
                // loading. Null values count as 0, so an unknown total ends loading at once.
                if (archiveAdapter?.data?.size ?: 0 >= item?.data?.totalRows ?: 0) {
                    archiveAdapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    ++pageIndex
                    requestArchives()
                }

            }
            archiveAdapter?.addChildClickViewIds(R.id.btn_tv)
            archiveAdapter?.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.btn_tv -> {
                        // Shares from the main list call requestShare without an adapter, so only
                        // the refresh in onShareSucceed updates the row.
                        val bean = archiveAdapter?.data?.get(position) as RowX?
                        bean?.let {
                            //存档中
                            if (it.status == 1) {
                                //先判断是否是当前存档
                                val floatBean = GameFloatBallManager.getInstance().gameFloatBean
                                val isCurrentGame = GameFloatBallManager.getInstance().isGameOnAndroid() && floatBean?.onlineGame != null
                                        && floatBean.onlineGame?.gameId == it.gameId

                                if (isCurrentGame) {
                                    if (floatBean?.onlineGame?.status != null && floatBean.onlineGame?.status == 4) {
                                        GameManager.getInstance().startGame(it.gameId, startPlay = true)
                                        return@setOnItemChildClickListener
                                    } else if (floatBean?.onlineGame?.status != null && floatBean.onlineGame?.status == 5) {
                                        GameManager.getInstance().startGame(it.gameId, startPlay = true)
                                        return@setOnItemChildClickListener
                                    }
                                }
                                CacheMemoryStaticUtils.put("archive_share_no", it.shareNo)
                                //最后使用云端存档游戏方式重新开始游戏
                                GameManager.getInstance().startGame(it.gameId, archive = true)
                            } else {
                                //存档
                                requestShare(it.id, it.ownerId, position)
                            }
                        }
                    }
                }
            }
            archiveAdapter?.setEmptyView((getActivity() as BaseActivity).createEmptyView(R.mipmap.empty_icon, "暂无存档记录"))
            binding?.recyclerView?.adapter = archiveAdapter
        } else {
            //其它页
            item?.data?.rows?.let { archiveAdapter?.addData(it) }
            archiveAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * The adapter is passed on so the share result can update the row in that same list; position
     * must index into it.
     */
    fun requestShare(id: Int, ownerId: Int, position: Int, mAdapter: ClubArchiveAdapter? = null) {
        HttpUtil.shareArchive(this, id, ownerId, position, REQUEST_SHARE, mAdapter)
    }

    fun requestArchives(flag: Int = 0, pageSize: Int = PAGE_SIZE, search: String? = null) {
        // A search always asks for page 1; other flags use pageIndex, so after two load-mores page
        // 3 is requested with page size 20.
        HttpUtil.getArchiveList(this, if (flag == REQUEST_SEARCH) 1 else pageIndex, pageSize, flag, search)
    }
}
