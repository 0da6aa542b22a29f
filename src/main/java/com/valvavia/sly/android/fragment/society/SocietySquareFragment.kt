/*
 * Shows a paged, pull-to-refresh list of societies from the square endpoint, filtered by an
 * optional category key given to newInstance and sorted by orderType. requestData builds the page
 * query, and SocietySquareRequestCallback routes the response back to updateData, which replaces
 * or appends adapter rows. Each row's creator avatar and display name come from userCache or
 * UserInfoLoader's cached profile. Creators not found yet are collected in pendingUserIds and
 * fetched in one batch through a main-looper Handler, whose callback patches the rows and redraws.
 * pageIndex is the shared paging state: refresh and order changes reset it to 0, and each request
 * increments it before sending.
 */
package com.valvavia.sly.android.fragment.society

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseView
import app.base.HttpRequester
import app.listener.EntityListCallback
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.activity.society.SocietySquareActivity
import com.valvavia.sly.android.adapter.SocietySquareAdapter
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.SocietySquareBean
import com.valvavia.sly.android.bean.society.SocietySquareItem
import com.valvavia.sly.android.databinding.FragmentRecyclerViewV3Binding
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.addCommonParamsOptional
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import okhttp3.ResponseBody
import retrofit2.Call

class SocietySquareFragment : VbBaseFragment<FragmentRecyclerViewV3Binding>() {
    private var categoryName: String = ""
    /**
     * Number of the last page requested; 0 means the next request asks for page 1, because
     * requestData increments it before sending.
     */
    private var pageIndex: Int = 0
    private var orderType = 1
    /**
     * Profiles keyed by creator id, kept for the fragment's life so later pages reuse them without
     * a new lookup.
     */
    private val userCache = mutableMapOf<Long, UserProfile3>()
    /**
     * Creator ids, stored as decimal strings, waiting for the batch lookup; the set drops
     * duplicates when several rows share a creator.
     */
    private val pendingUserIds = mutableSetOf<String>()
    /**
     * Created on first use and bound to the main looper, so the batch lookup is started from the
     * main thread's message queue.
     */
    private val queryHandler by lazy { SocietySquareQueryHandler(Looper.getMainLooper(), this) }
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRecyclerViewV3Binding {
        return FragmentRecyclerViewV3Binding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Runs the batched profile lookup when message 1 arrives; the fragment reference gives it
     * access to pendingUserIds, userCache and the adapter.
     */
    private class SocietySquareQueryHandler(
        looper: Looper,
        private val fragment: SocietySquareFragment) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                // 复制待查询的用户ID后清空集合
                val ids = fragment.pendingUserIds.toList()
                fragment.pendingUserIds.clear()
                // Ids added after the clear stay in the set and go into the next batch that
                // scheduleUserQuery sends.
                UserInfoLoader.getInstance().loadUsersWithVersion(ids, SocietySquareQueryCallback(fragment))
            }
        }

        private class SocietySquareQueryCallback(
            private val fragment: SocietySquareFragment
        ) : EntityListCallback {
            /**
             * Stores every returned profile. Then, for each adapter row, it scans the whole cache
             * and copies avatar and display name from the entry whose key equals the row's
             * createUser; rows with no match keep their current values. A full redraw follows
             * because any row may have changed.
             */
            override fun onEntitiesLoaded(entities: List<UserProfile3>) {
                for (entity in entities) {
                    fragment.userCache[entity.userid] = entity
                }

                val socieityList = fragment.adapter.data
                for (society in socieityList) {
                    for (item in fragment.userCache.entries) {
                        if (society.createUser == item.key) {
                            society.avatar = item.value?.avatar
                            society.displayName = item.value?.displayName
                        }
                    }
                }
                fragment.adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Does nothing when no id is waiting. Removing a queued message 1 before sending leaves at
     * most one pending batch, so calls made before the handler runs collapse into one lookup.
     */
    private fun scheduleUserQuery() {
        if(pendingUserIds.isEmpty()){
            return
        }
        queryHandler.removeMessages(1)
        // 使用sendEmptyMessage发送无参数消息
        queryHandler.sendEmptyMessage(1)
    }

    companion object {
        /**
         * Stores the category under "key"; initView reads it back as categoryName, and a null
         * value becomes an empty string.
         */
        fun newInstance(key: String?): SocietySquareFragment {
            val fragment = SocietySquareFragment()
            val args = Bundle()
            args.putString("key", key)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Built on first access, so the second constructor flag reflects categoryName only if initView
     * has set it before that access. The empty view is added only when the host is a BaseActivity.
     */
    val adapter : SocietySquareAdapter by lazy {
        var adapter = SocietySquareAdapter(false, categoryName.isNullOrEmpty())
        (activity as? BaseActivity)?.let {
            adapter?.setEmptyView(it.createEmptyView(R.mipmap.gd_comment_empty, "暂无数据"))
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            val societySquareItem = adapter.getItemOrNull(position) as? SocietySquareItem?: return@setOnItemClickListener
            // Null when the host is not a SocietySquareActivity.
            val currentSocietyNo = (activity as? SocietySquareActivity)?.societyNo
            // Without a token, the click only dismisses loading and opens nothing.
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())){
                dismissLoading()
            } else {
                // Clicking the society the host activity already shows opens its main screen; any
                // other society opens its detail page.
                if (TextUtils.equals(societySquareItem.societyNo, currentSocietyNo)) {
                    SocietyMainActivity.NAVIGATOR.start(requireActivity(), societySquareItem.societyNo)
                } else {
                    SocietyDetailActivity.start(requireActivity(), societySquareItem.societyNo)
                }
            }
        }
        adapter
    }

    /**
     * Only a different order restarts from page 1. With the same order, pageIndex is kept, so at
     * pageIndex 2 the call requests page 3.
     */
    fun changeOrderType(newOrderType: Int) {
        if (newOrderType != orderType) {
            pageIndex = 0
        }
        setOrderType(newOrderType)
    }

    /**
     * Sets the order and requests without touching pageIndex; a caller that wants page 1 must
     * reset it first, as changeOrderType does.
     */
    fun setOrderType(orderType: Int) {
        this.orderType = orderType
        requestData()
    }

    override fun initData() {
        super.initData()
        // Pull-to-refresh sets pageIndex to 0, so the next request asks for page 1, which
        // updateData treats as a full list replacement.
        binding?.refreshLayout?.setOnRefreshListener {
            pageIndex = 0
            requestData()
        }
    }

    /**
     * Stops the pull-to-refresh indicator when the base class reports that the request has ended.
     */
    override fun end(requestCode: Int) {
        super.end(requestCode)
        binding?.refreshLayout?.finishRefresh()
    }

    override fun initView() {
        // Null arguments or a missing key give an empty category, which leaves categoryName out of
        // the query.
        categoryName = arguments?.getString("key", "") ?: ""
        Log.i(logTag, "mKey = $categoryName")
        requestData()
    }

    override fun initListener() {
        super.initListener()
        setTag("SocietySquare")
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = this@SocietySquareFragment.adapter
        }

    }

    /**
     * Drops any queued batch lookup, so no new query is started after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        queryHandler.removeCallbacksAndMessages(null)
    }

    /**
     * pageIndex is incremented before the query is built, so the value sent is the page now being
     * loaded. Size is fixed at 10, which the page arithmetic in updateData assumes. The callback
     * always gets request code 0 and this fragment as its view, whatever requestCode was passed.
     */
    override fun requestData(requestCode: Int) {
        super.requestData(requestCode)
        val url = HttpUtil.buildApiUrl("/japi/social/society/square")
        val params: ArrayMap<String, String> = ArrayMap()
        pageIndex++
        params["page"] = "$pageIndex"
        params["size"] = "10"
        if (!JsonTextUtils.isBlankOrNull(categoryName)) {
            params["categoryName"] = "$categoryName"
        }
        params["orderType"] = "$orderType"
        val byHashMap = HashMap<String, String>()
        byHashMap.putAll(params)

        Log.i("requestData", "onSuccess begin " + SocietySquareBean::class.java)
        // The common-parameters flag is true only when a token is stored.
        HttpRequester.get(url, byHashMap.addCommonParamsOptional(!SharedPreferenceUtil.getToken().isNullOrEmpty()),
            SocietySquareRequestCallback(this, 0, url ))
    }

    /**
     * For every row, fills avatar and display name from userCache, first filling the cache from
     * UserInfoLoader's cached profile when it can. Creators still unknown are queued, and
     * scheduleUserQuery starts one batch lookup after the loop. Creator ids of 0 or below are
     * never looked up.
     */
    override fun <E : Any?> updateData(response: ResponseItem<E>?, requestCode: Int) {
        super.updateData(response, requestCode)
        val square = response?.data as? SocietySquareBean
        val rows = square?.rows
        rows?.let {
            for (item in rows) {
                if (item.createUser > 0 && userCache[item.createUser] == null) {
                    // 如果缓存中有，直接使用
                    val cachedUser =
                        UserInfoLoader.getInstance().getCachedProfile(item.createUser)
                    if (cachedUser != null) {
                        userCache[item.createUser] = cachedUser
                    } else {
                        pendingUserIds.add(item.createUser.toString()) // 存储数字字符串
                    }
                }
                userCache[item.createUser]?.let {
                    item.avatar = it.avatar
                    item.displayName = it.displayName
                }
            }
            // 收集完成后调度批量查询
            scheduleUserQuery()
        }
        // Page 1 replaces the list. The load-more listener is set only when totalRows exceeds 10,
        // and it compares against the first page's totalRows. Example with totalRows 25: after
        // page 2, 20 > 25 is false, so page 3 is requested; after page 3, 30 > 25 ends loading.
        if (pageIndex == 1) {
            adapter.setList(square?.rows)
            if (pageIndex * 10 < (response?.data as? SocietySquareBean)?.totalRows ?: 0) {
                adapter.loadMoreModule.setOnLoadMoreListener {
                    if (pageIndex * 10 > (response?.data as? SocietySquareBean)?.totalRows ?: 0) {
                        adapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        requestData()
                    }
                }
            }
        } else {
            adapter.loadMoreModule.loadMoreComplete()
            // A null body, as onFailure sends, steps pageIndex back so the next load-more asks for
            // the same page again.
            if (square == null) {
                pageIndex--
            }
            (response?.data as? SocietySquareBean)?.rows?.let {
                adapter.addData(it)
            }
        }
    }

    /**
     * Shared callback that hands the parsed square response to whichever kind of view started the
     * request.
     */
    class SocietySquareRequestCallback(
        private val requestView: BaseView,
        private val requestCode: Int,
        private val url: String,
    ) :
        JsonResponseCallback<ResponseItem<SocietySquareBean?>?>(requestView, requestCode) {
        override fun onSuccess(item: ResponseItem<SocietySquareBean?>?, requestView: BaseView?) {
            Log.i("requestData", "onSuccess after ${SocietySquareBean::class.java}")
            // The when takes the first matching branch, so a view that matches several listed
            // types gets the method of the earliest one.
            when (requestView) {
                is VbBaseActivity<*> -> {
                    requestView.updateData(item, requestCode)
                }

                is BaseSearchFragment<*> -> {
                    requestView.updateSearchRecommendation2(item, requestCode)
                }

                is InsertSocietyCardPopup -> {
                    requestView.showRecommendations(item)
                }

                is HotSocietyView -> {
                    requestView.onMySocietyLoaded(item, requestCode)
                }

                is SocietyPostBase -> {
                    requestView.updateMemberLevels(item, requestCode)
                }

                is VbBaseFragment<*> -> {
                    requestView.updateData(item, requestCode)
                }

                is SocietyChatFragment -> {
                    requestView.updateMemberLevels(item, requestCode)
                }

                is RecommendHotSocietyView -> {
                    requestView.onMySocietyLoaded(item, requestCode)
                }

                is LoadingRequestListener -> {
                    requestView.updateData(item, requestCode)
                }

            }
        }

        /**
         * Failures are passed on as null data only to the four view types listed here; other view
         * types get only the base onFailure handling.
         */
        override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
            super.onFailure(call, t)
            Log.i("requestData", "onFailure ${t?.message}, url=${url}")
            when (requestView) {
                is VbBaseActivity<*> -> {
                    requestView.updateData<Any>(null, requestCode)
                }

                is BaseSearchFragment<*> -> {
                    requestView.updateSearchRecommendation2<Any>(null, requestCode)
                }

                is VbBaseFragment<*> -> {
                    requestView.updateData<Any>(null, requestCode)
                }

                is LoadingRequestListener -> {
                    requestView.updateData<Any>(null, requestCode)
                }
            }
        }

    }

}
