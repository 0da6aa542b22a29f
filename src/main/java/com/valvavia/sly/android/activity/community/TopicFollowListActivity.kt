/*
 * Shows a paged list of the topics the user follows. onDataPrepared sets the title and requests
 * the current page, and onDataCleared sets up the RecyclerView. onTopicListLoaded builds a fresh
 * adapter for page 1 and appends rows for later pages. The load-more listener raises page and
 * requests again until the loaded count reaches the reported total. page is the shared state that
 * decides both what is requested and which branch handles the result.
 */
package com.valvavia.sly.android.activity.community

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.community.InsertTopicAdapter
import com.valvavia.sly.android.bean.community.post.TopicHotListBean
import com.valvavia.sly.android.databinding.ActivityPostDraftBoxBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

class TopicFollowListActivity : VbBaseActivity<ActivityPostDraftBoxBinding>() {
    private var topicAdapter: InsertTopicAdapter? = null
    /**
     * Page numbers start at 1. A value of 1 makes onTopicListLoaded build a new adapter, and any
     * higher value appends instead.
     */
    private var page = 1
    /**
     * Page size sent with each request, and also the end signal: a later page shorter than this,
     * e.g. 12 rows when 20 were asked for, stops paging.
     */
    private var pageSize = 20

    /**
     * Passing true for attachToParent adds the inflated layout straight into container.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup) = ActivityPostDraftBoxBinding.inflate(inflater, container, true)

    override fun onDataPrepared() {
        initTitleBar(resources.getString(R.string.lable_topic_follow_list), true, showDivider = true)
        requestTopicList()
    }

    override fun onDataCleared() {
        super.onDataCleared()
        initRecyclerView()
    }

    fun requestTopicList() {
        // The request reads page at call time, so any increment has to happen before this call.
        HttpUtil.getTopicFollowList(this@TopicFollowListActivity, page, pageSize, 1, 0)
    }

    fun initRecyclerView() {
        binding?.recyclerView?.apply {
            // With state saving off, the list does not restore its scroll position from saved
            // instance state.
            this.isSaveEnabled = false
            val manager = LinearLayoutManager(this.context)
            this.layoutManager = manager
            this.background = this.resources.getDrawable(R.color.colorPrimary)
        }
    }

    fun onTopicListLoaded(item: ResponseItem<TopicHotListBean?>?) {
        // The wrapper, its data and the row list must all be non-null; otherwise the response is
        // ignored and nothing on screen changes.
        if (item != null && item.data != null && item.data?.data != null) {
            item.data?.data?.let {
                if (page == 1) {
                    // Each page-1 response replaces any earlier adapter.
                    topicAdapter = InsertTopicAdapter(R.layout.item_insert_topic_v2, it)
                    // Load-more is wired only when the total exceeds one page, e.g. total 45 with
                    // pageSize 20. A total of 20 or less, or a missing total read as 0, leaves the
                    // list unpaged.
                    if ((item.data?.total ?: 0) > pageSize) {
                        topicAdapter?.loadMoreModule?.setOnLoadMoreListener {
                            handleLoadMore(item)
                        }
                    }
                    topicAdapter?.setOnItemClickListener { adapter, _, position ->
                        onTopicClick(adapter, position)
                    }
                    topicAdapter?.setEmptyView(createEmptyView(R.mipmap.gd_comment_empty, "暂无关注话题"))
                    binding?.recyclerView?.adapter = topicAdapter
                } else {
                    topicAdapter?.addData(it)
                    // A short page, e.g. 7 rows, is treated as the last one.
                    if (it.size < pageSize) {
                        topicAdapter?.loadMoreModule?.loadMoreEnd(true)
                        // The footer is inflated from whichever activity is on top, and it is
                        // skipped if there is none.
                        ActivityUtils.getTopActivity()?.let { top ->
                            topicAdapter?.setFooterView(LayoutInflater.from(top).inflate(R.layout.footer_view_v5, null, false))
                        }
                    } else {
                        // A full page re-arms load-more so the next scroll can fetch again.
                        topicAdapter?.loadMoreModule?.loadMoreComplete()
                    }
                }
            }
        }
    }

    private fun handleLoadMore(item: ResponseItem<TopicHotListBean?>?) {
        // Stops paging once the loaded count reaches the page-1 total, e.g. 40 of 40, and adds the
        // end footer. Otherwise it asks for the next page.
        if ((topicAdapter?.data?.size ?: 0) >= (item?.data?.total ?: Int.MAX_VALUE)) {
            topicAdapter?.loadMoreModule?.loadMoreEnd(true)
            ActivityUtils.getTopActivity()?.let {
                topicAdapter?.setFooterView(LayoutInflater.from(it).inflate(R.layout.footer_view_v5, null, false))
            }
        } else {
            // Raising page first also routes the coming response to the append branch.
            page++
            requestTopicList()
        }
    }

    private fun onTopicClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        (topicAdapter?.data?.get(position) as TopicHotListBean.DataBean?)?.id?.let {
            TopicGroupActivity.start(this, it)
        }
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, TopicFollowListActivity::class.java))
        }
    }
}
