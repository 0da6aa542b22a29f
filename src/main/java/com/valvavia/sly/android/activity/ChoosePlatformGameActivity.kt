/*
 * Lets the user pick a game or a platform and hands the choice back to the caller as the "result"
 * extra. onDataPrepared requests the first page of the full list. onGameListResult builds that
 * list's adapter, with a header of saved platforms, and then appends later pages that the
 * load-more listener fetches. Typing in the search box hides the full list and sends a tagged
 * search request whose response fills a separate result list, and clearing the box swaps the lists
 * back. The counters searchRequestId and pageIndex are the shared state that sends each response
 * to the right list.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.SelectGameAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.databinding.ActivityChoosePlatformGameBinding
import com.valvavia.sly.android.db.MyAccountDBInfo
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

class ChoosePlatformGameActivity : VbBaseActivity<ActivityChoosePlatformGameBinding>() {

    companion object {
        const val PAGE_SIZE = 20
        /**
         * Search ids start here, at 257. Before any search the range
         * SEARCH_REQUEST_CODE..searchRequestId is 257..256, which is empty, so every response
         * counts as a page of the full list.
         */
        const val SEARCH_REQUEST_CODE = 0x101
        /**
         * isLoadingEnable returns true only for requests tagged with this id.
         */
        const val LOADING_REQUEST_ID = -2

        fun createIntent(activity: Activity): Intent = Intent(activity, ChoosePlatformGameActivity::class.java)
    }

    /**
     * Adapter of the full game list. It is created by the first page's response and reused to
     * append later pages.
     */
    private var adapter: SelectGameAdapter? = null
    /**
     * Page of the full list last requested. It starts at 1 and the load-more listener raises it
     * before each further request.
     */
    private var pageIndex = 1
    /**
     * Id of the most recent search request. Search ids count up from SEARCH_REQUEST_CODE.
     */
    private var searchRequestId = SEARCH_REQUEST_CODE - 1

    override fun onStatusReset() {
        super.onStatusReset()
        // Runs after every edit, so each keystroke that leaves text in the box starts its own
        // search; onGameListResult keeps only the newest response.
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An empty box brings back the full list, and the hidden search list keeps its
                // last adapter.
                if (TextUtils.isEmpty(binding?.searchInput?.text)) {
                    binding?.gameList?.visibility = View.VISIBLE
                    binding?.searchResultList?.visibility = View.GONE
                } else {
                    binding?.gameList?.visibility = View.GONE
                    binding?.searchResultList?.visibility = View.VISIBLE

                    // A search asks for up to 100 matches in one request and is tagged with
                    // a new id counted up from SEARCH_REQUEST_CODE so its response goes to the search list.
                    searchRequestId++
                    HttpUtil.requestGameList(
                        this@ChoosePlatformGameActivity,
                        keyword = binding?.searchInput?.text.toString(),
                        isFindPlatform = true,
                        isGame = 1,
                        pageSize = 100,
                        requestID = searchRequestId
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    fun buildRecentPlatforms(): ArrayList<GameLibraryBean.DataBean> {
        val platformList = ArrayList<GameLibraryBean.DataBean>()
        val platformMap = MyAccountDBInfo.getPlatformArrayMap()
        // Each saved platform becomes one entry, in the map's iteration order.
        for ((id, name) in platformMap) {
            val item = GameLibraryBean.DataBean().also {
                it.id = id.toLong()
                it.name = name
                // Only these five names get a bundled asset logo; any other name gets none of
                // these paths.
                it.logo = when (name) {
                    "STEAM" -> "file:///android_asset/steam.jpg"
                    "EPIC" -> "file:///android_asset/EPIC.jpg"
                    "ORIGIN" -> "file:///android_asset/Origin.jpg"
                    "UPLAY" -> "file:///android_asset/UBISOFT.jpg"
                    "BATTLENET" -> "file:///android_asset/BATTLENET.jpg"
                    else -> ""
                }
                it.type = 2
            }
            platformList.add(item)
        }
        return platformList
    }

    /**
     * Every list, including the platform header, sends item clicks here; the caller gets the entry
     * under "result" with RESULT_OK, and the activity closes.
     */
    fun finishWithResult(dataBean: GameLibraryBean.DataBean?) {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra("result", dataBean)
        )
        finish()
    }

    /**
     * Responses are told apart only by requestId. Anything other than an issued search id is
     * treated as a page of the full game list.
     */
    fun onGameListResult(info: ResponseItem<GameLibraryBean>?, requestId: Int) {
        // Only the response to the latest search replaces the result list's adapter; older
        // search responses are dropped. Search results are not paged.
        if (requestId in SEARCH_REQUEST_CODE..searchRequestId) {
            if (requestId != searchRequestId) return
            // A new adapter is built for each accepted search response instead of updating the old
            // one, and no load-more is attached to it.
            val tempAdapter = SelectGameAdapter(
                R.layout.choose_game_item_view,
                info?.data?.data
            ).also {
                it.setOnItemClickListener { adapter, view, position ->
                    finishWithResult(adapter.data[position] as GameLibraryBean.DataBean)
                }
            }
            // The adapter shows this view when the search returns no entries.
            val emptyView = LayoutInflater.from(this@ChoosePlatformGameActivity)
                .inflate(R.layout.search_game_empty, null)
            tempAdapter.setEmptyView(emptyView)

            binding?.searchResultList?.adapter = tempAdapter
        } else {
            // The first page builds the adapter and the header; later pages only append to the
            // existing adapter.
            if (pageIndex == 1) {
                adapter = SelectGameAdapter(
                    R.layout.choose_game_item_view,
                    info?.data?.data
                ).also {
                    // The listener captures this first response, so total always comes from page
                    // 1. Example: with total 45 and PAGE_SIZE 20, the adapter holds 40 after pages
                    // 1 and 2, so page 3 is requested; once it holds 45, the next trigger ends
                    // loading. If total is missing, the Int.MAX_VALUE fallback means this check
                    // never ends loading.
                    it.loadMoreModule.setOnLoadMoreListener {
                        // Stop paging once every game reported by the first page's total is loaded
                        if ((adapter?.data?.size ?: 0) >= (info?.data?.total ?: Int.MAX_VALUE)) {
                            adapter?.loadMoreModule?.loadMoreEnd(true)
                        } else {
                            // Raised before the request so that, when the response arrives,
                            // pageIndex is above 1 and the append branch handles it.
                            pageIndex++
                            HttpUtil.requestGameList(
                                this@ChoosePlatformGameActivity,
                                isFindPlatform = true,
                                isGame = 1,
                                pageIndex = pageIndex,
                                pageSize = PAGE_SIZE
                            )
                        }
                    }

                    it.setOnItemClickListener { adapter, view, position ->
                        finishWithResult(adapter.data[position] as GameLibraryBean.DataBean)
                    }
                }

                // The header holds two titles and, when platforms are saved, a list of them above
                // the games.
                val headerView = LayoutInflater.from(this@ChoosePlatformGameActivity)
                    .inflate(R.layout.choose_game_header, null).also {
                        it.findViewById<TextView>(R.id.recent_play_title).text = "游戏平台"
                        it.findViewById<TextView>(R.id.all_title).text = "游戏"
                        val platFormList = buildRecentPlatforms()
                        // With no saved platforms, the platform title and list keep whatever
                        // visibility the header layout gives them.
                        if (platFormList.size > 0) {
                            it.findViewById<TextView>(R.id.recent_play_title).visibility =
                                View.VISIBLE
                            it.findViewById<RecyclerView>(R.id.recent_play_rv).also { rv ->
                                rv.visibility = View.VISIBLE
                                // The nested list needs its own layout manager, separate from
                                // gameList.
                                rv.layoutManager = LinearLayoutManager(this@ChoosePlatformGameActivity)
                                rv.setHasFixedSize(true)
                                val recentPlatformAdapter = SelectGameAdapter(
                                    R.layout.choose_game_item_view,
                                    platFormList
                                ).also { recentAdapter ->
                                    recentAdapter.setOnItemClickListener { adapter, view, position ->
                                        finishWithResult(
                                            adapter.data[position] as GameLibraryBean.DataBean
                                        )
                                    }
                                }
                                rv.adapter = recentPlatformAdapter
                            }
                        }
                    }

                adapter?.setHeaderView(headerView)
                binding?.gameList?.adapter = adapter
            } else {
                // A page with null data adds nothing but still completes loading, so a later
                // scroll can request the next page.
                info?.data?.data?.let {
                    adapter?.addData(it)
                }
                // Clears the load-more module's loading state so the listener can fire again.
                adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    /**
     * Sets up the title bar and both layout managers before the first page request. Its response
     * reaches onGameListResult while pageIndex is still 1.
     */
    override fun onDataPrepared() {
        initTitleBar(
            title = resources.getString(R.string.choose_game),
            hasLeftIcon = true,
            showTitleBar = true
        )

        binding?.gameList?.layoutManager = LinearLayoutManager(this)
        binding?.searchResultList?.layoutManager = LinearLayoutManager(this)

        HttpUtil.requestGameList(
            this,
            isFindPlatform = true,
            isGame = 1,
            pageIndex = pageIndex,
            pageSize = PAGE_SIZE
        )
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        return requestId == LOADING_REQUEST_ID
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityChoosePlatformGameBinding {
        // Inflates the layout straight into the container, since attachToParent is true.
        return ActivityChoosePlatformGameBinding.inflate(inflater, container, true)
    }
}
