/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. The page counter mPage
 * drives both: initView and the block passed to z reset it to 1 and call requestData, while the
 * load-more listener increments it. handleResponse builds a new adapter for page 1 or appends
 * later pages, then reports counts to the hosting MessageCenterActivity. end stops the refresh
 * animation. Views are found through a per-view cache that onDestroyView clears.
 */
package com.valvavia.sly.android.fragment

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.MessageCenterActivity
import com.valvavia.sly.android.adapter.SytemNotifyAdapter
import com.valvavia.sly.android.bean.SystemMessageBean
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecycleViewDivider
import com.valvavia.sly.android.http.HttpUtil as HttpApi
import java.util.HashMap

class SystemNotifyFragment : BaseFragment() {
    private var mAdapter: SytemNotifyAdapter? = null
    /**
     * One-based page index sent with each request; handleResponse branches on it, so it must be
     * set before requestData is called.
     */
    private var mPage = 1
    override fun setRefreshListener() {
        (findViewById(R.id.refreshLayout) as SmartRefreshLayout).z {
            mPage = 1
            requestData()
        }

    }

    override fun initView() {
        with(findViewById(R.id.recycler_view) as RecyclerView) {
            setBackgroundColor(this@SystemNotifyFragment.resources.getColor(R.color.white))
            layoutManager = LinearLayoutManager(this@SystemNotifyFragment.context)
            addItemDecoration(
                RecycleViewDivider(
                    this@SystemNotifyFragment.context,
                    LinearLayoutManager.HORIZONTAL,
                    2,
                    this@SystemNotifyFragment.resources.getColor(R.color.devider_line)
                )
            )
        }
        mPage = 1
        requestData()
    }

    fun getDataCount(): Int {
        return mAdapter?.data?.size ?: 0
    }

    fun requestData() {
        // With no stored user token no request is sent, so handleResponse is not reached and the
        // list keeps its current contents.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
            HttpApi.requestSystemMessages(this, mPage, PAGE_SIZE, mTagId)
        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Nullable cast, since findViewById returns null when the fragment has no view.
        val refreshLayout = findViewById(R.id.refreshLayout) as SmartRefreshLayout?
        refreshLayout?.finishRefresh()
    }

    fun handleResponse(response: ResponseItemV2<SystemMessageBean>?) {
        if (mPage == 1) {
            // Page 1 replaces the adapter and drops any pages loaded before.
            mAdapter = SytemNotifyAdapter(R.layout.item_view_system_notify, response?.data?.list)
            mAdapter?.loadMoreModule?.setOnLoadMoreListener {
                // 已加载条数不少于总数时结束加载更多
                if ((mAdapter?.data?.size ?: 0) >= (response?.data?.totalCount ?: Int.MAX_VALUE)) {
                    mAdapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    mPage += 1
                    requestData()
                }
            }
            val emptyView: View? = (activity as BaseActivity).createEmptyView(
                R.mipmap.empty_icon, "暂无数据"
            )
            emptyView?.let { mAdapter?.setEmptyView(it) }
            (findViewById(R.id.recycler_view) as RecyclerView).adapter = mAdapter
        } else {
            response?.data?.list?.let {
                mAdapter?.addData(it)
            }
            // Marks this load finished so a later scroll can request the next page.
            mAdapter?.loadMoreModule?.loadMoreComplete()
        }
        (activity as MessageCenterActivity).setSystemNotifyCount(response?.data?.sysMsgCount?:0)
        (activity as MessageCenterActivity).updateCleanIcon(response?.data?.totalCount?:0)
    }

    companion object {
        private const val PAGE_SIZE = 20

        fun newInstance(): SystemNotifyFragment {
            return SystemNotifyFragment()
        }
    }

    private var mTagId = 0
    private var viewCache: HashMap<Int, View?>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache drops views of the destroyed hierarchy so a recreated view is looked
        // up again.
        clearViews()
    }

    override val layoutResId: Int
        get() = R.layout.fragment_recycler_view

    /**
     * 根据布局id，取得布的视图
     */
    override fun findViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null result is stored but fails this check, so it is looked up again on the next call.
        if (view == null) {
            // Before the view exists, returns null without caching anything.
            val rootView = getView() ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun clearViews() {
        viewCache?.clear()
    }
}
