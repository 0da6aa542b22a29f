/*
 * Provides a paged game search screen filtered by a column type passed through the launching
 * intent. Typing, the keyboard search action, the clear button and pull-to-refresh all update
 * keyword and pageNum, then call loadData, which sends the current page, size, column type and
 * keyword to HttpUtil. When handleResult sees page 1 it builds a new adapter with load-more and
 * item-click handling. Later pages are appended to that adapter. pageNum is shared state, so every
 * new query must reset it to 1 before loading, or results would be appended to the previous list.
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

import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.GameTagAdapterV2
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.databinding.ActivityIndexOperationSearchBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.CommonUtil2

class IndexOperationSearchActivity : VbBaseActivity<ActivityIndexOperationSearchBinding>() {

    private var columnType: String? = null
    private var adapter: GameTagAdapterV2? = null
    private var pageNum = 1
    private var pageSize = 20
    private var keyword: String? = ""

    override fun onStatusReset() {
        super.onStatusReset()

        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs on every edit, so each keystroke resets to page 1 and starts a new validated
            // search; trim(' ') strips only space characters.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(binding?.etSearch?.text.toString())) {
                    binding?.ivClear?.visibility = View.GONE
                    keyword = ""
                } else if (!TextUtils.isEmpty(binding?.etSearch?.text.toString())) {
                    binding?.ivClear?.visibility = View.VISIBLE
                    keyword = binding?.etSearch?.text.toString().trim(' ')
                }
                pageNum = 1
                validateAndSearch()
            }
        })
        binding?.etSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this)
                keyword = binding?.etSearch?.text.toString().trim(' ')
                pageNum = 1
                validateAndSearch()
            }

            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }

        binding?.refreshLayout?.setOnRefreshListener {
            pageNum = 1
            loadData()
        }

        binding?.ivBack?.setOnClickListener {
            onBackPressed()
        }

        binding?.ivClear?.setOnClickListener {
            binding?.etSearch?.setText("")
            keyword = ""
            KeyboardUtils.hideSoftInput(this)
            loadData()
        }

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityIndexOperationSearchBinding {
        return ActivityIndexOperationSearchBinding.inflate(inflater, container, true)
    }

    /**
     * A keyword containing illegal file characters only shows a toast and sends no request,
     * although callers have already reset pageNum.
     */
    fun validateAndSearch() {
        if (CommonUtil2.hasIllegalFileChars(keyword)) {
            showToast("搜索关键词中不能包含\\ / : * ? \" < > | ;特殊字符")
        } else {
            loadData()
        }
    }

    fun handleResult(resp: ResponseItem<GameLibraryBean>?) {
        // Page 1 replaces the whole adapter, so old items and listeners are dropped rather than
        // merged.
        if (pageNum == 1) {
            adapter = GameTagAdapterV2(R.layout.rank_item_item_view, resp?.data?.data)
            adapter?.loadMoreModule?.setOnLoadMoreListener {
                // Stop paging once every item reported by the first page's total is shown
                if ((adapter?.data?.size ?: 0) >= (resp?.data?.total ?: Int.MAX_VALUE)) {
                    // For example, with a total of 45 and a page size of 20, sizes 20 and 40
                    // request pages 2 and 3, and a size of 45 ends paging; a null total falls back
                    // to Int.MAX_VALUE and never ends by count.
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    pageNum += 1
                    loadData()
                }
            }
            adapter?.setOnItemClickListener { _, _, position ->
                val id = (adapter?.data?.get(position) as GameLibraryBean.DataBean?)?.id
                GameDetailActivity.start(this, id)
            }
            val emptyView = createEmptyView(R.mipmap.search_empty_icon, "暂时没有内容，稍后再来看看吧~")
            // The empty view is set only when createEmptyView returns a view.
            if (null != emptyView) {
                adapter?.setEmptyView(emptyView)
            }
            binding?.recyclerView?.adapter = adapter

        } else {
            // Later pages are appended, and load-more is marked complete even when the response
            // carries no data.
            resp?.data?.data?.let { adapter?.addData(it) }
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    override fun onDataPrepared() {
        // A span count of 1 lays the grid out as a single column.
        binding?.recyclerView?.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, 1)

        // Read before the first loadData, and reused unchanged for every later request.
        columnType = intent.getStringExtra(COLUMN_TYPE)

        loadData()
    }

    fun loadData() {
        HttpUtil.requestGameLibrary(this, pageNum, pageSize, columnType, null, null, keyword)
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Stops the pull-to-refresh indicator whenever any request ends, whatever triggered it.
        binding?.refreshLayout?.finishRefresh()
    }

    companion object {
        const val COLUMN_TYPE = "column_type"

        fun start(activity: Activity, type: String?) {
            val intent = Intent(activity, IndexOperationSearchActivity::class.java)
            // The type is stored under COLUMN_TYPE, which onDataPrepared reads back.
            intent.putExtra(COLUMN_TYPE, type)
            activity.startActivity(intent)
        }
    }

    override fun setupViews() {
        val bar = ImmersionBar.with(this)
        bar.statusBarDarkFont(false, .2f)
        // With fitsSystemWindows off, the layout is not padded for the status bar.
        bar.fitsSystemWindows(false)
        bar.init()
    }
}
