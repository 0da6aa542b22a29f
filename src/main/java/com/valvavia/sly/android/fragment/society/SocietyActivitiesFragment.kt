/*
 * Shows a pull-to-refresh, paged list of society activities. Both initData and refresh call
 * requestData, which raises page and asks for 10 rows. ActivitiesRequestCallback routes the reply
 * into updateData, which replaces the list on page 1 and appends on later pages. Load-more is
 * wired only after a first page that reports more rows than it shows.
 */
package com.valvavia.sly.android.fragment.society

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.HttpRequester
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.bean.society.SocietyActivityBean
import com.valvavia.sly.android.databinding.FragmentRecyclerViewBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil

class SocietyActivitiesFragment : VbBaseFragment<FragmentRecyclerViewBinding>() {
    /**
     * The last page requested. 0 means nothing is loaded yet, because requestData increments
     * before sending.
     */
    private var page = 0
    private val adapter:ActivitiesAdapter by lazy {
        ActivitiesAdapter()
                .apply {
                    (activity as? BaseActivity)
                            ?.createEmptyView(R.mipmap.gd_comment_empty, "暂无数据")
                            ?.let {
                                setEmptyView(it)
                            }
                    val footerView = LayoutInflater.from(this@SocietyActivitiesFragment.context).inflate(R.layout.footer_view_v5, null, false)
                    setFooterView(footerView)
                    setOnItemClickListener { adapter, view, position ->
                        val sectionBean = adapter.getItemOrNull(position) as? SocietyActivityBean.SectionBean ?: return@setOnItemClickListener
                        // Rows with status 1, the dimmed ones in ActivitiesAdapter, ignore taps. A
                        // missing targetType becomes 0 and a missing targetValue becomes an empty
                        // string.
                        if (sectionBean.status != 1) {
                            val t = sectionBean.targetType?.toInt() ?: 0
                            AppUtil.jumpToTarget(activity, t, sectionBean.title, sectionBean.targetValue ?: "")
                        }
                    }
                }
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentRecyclerViewBinding {
        return FragmentRecyclerViewBinding
                .inflate(inflater, container, attachToParent)
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Stops the pull-to-refresh indicator once the base class reports that the request has
        // ended.
        binding?.refreshLayout?.finishRefresh()
    }

    override fun initView() {
        setTag("SocietyActivities")
        binding?.refreshLayout?.setOnRefreshListener {
            // Reset so the next request asks for page 1 and replaces the list instead of appending
            // to it.
            page = 0
            requestData()
        }
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            addItemDecoration(SectionSpacingDecoration(this, SizeUtils.dp2px(1f)))
            layoutManager = LinearLayoutManager(context)
            adapter = this@SocietyActivitiesFragment.adapter

        }
    }

    override fun requestData(requestCode: Int) {
        super.requestData(requestCode)
        val url = HttpUtil.buildApiUrl("/japi/social/society/activities")
        val paramsMap: MutableMap<String, String> = ArrayMap(2)
        // The page advances before the reply arrives, and updateData rolls it back when a later
        // page returns no data.
        paramsMap["page"] = "${++page}"
        paramsMap["size"] = "10"
        Log.i("requestData", "onSuccess begin ${SocietyActivityBean::class.java}")
        HttpRequester.request<Any>(
                url,
                RequestSigner.addCommonParamsOptional(HashMap(paramsMap), !TextUtils.isEmpty(SharedPreferenceUtil.getToken())),
                ActivitiesRequestCallback(this, 0, url))
    }

    override fun <T> updateData(bean: ResponseItem<T>?, requestCode: Int) {
        super.updateData(bean, requestCode)
        val responseItem = bean?.data as? SocietyActivityBean
        if (page == 1) {
            adapter.setList(responseItem?.rows)
            // With totalRows 25, page 1 covers 10 rows, so load-more is enabled. With 10 rows or
            // fewer it is never installed.
            if (page * 10 < (responseItem?.totalRows ?: 0)) {
                adapter.loadMoreModule.setOnLoadMoreListener { handleLoadMore(responseItem, adapter) }
            }
        } else {
            adapter.loadMoreModule.loadMoreComplete()
            if (responseItem == null) {
                // Undo the pre-increment so the next load-more asks for the same page again.
                page--
            }
            responseItem?.rows?.let {
                adapter.addData(it)
            }
        }
    }

    private fun handleLoadMore(responseItem: SocietyActivityBean?, adapter: ActivitiesAdapter) {
        // The listener captured the first page's response, so totalRows is page one's total. With
        // totalRows 20 on page 2, 20 is not above 20, so page 3 is still requested.
        if (page * 10 > (responseItem?.totalRows ?: 0)) {
            adapter.loadMoreModule.loadMoreEnd(true)
        } else {
            requestData()
        }
    }

    override fun initData() {
        requestData()
    }
    companion object {
        fun newInstance(args: Bundle? = null) = SocietyActivitiesFragment()
                .apply {
                    if (args != null) {
                        arguments = args
                    }
                }
    }
}
