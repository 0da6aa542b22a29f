/*
 * Shows subscription packages in a pull-to-refresh list that is fetched page by page for the
 * current filterType. initView sets up the RecyclerView and requests the first page, and a
 * pull-to-refresh sets page back to 1 before requesting again. applyPageData takes a response and
 * builds a new adapter when page is 1; for any other page it appends the rows. end stops the
 * refresh animation after a request.
 */
package com.valvavia.sly.android.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.SubscriptionAdapter
import com.valvavia.sly.android.bean.SubscriptionInfoBean
import com.valvavia.sly.android.databinding.FragmentRecyclerViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

class SubscriptionFragment : VbBaseFragment<FragmentRecyclerViewBinding>(){

    @JvmField
    var filterType: Int = 0

    var adapter: SubscriptionAdapter? = null

    /**
     * Time of the last handled item click; starting at 0 lets the first click through.
     */
    private var lastClickTime: Long = 0L
    // Minimum time between two handled item clicks, in milliseconds
    private val CLICK_INTERVAL = 1000L

    companion object {
        fun newInstance(): SubscriptionFragment {
            val fragment = SubscriptionFragment()
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentRecyclerViewBinding {
        return FragmentRecyclerViewBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Page sent with the next request; applyPageData checks it to choose between replacing and
     * appending.
     */
    @JvmField
    var page: Int = 1
    @JvmField
    var pageSize: Int = 20

    override fun initData() {
        // Resetting to page 1 makes the response rebuild the list instead of appending to it.
        binding?.refreshLayout?.setOnRefreshListener { page = 1; loadPage() }
    }

    override fun initView() {
        binding?.recyclerView?.setBackgroundColor(resources.getColor(R.color.white))
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        loadPage()
    }

    override fun end(requestId: Int) {
        super.end(requestId)

        // requestId is not checked, so the end of any request stops the refresh spinner.
        binding?.refreshLayout?.finishRefresh()
    }

    fun loadPage() {
        HttpUtil.requestGamePackages(this, page, pageSize, filterType)
    }

    fun applyPageData(it: ResponseItem<SubscriptionInfoBean>?) {
        if (page == 1) {
            adapter = SubscriptionAdapter(
                R.layout.item_view_subscription,
                it?.data?.data
            ).apply {
                setOnItemClickListener { _, _, position ->
                    val currentTime = System.currentTimeMillis()
                    // Drops clicks that come too soon: after a click handled at 1000 ms, a click
                    // at 1500 ms is ignored and one at 2000 ms opens the page.
                    if (currentTime - lastClickTime >= CLICK_INTERVAL) {
                        lastClickTime = currentTime
                        activity?.let {
                            // The package id of the tapped row becomes the packageId query value
                            // of the detail page.
                            val pkId = this@SubscriptionFragment.adapter?.data?.get(position)?.id
                            WebViewActivity.startWebView(
                                it,
                                HttpUtil.toMobileH5Url("/subscribeDetails?packageId=${pkId}"),
                                "",
                            )
                        }
                    }
                }
            }
            (activity as BaseActivity).apply {
                // The empty-state view shows in place of rows when the first page has no data.
                createEmptyView(R.mipmap.empty_icon, "暂无数据")?.let {
                    adapter?.setEmptyView(it)
                }
            }

            adapter?.addFooterView(
                LayoutInflater.from(requireActivity()).inflate(R.layout.footer_view_v3, binding?.recyclerView, false)
            )
            binding?.recyclerView?.adapter = adapter
        } else {
            // If the response has no list, the rows already shown stay as they are.
            it?.data?.data?.let {
                adapter?.addData(it)
            }
        }
    }
}
