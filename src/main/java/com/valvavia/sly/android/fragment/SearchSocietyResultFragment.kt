/*
 * Shows society search results as a paged list and opens the society a user taps.
 * onSearchTextChanged resets to page 1 and calls requestSocieties. renderSocieties handles a
 * society list response: on page 1 it builds a fresh SearchSocietyAdapter with click and load-more
 * listeners, and on later pages it appends rows. A click stores the society number in
 * CacheMemoryStaticUtils under "search_societyNo", sets loading and asks for the user's own
 * society info. openSocietyFromResponse then compares the two numbers to choose between
 * TeamMessageActivity and SocietyDetailActivity.
 */
package com.valvavia.sly.android.fragment

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.TeamMessageActivity
import com.valvavia.sly.android.adapter.SearchGameAdapter
import com.valvavia.sly.android.adapter.SearchSocietyAdapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.bean.society.SocietyListBean
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecycleViewDivider
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.http.HttpUtil as SearchRequests
class SearchSocietyResultFragment : BaseSearchFragment() {
    private var societyAdapter: StBaseAdapter<Society, BaseViewHolder>? = null

    // set while the society info request started by an item click is pending
    var loading = false
    /**
     * Serves as both the request page size and the paging threshold. Load-more is attached only
     * when totalRows exceeds it, and a later page with fewer rows ends loading.
     */
    private var pageSize = 20

    /**
     * Toggles the "other results" header and its list together, so both are either shown or gone.
     */
    override fun setEmptyVisible(visiable: Boolean) {
        if (visiable) {
            (requireView().findViewById<View>(R.id.iv_other_result_view) as LinearLayout).visibility =
                View.VISIBLE
            (requireView().findViewById<View>(R.id.recycler_view_other) as RecyclerView).visibility =
                View.VISIBLE
        } else {
            (requireView().findViewById<View>(R.id.iv_other_result_view) as LinearLayout).visibility =
                View.GONE
            (requireView().findViewById<View>(R.id.recycler_view_other) as RecyclerView).visibility =
                View.GONE
        }
    }

    companion object {
        fun newInstance(): SearchSocietyResultFragment {
            return SearchSocietyResultFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_game_result
    }

    private fun requestSocieties() {
        // With no key set yet, nothing is requested and page stays as it is.
        val searchKey = searchKey ?: return
        SearchRequests.searchSocieties(
            this,
            page,
            pageSize,
            searchKey
        )
    }

    fun openSocietyFromResponse(
        response: ResponseItemV2<MySocietyBean>?,
        requestCode: Int = 0
    ) {
        // Cleared before anything else, so a null or mismatched response still lets the next item
        // click start a new request.
        loading = false
        // society number stored when the item was clicked
        val societyNo = CacheMemoryStaticUtils.get("search_societyNo") as String?
        val societyNo2: String? = response?.data?.societyInfoResult?.society?.societyNo

        // The clicked number is compared with the user's own society. Example: clicked "A12" and
        // response society "A12" opens the team message screen. A null response or society "B3"
        // opens the detail page for "A12" and drops the cached number. On a match the cache entry
        // is kept.
        if (!TextUtils.isEmpty(societyNo2) && TextUtils.equals(societyNo2, societyNo)) {
            (activity as? BaseActivity)?.let {
                TeamMessageActivity.start(it, societyNo2!!)
            }
        } else {
            (activity as? BaseActivity)?.let {
                SocietyDetailActivity.start(it, societyNo)
            }

            CacheMemoryStaticUtils.remove("search_societyNo")
        }
    }

    fun renderSocieties(
        response: ResponseItem<SocietyListBean>?
    ) {
        // Page 1 replaces the adapter rather than appending to it.
        if (page == 1) {
            // Only an explicitly empty rows list hides the results. A null response, data or rows
            // list falls to the else branch and builds an adapter from those null rows.
            if (response?.data?.rows?.isEmpty() == true) {
                (requireView().findViewById<View>(R.id.recycler_view) as RecyclerView).visibility =
                    View.GONE
            } else {
                (requireView().findViewById<View>(R.id.recycler_view) as RecyclerView).visibility =
                    View.VISIBLE
                val mAdapter: SearchSocietyAdapter = SearchSocietyAdapter(
                    R.layout.item_view_society_recommendation,
                    response?.data?.rows
                )


                // A missing totalRows counts as 0. Example: with totalRows 45 and pageSize 20,
                // load-more is attached; with totalRows 20 it is not, so no second page is ever
                // requested.
                if ((response?.data?.totalRows?:0) > pageSize) {
                    mAdapter.loadMoreModule.setOnLoadMoreListener(
                        LoadMoreListener(
                            mAdapter,
                            this,
                            response
                        )
                    )
                }
                mAdapter.setOnItemClickListener(
                    ItemClickListener(
                        mAdapter,
                        this,
                        response
                    )
                )
                // Kept so that later pages, handled in the else branch, append to this same
                // adapter.
                societyAdapter = mAdapter
                (requireView().findViewById<View>(R.id.recycler_view) as RecyclerView).adapter =
                    societyAdapter
            }
        } else {
            // If page 1 was empty, societyAdapter is still unset or left over from an earlier
            // search, so these rows go nowhere or into that older adapter.
            response?.data?.rows?.let {
                societyAdapter?.addData(it)
            }
            val rows = response?.data?.rows
            // Example: page 3 returning 5 rows ends loading, while exactly 20 rows marks it
            // complete so another onLoadMore can fire. A null rows list also takes the complete
            // branch.
            if (rows != null && rows.size < pageSize) {
                societyAdapter?.loadMoreModule?.loadMoreEnd(true)
            } else {
                societyAdapter?.loadMoreModule?.loadMoreComplete()
            }
        }
        // Runs after the visibility changes above, since updateEmptyState reads them.
        updateEmptyState()
    }

    override fun initView() {
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recycler_view)
        // Turning off saved state keeps this list from restoring its previous scroll or view
        // state.
        recyclerView.isSaveEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(context)
        val divider = RecycleViewDivider(
            context,
            LinearLayoutManager.HORIZONTAL,
            SizeUtils.dp2px(0.5f),
            resources.getColor(R.color.my_fragment_bg)
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(divider)

        val recyclerView2: RecyclerView = requireView().findViewById(R.id.recycler_view_other)
        recyclerView2.isSaveEnabled = false
        recyclerView2.layoutManager = LinearLayoutManager(context)
        val divider2 = RecycleViewDivider(
            context,
            LinearLayoutManager.HORIZONTAL,
            SizeUtils.dp2px(0.5f),
            resources.getColor(R.color.my_fragment_bg)
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_view_other).addItemDecoration(divider2)

        (requireView().findViewById<View>(R.id.iv_other_result_view) as LinearLayout).visibility =
            View.GONE
        // The second list is bound to the inherited adapter and dataList, separate from
        // societyAdapter.
        adapter = SearchGameAdapter(R.layout.search_game_item_view, dataList, true)
        (requireView().findViewById<View>(R.id.recycler_view_other) as RecyclerView).adapter = adapter
    }

    override fun onSearchTextChanged(searchStr: String?) {
        // Empty text shows the empty view and hides the results but leaves searchKey and page from
        // the previous search.
        if (TextUtils.isEmpty(searchStr)) {
            (view?.findViewById<View>(R.id.search_empty_view) as LinearLayout?)?.visibility =
                View.VISIBLE
            (view?.findViewById<View>(R.id.recycler_view) as RecyclerView?)?.visibility =
                View.GONE
            return
        }
        // Resetting to 1 before the request makes renderSocieties rebuild the adapter instead of
        // appending.
        page = 1
        searchKey = searchStr
        requestSocieties()
    }

    override fun updateEmptyState() {
        // Reads the current visibility of both lists. The empty view is shown only when neither is
        // visible.
        val showResults = (requireView().findViewById<View>(R.id.recycler_view) as RecyclerView).visibility == View.VISIBLE
        val showOthers = (requireView().findViewById<View>(R.id.iv_other_result_view) as
                LinearLayout).visibility == View.VISIBLE
        if (showResults || showOthers) {
            (view?.findViewById<View>(R.id.search_empty_view) as LinearLayout?)?.visibility =
                View.GONE
        } else {
            (view?.findViewById<View>(R.id.search_empty_view) as LinearLayout?)?.visibility =
                View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Handles taps on a society row by starting the society info request.
     */
    class ItemClickListener(
        private val adapter: SearchSocietyAdapter,
        private val fragment: SearchSocietyResultFragment,
        private val item: ResponseItem<SocietyListBean>?
    ) : StBaseAdapter.ItemClickListener() {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (fragment.activity == null) {
                return
            }

            // Without a token the user is sent to login. Otherwise a tap is ignored while an
            // earlier request is still pending.
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                fragment.toLogin()
            } else if (!fragment.loading) {
                // Stores the tapped row's number so openSocietyFromResponse can compare it with
                // the response and open it.
                CacheMemoryStaticUtils.put(
                    "search_societyNo",
                    this.adapter.data[position].societyNo
                )
                fragment.loading = true
                SearchRequests.getMySocietyInfo(
                    fragment
                )
            }
        }
    }

    class LoadMoreListener(
        private val adapter: SearchSocietyAdapter,
        private val fragment: SearchSocietyResultFragment,
        private val item: ResponseItem<SocietyListBean>?
    ) : OnLoadMoreListener {
        override fun onLoadMore() {
            // The total comes from the page 1 response captured at construction. Example:
            // totalRows 45 with 40 rows loaded requests the next page, while 45 loaded ends
            // loading. A null total becomes Int.MAX_VALUE, so only the short-page check in
            // renderSocieties ends paging.
            if (adapter.data.size >= (item?.data?.totalRows ?: Int.MAX_VALUE)) {
                adapter.loadMoreModule.loadMoreEnd(true)
                return
            }
            // Incremented before the call so requestSocieties sends the next page number.
            ++fragment.page
            fragment.requestSocieties()
        }
    }
}
