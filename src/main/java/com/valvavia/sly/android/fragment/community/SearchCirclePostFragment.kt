/*
 * Searches posts inside one group by keyword and shows the results in a vertical list whose
 * adapter belongs to a CommunityPostBase. The group id travels in the arguments bundle built by
 * newInstance and is read back in onCreate. Every keyword change, and initView with the current
 * keyword, goes through requestSearchData, which resets paging and asks the post base to search.
 * The post base is unregistered from the event bus in onDestroy.
 */
package com.valvavia.sly.android.fragment.community

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.databinding.FragmentCircleHotBinding
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.view.RecycleViewDivider

class SearchCirclePostFragment: BaseSearchFragment<FragmentCircleHotBinding>() {

    /**
     * Created on first access; it owns both the search request and the adapter that the list
     * displays.
     */
    private val mPostBase by lazy {
        CommunityPostBase()
    }

    /**
     * Stays -1 only when there are no arguments; with arguments but no key, Bundle.getLong yields
     * 0.
     */
    var groupId = -1L

    override fun onKeywordChanged(newKeyword: String?) {
        keyword = newKeyword
        requestSearchData()
    }

    /**
     * requestCode is ignored. A null or empty keyword sends no request, so the list keeps its
     * previous results; otherwise paging restarts from the first page before searching.
     */
    override fun requestSearchData(requestCode: Int) {
        if (!TextUtils.isEmpty(keyword)) {
            mPostBase.resetPageNum()
            mPostBase.searchPosts(groupId, keyword!!)
        }
    }

    override fun initListener() {
        super.initListener()

        binding?.recyclerView?.let { rv ->
            rv.setHasFixedSize(true)
            rv.layoutManager =
                LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)

            // Adds an 8dp divider between rows, drawn in the fragment background colour.
            rv.addItemDecoration(
                RecycleViewDivider(
                    rv.context,
                    0,
                    SizeUtils.dp2px(8f),
                    rv.resources.getColor(R.color.my_fragment_bg)
                )
            )

            // As on the game detail's community tab: no dot view, layout padding and deletion on.
            mPostBase.adapter.apply {
                supportDotView(false)
                supportLayoutPadding(true)
                supportDelete(true)
            }

            rv.adapter = mPostBase.adapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            groupId = it.getLong(GROUP_ID_KEY)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the post base from receiving events once this fragment is gone.
        mPostBase.unregisterEventBus()
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean): FragmentCircleHotBinding =
        FragmentCircleHotBinding.inflate(layoutInflater, container, attachToRoot)

    override fun initView() {
        onKeywordChanged(keyword)
    }

    companion object Factory {

        const val GROUP_ID_KEY = "groupId"

        fun newInstance(groupId: Long): SearchCirclePostFragment {
            return SearchCirclePostFragment().apply {
                arguments = Bundle().apply {
                    putLong(GROUP_ID_KEY, groupId)
                }
            }
        }
    }
}
