/*
 * Shows a paged list of posts the user can pick from, hides the current post, and hands the tapped
 * one to a listener set by the host. initView reads the type and post id from the arguments and
 * requests page 1. handleResponse then builds a new adapter on page 1 or appends to it on later
 * pages. page is the shared cursor: handleLoadMore increments it before each request, and
 * handleResponse branches on it.
 */
package com.valvavia.sly.android.fragment.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ItemClickCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.community.InsertPostAdapter
import com.valvavia.sly.android.bean.community.h5.PostSelectBean
import com.valvavia.sly.android.databinding.FragmentRecyclerViewV2Binding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.view.RecycleViewDivider

class ChooseInsertPostFragment: VbBaseFragment<FragmentRecyclerViewV2Binding>() {

    /**
     * Set by the host; while it is null, taps on items are ignored.
     */
    private var onItemClickListener: ItemClickCallback<PostSelectBean.DataBean>? = null
    private var adapter: InsertPostAdapter? = null

    private var page = 1
    private var pageSize = 20
    private var postType = 1
    /**
     * Id of the post to hide from the list; a value of 0 or below turns the filtering off.
     */
    private var postId = -1L

    companion object {
        const val ARG_TYPE = "type"
        const val ARG_POST_ID = "postID"

        fun newInstance(type: Int, postID: Long): ChooseInsertPostFragment {
            val fragment = ChooseInsertPostFragment()
            val args = Bundle()
            args.putInt(ARG_TYPE, type)
            args.putLong(ARG_POST_ID, postID)
            fragment.arguments = args
            return fragment
        }
    }


    fun setOnItemClickListener(onMyClickListenerTemp: ItemClickCallback<PostSelectBean.DataBean>) {
        onItemClickListener = onMyClickListenerTemp
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentRecyclerViewV2Binding.inflate(inflater, container, attachToParent)

    override fun initView() {
        initRecyclerView()

        // getInt and getLong return 0 for a missing key, so the defaults 1 and -1 only apply when
        // there is no arguments bundle at all; a missing post id becomes 0 and turns filtering
        // off.
        postType = arguments?.getInt(ARG_TYPE) ?: 1
        postId = arguments?.getLong(ARG_POST_ID) ?: -1
        requestPosts()
    }

    fun initRecyclerView() {
        binding?.recyclerView?.run {
            // Stops this view from saving and restoring its own state with the fragment.
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(context)

            addItemDecoration(RecycleViewDivider.createForCard(context).also { it.setSkipLast(true) })

        }
    }

    fun requestPosts() {
        HttpUtil.getPostSelectList(this, postType, page, pageSize)
    }

    fun handleResponse(item: ResponseItem<PostSelectBean>?) {
        var dataList = item?.data?.data
        // 排除当前帖子
        if (postId > 0) {
            dataList = dataList?.filter { it.id != postId }?.toMutableList()
        }
        // Page 1 replaces the whole adapter, so each fresh load drops earlier items and listeners.
        if (page == 1) {
            adapter = InsertPostAdapter(R.layout.item_view_insert_post, dataList)
            val total = item?.data?.total ?: 0
            // Load-more is wired only when the first response reports more items than one page
            // holds.
            if (total > pageSize) {
                adapter?.loadMoreModule?.setOnLoadMoreListener {
                    // The lambda captures this first response, so every later end check uses its
                    // total: with total 45 and pageSize 20, pages go 1, 2, 3, and then 3*20=60 ≥
                    // 45 ends loading.
                    handleLoadMore(item)
                }
            }

            adapter?.setOnItemClickListener { adapter, view, position ->
                handleItemClick(adapter, view, position)
            }


            (activity as? BaseActivity)?.createEmptyView(
                R.mipmap.gd_comment_empty,
                "暂无数据"
            )?.run { adapter?.setEmptyView(this) }
            binding?.recyclerView?.adapter = adapter

        } else {
            dataList?.run { adapter?.addData(this) }
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the item from this fragment's adapter, which is the one attached in
        // handleResponse, rather than from the callback's parameter.
        val bean = this.adapter?.data?.get(position)
        if (bean != null) {
            this@ChooseInsertPostFragment.onItemClickListener?.onItemClick(view, bean)
        }

    }

    private fun handleLoadMore(item: ResponseItem<PostSelectBean>?) {
        val dataSize = adapter?.data?.size
        val totalSize = item?.data?.total
        // Stops once the loaded count equals the total, or once the pages fetched cover it (the
        // current post filtered out keeps the count below the total). Otherwise it moves to the
        // next page and requests it.
        if (dataSize == totalSize || (totalSize != null && page * pageSize >= totalSize)) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            page++
            requestPosts()
        }
    }

}
