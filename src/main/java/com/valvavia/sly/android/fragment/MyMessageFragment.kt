/*
 * Shows the user's messages as a paged list inside a pull-to-refresh RecyclerView, fetching pages
 * of PAGE_SIZE only while a token is stored. mPage is the shared state: a refresh sets it to 1,
 * load-more increments it, and handleResponse reads it to decide whether to rebuild the adapter or
 * append to it. After each response, the host activity gets the message count and the total count.
 */
package com.valvavia.sly.android.fragment

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.MessageCenterActivity
import com.valvavia.sly.android.adapter.MyMessageAdapter
import com.valvavia.sly.android.bean.UserMessageBean
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecycleViewDivider
import com.valvavia.sly.android.http.HttpUtil as HttpRequester
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class MyMessageFragment : BaseFragment() {
    companion object {
        private const val PAGE_SIZE = 20

        fun newInstance(): MyMessageFragment {
            return MyMessageFragment()
        }
    }

    /**
     * A 1-based page number that must still match the page of the response handleResponse is
     * given.
     */
    private var mPage = 1
    /**
     * Null until the first page arrives, so getItemCount returns 0 until then.
     */
    private var mAdapter: MyMessageAdapter? = null

    override val layoutResId: Int
        get() = R.layout.fragment_recycler_view

    /**
     * Calls s() on the refresh layout for any requestId; without a view nothing happens.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.s()
    }

    override fun initListener() {
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.z(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Setting the page back to 1 makes the next response rebuild the adapter, not
                // append to it.
                mPage = 1
                requestData()
            }
        })
    }

    override fun initView() {
        // view!! throws if initView runs before the fragment's view exists.
        view!!.findViewById<RecyclerView>(R.id.recycler_view).setBackgroundColor(resources.getColor(R.color.white))
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recycler_view)
            .addItemDecoration(
                RecycleViewDivider(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    2,
                    resources.getColor(R.color.devider_line)
                )
            )
        requestData()
    }

    fun getItemCount(): Int = mAdapter?.data?.size ?: 0

    fun requestData() {
        // With an empty or null token nothing is fetched and mPage is left unchanged.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken()))
            HttpRequester.getUserMessageList(
                this@MyMessageFragment, mPage, PAGE_SIZE
            )
    }

    /**
     * The host must be a MessageCenterActivity, since the calls after both branches cast to it.
     */
    fun handleResponse(response: ResponseItemV2<UserMessageBean>?) {
        // A new adapter replaces the old one, so items from earlier pages are dropped.
        if (mPage == 1) {
            val list: List<UserMessageBean.DataBean>? = response?.data?.list
            mAdapter = MyMessageAdapter(R.layout.item_view_my_message, list)
            mAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    // The `response` used here is the one that built the adapter, so the total is
                    // always the first page's `totalCount`. Paging stops once the loaded item
                    // count reaches it.
                    if ((mAdapter?.data?.size ?: 0) >= (response?.data?.totalCount ?: Int.MAX_VALUE)) {
                        // With totalCount 45, the pages load 20, 40, then 45 items, and the next
                        // load-more ends paging; without a total it never ends this way.
                        mAdapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        // The page is bumped before the request, so its response goes to the
                        // append branch.
                        mPage++
                        requestData()
                    }
                }

            })
            val emptyView =
                (activity as BaseActivity).getEmptyView(R.mipmap.empty_icon, "\u6682\u65e0\u6570\u636e")
            emptyView?.let { mAdapter?.setEmptyView(it) }
            val recyclerView = view!!.findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.adapter = mAdapter
        } else {
            // A null list adds nothing, but loading is still marked complete.
            response?.data?.list?.let { mAdapter?.addData(it) }
            mAdapter?.loadMoreModule?.loadMoreComplete()
        }

        (activity as MessageCenterActivity).setMessageCount(
            response?.data?.userMsgCount ?: 0
        )
        (activity as MessageCenterActivity).updateCleanIcon(
            response?.data?.totalCount ?: 0
        )
    }
}
