/*
 * Shows the signed-in user's gift records in two lists, received and sent, and a radio group
 * chooses which one is visible. Each list has its own adapter and its own 1-based page counter,
 * and it loads 10 records per request through HttpUtil.getGiftRecords, with type 0 for received
 * and type 1 for sent. updateData sends request code 0 to the received list and any other code to
 * the sent list. On page 1 it rebuilds that list's adapter; on later pages it appends rows.
 * Pull-to-refresh resets the visible list to page 1, and end() stops the refresh indicator.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.RedPacketsDetailActivity
import com.valvavia.sly.android.adapter.GiftRecordsAdapter
import com.valvavia.sly.android.bean.UserGiftBean
import com.valvavia.sly.android.databinding.FragmentGiftRecordBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil

class GiftRecordFragment : VbBaseFragment<FragmentGiftRecordBinding>() {
    companion object {
        const val ARG_DEFAULT_SELECT_TYPE = "default_select_type"

        /**
         * 创建Fragment实例
         * @param defaultSelectType 默认选中类型（0:收到 1:送出）
         * @return GiftRecordFragment实例
         */
        fun newInstance(defaultSelectType: Int = 0): GiftRecordFragment {
            val fragment = GiftRecordFragment()
            val args = Bundle()
            args.putInt(ARG_DEFAULT_SELECT_TYPE, defaultSelectType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Each adapter is rebuilt on a page-1 response, and later pages append to the same instance.
     */
    private var receivedAdapter: GiftRecordsAdapter? = null
    private var sendAdapter: GiftRecordsAdapter? = null

    /**
     * The next page to request for each list. The refresh listener sets these back to 1, and the
     * load-more handlers increase them.
     */
    private var receivedPage = 1
    private var sendPage = 1

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): FragmentGiftRecordBinding {
        return FragmentGiftRecordBinding.inflate(inflater, container, attachToParent)
    }

    override fun initData() {
        // Only the list whose radio button is checked is reloaded. The other list keeps the pages
        // it has loaded.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            if (binding?.rgType?.checkedRadioButtonId == R.id.rb_type_received) {
                receivedPage = 1
                loadReceivedGifts()
            } else {
                sendPage = 1
                loadSendGifts()
            }
        }

        // This only shows or hides the lists. Switching tabs sends no request.
        binding?.rgType?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_type_received -> {
                    // "收到的"
                    binding?.recyclerMyReceived?.visibility = View.VISIBLE
                    binding?.recyclerMySend?.visibility = View.GONE
                }

                R.id.rb_type_send -> {
                    // "送出的"
                    binding?.recyclerMyReceived?.visibility = View.GONE
                    binding?.recyclerMySend?.visibility = View.VISIBLE
                }
            }
        }

        // 获取默认选中类型并设置选中状态
        val defaultType = arguments?.getInt(ARG_DEFAULT_SELECT_TYPE) ?: 0
        if (defaultType == 0) {
            // 收到的
            binding?.rgType?.check(R.id.rb_type_received)
        } else {
            // 送出的
            binding?.rgType?.check(R.id.rb_type_send)
        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Stops the pull-to-refresh animation whenever a request ends, whichever list the request
        // belonged to.
        binding?.swipeRefreshLayout?.finishRefresh()
    }

    override fun initView() {
        binding?.recyclerMyReceived?.apply {
            this.layoutManager = LinearLayoutManager(this@GiftRecordFragment.context)
        }

        binding?.recyclerMySend?.apply {
            this.layoutManager = LinearLayoutManager(this@GiftRecordFragment.context)
        }

        // Both lists load when the view is first set up, each at its current page.
        loadReceivedGifts()
        loadSendGifts()
    }

    override fun <T : Any?> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        // If the data is not a UserGiftBean, bean is null. The adapter is then built from null
        // data, or nothing is appended.
        val bean = response?.data as? UserGiftBean

        if (requestCode == 0) {
            if (receivedPage == 1) {
                receivedAdapter =
                    GiftRecordsAdapter(R.layout.item_view_gift_record, bean?.data).apply {
                        // The listener keeps this page-1 bean, so every later load-more check
                        // compares against its total.
                        loadMoreModule?.setOnLoadMoreListener {
                            onReceivedLoadMore(bean)
                        }
                        val emptyView = (activity as BaseActivity).createEmptyView(
                            R.mipmap.empty_icon, "暂无数据"
                        )
                        if (emptyView != null) {
                            setEmptyView(emptyView)
                        }
                    }
                receivedAdapter?.apply {
                    // The footer is added with page 1, so it sits below the rows from the start.
                    addFooterView(
                        LayoutInflater.from(requireActivity()).inflate(
                            R.layout.footer_view_v3, binding?.recyclerMyReceived, false
                        )
                    )
                }
                binding?.recyclerMyReceived?.adapter = receivedAdapter
            } else {
                // Later pages append their rows and complete the load-more state, even when the
                // body is empty.
                bean?.data?.let { receivedAdapter?.addData(it) }
                receivedAdapter?.loadMoreModule?.loadMoreComplete()
            }
        } else {
            if (sendPage == 1) {
                sendAdapter = GiftRecordsAdapter(R.layout.item_view_gift_record, bean?.data).apply {
                    loadMoreModule?.setOnLoadMoreListener {
                        onSendLoadMore(bean)
                    }
                    // Only the sent list responds to item clicks.
                    setOnItemClickListener { adapter, view, position ->
                        onSendItemClick(adapter, view, position)
                    }
                    val emptyView = (activity as BaseActivity).createEmptyView(
                        R.mipmap.empty_icon, "暂无数据"
                    )
                    if (emptyView != null) {
                        setEmptyView(emptyView)
                    }
                }
                sendAdapter?.apply {
                    addFooterView(
                        LayoutInflater.from(requireActivity()).inflate(
                            R.layout.footer_view_v3, binding?.recyclerMySend, false
                        )
                    )
                }
                binding?.recyclerMySend?.adapter = sendAdapter
            } else {
                bean?.data?.let { sendAdapter?.addData(it) }
                sendAdapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    /**
     * 加载收到的礼物记录
     */
    fun loadReceivedGifts() {
        // Without a saved token, no request is sent.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            return
        }
        // The arguments are the page, 10 records per page, and type 0 for received gifts.
        HttpUtil.getGiftRecords(this, receivedPage, 10, 0)
    }

    /**
     * 加载送出的礼物记录
     */
    fun loadSendGifts() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            return
        }
        // Same as the received call, but with type 1 for sent gifts.
        HttpUtil.getGiftRecords(this, sendPage, 10, 1)
    }

    /**
     * 处理送出礼物的加载更多
     * @param bean 用户礼物数据
     */
    private fun onSendLoadMore(bean: UserGiftBean?) {
        // Example: a total of 25 at page 2 gives 20, which is not above 25, so page 3 is
        // requested. At page 3, 30 > 25 ends the list. A missing total counts as 0 and ends the
        // list at once.
        if (sendPage * 10 > (bean?.total ?: 0)) {
            sendAdapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            sendPage++
            loadSendGifts()
        }
    }

    /**
     * 处理收到礼物的加载更多
     * @param bean 用户礼物数据
     */
    private fun onReceivedLoadMore(bean: UserGiftBean?) {
        // Uses the same rule as the sent list, with the total taken from the received list's
        // page-1 bean.
        if (receivedPage * 10 > (bean?.total ?: 0)) {
            receivedAdapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            receivedPage++
            loadReceivedGifts()
        }
    }

    /**
     * 处理送出礼物的点击事件
     * @param adapter 适配器
     * @param view 点击的View
     * @param position 位置
     */
    private fun onSendItemClick(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        // A position with no row returns without doing anything.
        val data = sendAdapter?.data?.get(position) ?: return
        // Other gift types do nothing on click. Only this type opens the detail screen, using
        // related_id.
        if (data.gift_type == 3) { // 红包
            RedPacketsDetailActivity.start(requireActivity(), data.related_id)
        }
    }
}
