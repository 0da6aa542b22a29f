package com.valvavia.sly.android.fragment.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.adapter.community.HotPostAdapter
import com.valvavia.sly.android.bean.community.post.HotPostBean
import com.valvavia.sly.android.databinding.FragmentCircleHotBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem

/**
 * The whole hot-post ranking (the "more" page of the home section), numbered from 1.
 */
class HotPostFragment : VbBaseFragment<FragmentCircleHotBinding>() {

    private val mAdapter by lazy {
        HotPostAdapter(R.layout.item_view_hot_post, null).also {
            it.setOnItemClickListener { _, _, position ->
                val postId = it.data.getOrNull(position)?.post_id?.toLong() ?: return@setOnItemClickListener
                activity?.let { a -> PostDetailActivity.start(a, postId) }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        FragmentCircleHotBinding.inflate(inflater, container, attachToRoot)

    override fun initView() {
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }
        HttpUtil.getHotRankList(this, PAGE_SIZE, 1)
    }

    /** HotPostListCallback hands the list back with its page as request code. */
    @Suppress("UNCHECKED_CAST")
    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        mAdapter.setList(response?.data as? List<HotPostBean>)
    }

    companion object {
        private const val PAGE_SIZE = 50L

        fun newInstance(args: Bundle?): HotPostFragment = HotPostFragment().apply { arguments = args }
    }
}
