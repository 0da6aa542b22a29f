/*
 * Shows the signed-in user's recently played games in a RecyclerView and can load more pages.
 * newInstance stores the page size and the load-more flag as arguments. initView reads them and
 * builds the adapter and its click handling, so it must run before any response arrives; before
 * that, the adapter?. calls do nothing. initData and refresh request page 1 only when a token is
 * stored. onLoadMore asks for the next page. onRecordsLoaded replaces the list or appends to it,
 * depending on pageNumber, and then updates the load-more state and the end footer.
 */
package com.valvavia.sly.android.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.MobileGameDetailActivity
import com.valvavia.sly.android.adapter.GameRecordAdapter
import com.valvavia.sly.android.bean.GamesPlayedRecentBean
import com.valvavia.sly.android.databinding.FragmentGameRecordListBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil

class GameRecordListFragment : VbBaseFragment<FragmentGameRecordListBinding>() {

    /**
     * Page numbers start at 1. loadFirstPage resets it to 1 and onLoadMore increments it.
     * onRecordsLoaded reads it to choose between replacing and appending, so it must still match
     * the page whose response is arriving.
     */
    var pageNumber = 1

    /**
     * Replaced by the argument value in initView.
     */
    var pageSize = 5

    private var adapter: GameRecordAdapter? = null

    private var loadMore: Boolean = false

    private var lastClickTime = 0L

    /**
     * Called only after page 1 loads, with true when that page has at least one record.
     */
    var hasDataCallback: ((hasData: Boolean) -> Unit)? = null

    /**
     * The total from the latest response, compared against the number of rows loaded.
     */
    private var totalCount = 0

    private fun onLoadMore() {
        val dataSize = adapter?.data?.size ?: 0
        // Example: total 12 with page size 5. After two pages 10 rows are loaded, which is fewer
        // than 12, so page 3 is requested. Once 12 rows are loaded, the end state is shown.
        if (dataSize >= totalCount) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            pageNumber++
            HttpUtil.requestRecentPlayedGames(this, 0, pageNumber, pageSize)
        }
    }

    override fun initData() {
        loadFirstPage()
    }

    override fun initView() {
        //页面数据量
        pageSize = arguments?.getInt(PAGE_SIZE_KEY, 5) ?: 5
        //在这里设置是否需要加载更多
        loadMore = arguments?.getBoolean(LOAD_MORE_KEY, false) ?: false
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = GameRecordAdapter { dataBean ->
            val currentActivity = ActivityUtils.getTopActivity() as? BaseActivity
            val nowTime = System.currentTimeMillis()
            // Clicks within 1000 ms of the last accepted click are ignored. The timestamp is set
            // before the availability check, so a click on an unavailable game still starts the
            // window.
            if (nowTime - lastClickTime < 1000) {
                return@GameRecordAdapter
            } else {
                lastClickTime = nowTime
            }
            // 游戏不可用，就不跳转
            if (!dataBean.available || dataBean.status == 10) return@GameRecordAdapter
            // Type 3 opens MobileGameDetailActivity. It needs the top activity to be a
            // BaseActivity; otherwise nothing opens.
            if (dataBean.associated_type == 3) {            // 手游
                if (currentActivity != null) {
                    MobileGameDetailActivity.start(currentActivity, dataBean.id.toLong())
                }
                return@GameRecordAdapter
            }
            // All other types open GameDetailActivity with a Long "game_id" extra. When
            // currentActivity is null, the startActivity call is skipped.
            val intent = Intent(currentActivity, GameDetailActivity::class.java).apply {
                putExtra("game_id", dataBean.id.toLong())
            }
            currentActivity?.startActivity(intent)
        }
        // The load-more listener is set only when the flag is true; otherwise the module is
        // switched off.
        loadMore.let {
            //需要加载更多
            if (it) {
                adapter?.loadMoreModule?.setOnLoadMoreListener {
                    onLoadMore()
                }
            } else {
                //不需要加载更多
                adapter?.loadMoreModule?.isEnableLoadMore = false
            }
        }
        mBinding?.recyclerView?.adapter = adapter
    }

    /** Loads the first page again (the record view's refresh). */
    fun refresh() = loadFirstPage()

    private fun loadFirstPage() {
        val token = SharedPreferenceUtil.getToken()
        // Without a token, no request is made and the list stays as it is.
        if (!token.isNullOrEmpty()) {
            pageNumber = 1
            HttpUtil.requestRecentPlayedGames(this, 0, pageNumber, pageSize)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        root: Boolean,
    ) = FragmentGameRecordListBinding.inflate(inflater, container, root)

    /**
     * 加载到数据
     */
    fun onRecordsLoaded(response: ResponseItem<GamesPlayedRecentBean>?) {
        val responseData = response?.data
        val data = responseData?.data
        // Missing fields fall back to 0, so a null response clears nothing on later pages but sets
        // totalCount to 0.
        val max_play_time = responseData?.max_play_time ?: 0
        val total = responseData?.total ?: 0
        totalCount = total
        adapter?.setMaxPlayTime(max_play_time)
        //第一页
        if (pageNumber == 1) {
            // Removes the end footer left from an earlier load so a refresh does not keep it.
            adapter?.removeAllFooterView()
            adapter?.setList(data)
            hasDataCallback?.invoke(!data.isNullOrEmpty())
        } else {
            //加载新增的数据
            data?.let {
                adapter?.addData(it)
            }
        }
        // With load more on, once every row is loaded, the footer is added a single time and only
        // when the list is not empty.
        if (loadMore) {
            val dataSize = adapter?.data?.size ?: 0
            if (dataSize >= total) {
                adapter?.loadMoreModule?.loadMoreEnd(true)
                if (adapter?.hasFooterLayout() != true) {
                    val dataSize1 = adapter?.data?.size ?: 0
                    if (dataSize1 > 0) {
                        adapter?.addFooterView(
                            LayoutInflater.from(context)
                                .inflate(R.layout.footer_game_record, mBinding?.recyclerView, false))
                    }
                }
            } else {
                // Marks this load as finished so the module can call onLoadMore again when the
                // list end is reached.
                adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    companion object {

        const val PAGE_SIZE_KEY = "page_size"

        const val LOAD_MORE_KEY = "load_more"

        /**
         * loadMore defaults to false, which gives a single list of pageSize items with no paging.
         */
        fun newInstance(pageSize: Int, loadMore: Boolean = false): GameRecordListFragment {
            val args = Bundle().apply {
                //页面数据量
                putInt(PAGE_SIZE_KEY, pageSize)
                //是否需要加载更多
                putBoolean(LOAD_MORE_KEY, loadMore)
            }
            val fragment = GameRecordListFragment()
            fragment.arguments = args
            return fragment
        }

    }



}
