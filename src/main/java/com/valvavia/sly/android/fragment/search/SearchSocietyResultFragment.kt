/*
 * Shows paged society search results for the keyword held by the base search fragment, with an
 * optional list of recommended societies underneath. A new keyword resets to page 1 and calls
 * HttpUtil.requestSocietySearch. updateSearchData fills the main adapter and sets up load-more
 * paging. Recommendations go through HttpRequester with SearchResultCallback, which hands the list
 * to updateSearchRecommendation2 and on to recyclerViewOther. updateEmptyState shows or hides
 * ivOtherResultView and resizes the main list. initView must run first, because it reads
 * needRecommend from the arguments, and needRecommend decides whether recommendations are ever
 * requested.
 */
package com.valvavia.sly.android.fragment.search

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseView
import app.base.HttpRequester
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.search.SimpleSearchActivity
import com.valvavia.sly.android.adapter.SearchSocietyAdapter
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.bean.society.SocietyListBean
import com.valvavia.sly.android.databinding.FragmentSearchSocietyResultBinding
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import okhttp3.ResponseBody
import retrofit2.Call
import java.util.HashMap

class SearchSocietyResultFragment : BaseSearchFragment<FragmentSearchSocietyResultBinding>() {

    /**
     * Filled only in initView from the fragment arguments; while false, no recommendation request
     * is made from this fragment.
     */
    private var needRecommend = false


    /**
     * One-based page counter. It goes back to 1 for each new keyword and only rises in onLoadMore.
     */
    private var pageIndex = 1
    private var pageSize = 20


    /**
     * Built on first access. The same instance serves the main list for the fragment's whole life,
     * and item clicks go to societyClickListener.
     */
    val adapter: SearchSocietyAdapter by lazy {
        SearchSocietyAdapter(
            R.layout.item_view_society_search,
            null
        ).apply {
            setOnItemClickListener(societyClickListener)
        }
    }


    /**
     * 判断是否是简单搜索模式：activity 是 SimpleSearchActivity 且 AppUtil.isDarkMode() 为 true
     */
    val isSimpleSearchMode: Boolean
        get() = activity is SimpleSearchActivity && AppUtil.isDarkMode()

    /**
     * Gets its totals from the first page's bean, which the load-more listener captured. With
     * pageSize 20 and totalRows 45: 20 < 45 fetches page 2, 40 < 45 fetches page 3, then 60 >= 45
     * ends paging. A null result counts as 0 rows and ends paging at once.
     */
    private fun onLoadMore(result: SocietyListBean?) {
        if (pageIndex * pageSize >= (result?.totalRows ?: 0)) {
            adapter.loadMoreModule.loadMoreEnd(true)
        } else {
            pageIndex++
            requestSearchData()
        }
    }


    /**
     * A null or empty keyword clears the list instead of searching. In simple mode it also hides
     * the recommendation header. Recommendations follow only if needRecommend is set.
     */
    override fun onKeywordChanged(keyword: String?) {
        if (TextUtils.isEmpty(keyword)) {
            // 关键词为空时，根据搜索模式清空数据
            if (isSimpleSearchMode) {
                adapter.setList(null)
                updateEmptyState(false) // 简单搜索模式：确保 ivOtherResultView 隐藏
            } else {
                // 非简单搜索模式：清空数据
                adapter.setList(null)
            }

            // 只有 needRecommend 为 true 时才请求推荐数据
            if (needRecommend) {
                requestSearchRecommendation()
            }
        } else {
            // 有关键词时，从第一页开始搜索
            pageIndex = 1
            this.keyword = keyword
            requestSearchData()
        }
    }

    /**
     * requestFlag is not used. No request is sent while the keyword is null or empty, so the
     * non-null assertion below cannot fail here.
     */
    override fun requestSearchData(requestFlag: Int) {
        if (!TextUtils.isEmpty(keyword)) {
            HttpUtil.requestSocietySearch(
                this@SearchSocietyResultFragment,
                pageIndex,
                pageSize,
                keyword!!
            )
        }
    }

    /**
     * Sends an otherwise empty parameter map. Whether a stored token exists is passed on to
     * addCommonParamsOptional. Because this fragment is a BaseSearchFragment, a success arrives
     * through updateSearchRecommendation2, and a failure sends null the same way.
     */
    override fun requestSearchRecommendation(requestFlag: Int) {

        val url =
            HttpUtil.buildApiUrl("/japi/social/society/recommend")

        val params = HashMap<String, String>()
        Log.i("requestData", "onSuccess begin ${List::class.java}")
        HttpRequester.request<Any>(
            url, RequestSigner.addCommonParamsOptional(
                params,
                !TextUtils.isEmpty(SharedPreferenceUtil.getToken())
            ),
            SearchResultCallback(this@SearchSocietyResultFragment, requestFlag, url)
        )

    }

    /**
     * Any data that is not a SocietyListBean becomes null, which clears the list on page 1. The
     * load-more listener is attached only when totalRows exceeds one page. For example, exactly 20
     * rows with pageSize 20 gets no listener. An empty first page with needRecommend set shows the
     * empty state and fetches recommendations.
     */
    override fun <T> updateSearchData(result: ResponseItem<T>?, requestFlag: Int) {
        val data = result?.data as? SocietyListBean
        if (pageIndex == 1) {
            if ((data?.totalRows ?: 0) > pageSize) {
                adapter.loadMoreModule.setOnLoadMoreListener { onLoadMore(data) }
            } else {
                adapter.loadMoreModule.setOnLoadMoreListener(null)
            }
            adapter.setList(data?.rows)

            // 如果没有搜索结果且 needRecommend 为 true，显示空状态布局并请求推荐数据
            if (adapter.data.size == 0 && needRecommend) {
                updateEmptyState(true)  // 显示空状态布局
                requestSearchRecommendation()
            } else {
                // 否则隐藏空状态布局
                updateEmptyState(false)
            }
        } else {
            // Later pages finish the pending load-more and append their rows. A null page appends
            // nothing.
            adapter.loadMoreModule.loadMoreComplete()
            data?.rows?.let { adapter.addData(it) }
        }
    }

    companion object {
        const val TAG = "SearchSocietyResult"
        const val KEY_NEED_RECOMMEND = "needRecommend"

        /**
         * The flag is stored in the arguments Bundle so that initView can read it back;
         * buildInstance just forwards here.
         */
        fun newInstance(needRecommend: Boolean = false): SearchSocietyResultFragment {
            val fragment = SearchSocietyResultFragment()
            val bundle = Bundle()
            bundle.putBoolean(KEY_NEED_RECOMMEND, needRecommend)
            fragment.arguments = bundle
            return fragment
        }

        fun buildInstance(needRecommend: Boolean = false) = newInstance(needRecommend)
    }

    override fun initView() {
        needRecommend = arguments?.getBoolean(KEY_NEED_RECOMMEND) ?: false

        binding?.recyclerView?.apply {
            // Turns off view state saving, so the scroll position is not restored by the
            // framework.
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(this.context)
            setBackgroundResource(R.color.search_item_bg)
            // 非简单搜索模式添加分隔线
            if (!isSimpleSearchMode) {
                addItemDecoration(createLinearDivider())
            }

            // Simple mode uses its own empty layout. It is inflated without attaching, because the
            // adapter owns it as its empty view.
            val emptyLayoutId = if (isSimpleSearchMode) {
                // 简单搜索模式使用专用的空布局
                R.layout.view_society_search_empty
            } else {
                R.layout.search_empty
            }
            val views = LayoutInflater.from(this.context).inflate(
                emptyLayoutId,
                this, false
            )
            this@SearchSocietyResultFragment.adapter.setEmptyView(views)
            this.adapter = this@SearchSocietyResultFragment.adapter
        }

        // The recommendation list gets its layout manager here, but its adapter only when
        // recommendations arrive.
        binding?.recyclerViewOther?.apply {
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(this.context)
            if (isSimpleSearchMode) {
                // 简单搜索模式：使用透明背景
                setBackgroundResource(android.R.color.transparent)
            } else {
                // 其他情况添加分隔线
                addItemDecoration(createLinearDivider())
            }
        }

        // 初始化时确保 ivOtherResultView 的状态正确
        if (isSimpleSearchMode) {
            updateEmptyState(false)
        }

        // Starts the first load with whatever keyword is already set: a search if there is one,
        // otherwise clearing plus optional recommendations.
        onKeywordChanged(keyword)
    }

    /**
     * Typed to a list of Society. On success it dispatches by the runtime type of baseView, and
     * only the first matching branch runs, so a receiver that fits several types is handled by the
     * earliest one. Receivers that match no branch are ignored.
     */
    class SearchResultCallback(
        private val target: BaseView,
        private val requestFlag: Int,
        private val requestUrl: String
    ) : JsonResponseCallback<ResponseItem<List<Society>>>(target, requestFlag) {
        override fun onSuccess(result: ResponseItem<List<Society>>?, baseView: BaseView?) {
            Log.i("requestData", "onSuccess after ${List::class.java}")
            when (baseView) {
                is VbBaseActivity<*> -> {
                    baseView.updateData(result, requestFlag)
                }
                is BaseSearchFragment<*> -> {
                    baseView.updateSearchRecommendation2(result, requestFlag)
                }
                is InsertSocietyCardPopup -> {
                    baseView.showRecommendations(result)
                }
                is HotSocietyView -> {
                    baseView.onMySocietyLoaded(result, requestFlag)
                }
                is SocietyPostBase -> {
                    baseView.updateMemberLevels(result, requestFlag)
                }
                is VbBaseFragment<*> -> {
                    baseView.updateData(result, requestFlag)
                }
                is SocietyChatFragment -> {
                    baseView.updateMemberLevels(result, requestFlag)
                }
                is RecommendHotSocietyView -> {
                    baseView.onMySocietyLoaded(result, requestFlag)
                }
                is LoadingRequestListener -> {
                    baseView.updateData(result, requestFlag)
                }
            }

        }

        /**
         * After the base handling, only four receiver types get a null result, so that they can
         * reset. The others receive nothing on failure.
         */
        override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
            super.onFailure(call, t)
            Log.i("requestData", "onFailure ${t?.message}, url=$requestUrl")

            when (target) {
                is VbBaseActivity<*> -> {
                    target.updateData<Any>(null, requestFlag)
                }
                is BaseSearchFragment<*> -> {
                    target.updateSearchRecommendation2<Any>(null, requestFlag)
                }
                is VbBaseFragment<*> -> {
                    target.updateData<Any>(null, requestFlag)
                }
                is LoadingRequestListener -> {
                    target.updateData<Any>(null, requestFlag)
                }
            }
        }

    }

    /**
     * Data that is not a list gives a null list. Each call replaces the adapter with a new one
     * holding at most the first 10 societies; for example, 25 results show 10. refreshEmptyView
     * then reads this new adapter.
     */
    override fun <T> updateSearchRecommendation2(result: ResponseItem<T>?, requestFlag: Int) {
        val data = result?.data as? MutableList<Society>
        binding?.recyclerViewOther?.adapter =
            SearchSocietyAdapter(
                R.layout.item_view_society_search,
                data?.take(10)?.toMutableList(),
                isSimpleSearchMode
            ).apply {
                setOnItemClickListener(societyClickListener)
            }

        refreshEmptyView()
    }

    /**
     * In simple mode, existing main results keep the recommendation header hidden. Otherwise the
     * header is visible exactly when the recommendation adapter holds at least one item.
     */
    fun refreshEmptyView() {
        // 简单搜索模式且已有搜索结果时，隐藏 ivOtherResultView
        if (isSimpleSearchMode && adapter.data.isNotEmpty()) {
            updateEmptyState(false)
            return
        }

        val otherAdapter =
            binding?.recyclerViewOther?.adapter as? StBaseAdapter<*, *>
        // 根据推荐列表是否有数据来更新空状态布局
        val size = otherAdapter?.data?.size ?: 0
        Log.i(TAG, "refreshEmptyView ${otherAdapter?.data?.size}")
        if (size <= 0) {
            // 没有推荐数据，隐藏 ivOtherResultView
            updateEmptyState(false)
        } else {
            // 有推荐数据，显示 ivOtherResultView
            updateEmptyState(true)
        }
    }

    /**
     * The main list wraps its content when the header shows or in simple mode, so the
     * recommendation list below it stays reachable; otherwise it fills the parent. In simple mode
     * its background is transparent while it has no rows.
     */
    fun updateEmptyState(otherEmptyLayout: Boolean) {

        binding?.ivOtherResultView?.visibility = if (otherEmptyLayout) View.VISIBLE else View.GONE
        val params = binding?.recyclerView?.layoutParams

        params?.apply {
            height = if (otherEmptyLayout || isSimpleSearchMode) {
                // 显示 ivOtherResultView 或简单搜索模式时：WRAP_CONTENT
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                // 其他情况：MATCH_PARENT
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // The changed params are assigned back so that the new height takes effect in layout.
        binding?.recyclerView?.layoutParams = params

        // 简单搜索模式下根据是否有数据设置背景色
        if (isSimpleSearchMode) {
            binding?.recyclerView?.setBackgroundResource(
                if (adapter.data.isEmpty()) {
                    android.R.color.transparent
                } else {
                    R.color.search_item_bg
                }
            )
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentSearchSocietyResultBinding {
        return FragmentSearchSocietyResultBinding.inflate(inflater, container, attachToRoot)
    }

}
