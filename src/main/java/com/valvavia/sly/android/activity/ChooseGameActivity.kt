/*
 * Lets the user pick a game from three sources (recently played, a paged full list, or a keyword
 * search), then requests that user's archives for the game and opens the archive chooser.
 * onDataPrepared first asks for recent games. Each game-list response comes back through
 * showGameList, which branches on requestId. The recent-games reply stores its data and triggers
 * page 1 of the full list, and responses with any other requestId build or extend the paged list.
 * Every item click stores gameId and gameName, which requestArchives and openArchiveChooser then
 * read, so a click must always precede the archive request.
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
import com.valvavia.sly.android.bean.society.ArchiveBean
import com.valvavia.sly.android.databinding.ActivityChooseGameBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

class ChooseGameActivity : VbBaseActivity<ActivityChooseGameBinding>() {

    /**
     * One-based page of the full list: page 1 rebuilds the adapter and header, while higher pages
     * append. It is incremented only by the load-more listener.
     */
    private var page: Int = 1
    private var gameId: Long = 0
    private var gameName: String? = null
    /**
     * Holds the recent-games response. It is set in the REQUEST_GAMES branch and read when the
     * page-1 header is built, which works because page 1 is requested only after this is stored.
     */
    private var selectedGame: GameLibraryBean? = null
    private var gameAdapter: SelectGameAdapter? = null

    companion object {
        const val REQUEST_SEARCH = 257
        const val REQUEST_GAMES = 258
        /**
         * This is the only request id for which isLoadingEnable returns true.
         */
        const val REQUEST_ARCHIVES = -2
        const val PAGE_SIZE = 20

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ChooseGameActivity::class.java))
        }
    }

    override fun onStatusReset() {
        super.onStatusReset()

        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Reads the field rather than the editable argument. Null text counts as empty,
                // which restores the full list.
                val isEmpty = TextUtils.isEmpty(binding?.searchInput?.text)
                if (isEmpty) {
                    binding?.gameList?.visibility = View.VISIBLE
                    binding?.searchResultList?.visibility = View.GONE
                } else {
                    binding?.gameList?.visibility = View.GONE
                    binding?.searchResultList?.visibility = View.VISIBLE
                    // Each edit leaving non-empty text sends a new search for up to 100 matches
                    // from page 1.
                    HttpUtil.getGameList(
                        this@ChooseGameActivity,
                        keyWord = binding?.searchInput?.text.toString(),
                        isSearch = true,
                        gameTypes = "0,1,2",
                        page = 1,
                        pageSize = 100,
                        requestId = REQUEST_SEARCH
                    )
                }
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityChooseGameBinding {
        return ActivityChooseGameBinding.inflate(inflater, container, true)
    }

    fun showGameList(
        item: ResponseItem<GameLibraryBean>?,
        requestId: Int
    ) {
        when (requestId) {
            REQUEST_SEARCH -> {
                val data = item?.data?.data
                // A new adapter is built for every search response and replaces the previous one.
                // The empty layout lets a search with no matches show a placeholder.
                val searchGameAdapter = SelectGameAdapter(R.layout.choose_game_item_view,data)
                searchGameAdapter.setOnItemClickListener { adapter, view, position ->
                    val game = adapter.data[position] as GameLibraryBean.DataBean
                    gameId = game.id
                    gameName = game.name
                    requestArchives()
                }
                val emptyView = LayoutInflater.from(this).inflate(R.layout.search_game_empty, null)
                searchGameAdapter.setEmptyView(emptyView)
                binding?.searchResultList?.adapter = searchGameAdapter
            }

            REQUEST_GAMES -> {
                // page is still 1 here, so this asks for the first full-list page. It uses the
                // default requestId, so its reply lands in the else branch.
                selectedGame = item?.data
                HttpUtil.getGameList(
                    this@ChooseGameActivity,
                    showLoading = true,
                    gameTypes = "0,1,2",
                    page = page,
                    pageSize = PAGE_SIZE
                )
            }

            else -> {
                // The first page builds the adapter, load-more listener, click handling and
                // header. Any other page only appends.
                if (page == 1) {
                    gameAdapter = SelectGameAdapter(R.layout.choose_game_item_view, item?.data?.data)
                    gameAdapter?.loadMoreModule?.setOnLoadMoreListener {
                        // Everything is loaded once the list holds the reported total
                        val dataSize = gameAdapter?.data?.size
                        // total is captured from the page-1 response, so the end check always uses
                        // that first reported total. Example: with a total of 45 and pages of 20,
                        // 40 items trigger page 3, and after 45 items loading ends.
                        val total = item?.data?.total
                        if (dataSize == total) {
                            gameAdapter?.loadMoreModule?.loadMoreEnd(true)
                        } else {
                            // Incrementing before the request makes the reply go to the append
                            // branch with the right page number.
                            page++
                            HttpUtil.getGameList(
                                this@ChooseGameActivity,
                                showLoading = true,
                                gameTypes = "0,1,2",
                                page = page,
                                pageSize = PAGE_SIZE
                            )
                        }
                    }
                    gameAdapter?.setOnItemClickListener { adapter, view, position ->
                        val game = adapter.data[position] as GameLibraryBean.DataBean
                        gameId = game.id
                        gameName = game.name
                        requestArchives()
                    }

                    val header = LayoutInflater.from(this).inflate(R.layout.choose_game_header, null)
                    // The header is always attached, but its recent-play section appears only when
                    // the recent response held at least one game.
                    val size = selectedGame?.data?.size ?: 0
                    if (size > 0) {
                        header.findViewById<TextView>(R.id.recent_play_title).visibility = View.VISIBLE
                        val recentPlayRv = header.findViewById<RecyclerView>(R.id.recent_play_rv)
                        recentPlayRv.visibility = View.VISIBLE
                        // The recent list is a nested RecyclerView inside the header, so it needs
                        // its own layout manager.
                        recentPlayRv.layoutManager = LinearLayoutManager(this)
                        recentPlayRv.setHasFixedSize(true)
                        val selectedGameAdapter = SelectGameAdapter(R.layout.choose_game_item_view, selectedGame?.data)
                        selectedGameAdapter.setOnItemClickListener { adapter, view, position ->
                            val game = adapter.data[position] as GameLibraryBean.DataBean
                            gameId = game.id
                            gameName = game.name
                            requestArchives()
                        }
                        recentPlayRv.adapter = selectedGameAdapter
                    }
                    gameAdapter?.setHeaderView(header)
                    binding?.gameList?.adapter = gameAdapter
                } else {
                    item?.data?.data?.let {
                        gameAdapter?.addData(it)
                    }
                    // Marks this page done so the load-more listener can fire again for the next
                    // page.
                    gameAdapter?.loadMoreModule?.loadMoreComplete()
                }
            }
        }
    }

    fun requestArchives() {
        // Uses the gameId stored by the most recent item click, whichever list it came from.
        HttpUtil.getMyArchiveGames(this, gameId, requestId = REQUEST_ARCHIVES)
    }

    fun openArchiveChooser(item: ResponseItem<ArrayList<ArchiveBean>>?) {
        // The chooser opens only when the response carries data. gameName is passed even if null.
        item?.data?.let {
            ChooseArchiveActivity.start(this,
                list = it,
                gameId = gameId,
                gameName = gameName
            )
        }
    }

    override fun onDataPrepared() {
        initTitleBar(getResources().getString(R.string.choose_game), true, showBottomLine = true)
        // Layout managers are set here, before any response assigns an adapter to either list.
        binding?.gameList?.layoutManager = LinearLayoutManager(this)
        binding?.searchResultList?.layoutManager = LinearLayoutManager(this)
        // Starts the chain: up to 10 recent games, whose reply then requests the full list.
        HttpUtil.getGameList(
            this@ChooseGameActivity,
            showLoading = true,
            gameTypes = "0,1,2",
            isRecent = true,
            page = 1,
            requestId = REQUEST_GAMES,
            pageSize = 10
        )
    }

    /**
     * Only the archive request shows the base loading indicator. The game-list calls pass
     * showLoading themselves.
     */
    override fun isLoadingEnable(requestId: Int): Boolean {
        return when (requestId) {
            REQUEST_ARCHIVES -> true
            else -> false
        }
    }

}
