/*
 * Shows a paged, one-column list of games filtered by one of a column type, tag or category id
 * from the launching intent, optionally narrowed by a typed keyword. onDataPrepared reads the
 * extras, sets the title and makes the first request through loadData. Keyword edits, the IME
 * search action, clearing and pull-to-refresh reset pageIndex to 1 and call loadData again. Each
 * response goes to updateList, which rebuilds the adapter for page 1 and appends rows for later
 * pages. pageIndex and keyword are shared state read by every request, so they must be set before
 * loadData runs.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ktx.immersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.GameTagAdapterV2
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.databinding.ActivityIndexOperationSearchV2Binding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.CommonUtil2

class IndexOperationSearchActivityV2 : VbBaseActivity<ActivityIndexOperationSearchV2Binding>() {

    /**
     * Filled from the intent in onDataPrepared; when non-empty it takes precedence over tag and
     * categoryId in loadData.
     */
    @JvmField
    var columnType: String? = null

    @JvmField
    var tag: String? = null

    @JvmField
    var categoryId: String? = null

    @JvmField
    var categoryName: String? = null

    /**
     * Recreated on every first-page response, so its listeners and empty view are attached again
     * each time.
     */
    private var adapter: GameTagAdapterV2? = null

    /**搜索列表页码值*/
    private var pageIndex = 1

    /**搜索列表页面大小*/
    private var pageSize = 20

    /**搜索关键字*/
    private var keyword: String? = ""

    /**
     * Only spaces are trimmed, not tabs or newlines; the page restarts at 1 and the keyword still
     * goes through the special-character check in search.
     */
    private fun triggerSearch() {
        keyword = binding?.etSearch?.text.toString().trim(' ')
        pageIndex = 1
        search()
    }

    private fun handleEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(this)
            triggerSearch()
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the search.
        return false
    }

    /**
     * The keyword is kept and only the page is reset, so a refresh reloads the first page of the
     * same filter and keyword.
     */
    private fun onRefresh() {
        pageIndex = 1
        loadData()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onClearClick(view: View?) {
        triggerClear()
    }

    /**
     * setText here also fires the TextWatcher registered in onStatusReset, which resets pageIndex
     * and calls search itself; this method does not reset pageIndex.
     */
    private fun triggerClear() {
        binding?.etSearch?.setText("")
        keyword = ""

        KeyboardUtils.hideSoftInput(this)
        loadData()
    }

    /**
     * If CommonUtil2.hasSpecialChar flags the keyword, a tip is shown, no request is sent and the
     * list stays as it was.
     */
    private fun search() {
        if (CommonUtil2.hasSpecialChar(keyword)) {
            showTips("搜索关键词中不能包含\\ / : * ? \" < > | ;特殊字符")
            return
        }
        loadData()
    }

    /**
     * item is the first-page response captured when the listener was set, so the total always
     * comes from that response. Example: total 45, pageSize 20: after pages 1 and 2 the adapter
     * holds 40 < 45, so page 3 is requested; at 45 rows loading ends. A missing total counts as
     * Int.MAX_VALUE, so loading never ends on the count alone.
     */
    private fun onLoadMore(item: ResponseItem<GameLibraryBean>?) {
        if ((adapter?.data?.size ?: 0) >= (item?.data?.total ?: Int.MAX_VALUE)) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            pageIndex += 1
            loadData()
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        KeyboardUtils.hideSoftInput(this)
        // Reads the adapter field rather than the lambda's adapter parameter; position indexes its
        // data list.
        GameDetailActivity.start(this, this.adapter?.data?.get(position)?.id)
    }

    /**
     * Nothing in this class calls it; it takes a game list response, and pageIndex decides whether
     * that response replaces or extends the list.
     */
    fun updateList(item: ResponseItem<GameLibraryBean>?) {
        if (pageIndex == 1) {
            // 分类
            if (!TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(item?.data?.cate_desc)) {
                binding?.tvCategoryDesc?.visibility = View.VISIBLE
                binding?.tvCategoryDesc?.text = item?.data?.cate_desc
            }


            adapter = GameTagAdapterV2(R.layout.rank_item_item_view_v2, item?.data?.data)
            val loadMoreModule = adapter?.loadMoreModule
            loadMoreModule?.setOnLoadMoreListener {
                onLoadMore(item)
            }
            adapter?.setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }

            // 暂无内容
            val ph = createEmptyView(R.mipmap.search_empty_icon, "暂时没有内容，稍后再来看看吧~")
            if (ph != null) adapter?.setEmptyView(ph)

            binding?.rvList?.adapter = adapter
        } else {
            item?.data?.data?.let {
                adapter?.addData(it)
            }
            // Tells the paging module the requested page has arrived so it can trigger the next
            // load on a later scroll.
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup
    ): ActivityIndexOperationSearchV2Binding {
        return ActivityIndexOperationSearchV2Binding.inflate(
            inflater,
            viewGroup,
            true
        )
    }

    override fun setupViews() {
        immersionBar {
            statusBarDarkFont(false, 0.2f)
            fitsSystemWindows(false)
        }
    }

    /**
     * Every text change, including the programmatic setText in triggerClear, restarts the search
     * at page 1.
     */
    override fun onStatusReset() {
        super.onStatusReset()

        // 监听editText变化
        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(binding?.etSearch?.text.toString())) {
                    binding?.ivClear?.visibility = View.GONE
                    keyword = ""
                } else if (!TextUtils.isEmpty(binding?.etSearch?.text.toString())) {
                    binding?.ivClear?.visibility = View.VISIBLE
                    keyword = binding?.etSearch?.text.toString().trim(' ')
                }
                pageIndex = 1
                search()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })


        // 监听输入法回车
        binding?.etSearch?.setOnEditorActionListener { v, actionId, event ->
            handleEditorAction(v, actionId, event)
        }
        // 下拉刷新
        binding?.refreshLayout?.setOnRefreshListener { onRefresh() }

        // 回退按钮
        binding?.btnBack?.setOnClickListener { onBackClick(it) }

        // 清空输入框
        binding?.ivClear?.setOnClickListener { onClearClick(it) }
    }

    /**
     * Tag is checked after category, so when both are present the tag becomes the title; a
     * category without a name falls back to the default label.
     */
    private fun updateHeader() {
        // 分类
        if (!TextUtils.isEmpty(categoryId)) {
            binding?.tvTitle?.text = categoryName ?: "可用游戏"
        }

        // 标签
        if (!TextUtils.isEmpty(tag)) {
            binding?.tvTitle?.text = tag
        }
    }

    /**
     * The extras must be read before updateHeader and loadData, since both depend on them.
     */
    override fun onDataPrepared() {
        // A one-span grid lays the items out as a single vertical list.
        binding?.rvList?.layoutManager = GridLayoutManager(this, 1)

        columnType = intent.getStringExtra(EXTRA_COLUMN_TYPE)
        categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID)
        categoryName = intent.getStringExtra(EXTRA_CATEGORY_NAME)
        tag = intent.getStringExtra(EXTRA_TAG)

        updateHeader()
        loadData()
    }

    /**
     * Stops the pull-to-refresh indicator when any request ends, whatever its requestId.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.refreshLayout?.finishRefresh()
    }

    /**
     * Sends at most one request, choosing the first non-empty filter in the order column type,
     * tag, category and passing null for the other two; if all three are empty nothing is
     * requested.
     */
    private fun loadData() {
        when {
            // 专栏
            !TextUtils.isEmpty(columnType) -> {
                HttpUtil.getGameLibraryList(this, pageIndex, pageSize, columnType, null, null, keyword)
            }
            // 标签
            !TextUtils.isEmpty(tag) -> {
                HttpUtil.getGameLibraryList(this, pageIndex, pageSize, null, tag, null, keyword)
            }
            // 分类
            !TextUtils.isEmpty(categoryId) -> {
                HttpUtil.getGameLibraryList(this, pageIndex, pageSize, null, null, categoryId, keyword)
            }
        }
    }

    companion object {
        /**
         * Empty or null values are not put on the intent, so the activity reads them back as null
         * and loadData skips them.
         */
        fun start(
            activity: Activity,
            columnType: String?,
            tag: String? = null,
            categoryId: String? = null,
            categoryName: String? = null
        ) {
            val intent = Intent(activity, IndexOperationSearchActivityV2::class.java)
            if (!TextUtils.isEmpty(columnType)) intent.putExtra(EXTRA_COLUMN_TYPE, columnType)
            if (!TextUtils.isEmpty(tag)) intent.putExtra(EXTRA_TAG, tag)
            if (!TextUtils.isEmpty(categoryId)) intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            if (!TextUtils.isEmpty(categoryName)) intent.putExtra(EXTRA_CATEGORY_NAME, categoryName)
            activity.startActivity(intent)
        }

        /**专栏类型*/
        const val EXTRA_COLUMN_TYPE = "column_type"

        /**标签*/
        const val EXTRA_TAG = "tag"

        /**分类id*/
        const val EXTRA_CATEGORY_ID = "category_id"

        /**分类名称*/
        const val EXTRA_CATEGORY_NAME = "category_name"
    }
}
