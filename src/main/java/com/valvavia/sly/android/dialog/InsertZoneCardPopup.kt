/*
 * Shows a bottom sheet for picking a community group, either from a recommended list or from
 * keyword search results, and passes the chosen group to the registered callback before closing.
 * The search box decides which list is loaded: empty text reloads the recommended list, and any
 * other text starts a keyword search. Both lists share one adapter and one page size, but each
 * keeps its own page counter. searchId makes sure only the answer to the latest keyword request is
 * shown.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Space
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ItemClickCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.community.CommunityGroupAdapter
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.community.group.CommunityGroupListBean
import com.valvavia.sly.android.databinding.PopupInsertSocietyCardBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener

/**
 * 一个带搜索的列表 已经定制了数据处理 使用时只需要关注popup的引入方法已经对应的回调即可
 */
class InsertZoneCardPopup(context: Context) : BottomPopupView(context), View.OnClickListener, LoadingRequestListener {

    private var binding: PopupInsertSocietyCardBinding? = null
    private var listener: ItemClickCallback<CommunityGroup>? = null
    private var keyword: String? = null
    private var pageIndex = 1 //关键字搜索的请求页数
    private var pageSize = 100 //每次请求的内容条数
    private var searchPageIndex = 1 //圈子列表的请求页数
    private var searchId = 0 // the last keyword request sent; loadGroups moves it on too, so an earlier search's answer is dropped

    override fun getImplLayoutId() = R.layout.popup_insert_society_card
    /**
     * Built lazily, on first use in setupRecyclerView. Clicking a row passes that row's group to
     * the listener and then closes the popup. An empty view is set only when the context is a
     * BaseActivity that returns one, and a 20dp blank footer pads the end of the list.
     */
    private val mAdapter by lazy {
        CommunityGroupAdapter(R.layout.item_view_insert_zone_list, null, false).apply {
            this@apply.setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    listener?.onItemClick(null, this@apply.data[position])
                    dismiss()
                }
            })
            (context as? BaseActivity)?.let {
                val emptyView = it.createEmptyView(R.mipmap.empty_icon, "暂无数据")
                emptyView?.let {
                    this.setEmptyView(emptyView)
                }
            }
            val space = Space(context!!)
            space.minimumHeight = SizeUtils.dp2px(20F)
            addFooterView(space)
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopupInsertSocietyCardBinding.bind(popupImplView)
        setupRecyclerView()
        binding?.title?.text = "插入圈子"
        binding?.searchInput?.etInput?.hint = "请输入圈子名称"
        // The recommended list is requested as soon as the popup is created, before any text is
        // typed.
        loadGroups(0)
        binding?.closeImg?.setOnClickListener(this)
        binding?.searchInput?.ivClean?.setOnClickListener(this)
        binding?.searchInput?.etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // 视图变化的回调
            override fun afterTextChanged(s: Editable?) {
                // 如果变成了空字符串，怎显示推荐内容
                if (TextUtils.isEmpty(binding?.searchInput?.etInput?.text.toString())) {
                    binding?.searchInput?.ivClean?.visibility = View.GONE
                    searchPageIndex = 1
                    loadGroups(0) // 重新加载推荐圈子列表
                } else if (!TextUtils.isEmpty(binding?.searchInput?.etInput?.text.toString())) { // 如果不为空字符串,则显示根据关键字查询的结果
                    binding?.searchInput?.ivClean?.visibility = View.VISIBLE
                    pageIndex = 1
                    // Only spaces are trimmed. If the text is all spaces, the keyword is empty,
                    // requestSearch sends nothing and the list stays as it was.
                    keyword = binding?.searchInput?.etInput?.text.toString().trim(' ')
                    requestSearch()
                }
            }

        })
    }

    /**
     * With isSaveEnabled off, the list does not save or restore its own view state, such as scroll
     * position.
     */
    fun setupRecyclerView() {
        binding?.societyList?.run {
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_clean) {
            // Clearing the text fires afterTextChanged with empty text, which hides this icon and
            // reloads the recommended list.
            binding?.searchInput?.etInput?.setText("")
        } else {
            // Any other view using this listener, here the close image, just closes the popup.
            dismiss()
        }
    }


    fun setOnMyClickListener(onClickListener: ItemClickCallback<CommunityGroup>) {
        listener = onClickListener
    }

    private fun requestSearch() {
        if (!TextUtils.isEmpty(keyword)) {
            // The pre-incremented searchId becomes this request's code, so onFirstPageResponse
            // accepts only the answer to this call.
            HttpUtil.searchGroups(this, keyword!!, pageIndex, pageSize, ++searchId)
        }
    }


    /**
     * Handles keyword search results. Page 1 replaces the list and page 2 onwards appends, so
     * pageIndex must be reset before a new keyword is sent. The answer to any request but the last
     * one sent is dropped.
     */
    fun <T : Any?> onFirstPageResponse(item: ResponseItem<T>?, requestCode: Int) {
        if (requestCode != searchId) return
        val response = item?.data
        response.let {
            val bean = it as? CommunityGroupListBean
            if (pageIndex == 1) {
                // Removes any load-more listener left by the other list or an earlier keyword,
                // because both lists share this adapter.
                mAdapter.loadMoreModule.setOnLoadMoreListener(null)
                mAdapter.setNewInstance(bean?.data)
                // Load-more is turned on only when total is larger than one page. The listener
                // keeps this first page's bean, so its total bounds every later page. With
                // pageSize 100 and total 250, pages of 100, 100 and 50 arrive, and the short third
                // page ends loading.
                if ((bean?.total ?: 0) > pageSize) {
                    LogUtils.d("updateSearchData 10")
                    mAdapter.loadMoreModule?.setOnLoadMoreListener {
                        onFirstLoadMore(bean)
                    }
                }
            } else {
                //搜索模式下的更多请求内容  需要不断的添加到adapter中
                bean?.data?.let {
                    mAdapter.addData(it)
                }
                // A page shorter than pageSize means there is nothing more to fetch. A full page
                // leaves load-more open for the next scroll.
                if ((bean?.data?.size ?: 0) < pageSize) {
                    mAdapter.loadMoreModule?.loadMoreEnd(true)
                } else {
                    mAdapter.loadMoreModule?.loadMoreComplete()
                }
                LogUtils.d("updateSearchData 13")
            }
        }
    }

    /**
     * Same flow as onFirstPageResponse, but for the recommended list, paged by searchPageIndex. It
     * is dropped once text is typed, as the list then shows the keyword's results.
     */
    fun <T : Any?> onSecondPageResponse(item: ResponseItem<T>?) {
        if (!TextUtils.isEmpty(binding?.searchInput?.etInput?.text)) return
        val response = item?.data
        response.let {
            val bean = it as? CommunityGroupListBean
            if (searchPageIndex == 1) {
                mAdapter.loadMoreModule.setOnLoadMoreListener(null)
                mAdapter.setNewInstance(bean?.data)
                // Same as the search branch, except the listener calls onSecondLoadMore, which
                // pages with searchPageIndex.
                if ((bean?.total ?: 0) > pageSize) {
                    LogUtils.d("updateSearchData 20")
                    mAdapter.loadMoreModule?.setOnLoadMoreListener {
                        onSecondLoadMore(bean)
                    }
                }
            } else {
                //加载更多的内容  需要不断的添加到adapter中
                bean?.data?.let {
                    mAdapter.addData(it)
                }
                if ((bean?.data?.size ?: 0) < pageSize) {
                    mAdapter.loadMoreModule?.loadMoreEnd(true)
                } else {
                    mAdapter.loadMoreModule?.loadMoreComplete()
                }
                LogUtils.d("updateSearchData 23")
            }
        }
    }

    private fun onFirstLoadMore(bean: CommunityGroupListBean?) {
        val data = mAdapter.data
        // All items are loaded once the adapter holds at least total items. Otherwise the next page
        // is requested.
        if ((data?.size ?: 0) >= (bean?.total ?: 0)) {
            LogUtils.d("updateSearchData 11")
            mAdapter.loadMoreModule?.loadMoreEnd(true)
        } else {
            LogUtils.d("updateSearchData 12")
            // The page number goes up before the request is sent, so its answer takes the append
            // branch in onFirstPageResponse.
            pageIndex++
            requestSearch()
        }
    }

    private fun onSecondLoadMore(bean: CommunityGroupListBean?) {
        val data = mAdapter.data
        if ((data?.size ?: 0) >= (bean?.total ?: 0)) {
            LogUtils.d("updateSearchData 21")
            mAdapter.loadMoreModule?.loadMoreEnd(true)
        } else {
            LogUtils.d("updateSearchData 22")
            // loadGroups() uses the default page argument 0. Because it moves searchId, it also
            // drops any keyword answer still pending.
            searchPageIndex++
            loadGroups()
        }
    }

    /**
     * Requests the recommended list at searchPageIndex and passes page through to HttpUtil
     * unchanged. Incrementing searchId first makes any keyword search still in flight fail the
     * check in onFirstPageResponse.
     */
    fun loadGroups(page: Int = 0) {
        searchId++
        HttpUtil.getZoneRecommendList(this, this.searchPageIndex, this.pageSize, page)
    }
}
