/*
 * Shows a bottom popup where the user picks a game and passes it to a registered ItemClickCallback
 * before the popup closes. The game comes from either a paged browse list headed by recently
 * played games or a keyword search list. Opening calls loadGames, and handleResponse routes each
 * reply by request code. The recent-games reply is stored and triggers a request for the browse
 * pages, and later pages are appended through the adapter's load-more hook. Typing swaps the
 * browse list for searchRv and sends one search request, while clearing the text swaps back and
 * restarts the load.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.SelectGameAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.databinding.PopupInsertGameCardBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.RecycleViewDivider
import app.listener.ItemClickCallback

/**
 * 插入游戏卡片
 */
class InsertGameCardPopup(context: Context) : BottomPopupView(context), View.OnClickListener,
    LoadingRequestListener {
    /**
     * Recent games from the loadCode reply, later shown in the browse list's header.
     */
    private var libraryBean: GameLibraryBean? = null
    /**
     * Browse-list adapter, rebuilt when page 1 arrives and appended to for later pages.
     */
    private var adapter: SelectGameAdapter? = null
    /**
     * Receives the chosen game; until setOnMyClickListener is called it is null, so a tap only
     * dismisses the popup.
     */
    private var clickListener: ItemClickCallback<GameLibraryBean.DataBean>? = null
    private var binding: PopupInsertGameCardBinding? = null

    /**
     * Browse page to request next; the search path resets it to 1 and load-more advances it.
     */
    private var page = 1
    private val pageSize = 20
    /**
     * Request codes passed as url so handleResponse can tell recent-games and search replies
     * apart.
     */
    private val searchCode = 257
    private val loadCode = 258

    /**
     * A single shared instance lets handleResponse remove it before re-adding, so repeated
     * searches never stack copies on searchRv.
     */
    private val searchDivider: RecycleViewDivider by lazy {
        RecycleViewDivider.createForCard(
            context
        )
    }

    /**
     * Only the clear icon and the close image register this listener. Clearing the text fires
     * afterTextChanged, which restores and reloads the browse list.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_clean) {
            binding?.searchInput?.etInput?.setText("")
        } else {
            dismiss()
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopupInsertGameCardBinding.bind(popupImplView)
        binding?.closeImg?.setOnClickListener(this)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // The first row of the browse list is the header with recent games, so it gets no divider.
        binding?.recyclerView?.addItemDecoration(RecycleViewDivider.createForCard(context).apply {
            setSkipFirst(true)
        })
        binding?.searchRv?.layoutManager = LinearLayoutManager(context)

        binding?.searchInput?.etInput?.hint = "请输入游戏名称"
        loadGames()
        binding?.searchInput?.ivClean?.setOnClickListener(this)
        binding?.searchInput?.etInput
            ?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Blank text shows the browse list again and calls loadGames. Any other text shows
                // searchRv and requests matches.
                override fun afterTextChanged(s: Editable?) {
                    val keyword = binding?.searchInput?.etInput?.text
                    if (TextUtils.isEmpty(keyword.toString())) {
                        binding?.searchInput?.ivClean?.visibility = View.GONE
                        binding?.recyclerView?.visibility = View.VISIBLE
                        binding?.searchRv?.visibility = View.GONE
                        loadGames()
                    } else {
                        val search = binding?.searchInput?.etInput?.text
                        if (!TextUtils.isEmpty(search.toString())) {
                            binding?.searchInput?.ivClean?.visibility = View.VISIBLE
                            binding?.recyclerView?.visibility = View.GONE
                            binding?.searchRv?.visibility = View.VISIBLE
                            page = 1
                            // The search asks for pageSize * 5 = 100 results in a single page, and
                            // searchRv gets no load-more listener.
                            HttpUtil.cc(
                                listener = this@InsertGameCardPopup,
                                keyword = binding?.searchInput?.etInput?.text.toString().trim(' '),
                                isSearch = true,
                                types = "0,1,2",
                                page = 1,
                                pageSize = pageSize * 5,
                                url = searchCode
                            )
                        }
                    }
                }
            })
    }

    fun setOnMyClickListener(onClickListener: ItemClickCallback<GameLibraryBean.DataBean>) {
        this.clickListener = onClickListener
    }

    override fun end(url: Int) {
        super.end(url)
    }

    override fun <T> updateData(item: ResponseItem<T>?, url: Int) {
        super<LoadingRequestListener>.updateData(item, url)
    }

    /**
     * Fills the game lists according to the request code.
     */
    fun handleResponse(item: ResponseItem<GameLibraryBean>?, url: Int) {
        // On a loadCode reply, keeps the recent games and requests browse page `page` with no url
        // argument. The final branch below handles any code other than the two named ones.
        if (url == loadCode) {
            libraryBean = item?.data
            HttpUtil.cc(
                listener = this,
                showLoading = true,
                types = "0,1,2",
                page = page,
                pageSize = pageSize
            )
        } else if (url == searchCode) {
            val response = item?.data
            // Each search builds a fresh adapter, with an empty-view layout shown when the result
            // list is empty or null.
            val adapter = SelectGameAdapter(R.layout.choose_game_item_view, response?.data)
            adapter.setOnItemClickListener { adapter, _, position ->
                clickListener?.onItemClick(null, (adapter as SelectGameAdapter).data[position])
                dismiss()
            }
            val emptyView = LayoutInflater.from(context).inflate(R.layout.search_game_empty, null)
            adapter.setEmptyView(emptyView)
            binding?.searchRv?.run {
                removeItemDecoration(searchDivider)
                // The divider is added only when there are results, so the empty view appears
                // without it.
                if (!adapter.data.isNullOrEmpty()) {
                    addItemDecoration(searchDivider)
                }
                setAdapter(adapter)
            }
        } else {
            // Page 1 builds the browse adapter and its header, while later pages only append.
            if (page == 1) {
                val response = item?.data
                this.adapter = SelectGameAdapter(R.layout.choose_game_item_view, response?.data)
                this.adapter?.loadMoreModule?.setOnLoadMoreListener {
                    val ad = this.adapter
                    // The total is read from the page-1 reply captured by this lambda. For
                    // example, with total 45 and pageSize 20, pages 1 to 3 bring 20 + 20 + 5
                    // items, then size 45 equals total and loading ends.
                    if (ad?.data?.size == item?.data?.total) {
                        ad?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        // The next page's reply arrives with page above 1 and is appended by the
                        // last branch.
                        page++
                        HttpUtil.cc(
                            listener = this,
                            showLoading = true,
                            types = "0,1,2",
                            page = page,
                            pageSize = pageSize
                        )
                    }
                }
                this.adapter?.setOnItemClickListener { adapter, _, position ->
                    clickListener?.onItemClick(null, (adapter as SelectGameAdapter).data[position])
                    dismiss()
                }

                val view = LayoutInflater.from(context).inflate(R.layout.choose_game_header, null)
                // The header is always attached, but its recent-games title and list are made
                // visible only when the recent list is non-empty.
                val size = libraryBean?.data?.size ?: 0
                if (size > 0) {
                    view.findViewById<TextView>(R.id.recent_play_title).visibility = View.VISIBLE
                    val recyclerView = view.findViewById<RecyclerView>(R.id.recent_play_rv)
                    recyclerView.visibility = View.VISIBLE
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                    recyclerView.setHasFixedSize(true)
                    recyclerView.addItemDecoration(RecycleViewDivider.createForCard(recyclerView.context))
                    // Taps on a recent game go to the same callback and dismiss, just like the
                    // main lists.
                    val recentAdapter = SelectGameAdapter(R.layout.choose_game_item_view, libraryBean?.data) //最近玩的游戏
                    recentAdapter.setOnItemClickListener { adapter, _, position ->
                        clickListener?.onItemClick(null, (adapter as SelectGameAdapter).data[position])
                        dismiss()
                    }
                    recyclerView.adapter = recentAdapter
                }
                this.adapter?.setHeaderView(view)

                binding?.recyclerView?.adapter = this.adapter
            } else {
                val response = item?.data
                // When a page's data is null nothing is appended, yet loadMoreComplete still runs
                // so that scrolling can request again.
                response?.data?.let { adapter?.addData(it) }
                adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    override fun isLoadingEnable(url: Int): Boolean {
        return super<LoadingRequestListener>.isLoadingEnable(url)
    }

    override fun requestData(url: Int) {
        super<LoadingRequestListener>.requestData(url)
    }

    override fun error(e: Throwable?, url: Int) {
        super<LoadingRequestListener>.error(e, url)
    }

    override fun start(url: Int) {
        super<LoadingRequestListener>.start(url)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_insert_game_card
    }

    /**
     * Always asks for page 1 of recent games under loadCode. It does not change `page`, which the
     * follow-up browse request then uses.
     */
    fun loadGames() {
        HttpUtil.cc(
            listener = this,
            showLoading = true,
            types = "0,1,2",
            isRecent = true,
            page = 1,
            pageSize = pageSize,
            url = loadCode
        )
    }
}
