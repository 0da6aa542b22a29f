/*
 * Shows the user's order records as a paged list with pull-to-refresh and load-more. requestOrders
 * asks HttpUtil for page pageIndex of ten records, but only when a token is stored. showOrders
 * takes a reply: it builds a fresh adapter for page 1 and appends the records of later pages.
 * Refresh resets pageIndex to 1, while load-more checks the loaded pages against the reported
 * total before asking for the next page. Tapping an item with itemable set opens its detail page
 * in WebViewActivity.
 */
package com.valvavia.sly.android.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.OrderRecordsAdapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.UserOrderBean
import com.valvavia.sly.android.databinding.FragmentRecyclerViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout

class OrderRecordsFragment : VbBaseFragment<FragmentRecyclerViewBinding>() {

    companion object {
        fun newInstance(): OrderRecordsFragment {
            return OrderRecordsFragment()
        }
    }

    private var adapter: OrderRecordsAdapter? = null
    /**
     * One-based page number sent with each request; showOrders treats 1 as a new list and any
     * other value as an appended page.
     */
    var pageIndex = 1

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRecyclerViewBinding {
        return FragmentRecyclerViewBinding.inflate(inflater, container, attachToParent)
    }

    private fun onRefresh(it: RefreshLayout) {
        pageIndex = 1
        requestOrders()
    }

    private fun onLoadMore(orders: ResponseItem<UserOrderBean?>?) {
        // Pages hold 10 records; stop once the loaded pages cover the total count
        val total = pageIndex * 10
        val totalCount = if (orders?.data != null) {
            orders.data!!.total
        } else {
            0
        }

        // With a total of 25: pageIndex 1 gives 10 and asks for page 2, pageIndex 2 gives 20 and
        // asks for page 3, and pageIndex 3 gives 30 > 25, so loading ends. If the data is null,
        // the total is 0 and loading ends at once.
        if (total > totalCount) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            pageIndex += 1
            requestOrders()
        }
    }

    fun requestOrders() {
        // Without a stored token, no request is made and the list stays as it is.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            HttpUtil.getUserOrders(this, pageIndex, 10, 0)
        }
    }

    fun showOrders(orders: ResponseItem<UserOrderBean?>?) {
        // Page 1 replaces the whole adapter, which drops any appended rows; this is how a refresh
        // clears the old list.
        if (pageIndex == 1) {
            val recordsAdapter = OrderRecordsAdapter(
                R.layout.item_view_order_record,
                orders?.data?.data
            )
            recordsAdapter.setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val dataBean: UserOrderBean.DataBean = recordsAdapter.data[position] as UserOrderBean.DataBean
                    // Taps on items whose itemable flag is false are ignored.
                    if (!dataBean.itemable) {
                        return
                    }
                    val context: FragmentActivity = requireActivity()
                    WebViewActivity.startWebView(
                        context,
                        HttpUtil.toCommonH5Url(
                            "/user/orderDetails?order_no=" + dataBean.order_no),
                        ""
                    )
                }


            })
            adapter = recordsAdapter
            // The listener captures this first-page reply, so onLoadMore always reads its total
            // from page 1.
            recordsAdapter.loadMoreModule?.setOnLoadMoreListener {
                onLoadMore(orders)
            }
            val emptyView: View? =
                (activity as BaseActivity).createEmptyView(R.mipmap.empty_icon, "")
            if (emptyView != null) adapter?.setEmptyView(emptyView)
            adapter?.let {
                it.addFooterView(
                    LayoutInflater.from(requireActivity()).inflate(
                        R.layout.footer_view_v3,
                        binding?.recyclerView,
                        false
                    )
                )
            }
            binding?.recyclerView?.adapter = adapter
        } else {
            orders?.data?.data?.let {
                adapter?.addData(it)
            }
            // Marks the current load as done, so scrolling can trigger the next page.
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Stops the pull-to-refresh indicator once a request ends.
        binding?.refreshLayout?.finishRefresh()
    }

    override fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.refreshLayout?.setBackgroundColor(resources.getColor(R.color.my_fragment_bg))
        // Loads the first page when the view is set up, since pageIndex still starts at 1.
        requestOrders()
    }

    override fun initData() {
        binding?.refreshLayout?.setOnRefreshListener {
            onRefresh(it)
        }
    }
}
