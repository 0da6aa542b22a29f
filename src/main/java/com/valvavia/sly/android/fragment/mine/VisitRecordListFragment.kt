/*
 * Shows a paged list of visit records: either the people who visited the user or the people the
 * user visited, depending on the type argument. requestData starts a refresh, or with code 1 loads
 * the next page using the last record's id and visit time as the cursor. VisitRecordListCallback
 * routes each reply back into updateData. pendingRequestId lets only the reply to the latest
 * request change the list. A generation counter discards profile lookups that finish after the
 * list was replaced or the view was destroyed.
 */
package com.valvavia.sly.android.fragment.mine

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseView
import app.base.HttpRequester
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.VisitRecordAdapter
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.VisitRecordBean
import com.valvavia.sly.android.bean.VisitRecordListBean
import com.valvavia.sly.android.databinding.FragmentVisitRecordListBinding
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.RecycleViewDivider
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import okhttp3.ResponseBody
import retrofit2.Call

class VisitRecordListFragment : VbBaseFragment<FragmentVisitRecordListBinding>() {

    /**
     * Lazy, so visitType is read on first access; initListener sets visitType before it first
     * touches this adapter.
     */
    private val adapter: VisitRecordAdapter by lazy {
        VisitRecordAdapter(visitType).also { adapter ->
            val listener = VisitRecordItemClickListener(adapter, this)
            adapter.setOnItemClickListener(listener)
            // Taps on the avatar are routed to the same listener as row taps, so both open the
            // target user's page.
            adapter.addChildClickViewIds(R.id.avatar)
            adapter.setOnItemChildClickListener { baseAdapter, view, position ->
                listener.onItemClick(baseAdapter, view, position)
            }
        }
    }

    /**
     * Paging cursor taken from the last record of the latest page; a next-page request needs both
     * lastId and a non-blank lastVisitAt.
     */
    private var lastId: Long? = null
    private var lastVisitAt: String? = null
    private var hasMore = false
    private var visitorNum = 0
    private var loadingMore = false
    /**
     * Incremented for every request; the current value becomes pendingRequestId, and replies
     * carrying an older id are ignored.
     */
    private var requestSeq = 0
    private var pendingRequestId: Int? = null
    /**
     * Bumped on each full list replacement and in onDestroyView, which invalidates profile fetches
     * started for the earlier list.
     */
    private var generation = 0
    private var visitType = 1

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentVisitRecordListBinding = FragmentVisitRecordListBinding.inflate(inflater, container, attachToParent)

    override fun initListener() {
        setTag("VisitRecordList")
        // Missing arguments fall back to TYPE_VISITOR; any value other than TYPE_VISITOR gets the
        // visited summary title.
        visitType = arguments?.getInt(KEY_TYPE, TYPE_DEFAULT) ?: TYPE_DEFAULT
        mBinding?.let { b ->
            b.summaryTitle.setText(
                if (visitType == TYPE_VISITOR) R.string.visit_record_summary_visitor else R.string.visit_record_summary_visited
            )
            b.recyclerView.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                addItemDecoration(RecycleViewDivider.createForPage(context).also { divider ->
                    divider.padding.right = SizeUtils.dp2px(12f)
                    divider.skipLast = true
                })
                adapter = this@VisitRecordListFragment.adapter
            }
            b.swipeRefresh.setEnableAutoLoadMore(false)
        }
        adapter.loadMoreModule.run {
            // Load-more stays off until a page reports more data; updateData turns it on only when
            // hasMore is true.
            setEnableLoadMore(false)
            setOnLoadMoreListener { requestData(1) }
        }
        // visitorNum is still 0 at this point, so the summary starts out hidden.
        updateSummary(visitorNum)
    }

    override fun initData() {
        mBinding?.swipeRefresh?.setOnRefreshListener { requestData() }
    }

    override fun initView() {
        requestData()
    }

    override fun requestData(requestCode: Int) {
        mBinding ?: return
        // Request code 1 loads the next page after the current cursor
        if (requestCode == 1) {
            // A next page is skipped while any request is in flight, when the last page reported
            // no more data, or when the cursor is incomplete, so the lastId and lastVisitAt!!
            // reads below cannot see nulls.
            if (pendingRequestId != null || !hasMore || lastId == null || lastVisitAt.isNullOrBlank()) return
        } else {
            // A refresh is dropped only when another refresh is pending. It may replace an
            // in-flight next-page load, whose reply is then ignored because pendingRequestId
            // changes.
            if (pendingRequestId != null && !loadingMore) return
            lastId = null
            lastVisitAt = null
            hasMore = false
            adapter.loadMoreModule.setEnableLoadMore(false)
            super.requestData(requestCode)
        }
        loadingMore = requestCode == 1
        val requestId = ++requestSeq
        pendingRequestId = requestId
        val params = ArrayMap<String, String>().apply {
            put("type", visitType.toString())
            if (loadingMore) {
                put("lastId", lastId.toString())
                put("lastVisitAt", lastVisitAt!!)
            }
        }
        val url = HttpUtil.buildApiUrl("/japi/social/visitor/list")
        val requestParams = HashMap(params)
        Log.i("requestData", "onSuccess begin ${VisitRecordListBean::class.java}")
        // The signer is told whether a stored token is present. The callback carries requestId so
        // the reply can be matched against pendingRequestId.
        HttpRequester.request<Any>(url, RequestSigner.addCommonParamsOptional(requestParams, !TextUtils.isEmpty(SharedPreferenceUtil.getToken())), VisitRecordListCallback(this, requestId, url))
    }

    override fun start(requestCode: Int) = Unit

    /**
     * Always uses a 750 ms delay, whatever delay the caller passes.
     */
    override fun showLoading(delay: Long) = super.showLoading(750)

    override fun end(requestCode: Int) = Unit

    override fun isLoadingEnable(requestCode: Int): Boolean = false

    override fun <T : Any?> updateData(response: ResponseItem<T>?, requestCode: Int) {
        val binding = mBinding ?: return
        // Drops replies to superseded requests. It also drops a second report for the same
        // request, because whichever of updateData or error runs first clears pendingRequestId.
        if (requestCode != pendingRequestId) return
        super.updateData(response, requestCode)
        // A failed request arrives here with null data through the callback's onFailure, and ends
        // in finishLoading.
        val pageData = response?.data as? VisitRecordListBean ?: run {
            finishLoading(binding)
            return
        }
        // A next-page reply that the server marks as the first page replaces the list instead of
        // being appended.
        val visitingMore = loadingMore && !pageData.isFirst
        val pageRecords = pageData.records.orEmpty()
        val lastBean = pageRecords.lastOrNull()
        // Guards against a server that returns the same page again. For example, with cursor id 40
        // and a new page also ending at id 40 with the same time, cursorChanged is false, hasMore
        // becomes false and loading stops.
        val cursorChanged = !visitingMore || lastBean?.id != lastId || lastBean?.lastVisitAt != lastVisitAt
        hasMore = pageData.hasNext && lastBean != null && !lastBean.lastVisitAt.isNullOrBlank() && cursorChanged
        // The cursor follows the raw page, before records without a target user are filtered out
        // below.
        lastId = lastBean?.id
        lastVisitAt = lastBean?.lastVisitAt
        visitorNum = pageData.visitorNum.coerceAtLeast(0)
        pendingRequestId = null
        val records = pageRecords
            .filter { it.targetUserId(visitType) > 0 }
            .distinctBy { it.id }
        // Cached profiles are copied into fresh UserProfile objects so rows can show names at
        // once; missing ones are filled later by fillUserProfiles.
        UserProfileUtil.getInstance().let { profileUtil ->
            records.forEach { record ->
                profileUtil.getFromCache(record.targetUserId(visitType), ProfileVersion.ALL)?.let { cached ->
                    record.userProfile = UserProfile().also { it.copyFrom(cached) }
                }
            }
        }
        if (visitingMore) {
            // Skips records already shown, in case successive pages overlap.
            val existingIds = adapter.data.map { it.id }.toHashSet()
            adapter.addData(records.filter { it.id !in existingIds })
        } else {
            // Invalidates profile fetches still running for the list that setList is about to
            // replace.
            generation++
            adapter.setList(records)
            showEmptyView()
        }
        updateSummary(visitorNum)
        adapter.loadMoreModule.run {
            setEnableLoadMore(hasMore)
            // loadMoreEnd(true) marks the end of the list when there are no more pages.
            if (hasMore) loadMoreComplete() else loadMoreEnd(true)
        }
        binding.swipeRefresh.finishRefresh(true)
        fillUserProfiles(records)
    }

    override fun error(error: Throwable?, requestCode: Int) {
        val binding = mBinding ?: return
        if (requestCode != pendingRequestId) return
        super.error(error, requestCode)
        finishLoading(binding)
    }

    override fun onDestroyView() {
        pendingRequestId = null
        // Late replies and profile callbacks are ignored after this. The adapter belongs to the
        // fragment and outlives the view, so it is detached from the old RecyclerView.
        generation++
        mBinding?.recyclerView?.adapter = null
        super.onDestroyView()
    }

    private fun finishLoading(binding: FragmentVisitRecordListBinding) {
        pendingRequestId = null
        hideLoading()
        // A failed next page marks the load-more footer as failed and keeps the current rows. A
        // failed refresh turns paging off.
        if (loadingMore) {
            adapter.loadMoreModule.loadMoreFail()
        } else {
            hasMore = false
            adapter.loadMoreModule.setEnableLoadMore(false)
        }
        if (adapter.data.isEmpty()) showEmptyView()
        updateSummary(visitorNum)
        binding.swipeRefresh.finishRefresh(false)
    }

    private fun fillUserProfiles(records: List<VisitRecordBean>) {
        // Captured now and compared in each callback, so results that arrive after a refresh or
        // after the view is destroyed are dropped.
        val requestGeneration = generation
        records
            .map { it.targetUserId(visitType) }
            .filter { it > 0 }
            .distinct()
            .chunked(50)
            .forEach { batch ->
                UserProfileUtil.getInstance().fetchProfiles(batch.toMutableList(), forceRefresh = false, forceUpgrade = true) { profiles ->
                    if (mBinding == null || requestGeneration != generation) return@fetchProfiles
                    val byId = profiles.associateBy { it.userid }
                    adapter.data.forEachIndexed { index, item ->
                        byId[item.targetUserId(visitType)]?.let { cached ->
                            item.userProfile = UserProfile().also { it.copyFrom(cached) }
                            // Rows are matched by target user id across the whole adapter, and the
                            // index is offset by the header count to get the RecyclerView
                            // position.
                            adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                        }
                    }
                }
            }
    }

    private fun showEmptyView() {
        val activity = activity as? BaseActivity ?: return
        activity.createEmptyView(R.mipmap.gd_comment_empty, getString(R.string.visit_record_empty))?.let { empty ->
            empty.findViewById<ImageView?>(R.id.empty_img)?.let {
                val lp = it.layoutParams
                lp.width = SizeUtils.dp2px(200f)
                lp.height = SizeUtils.dp2px(133f)
                it.layoutParams = lp
                it.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            adapter.setEmptyView(empty)
        }
    }

    private fun updateSummary(count: Int) {
        // Hidden when the count is zero or no rows are shown, even if the server reports visitors.
        val visible = count > 0 && adapter.data.isNotEmpty()
        mBinding?.llSummary?.visibility = if (visible) View.VISIBLE else View.GONE
        mBinding?.summaryCount?.text = count.toString()
    }

    private class VisitRecordListCallback(
        private val caller: BaseView,
        private val requestId: Int,
        private val url: String,
    ) : JsonResponseCallback<ResponseItem<VisitRecordListBean>>(caller, requestId) {

        override fun onSuccess(data: ResponseItem<VisitRecordListBean>?, caller: BaseView?) {
            Log.i("requestData", "onSuccess after ${VisitRecordListBean::class.java}")
            // The first matching type wins, so branch order matters for a caller that matches more
            // than one type.
            when (caller) {
                is VbBaseActivity<*> -> caller.updateData(data, requestId)
                is BaseSearchFragment<*> -> caller.updateSearchRecommendation2(data, requestId)
                is InsertSocietyCardPopup -> caller.showRecommendations(data)
                is HotSocietyView -> caller.onMySocietyLoaded(data, requestId)
                is SocietyPostBase -> caller.updateMemberLevels(data, requestId)
                is VbBaseFragment<*> -> caller.updateData(data, requestId)
                is SocietyChatFragment -> caller.updateMemberLevels(data, requestId)
                is RecommendHotSocietyView -> caller.onMySocietyLoaded(data, requestId)
                is LoadingRequestListener -> caller.updateData(data, requestId)
            }
        }

        override fun onFailure(call: Call<ResponseBody>?, error: Throwable?) {
            super.onFailure(call, error)
            Log.i("requestData", "onFailure ${error?.message}, url=$url")
            // Passes null data so the caller's updateData takes its failure path.
            when (caller) {
                is VbBaseActivity<*> -> caller.updateData<VisitRecordListBean>(null, requestId)
                is BaseSearchFragment<*> -> caller.updateSearchRecommendation2<Any>(null, requestId)
                is VbBaseFragment<*> -> caller.updateData<VisitRecordListBean>(null, requestId)
                is LoadingRequestListener -> caller.updateData<Any>(null, requestId)
            }
        }
    }

    private class VisitRecordItemClickListener(
        private val visitAdapter: VisitRecordAdapter,
        private val fragment: VisitRecordListFragment,
    ) : StBaseAdapter.ItemClickListener() {
        override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Positions outside the adapter data and records without a positive target id are
            // ignored.
            val item = visitAdapter.data.getOrNull(position) ?: return
            // Reads visitType at tap time, so the id is the visitor or the visited user according
            // to this list's type.
            val targetId = item.targetUserId(fragment.visitType)
            if (targetId <= 0) return
            fragment.activity?.let { activity ->
                PersonalPageActivity.start(activity, targetId.toString())
            }
        }
    }

    companion object {
        const val TYPE_VISITOR = 1
        const val TYPE_VISITED = 2
        const val KEY_TYPE = "type"
        const val TYPE_DEFAULT = TYPE_VISITOR

        /**
         * Stores the type in the arguments under KEY_TYPE, where initListener reads it.
         */
        fun newInstance(type: Int): VisitRecordListFragment {
            return VisitRecordListFragment().apply {
                arguments = Bundle().apply { putInt(KEY_TYPE, type) }
            }
        }
    }
}
