/*
 * Searches a game library by keyword and hands the picked game back to the activity that started
 * it. Each edit or search-key press resets pageIndex to 1 and sends a request through HttpUtil,
 * with a game type chosen from the start mode. onSearchResult builds a new adapter for page 1 or
 * appends later pages, and the adapter's load-more module raises pageIndex and fetches again.
 * pageIndex and searchKeyword are shared by the text listeners, searchGames and the load-more
 * callback. Tapping a row stores that game in an in-memory cache, sets RESULT_OK and closes the
 * activity.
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
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.SearchGameAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.User
import com.valvavia.sly.android.databinding.ActivitySwitchGameSearchBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.CommonUtil2

class SwitchGameSearchActivity : VbBaseActivity<ActivitySwitchGameSearchBinding>() {

    companion object {
        /**
         * searchGames reads startMode back to pick the game type filter, and the default 0 sends
         * no type. The caller gets the result with the requestCode passed here.
         */
        fun start(activity: Activity, requestCode: Int, startMode: Int = 0) {
            activity.startActivityForResult(
                Intent(activity, SwitchGameSearchActivity::class.java).apply {
                    putExtra(startModeKey, startMode)
                }, requestCode
            )
        }

        const val requestCode = 4098
        const val startModeKey = "start_mode"
    }

    private var user: User? = null
    private var searchGameAdapter: SearchGameAdapter? = null
    /**
     * Page number sent with each search. Every new keyword resets it to 1, and onSearchResult
     * treats page 1 as a fresh list.
     */
    private var pageIndex = 1
    private var searchKeyword: String? = null
    /**
     * Time of the last accepted item click. Any click within 1000 ms of it is dropped.
     */
    private var lastClickTime: Long = 0

    override fun setupViews() {
        ImmersionBar.with(this).run {
            statusBarDarkFont(false, 0.2f)
            fitsSystemWindows(false)
            init()
        }
    }

    override fun onStatusReset() {
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // This runs on every edit, so each typed character starts a new page-1 search. An
                // empty field hides the list and the clear button and sends no request.
                if (TextUtils.isEmpty(binding?.searchInput?.text.toString())) {
                    // 搜索关键词为空
                    binding?.recyclerView?.visibility = View.GONE
                    binding?.clearButton?.visibility = View.GONE
                } else {
                    if (!TextUtils.isEmpty(binding?.searchInput?.text.toString())) {
                        binding?.clearButton?.visibility = View.VISIBLE
                        pageIndex = 1
                        // trim(' ') strips only space characters. Input of only spaces becomes an
                        // empty keyword, which searchGames rejects with a toast.
                        searchKeyword =
                            binding?.searchInput?.text.toString().trim(' ')
                        searchGames()
                    }
                }
            }
        })

        binding?.backButton?.setOnClickListener { view -> onBackPressed() }

        binding?.searchInput?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this)
                pageIndex = 1
                searchKeyword = binding?.searchInput?.text.toString().trim(' ')
                searchGames()
            }
            // Returning false lets the editor also apply its default handling for the action.
            return@setOnEditorActionListener false
        }

        // Setting empty text fires afterTextChanged, which hides the list and the clear button.
        binding?.clearButton?.setOnClickListener { v -> binding?.searchInput?.setText("") }
    }

    override fun onDataPrepared() {
        // Turns off saved-state restore for the list and disables item animations.
        binding?.recyclerView?.setSaveEnabled(false)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.itemAnimator = null

        this.initTitleBar(showTitleBar = false)
        this.user = AppUtil.getCurrentUser()
    }

    override fun onDataCleared() {
        super.onDataCleared()
        binding?.searchInput?.requestFocus()
        // The empty view fills emptyContainer until the first search result arrives, and
        // onSearchResult hides it.
        binding?.emptyContainer?.addView(
            createEmptyView(
                R.mipmap.search_empty_icon, "暂时没有内容，稍后再来看看吧~"
            ), FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup
    ): ActivitySwitchGameSearchBinding {
        return ActivitySwitchGameSearchBinding.inflate(inflater, container, true)
    }

    private fun searchGames() {
        if (TextUtils.isEmpty(searchKeyword)) {
            showToast("请输入您要搜索的内容")
            return
        }
        if (CommonUtil2.containsSpecialChars(searchKeyword)) {
            showToast("搜索关键词中不能包含\\ / : * ? \" < > | ;特殊字符")
            return
        }
        // Mode 2 sends type "1" and mode 4 sends "2". Any other mode, such as the default 0, sends
        // an empty type.
        val gameType = when (intent.getIntExtra(startModeKey, 0)) {
            2 -> "1"
            4 -> "2"
            else -> ""
        }
        HttpUtil.searchGameList(
            this@SwitchGameSearchActivity,
            searchKeyword,
            gameType = gameType,
            page = pageIndex,
            pageSize = 10
        )
    }


    fun onSearchResult(
        item: ResponseItem<GameLibraryBean>?
    ) {
        binding?.emptyContainer?.visibility = View.GONE
        // A page-1 response builds a new adapter and replaces any earlier list. Later pages are
        // appended to the current adapter instead.
        if (1 == pageIndex) {
            val dataBeans = item?.data?.data
            searchGameAdapter = SearchGameAdapter(
                R.layout.switch_search_game_item_view, dataBeans, false
            )

            searchGameAdapter?.loadMoreModule?.setOnLoadMoreListener {
                // The total comes from this page-1 response. With a total of 23 and 10 items per
                // page, the third page brings the adapter to 23 items, and the next load-more call
                // ends paging. A missing total counts as Int.MAX_VALUE, so paging then never ends
                // by size.
                if ((searchGameAdapter?.data?.size ?: 0) >= (item?.data?.total ?: Int.MAX_VALUE)) {
                    // 如果总数据量和适配器数据量一致，必须调用此方法
                    searchGameAdapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    pageIndex += 1
                    searchGames()
                }
            }

            searchGameAdapter?.setOnItemClickListener { adapter, view, position ->

                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < 1000) {
                    return@setOnItemClickListener
                }
                lastClickTime = currentTime
                LogUtils.d("SwitchGameSearchActivity -> put SWITCH_GAME_SEARCH_ITEM")
                // This is null when the adapter or its data is missing. checkNotNull then throws
                // rather than caching null.
                val dataBean =
                    if (null == searchGameAdapter) null else if (null == searchGameAdapter?.data) null else (searchGameAdapter?.data?.get(
                        position
                    ))

                // The picked game is passed on through the in-memory cache under this key. The
                // result itself carries only RESULT_OK.
                CacheMemoryStaticUtils.put(
                    "SWITCH_GAME_SEARCH_ITEM", checkNotNull(dataBean)
                )

                setResult(RESULT_OK)
                onBackPressed()
                finish()
            }

            createEmptyView(
                R.mipmap.search_empty_icon, "暂时没有内容，稍后再来看看吧~"
            )?.run {
                searchGameAdapter?.setEmptyView(this)
            }

            searchGameAdapter?.addFooterView(
                LayoutInflater.from(this@SwitchGameSearchActivity)
                    .inflate(R.layout.footer_view, binding?.recyclerView, false)
            )
            binding?.recyclerView?.adapter = searchGameAdapter
        } else {
            val dataBeans = item?.data?.data
            dataBeans?.let { data ->
                searchGameAdapter?.addData(data)
            }
            // Marks this page as loaded so the module can ask for the next one.
            searchGameAdapter?.loadMoreModule?.loadMoreComplete()
        }
        // The list is shown for any result. For an empty first page, the adapter's own empty view
        // appears.
        binding?.recyclerView?.visibility = View.VISIBLE
    }
}
