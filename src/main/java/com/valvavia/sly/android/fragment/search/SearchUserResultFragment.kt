package com.valvavia.sly.android.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.UserProfile2
import com.valvavia.sly.android.bean.search.UserListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentSearchUserResultBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.view.widget.Avatar
import org.greenrobot.eventbus.EventBus

/**
 * Search results for users; the list is hidden while a first-page request runs and is shown again
 * when the response arrives.
 */
class SearchUserResultFragment :
    BaseSearchFragment<FragmentSearchUserResultBinding>() {

    companion object {
        fun newInstance(bundle: Bundle? = null) = SearchUserResultFragment().apply {
            bundle?.let { arguments = it }
        }
    }

    private val mAdapter by lazy {
        object : StBaseAdapter<UserProfile2, BaseViewHolder>(
            R.layout.item_view_follows_list_default,
            null
        ) {
            override fun convert(holder: BaseViewHolder, item: UserProfile2) {
                holder.getViewOrNull<Avatar>(R.id.avatar)?.apply {
                    GlideImageLoader.getInstance()
                        .loadImage(context, item.avatar, getView<ImageView>(256), R.drawable.place_holder_avatar)
                    loadFrame(item.avatar_frame, item.status, 0)
                }

                holder.getViewOrNull<TextView>(R.id.iv_title)?.apply {
                    // Uses the local remark if one exists, otherwise display_name; the text is
                    // null if the manager is null.
                    text = RemarkDBManager.getInstance()?.getRemarkOrDefault(item.id, item.display_name)
                }

                holder.getViewOrNull<ImageView>(R.id.user_gender)?.apply {
                    // 1 and 2 pick an icon; any other value hides the mark.
                    if (item.gender == 1) {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.ic_mark_men)
                    } else if (item.gender == 2) {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.ic_mark_women)
                    } else visibility = View.GONE
                }

                holder.getViewOrNull<TextView>(R.id.iv_content)?.apply {
                    text = "ID：${item.id}"
                }
            }
        }.apply {
            setOnItemClickListener(userClickListener)
        }
    }

    private var page = 1
    private var pageSize = 20
    // The last search request sent (its request code); the answers of earlier ones are dropped.
    private var searchId = 0

    override fun initView() {
        binding?.recyclerView?.apply {
            // RecyclerView state is neither saved nor restored, so scroll position is not brought
            // back on recreation.
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(context)
            setBackgroundResource(R.color.search_item_bg)
            addItemDecoration(createLinearDivider())
            LayoutInflater.from(context).inflate(R.layout.search_empty, null)?.let {
                mAdapter.setEmptyView(it)
            }
            adapter = this@SearchUserResultFragment.mAdapter
        }
        onKeywordChanged(keyword)
        EventBus.getDefault().register(this)
    }

    override fun initListener() {
        super.initListener()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSearchUserResultBinding {
        return FragmentSearchUserResultBinding.inflate(inflater, container, attachToParent)
    }

    override fun onKeywordChanged(newKeyword: String?) {
        // Hidden until the response arrives; an empty keyword shows the list again at once without
        // a request.
        binding?.recyclerView?.visibility = View.GONE
        if (newKeyword.isNullOrEmpty()) {
            binding?.recyclerView?.visibility = View.VISIBLE
            mAdapter.setList(null)
        } else {
            // Resetting to page 1 makes the response replace the list and rebind load-more. A
            // request still in flight for the earlier keyword does not hold this one back.
            page = 1
            keyword = newKeyword
            isLoading = false
            requestSearchData()
        }
    }

    override fun requestSearchData(requestId: Int) {
        if (this.keyword.isNullOrEmpty()) {
            binding?.recyclerView?.visibility = View.VISIBLE
        } else {
            // Stops overlapping requests; the flag is cleared in updateSearchData, which error
            // also reaches, or by a new keyword.
            if (isLoading) return
            HttpUtil.searchUsers(this, keyword!!, page, pageSize, ++searchId)
            isLoading = true
        }
    }

    override fun error(t: Throwable?, requestId: Int) {
        super.error(t, requestId)
        // A null item clears the loading flag and, on page 1, empties the list so the empty view
        // shows. An earlier keyword's failure leaves the page of the last one.
        updateSearchData<Any?>(null, requestId)
        if (requestId == searchId) {
            if (page > 1) page -= 1
            // SearchUserCallback reports the failure to updateSearchData as well; that second
            // report is dropped, or the page rolled back would take it for a failed first page and
            // empty the list.
            searchId++
        }
    }

    override fun <T> updateSearchData(item: ResponseItem<T>?, requestId: Int) {
        // An earlier keyword's (or page's) answer is dropped: the list follows the last request.
        if (requestId != searchId) return
        isLoading = false
        // The loading flag is cleared first so a detached fragment does not stay stuck in loading.
        context?: return
        binding?.recyclerView?.visibility = View.VISIBLE
        val result = item?.data as? UserListBean
        if (page == 1) {
            // Set only on page 1, so the total it checks always comes from the first-page
            // response.
            mAdapter.loadMoreModule.setOnLoadMoreListener {
                val nextPage = page * pageSize
                // page * pageSize is the number of rows requested so far, e.g. page 2 with size 20
                // gives 40; a total of 35 then ends loading. If result is null, total counts as 0,
                // so loading always ends.
                if (nextPage > (result?.total ?: 0)) {
                    mAdapter.loadMoreModule.loadMoreEnd(true)
                    return@setOnLoadMoreListener
                }
                page += 1
                requestSearchData()
            }
            LayoutInflater.from(context).inflate(R.layout.search_empty, null)?.let {
                it.findViewById<TextView>(R.id.content)?.let {
                    it.text = "暂无数据~"
                }
                mAdapter.setEmptyView(it)
            }
            result?.data?.let {
                mAdapter.setList(it)
            } ?: run {
                mAdapter.setList(null)
            }

        } else {
            result?.data?.let {
                mAdapter.addData(it)
            }
            mAdapter.loadMoreModule.loadMoreComplete()
        }

    }
}
