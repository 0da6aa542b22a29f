/*
 * Shows community groups found by a search, with a list of recommended groups when a search has no
 * key or no results. The main list (baseEmptyLayout, backed by groupAdapter) is filled page by
 * page through onListLoaded. The recommendation list (recyclerViewSearch) gets a new adapter on
 * each onRecommendLoaded. Follow changes reach both lists through updateFollowState or through
 * CommunityGroupFollowEvent on EventBus. A looked-up view cache is kept until the view is
 * destroyed.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.community.CommunityGroupAdapter
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.bean.community.group.CommunityGroupListBean
import com.valvavia.sly.android.databinding.FragmentSearchSocietyResultBinding
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.community.CommunityGroupFollowEvent
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.view.RecycleViewDivider
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import org.greenrobot.eventbus.EventBus
/**
 * 搜索结果，圈子列表
 */
class SearchGroupResultFragment() :
    BaseSearchFragment<FragmentSearchSocietyResultBinding>(){

    /**
     * Built on first access, so it reads needDes at that moment: needDes picks the longer item
     * layout when true and the recommendation layout when false. initView assigns needDes before
     * it first touches this adapter, so that order must be kept.
     */
    private val groupAdapter: CommunityGroupAdapter by lazy {
        CommunityGroupAdapter(
            if (needDes) R.layout.item_view_community_group_list else R.layout.item_view_group_recommendation,
            null
        ).apply {
            addChildClickViewIds(R.id.group_action)
            onItemClickListener = itemClickListener
            onItemChildClickListener = itemChildClickListener
        }
    }
    /**
     * Set from arguments in initView. When true, an empty key or an empty first page triggers
     * refreshRecommend.
     */
    private var needRecommend = false

    /**
     * Created lazily by getViewById and emptied in onDestroyView, so views from a destroyed
     * hierarchy are not handed out.
     */
    private var viewCache: HashMap<Int,View?>? = null
    private var page = 1
    private var pageSize = 20
    private var needDes = true

    companion object {
        private const val TAG = "SearchGroupResult"

        private const val KEY_NEED_RECOMMEND = "needRecommend"
        private const val KEY_NEED_DES = "needDes"

        fun newInstance(needDes: Boolean = true,needRecommend:Boolean = true): SearchGroupResultFragment {
            return SearchGroupResultFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_NEED_RECOMMEND,needRecommend)
                    putBoolean(KEY_NEED_DES,needDes)
                }
            }
        }
    }

    /**
     * Finds a view under the fragment's root and memoizes it by id. Without a root view it returns
     * null and caches nothing.
     */
    override fun getViewById(i: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var v = viewCache?.get(i)
        // A cached null counts as a miss, so an id that was not found is searched for again on
        // every call.
        if (v  == null) {
            val vx = view ?: return null
            v = vx.findViewById(i)
            viewCache?.put(i,v)
        }
        return v
    }

    private fun refreshEmptyView() {
        Log.i(TAG, "refreshEmptyView ${(resultBinding?.recyclerViewSearch?.adapter as? StBaseAdapter<*, *>)?.data?.size}")

        if((resultBinding?.recyclerViewSearch?.adapter as? StBaseAdapter<*,*>)?.data?.size ?:0 <= 0){
            setEmptyVisible(false)
        }else{
            setEmptyVisible(true)
        }
    }

    /**
     * Visible shows the empty-text view and shrinks baseEmptyLayout to wrap its content. Hidden
     * hides the text and lets the layout fill its parent in height.
     */
    private fun setEmptyVisible(visible: Boolean) {
        resultBinding?.tvSearchEmpty?.visibility = if (visible) View.VISIBLE else View.GONE
        resultBinding?.baseEmptyLayout?.layoutParams = resultBinding?.baseEmptyLayout?.layoutParams?.apply {
            height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * A null or empty key hides nothing further: it clears the main list and may load
     * recommendations. Any other key restarts paging at page 1 before refreshList.
     */
    override fun search(searchStr: String?) {
        resultBinding?.baseEmptyLayout?.visibility = View.GONE
        val key = searchStr
        if (TextUtils.isEmpty(key)) {
            resultBinding?.baseEmptyLayout?.visibility = View.VISIBLE
            groupAdapter.data.clear()
            groupAdapter.notifyDataSetChanged()
            if (needRecommend) {
                refreshRecommend()
            }
        } else {
            page = 1
            setSearchKey(key)
            refreshList()
        }
    }

    /**
     * Asks for the current page of pageSize groups matching the stored key. With no stored key it
     * only makes the main list visible.
     */
    override fun loadData(requestCode: Int) {
        if (TextUtils.isEmpty(getSearchKey())) {
            resultBinding?.baseEmptyLayout?.visibility = View.VISIBLE
        } else{
            ApiUrls.searchGroup(this, getSearchKey()!!, page = page, size = pageSize)
        }
    }

    /**
     * Always asks for the first page of up to 100 groups, passing requestCode through.
     */
    override fun requestList(requestCode: Int) {
        ApiUrls.getGroupList(
            this@SearchGroupResultFragment, 1, 100,
            requestCode
        )
    }

    /**
     * Page 1 replaces the list and decides between results and recommendations. Later pages end
     * the load-more spinner and append.
     */
    override fun <T> onListLoaded(responseItem: ResponseItem<T>?, requestCode: Int) {
        resultBinding?.baseEmptyLayout?.visibility = View.VISIBLE
        val data = responseItem?.getData() as? CommunityGroupListBean
        if (page == 1) {
            // The load-more listener is only installed when the first response reports more than
            // one page. It keeps that first response's total for every later check.
            if (data?.total ?: 0 > pageSize) {
                groupAdapter.loadMoreModule.setOnLoadMoreListener {
                    // With total 45 and pageSize 20: at page 1, 20 < 45 so page 2 is loaded. At
                    // page 2, 40 < 45 so page 3 is loaded. At page 3, 60 >= 45 so loading ends.
                    if (page * pageSize >= (data?.total ?: 0)) {
                        groupAdapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        page ++
                        refreshList()
                    }
                }
            }
            // A null data list leaves the adapter empty, which counts as no results below.
            groupAdapter.setList(data?.data)
            if (groupAdapter.data.size <= 0 && needRecommend) {
                setEmptyVisible(true)
                refreshRecommend()
            } else {
                setEmptyVisible(false)
            }
        } else {
            groupAdapter.loadMoreModule.loadMoreComplete()
            data?.data?.let { groupAdapter.addData(it) }
        }
    }

    /**
     * Builds a fresh adapter for the recommendation list each time, then updates the empty view.
     */
    override fun <T> onRecommendLoaded(responseItem: ResponseItem<T>?, requestCode: Int) {
        val adapter: com.chad.library.adapter.base.BaseQuickAdapter<CommunityGroup, BaseViewHolder>
        val data = responseItem?.getData() as? CommunityGroupListBean
        val recyler = resultBinding?.recyclerViewSearch
        if (recyler != null) {
            // at most 10 groups that are not followed yet
            val list =
                data?.data?.filter {
                    // A followed value of null counts as not followed, so such groups stay in the
                    // list.
                    it.followed != true
                }?.take(10)?.toMutableList()
            // Always uses the longer item layout, whatever needDes is, and reuses the main list's
            // click listeners.
            adapter = CommunityGroupAdapter(
                R.layout.item_view_community_group_list,
                list
            ).apply {
                addChildClickViewIds(R.id.group_action)
                onItemClickListener = itemClickListener
                onItemChildClickListener = itemChildClickListener
            }
            recyler.adapter = adapter
        }
        refreshEmptyView()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentSearchSocietyResultBinding {
        return FragmentSearchSocietyResultBinding.inflate(
            inflater, container, attachToRoot
        )
    }

    /**
     * Only acts on a response with code 0. Matching groups in both lists have followed flipped and
     * follow_num moved by one in the same direction.
     */
    fun updateFollowState(responseItem: ResponseItem<CacheMemoryStaticUtils>?,groupId:Long){
        if(responseItem?.code == 0){
            groupAdapter.data.forEachIndexed { index, it ->

                if(it.id == groupId){
                    // A null followed is read as false, so it becomes true and follow_num goes up
                    // by 1.
                    it.followed = !(it.followed ?: false)
                    it.follow_num = if(it.followed==true) it.follow_num+1 else it.follow_num-1
                    groupAdapter.notifyItemChanged(index)
                }
            }
            val adapter = resultBinding?.recyclerViewSearch?.adapter
            if(adapter is CommunityGroupAdapter){
                adapter.data.forEachIndexed { index, group ->
                    if(group.id == groupId){
                        group.followed = group.followed != true
                        group.follow_num = if(group.followed==true) group.follow_num+1 else group.follow_num-1
                        adapter.notifyItemChanged(index)
                    }
                }
            }


        }
    }

    /**
     * Bundle.getBoolean returns false for a missing key, so the true fallbacks apply only when
     * arguments is null.
     */
    override fun initView() {
        needRecommend = arguments?.getBoolean(KEY_NEED_RECOMMEND)?:true
        needDes = arguments?.getBoolean(KEY_NEED_DES) ?: true
        // baseEmptyLayout is set up as the main result RecyclerView. The search_empty layout is
        // shown by groupAdapter when it has no rows.
        resultBinding?.baseEmptyLayout?.apply {
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                RecycleViewDivider(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    SizeUtils.dp2px(0.5f),
                    resources.getColor(R.color.my_fragment_bg)
                )
            )

            val empty = LayoutInflater.from(context).inflate(R.layout.search_empty,null)
            if(empty != null){
                groupAdapter.setEmptyView(empty)
            }
            adapter = groupAdapter
        }
        // Title shown above the recommendation list.
        resultBinding?.baseListTitle?.text = "推荐圈子"
        resultBinding?.recyclerViewSearch?.isSaveEnabled = false
        resultBinding?.recyclerViewSearch?.layoutManager = LinearLayoutManager(context)
        val divider = RecycleViewDivider(
            context,
            LinearLayoutManager.HORIZONTAL,
            SizeUtils.dp2px(0.5f),
            resources.getColor(R.color.my_fragment_bg)
        )
        resultBinding?.recyclerViewSearch?.addItemDecoration(divider)
        // Runs the stored key once the lists are ready, then subscribes to EventBus for follow
        // events.
        search(getSearchKey())
        EventBus.getDefault().register(this)
    }

    /**
     * Sets followed to the event's value in both lists, unlike updateFollowState. follow_num is
     * left unchanged, and setData redraws each matching row.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        if(messageEvent is CommunityGroupFollowEvent){
            groupAdapter.data.forEachIndexed { index, group ->
                if(group.id == messageEvent.groupId){
                    group.followed = messageEvent.followed
                    groupAdapter.setData(index,group)
                }
            }
            val adapter = resultBinding?.recyclerViewSearch?.adapter
            if(adapter is CommunityGroupAdapter){
                adapter.data.forEachIndexed { index, group ->
                    if(group.id == messageEvent.groupId){
                        group.followed = messageEvent.followed
                        adapter.setData(index,group)
                    }
                }
            }
        }
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Clears cached views after the base class tears down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
