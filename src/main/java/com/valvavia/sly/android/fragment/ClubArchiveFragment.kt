/*
 * Shows a paged list of club game archives with a search box, and lets the user apply an archive
 * by launching its game. initView sets up both lists and asks the HTTP helper for page 1. The
 * helper replies through onArchivesLoaded, which uses the request id and the page counter to fill
 * the search list, build a new main adapter or append a page. Tapping an item's button either
 * starts the game with its share code, or fetches that code through fetchShareNo, whose reply
 * arrives in onShareNoLoaded and reloads the list. Request ids also drive the refresh spinner in
 * end and the loading indicator in isLoadingEnable.
 */
package com.valvavia.sly.android.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.ClubArchiveAdapter
import com.valvavia.sly.android.bean.society.RowX
import com.valvavia.sly.android.bean.society.SocietyArchiveList
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.databinding.FragmentClubArchiveBinding
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.http.HttpUtil as RequestApi
import com.valvavia.sly.android.common.GameManager as GameLauncher
import com.blankj.utilcode.util.CacheMemoryStaticUtils

/**
 * 存档
 */
class ClubArchiveFragment :
    VbBaseFragment<FragmentClubArchiveBinding>() {
    /**
     * Page number of the main list, starting at 1. refresh resets it, and the load-more listener
     * raises it before each next request.
     */
    private var page = 1

    /**
     * Adapter of the main list, replaced on every page-1 reply. Search results get their own
     * adapter and never touch this field.
     */
    private var adapter: ClubArchiveAdapter? = null

    /**
     * Views looked up by id in getCachedView. onDestroyView clears it, so no view of a destroyed
     * hierarchy is returned.
     */
    private val mViewCache = HashMap<Int, View?>()

    override fun end(requestId: Int) {
        super.end(requestId)
        // Only the pull-to-refresh request stops the refresh animation; page loads and searches
        // leave it running or idle.
        if (requestId == REFRESH_REQUEST) mBinding?.ptrFrame?.finishRefresh()
    }

    override fun initView() {
        mBinding?.lvArchive?.layoutManager = LinearLayoutManager(context)
        mBinding?.rvSearch?.layoutManager = LinearLayoutManager(context)
        loadPage()
    }

    /**
     * 联网获取存档的共享码
     */
    private fun fetchShareNo(id: Int, ownerId: Int, position: Int, adapter: ClubArchiveAdapter? = null) {
        // LOADING_REQUEST is the one id for which isLoadingEnable returns true, so only this
        // request shows the loading indicator.
        RequestApi.shareArchive(this, id, ownerId, position, LOADING_REQUEST, adapter)
    }

    /**
     * 分页加载存档
     */
    private fun loadPage(requestId: Int = 0, size: Int = PAGE_SIZE, searchWord: String? = null) {
        // A search always asks for page 1 with its own size, so it never moves the main list's
        // page counter.
        RequestApi.getArchiveList(this, if (requestId == SEARCH_REQUEST) 1 else page, size, requestId, searchWord)
    }

    /**
     * 刷新存档
     */
    fun refresh() {
        page = 1
        loadPage(REFRESH_REQUEST)
    }

    fun onShareNoLoaded(
        response: ResponseItemV2<JsonObject>?, position: Int, adapter: ClubArchiveAdapter?
    ) {
        // 刷新数据通知即可
        // get from server
        response?.data?.let {
            adapter?.let { adapter ->
                val row = adapter.data[position] as RowX
                row.status = 1
                row.shareNo = it.get("shareNo").asString
                adapter.notifyItemChanged(position)
            }
            // Reloads the main list from page 1 with REFRESH_REQUEST, which rebuilds its adapter.
            refresh()
        }
    }

    fun onArchivesLoaded(
        response: ResponseItemV2<SocietyArchiveList>?, requestId: Int
    ) {
        // There are three cases. A search reply replaces the search list's adapter. Any other
        // reply while page is 1 (first load or refresh) builds a new main adapter. Otherwise the
        // rows are a further page added to the existing adapter.
        if (requestId == SEARCH_REQUEST) {
            mBinding?.rvSearch?.adapter = ClubArchiveAdapter(
                R.layout.club_archive_item_view, response?.data?.rows?.toMutableList()
            ).apply {
                addChildClickViewIds(R.id.btn_tv)
                setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.btn_tv) {
                        val row = data[position] as RowX
                        // 若存档已分享，直接应用，否则联网获取共享码。
                        if (row.status == 1) {
                            row.let {
                                val bean = GameFloatBallManager.getInstance().getFloatBean()
                                // If the floating ball is on for this same game and its online
                                // status is 4 or 5, the game is started for play and the archive
                                // is not applied.
                                if (GameFloatBallManager.getInstance().isBallEnabled() && bean?.onlineGame?.gameId == it.gameId) {
                                    if (bean?.onlineGame?.status == 4) {
                                        GameLauncher.getInstance()
                                            .startGame(it.gameId, startPlay = true)
                                        return@setOnItemChildClickListener
                                    } else if (bean?.onlineGame?.status == 5) {
                                        GameLauncher.getInstance()
                                            .startGame(it.gameId, startPlay = true)
                                        return@setOnItemChildClickListener
                                    }
                                }
                                // The share code is put in the in-memory cache under
                                // "archive_share_no" before the launch with archive = true.
                                CacheMemoryStaticUtils.put("archive_share_no", it.shareNo)
                                GameLauncher.getInstance()
                                    .startGame(it.gameId, archive = true)
                            }
                        } else {
                            with(row) {
                                // Passes this search adapter so onShareNoLoaded can update the
                                // tapped row in place.
                                fetchShareNo(id, ownerId, position, this@apply)
                            }
                        }
                    }
                }
                setEmptyView(
                    LayoutInflater.from(this@ClubArchiveFragment.context).inflate(R.layout.search_game_empty, null)
                )
            }
        } else if (page == 1) {
            // on refresh
            ClubArchiveAdapter(
                R.layout.club_archive_item_view, response?.data?.rows?.toMutableList()
            ).apply {
                adapter = this
                loadMoreModule?.setOnLoadMoreListener {
                    // totalRows comes from the page-1 reply captured here. For example, with
                    // totalRows 45 and PAGE_SIZE 20, after pages 1 and 2 the adapter holds 40
                    // rows, so page 3 is requested; at 45 rows loading ends.
                    if ((adapter?.data?.size ?: 0) >= (response?.data?.totalRows ?: 0)) {
                        adapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        ++page
                        loadPage()
                    }
                }
                addChildClickViewIds(R.id.btn_tv)
                setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.btn_tv) {
                        // 若存档已分享，直接应用，否则联网获取共享码。
                        adapter?.data?.get(position)?.let {
                            if (it.status == 1) {
                                val bean = GameFloatBallManager.getInstance().getFloatBean()
                                if (GameFloatBallManager.getInstance().isBallEnabled() && bean?.onlineGame?.gameId == it.gameId) {
                                    if (bean?.onlineGame?.status == 4) {
                                        GameLauncher.getInstance()
                                            .startGame(it.gameId, startPlay = true)
                                        return@setOnItemChildClickListener
                                    } else if (bean?.onlineGame?.status == 5) {
                                        GameLauncher.getInstance()
                                            .startGame(it.gameId, startPlay = true)
                                        return@setOnItemChildClickListener
                                    }
                                }
                                CacheMemoryStaticUtils.put("archive_share_no", it.shareNo)
                                GameLauncher.getInstance()
                                    .startGame(it.gameId, archive = true)
                            } else {
                                with(it) {
                                    // No adapter is passed, so this row is updated only by the
                                    // refresh in onShareNoLoaded.
                                    fetchShareNo(id, ownerId, position)
                                }
                            }
                        }
                    }
                }
                setEmptyView(
                    (activity as BaseActivity).createEmptyView(
                        iconRes = R.mipmap.empty_icon,
                        message = "暂无存档记录"
                    )
                )
            }
            // The adapter is attached only after its listeners and empty view are set.
            mBinding?.lvArchive?.adapter = adapter
        } else {
            // on load more
            response?.data?.rows?.let {
                // If the rows are null nothing is added, but loading is still marked complete, so
                // the next page can be requested.
                adapter?.addData(it)
            }
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ): FragmentClubArchiveBinding {
        return FragmentClubArchiveBinding.inflate(inflater, container, attachToRoot)
    }

    override fun initListener() {
        super.initListener()
        mBinding?.run {
            ptrFrame.setOnRefreshListener {
                refresh()
            }
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Empty text brings back the main list. Any other text hides it and starts one
                    // search per edit, for up to 100 results.
                    if (TextUtils.isEmpty(mBinding?.etSearch?.text)) {
                        mBinding?.ptrFrame?.visibility = View.VISIBLE
                        mBinding?.rvSearch?.visibility = View.GONE
                    } else {
                        mBinding?.ptrFrame?.visibility = View.GONE
                        mBinding?.rvSearch?.visibility = View.VISIBLE
                        loadPage(SEARCH_REQUEST, 100, mBinding?.etSearch?.text.toString())
                    }
                }

            })
        }
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        return requestId == LOADING_REQUEST
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object FACTORY {
        /**
         * These request ids are passed to the HTTP helper and come back to end and the callbacks
         * to tell the replies apart. loadPage's default of 0 marks a plain page load.
         */
        private const val LOADING_REQUEST = -3
        private const val REFRESH_REQUEST = 0x101
        private const val PAGE_SIZE = 20
        private const val SEARCH_REQUEST = 0x102

        fun newInstance(): ClubArchiveFragment {
            return ClubArchiveFragment()
        }

        fun create() = newInstance()
    }

    fun clearViewCache() {
        mViewCache.clear()
    }

    fun getCachedView(@IdRes resId: Int): View? {
        // A missing or null entry triggers a fresh findViewById, so a null result is stored and
        // tried again on the next call. The method returns null while the fragment has no view.
        mViewCache[resId] ?: run {
            view ?: return null
            mViewCache[resId] = view?.findViewById(resId)
        }
        return mViewCache[resId]
    }
}
