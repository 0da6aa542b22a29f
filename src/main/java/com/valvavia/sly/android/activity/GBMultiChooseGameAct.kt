/*
 * Lets the user pick up to a set number of games from a paged game library, optionally headed by a
 * recently played list, and from a keyword search, then hands the choice back through an in-memory
 * cache. onDataPrepared reads the limits from the launch Bundle, restores any cached selection and
 * calls loadGames. handleGameResponse branches on the request code: the recent list is kept in
 * gameLibrary and then triggers the first page of the full list, full-list pages fill listAdapter,
 * and search results replace searchAdapter. Taps in any of the three lists go through toggleGame,
 * which keeps selectedGames, the check and showCover flags and the bottom bar in step.
 */
package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.room.MultiSelectGameAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityGbMultichooseGameBinding
import com.valvavia.sly.android.event.RefreshUIEvent
import com.valvavia.sly.android.fragment.RelayRoomFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import org.greenrobot.eventbus.EventBus

class GBMultiChooseGameAct : VbBaseActivity<ActivityGbMultichooseGameBinding>() {
    companion object {
        /**
         * Returns the companion object itself, so callers can reach start through it.
         */
        val launcher get() = this

        const val ROOM_MODE_KEY = "multi_choose_room_mode"
        const val CACHE_KEY = "multi_choose_game"

        /**
         * Puts the optional Bundle under the "args" extra, which onDataPrepared reads back with
         * getBundleExtra("args").
         */
        fun start(context: Context, args: Bundle? = null) {
            val intent = Intent(context, GBMultiChooseGameAct::class.java)
            if (args != null) {
                intent.putExtra("args", args)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The recently played response, set only by the INIT_REQUEST_CODE branch; when non-empty it
     * feeds the header list and is filtered out of the full list.
     */
    private var gameLibrary: GameLibraryBean? = null
    private var listAdapter: MultiSelectGameAdapter? = null
    private var recentAdapter: MultiSelectGameAdapter? = null
    private var searchAdapter: MultiSelectGameAdapter? = null

    /**
     * Shared by full-list paging and search: a search resets it to 1, and loadMoreGames increments
     * it.
     */
    private var pageIndex = 1
    private val pageSize = 20
    private val SEARCH_REQUEST_CODE = 257
    private val INIT_REQUEST_CODE = 258

    /**
     * Selection limit; defaults to 5 and may be replaced by MAX_CHOOSE_GAME from the launch args.
     */
    private var maxChoose = 5
    private var needPlayed = true
    /**
     * Current selection, matched against response items by id rather than by instance, because
     * each list and each response holds its own DataBean objects.
     */
    private var selectedGames = arrayListOf<GameLibraryBean.DataBean>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityGbMultichooseGameBinding {
        // Passing true attaches the inflated layout to container at once.
        return ActivityGbMultichooseGameBinding.inflate(inflater, container, true);
    }

    override fun onStatusReset() {
        super.onStatusReset()
        binding?.searchInputLayout?.ivClean?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                binding?.searchInputLayout?.etInput?.setText("")
            }
        })
        binding?.searchInputLayout?.etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit either restores the full list (text empty) or fires a new search for the
            // whole text, so each keystroke sends one request.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty("${binding?.searchInputLayout?.etInput?.text}")) {//输入框置空
                    binding?.searchInputLayout?.ivClean?.visibility = View.GONE
                    binding?.recyclerView?.visibility = View.VISIBLE
                    binding?.searchRv?.visibility = View.GONE
                    // Reloads the list from page 1 and resets the bottom views, keeping the
                    // current selection.
                    loadGames()
                    updateBottomViews()
                } else if (!TextUtils.isEmpty("${binding?.searchInputLayout?.etInput?.text}")) {//搜索内容不为空
                    binding?.searchInputLayout?.ivClean?.visibility = View.VISIBLE
                    binding?.recyclerView?.visibility = View.GONE
                    binding?.searchRv?.visibility = View.VISIBLE

                    // A search always asks for page 1 with pageSize * 5, i.e. 100 results, and
                    // answers with SEARCH_REQUEST_CODE.
                    pageIndex = 1
                    HttpUtil.requestGameLibrary(
                        this@GBMultiChooseGameAct,
                        "${binding?.searchInputLayout?.etInput?.text}".trim(' '),
                        needPlayed = needPlayed,
                        platforms = "0,1,2",
                        page = pageIndex,
                        pageSize = pageSize * 5,
                        requestCode = SEARCH_REQUEST_CODE
                    )
                }
            }

        })

        binding?.btnOk?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // The cache is written only for 1 to maxChoose selections; the event is posted and
                // the screen closed in every case.
                if (selectedGames.size in 1..maxChoose) {
                    CacheMemoryStaticUtils.put(CACHE_KEY, selectedGames)//缓存一份
                }
                // Posts a RefreshUIEvent addressed to RelayRoomFragment with code 4369, so the
                // receiver can read the cached list.
                EventBus.getDefault()
                    .post(
                        RefreshUIEvent(
                            RelayRoomFragment::class.java,
                            4369
                        )
                    )
                onBackPressed()
            }

        })
    }

    private fun loadSelectedCache() {
        val cache = CacheMemoryStaticUtils.get<Any>(CACHE_KEY)
        if (null != cache) {
            // Unchecked cast: whatever sits under CACHE_KEY is taken to be the list that the OK
            // button stored.
            selectedGames = cache as ArrayList<GameLibraryBean.DataBean>
        }
    }

    private fun toggleGame(gameItem: GameLibraryBean.DataBean) {
        // An item carrying the cover is one the user may not pick because the limit is reached, so
        // the tap only shows a toast.
        if (gameItem.showCover) {
            showToast("最多仅可选择${maxChoose}个游戏")
            return
        }
        gameItem.check = !gameItem.check
        if (gameItem.check) {
            selectedGames.add(gameItem)
        } else {
            // Filtering first builds a separate list, so items are removed without changing
            // selectedGames while iterating it; every entry with the same id goes.
            for (item in selectedGames.filter { it.id == gameItem.id }) {
                selectedGames.remove(item)
            }
        }
        // Covers are set only when the count hits exactly maxChoose. With maxChoose 5, picking a
        // fifth game covers every unchecked item in the recent, full and search lists; deselecting
        // one drops the count to 4 and clears all covers.
        if (selectedGames.size == maxChoose) {//选择达到最大数量,未选中的游戏显示遮罩
            if ((gameLibrary?.data?.size ?: 0) > 0) {
                gameLibrary?.data?.forEach {
                    if (!it.check) {
                        it.showCover = true
                    }
                }
                recentAdapter?.notifyDataSetChanged()
            }
            listAdapter?.data?.forEach {
                if (!it.check) {
                    it.showCover = true
                }
            }
            listAdapter?.notifyDataSetChanged()
            searchAdapter?.data?.forEach {
                if (!it.check) {
                    it.showCover = true
                }
            }
            searchAdapter?.notifyDataSetChanged()
        } else {//如果遮罩没有隐藏则隐藏
            // The recent list is changed through gameLibrary.data, the same list recentAdapter was
            // built on, so notifying recentAdapter redraws it.
            if ((gameLibrary?.data?.size ?: 0) > 0) {
                gameLibrary?.data?.forEach {
                    if (it.showCover) {
                        it.showCover = false
                    }
                }
                recentAdapter?.notifyDataSetChanged()
            }
            listAdapter?.data?.forEach {
                if (it.showCover) {
                    it.showCover = false
                }
            }
            listAdapter?.notifyDataSetChanged()
            searchAdapter?.data?.forEach {
                if (it.showCover) {
                    it.showCover = false
                }
            }
            searchAdapter?.notifyDataSetChanged()
        }
        // Runs after every accepted toggle, so the hint, thumbnails and OK button match the new
        // count.
        updateBottomViews()
    }

    private fun updateBottomViews() {
        // With nothing selected the hint shows and OK is disabled, so an empty selection cannot be
        // confirmed.
        if (selectedGames.size <= 0) {//未选择时显示提示文字
            binding?.tvChooseHint?.visibility = View.VISIBLE
            binding?.llChooseGameShow?.visibility = View.GONE
            binding?.btnOk?.isEnabled = false
        } else {
            binding?.tvChooseHint?.visibility = View.GONE
            binding?.llChooseGameShow?.visibility = View.VISIBLE
            binding?.btnOk?.isEnabled = true
            // All five thumbnails are hidden first, then one is shown per selected index, so a
            // deselected game leaves no stale image.
            binding?.ivGame0?.visibility = View.GONE
            binding?.ivGame1?.visibility = View.GONE
            binding?.ivGame2?.visibility = View.GONE
            binding?.ivGame3?.visibility = View.GONE
            binding?.ivGame4?.visibility = View.GONE

            // Only indexes 0 to 4 have an image view; with six or more selected no thumbnail is
            // shown.
            if (selectedGames.size < 6) {
                selectedGames.forEachIndexed { index, dataBean ->
                    if (index == 0) {
                        binding?.ivGame0?.visibility = View.VISIBLE
                        GlideImageLoader.getInstance().loadImage(this, dataBean.logo, binding?.ivGame0)
                    } else if (index == 1) {
                        binding?.ivGame1?.visibility = View.VISIBLE
                        GlideImageLoader.getInstance().loadImage(this, dataBean.logo, binding?.ivGame1)
                    } else if (index == 2) {
                        binding?.ivGame2?.visibility = View.VISIBLE
                        GlideImageLoader.getInstance().loadImage(this, dataBean.logo, binding?.ivGame2)
                    } else if (index == 3) {
                        binding?.ivGame3?.visibility = View.VISIBLE
                        GlideImageLoader.getInstance().loadImage(this, dataBean.logo, binding?.ivGame3)
                    } else if (index == 4) {
                        binding?.ivGame4?.visibility = View.VISIBLE
                        GlideImageLoader.getInstance().loadImage(this, dataBean.logo, binding?.ivGame4)
                    }
                }
            }
        }
    }

    override fun onDataPrepared() {
        initTitleBar(getString(R.string.choose_game), true, showDivider = true)
        val args = intent?.getBundleExtra("args")
        // Both args fall back to their defaults (5 and true) when the Bundle or the key is absent.
        maxChoose = args?.getInt("MAX_CHOOSE_GAME", 5) ?: 5
        needPlayed = args?.getBoolean("needPlayed", true) ?: true
        binding?.tvChooseHint?.text = "可选择${maxChoose}款游戏"

        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.searchRv?.layoutManager = LinearLayoutManager(this)
        binding?.searchInputLayout?.etInput?.hint = "请输入游戏名称"

        // The cache is loaded before the first request, so handleGameResponse can mark earlier
        // picks as checked.
        loadSelectedCache()//加载缓存
        loadGames()//加载游戏列表
        updateBottomViews()//更新底部文案及cover
    }

    private fun loadGames() {
        // With needPlayed the first request asks for recently played games and returns
        // INIT_REQUEST_CODE; otherwise it uses code 0 and lands straight in the full-list branch.
        HttpUtil.requestGameLibrary(
            this,
            showLoading = true,
            platforms = "0,1,2",
            recentPlayed = needPlayed,
            page = 1,
            pageSize = pageSize,
            requestCode = if (needPlayed) INIT_REQUEST_CODE else 0
        )
    }

    /**
     * Before branching, each returned item whose id is already selected gets its check flag, and
     * if the limit is reached every unchecked item gets the cover, so fresh pages follow the
     * current selection.
     */
    fun handleGameResponse(result: ResponseItem<GameLibraryBean>?, requestCode: Int) {
        if (null == result || result.data == null) {
            return
        }

        if (selectedGames.size > 0) {
            result.data?.data?.forEach { item ->
                selectedGames.forEach { select ->
                    if (item.id == select.id) {
                        item.check = true
                    }
                }
            }
        }
        // Uses >= rather than ==, so a cached selection larger than maxChoose still covers the
        // rest.
        if (selectedGames.size >= maxChoose) {
            result.data?.data?.forEach {
                if (!it.check) {
                    it.showCover = true
                }
            }
        }

        when (requestCode) {
            INIT_REQUEST_CODE -> {
                gameLibrary = result.data
                // Chains the request for the full list; no requestCode is passed here, so its
                // response falls through to the else branch.
                HttpUtil.requestGameLibrary(
                    this,
                    showLoading = true,
                    platforms = "0,1,2",
                    page = pageIndex,
                    pageSize = pageSize
                )
            }

            SEARCH_REQUEST_CODE -> {
                val searchList = result.data?.data
                if (selectedGames.size in 1..maxChoose && searchList != null) {
                    searchList.forEach { game ->
                        selectedGames.forEach { select ->
                            if (select.id == game.id) {
                                game.check = true
                            }
                        }
                    }
                }
                if (selectedGames.size >= maxChoose && null != searchList) {
                    searchList.forEach {
                        if (!it.check) {
                            it.showCover = true
                        }
                    }
                }
                // Each search response builds a new adapter, replacing the previous results and
                // their click listener.
                searchAdapter =
                    MultiSelectGameAdapter(R.layout.multi_choose_game_item_view, result.data?.data)
                searchAdapter?.setOnItemClickListener { adapter, _, i ->
                    onSearchItemClick(adapter, i)
                }
                val emptyView =
                    LayoutInflater.from(this).inflate(R.layout.search_game_empty, null)
                searchAdapter?.setEmptyView(emptyView)
                binding?.searchRv?.adapter = searchAdapter
            }

            else -> {

                var currentList = result.data?.data
                val recentList = gameLibrary?.data?.size ?: 0
                // Games already shown in the recent header are dropped from the full list so none
                // appears twice.
                if (recentList > 0) {
                    // 去掉已在最近玩过列表中的游戏
                    currentList = currentList?.filter { game ->
                        var result = false
                        gameLibrary?.data?.forEach { recentGame ->
                            if (recentGame.id == game.id) {
                                result = true
                                // The labelled return only ends the current lambda call, so the
                                // loop keeps going, but the flag stays true.
                                return@forEach
                            }
                        }
                        !result
                    } as MutableList<GameLibraryBean.DataBean>?
                }

                // Page 1 builds the adapter, header and load-more listener; later pages only
                // append.
                if (pageIndex == 1) {
                    listAdapter =
                        MultiSelectGameAdapter(R.layout.multi_choose_game_item_view, currentList)
                    listAdapter?.let {
                        it.setHasStableIds(true)
                        it.loadMoreModule?.setOnLoadMoreListener {
                            // The listener captures this page-1 response, so loadMoreGames always
                            // compares against its total.
                            loadMoreGames(result)
                        }
                        it.setOnItemClickListener { adapter, _, i ->
                            onListItemClick(adapter, i)
                        }
                    }

                    val header =
                        LayoutInflater.from(this).inflate(R.layout.choose_game_header, null)

                    // The header's recent list and title show only when the recently played
                    // response had items; otherwise the header keeps its default layout.
                    val headerSize = gameLibrary?.data?.size ?: 0
                    if (headerSize > 0) {
                        header.findViewById<TextView>(R.id.recent_play_title).visibility =
                            View.VISIBLE
                        header.findViewById<TextView>(R.id.all_title).text = "其它游戏"
                        header.findViewById<RecyclerView>(R.id.recent_play_rv).apply {
                            visibility = View.VISIBLE
                            layoutManager = LinearLayoutManager(context)
                            setHasFixedSize(true)
                            recentAdapter = MultiSelectGameAdapter(
                                R.layout.multi_choose_game_item_view,
                                this@GBMultiChooseGameAct.gameLibrary?.data
                            )
                            recentAdapter?.setOnItemClickListener { adapter, _, i ->
                                onRecentItemClick(adapter, i)
                            }
                            adapter = recentAdapter
                        }


                    }
                    listAdapter?.setHeaderView(header)
                    binding?.recyclerView?.adapter = listAdapter
                } else {
                    // A null page adds nothing but still completes load-more, so the spinner
                    // stops.
                    if (null != currentList) {
                        listAdapter?.addData(currentList)
                    }
                    listAdapter?.loadMoreModule?.loadMoreComplete()
                }
            }
        }
    }

    private fun loadMoreGames(result: ResponseItem<GameLibraryBean>?) {
        // Counts loaded games as full-list items plus recent items, since recent games were
        // filtered out of the full list. With total 45, 5 recent and 40 listed, loaded is 45 and
        // loading stops.
        val loaded = listAdapter?.data?.size?.plus(gameLibrary?.data?.size ?: 0)
        // The end footer is added only when the count equals total exactly.
        if (loaded == result?.data?.total) {
            listAdapter?.loadMoreModule?.loadMoreEnd(true)
            listAdapter?.addFooterView(
                LayoutInflater.from(this).inflate(
                    R.layout.footer_view_v5,
                    binding?.recyclerView,
                    false
                )
            )
        } else {
            // Advances pageIndex before the request; the response returns through the else branch
            // and is appended because pageIndex is no longer 1.
            pageIndex++
            HttpUtil.requestGameLibrary(
                this,
                showLoading = true,
                platforms = "0,1,2",
                page = pageIndex,
                pageSize = pageSize
            )
        }
    }

    /**
     * All three click handlers read the tapped item from the adapter's own data and pass it to
     * toggleGame.
     */
    private fun onListItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val gameItem = (adapter as MultiSelectGameAdapter).data[position]
        toggleGame(gameItem)
    }

    private fun onRecentItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val gameItem = (adapter as MultiSelectGameAdapter).data[position]
        toggleGame(gameItem)
    }

    private fun onSearchItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val gameItem = (adapter as MultiSelectGameAdapter).data[position]
        toggleGame(gameItem)
    }
}
