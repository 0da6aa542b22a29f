/*
 * Shows one tag's recharge records as a paged list. The tag id comes from the fragment arguments
 * and is read in onCreate. Each resume resets to page 1 and requests records. onRecordsLoaded
 * builds a new adapter for page 1 and appends rows for later pages. The page field links the two:
 * the load-more listener increments it before fetching, and onRecordsLoaded reads it to choose
 * between rebuilding and appending.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.RechargeRecordsAdapter
import com.valvavia.sly.android.bean.RechargeRecordsBean
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.http.HttpUtil as ApiUrls

class RechargeRecordsFragment : BaseFragment() {
    private var tagId = 0
    private var adapter: RechargeRecordsAdapter? = null

    /**
     * This is 1-based, and onRecordsLoaded relies on it still matching the page that was last
     * requested.
     */
    private var page = 1

    companion object {
        private const val TAG_ID_KEY = "tag_id"
        private const val PAGE_SIZE = 20

        fun newInstance(tagId: Int): RechargeRecordsFragment {
            val fragment = RechargeRecordsFragment()

            val args = Bundle()
            args.putInt(TAG_ID_KEY, tagId)
            fragment.arguments = args

            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_recycler_view
    }

    override fun initView() {
        view!!.findViewById<RecyclerView>(R.id.recycler_view)
            .layoutManager = LinearLayoutManager(context)
    }

    override fun initListeners() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave the tag id at 0.
        tagId = arguments?.getInt(TAG_ID_KEY) ?: 0
    }

    private fun fetchRecords() {
        val token = SharedPreferenceUtil.getToken()
        // When no token is stored, nothing is requested.
        if (TextUtils.isEmpty(token)) {
            return
        }

        ApiUrls.getRechargeRecords(this, page, PAGE_SIZE, tagId)
    }

    override fun onResume() {
        super.onResume()
        // 请求数据
        page = 1
        fetchRecords()
    }

    fun onRecordsLoaded(b: ResponseItem<RechargeRecordsBean?>?) {

        if (page == 1) {
            adapter = RechargeRecordsAdapter(R.layout.record_item_view, b?.data?.data?.toMutableList(), tagId)
            adapter?.loadMoreModule?.setOnLoadMoreListener {
                // This compares against the total from the first-page response captured here. For
                // example, with a total of 45: after 20 rows page 2 loads, after 40 page 3 loads,
                // and at 45 loading ends.
                if (adapter?.data?.size == b?.data?.total) {
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    page++
                    fetchRecords()
                }
            }
            (activity as BaseActivity).createEmptyView(R.mipmap.empty_icon, "暂无数据")?.let {
                adapter?.setEmptyView(it)
            }
            view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        } else {
            b?.data?.data?.let {
                adapter?.addData(it)
            }
            // This completes the load-more so a later scroll can trigger the next page.
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }
}
