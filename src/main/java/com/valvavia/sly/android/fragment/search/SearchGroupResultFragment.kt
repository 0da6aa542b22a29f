/*
 * Shows community group search results in a paged list and, when the keyword is empty or a search
 * finds nothing, a second list of recommended groups. onKeywordChanged resets paging and calls
 * requestSearchData, whose response arrives in updateSearchData: page one replaces the list and
 * sets up load-more, while later pages append. Recommendations flow through
 * requestSearchRecommendation into updateSearchRecommendation, which also toggles the secondary
 * section. Follow changes, whether from bus events or from updateFollowState, are applied to
 * matching rows in both adapters. initView must run before the first adapter access, because the
 * lazy adapter reads needDes when it is built.
 */
package com.valvavia.sly.android.fragment.search

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.community.CommunityGroupAdapter
import com.valvavia.sly.android.bean.community.group.CommunityGroupListBean
import com.valvavia.sly.android.databinding.FragmentSearchSocietyResultBinding
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.community.CommunityGroupFollowEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.view.RecycleViewDivider

import org.greenrobot.eventbus.EventBus

class SearchGroupResultFragment : BaseSearchFragment<FragmentSearchSocietyResultBinding>() {
    private var needRecommend = false
    private var page = 1
    private var pageSize = 20
    private var needDes = true
    /**
     * Built on first access with whatever needDes holds at that moment. initView assigns needDes
     * before it first calls getGroupAdapter, so the layout and action visibility follow the
     * fragment arguments.
     */
    private val adapterLazy: CommunityGroupAdapter by lazy {
        CommunityGroupAdapter(
            layoutResId = if (needDes) R.layout.item_view_community_group_list else R.layout.item_view_group_recommendation,
            null,
            actionVisible = this.needDes,
            dividerSurface = RecycleViewDivider.Surface.CARD
        ).apply {
            // With the description layout the adapter draws its own dividers; otherwise initView
            // adds a grid divider instead.
            this.isDividerVisible = this@SearchGroupResultFragment.needDes
            addChildClickViewIds(R.id.group_action)
            setOnItemClickListener(groupClickListener)
            setOnItemChildClickListener(childClickListener)
        }
    }


    companion object {
        const val TAG = "SearchGroupResult"
        const val ARG_NEED_RECOMMEND = "needRecommend"
        const val ARG_NEED_DES = "needDes"
        /**
         * Both flags default to true, and they travel in the arguments bundle so initView can read
         * them back.
         */
        fun newInstance(needDes: Boolean = true, needRecommend: Boolean = true) =
            SearchGroupResultFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_NEED_RECOMMEND, needRecommend)
                    putBoolean(ARG_NEED_DES, needDes)
                }
            }
    }

    /**
     * Receives the page-one bean captured in updateSearchData, so the total never changes while
     * paging. With pageSize 20 and total 45, page 2 gives 40 < 45 and page 3 is requested; on page
     * 3, 60 >= 45 ends loading.
     */
    private fun onLoadMore(bean: CommunityGroupListBean?) {
        val totalCount = (bean?.total ?: 0)
        if (page * pageSize >= totalCount) {
            getGroupAdapter().loadMoreModule.loadMoreEnd(true)
        } else {
            page++
            requestSearchData()
        }
    }

    override fun onKeywordChanged(keyword: String?) {
        // Hides the list until a response arrives. An empty keyword shows the list again at once,
        // cleared.
        binding?.recyclerView?.visibility = View.GONE
        if (TextUtils.isEmpty(keyword)) {
            binding?.recyclerView?.visibility = View.VISIBLE
            getGroupAdapter().setList(null)
            if (needRecommend) {
                requestSearchRecommendation()
            }
        } else {
            // A new keyword restarts paging, so updateSearchData takes its page-one branch.
            page = 1
            this.keyword = keyword
            requestSearchData()
        }
    }

    /**
     * The int argument is not used here.
     */
    override fun requestSearchData(i: Int) {
        if (TextUtils.isEmpty(this.keyword)) {
            binding?.recyclerView?.visibility = View.VISIBLE
            return
        }
        // The keyword cannot be null here, because TextUtils.isEmpty returns true for null. The
        // response comes back through updateSearchData.
        HttpUtil.searchCommunityGroups(this, this.keyword!!, page = page, pageSize = pageSize)
    }

    override fun <T> updateSearchData(item: ResponseItem<T>?, i: Int) {
        binding?.recyclerView?.visibility = View.VISIBLE
        val data = item?.data as? CommunityGroupListBean
        // Page one replaces the whole list. Load-more is enabled only when the total exceeds one
        // page: a total of 15 with pageSize 20 clears the listener.
        if (page == 1) {
            val totalCount = (data?.total ?: 0)
            if (totalCount > pageSize) {
                getGroupAdapter().loadMoreModule.setOnLoadMoreListener {
                    onLoadMore(data)
                }
            } else {
                getGroupAdapter().loadMoreModule.setOnLoadMoreListener(null)
            }
            getGroupAdapter().setList(data?.data)

            // An empty result shows the secondary section and fetches recommendations, but only
            // when needRecommend is set.
            if (getGroupAdapter().data.size <= 0 && needRecommend) {
                this.setEmptyViewVisible(true)
                requestSearchRecommendation()
            } else {
                this.setEmptyViewVisible(false)
            }
        } else {
            // Later pages finish the load-more spinner and append rows. Null data only stops the
            // spinner.
            getGroupAdapter().loadMoreModule.loadMoreComplete()
            data?.data?.let {
                getGroupAdapter().addData(it)
            }
        }
    }

    override fun initView() {
        // Bundle.getBoolean returns false for a missing key, so the true fallback applies only
        // when the arguments are null.
        needRecommend = arguments?.getBoolean(ARG_NEED_RECOMMEND) ?: true
        needDes = arguments?.getBoolean(ARG_NEED_DES) ?: true

        binding?.recyclerView?.apply {
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(this.context)
            // Adds the grid divider only when the adapter draws no dividers of its own, which
            // happens when needDes is false.
            if (!getGroupAdapter().isDividerVisible) {
                this.addItemDecoration(createGridDivider())
            }
            LayoutInflater.from(context).inflate(R.layout.search_empty, null)
                ?.let { view -> getGroupAdapter().setEmptyView(view) }
            adapter = getGroupAdapter()
        }
        //推荐圈子
        binding?.ivOtherItemView?.text = "推荐圈子"
        binding?.recyclerViewOther?.isSaveEnabled = false
        binding?.recyclerViewOther?.layoutManager = LinearLayoutManager(context)
        // Runs the first search, or shows recommendations, for the keyword already held.
        onKeywordChanged(this.keyword)
        // Lets onMessageEvent receive CommunityGroupFollowEvent.
        EventBus.getDefault().register(this)
    }

    override fun <T> updateSearchRecommendation(item: ResponseItem<T>?, i: Int) {
        val data = item?.data as? CommunityGroupListBean
        binding?.recyclerViewOther?.apply {
            // Builds a fresh adapter for each response. It keeps only groups that are not
            // followed, where a null followed counts as not followed, and caps them at 10 out of
            // the up to 100 requested.
            this.adapter = CommunityGroupAdapter(
                layoutResId = R.layout.item_view_community_group_list,
                data?.data?.filter { it.followed != true }?.take(10)?.toMutableList(),
                actionVisible = true,
                dividerSurface = RecycleViewDivider.Surface.CARD
            ).apply {
                this.isDividerVisible = true
                addChildClickViewIds(R.id.group_action)
                setOnItemClickListener(groupClickListener)
                setOnItemChildClickListener(childClickListener)
            }
        }


        // Shows the recommendation section only if the filtered list is non-empty.
        refreshEmptyView()
    }

    /**
     * Sets followed to the event's value on every row with a matching id, in both the result and
     * recommendation adapters. setData re-binds that row.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            is CommunityGroupFollowEvent -> {
                getGroupAdapter().data.forEachIndexed { index, data ->
                    if (data.id == messageEvent.groupId) {
                        data.followed = messageEvent.followed
                        getGroupAdapter().setData(index, data)
                    }
                }
                val adapter = binding?.recyclerViewOther?.adapter
                if (adapter is CommunityGroupAdapter) {
                    adapter.data.forEachIndexed { index, data ->
                        if (data.id == messageEvent.groupId) {
                            data.followed = messageEvent.followed
                            adapter.setData(index, data)
                        }
                    }
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSearchSocietyResultBinding = FragmentSearchSocietyResultBinding.inflate(inflater, container, attachToParent)

    /**
     * Uses the size of the recommendation adapter's data, not the main results, to decide whether
     * the secondary section shows.
     */
    private fun refreshEmptyView() {
        Log.i(TAG, "refreshEmptyView ${(binding?.recyclerViewOther?.adapter as? StBaseAdapter<*, *>)?.data?.size}")
        val dataSize = (binding?.recyclerViewOther?.adapter as? StBaseAdapter<*, *>)?.data?.size ?: 0
        if (dataSize > 0) {
            setEmptyViewVisible(true)
        } else {
            setEmptyViewVisible(false)
        }
    }

    private fun setEmptyViewVisible(
        moreVisible: Boolean
    ) {
        // While the secondary section is visible, the main list wraps its content so the section
        // below stays on screen; otherwise the main list fills its parent.
        binding?.ivOtherResultView?.visibility = if (moreVisible) View.VISIBLE else View.GONE
        binding?.recyclerView?.layoutParams.also {
            it?.height = if (moreVisible) {
                FrameLayout.LayoutParams.WRAP_CONTENT
            } else {
                FrameLayout.LayoutParams.MATCH_PARENT
            }
        }.also {
            binding?.recyclerView?.layoutParams = it
        }
    }


    /**
     * Acts only when the response code is 0; a null item or any other code leaves both lists
     * unchanged.
     */
    fun updateFollowState(item: ResponseItem<JsonObject>?, groupId: Long) {
        val success = item?.code == 0
        if (success) {
            getGroupAdapter().data.forEachIndexed { index, data ->
                if (data.id == groupId) {
                    // Toggles the state, treating null as not followed. After this assignment
                    // followed is non-null, so the count below is always adjusted: followed false
                    // with follow_num 5 becomes true with 6.
                    data.followed = !(data.followed == true)
                    data.followed?.let { follow ->
                        if (follow) {
                            data.follow_num++
                        } else {
                            data.follow_num--
                        }
                    }
                    getGroupAdapter().notifyItemChanged(index)
                }
            }
            // Applies the same toggle to the recommendation list, if it has an adapter yet.
            val adapter = binding?.recyclerViewOther?.adapter
            if (adapter is CommunityGroupAdapter) {
                adapter.data.forEachIndexed { index, data ->
                    if (data.id == groupId) {
                        data.followed = !(data.followed == true)
                        data.followed?.let { follow ->
                            if (follow) {
                                data.follow_num++
                            } else {
                                data.follow_num--
                            }
                        }
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun requestSearchRecommendation(i: Int) {
        // Always asks for the first 100 recommendations, whatever the current search page.
        HttpUtil.requestRecommendGroups(this,page = 1,pageSize = 100, i)
    }

    fun getGroupAdapter() = adapterLazy
}
