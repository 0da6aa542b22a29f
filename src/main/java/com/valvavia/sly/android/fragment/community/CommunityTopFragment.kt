package com.valvavia.sly.android.fragment.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.community.group.CommunityTopListBean
import com.valvavia.sly.android.databinding.FragmentCircleHotBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil

/**
 * One page of a group's pinned posts: type 1 activities, 2 notices, 3 featured posts.
 */
class CommunityTopFragment : VbBaseFragment<FragmentCircleHotBinding>() {
    private var groupId: Long = -1
    private var type: Int = 1

    private val adapter by lazy {
        object : StBaseAdapter<CommunityTopListBean.CommunityTopBean, BaseViewHolder>(
            R.layout.item_view_society_post_top_item, null
        ) {
            override fun convert(holder: BaseViewHolder, item: CommunityTopListBean.CommunityTopBean) {
                holder.setText(R.id.tv_sub_top_title, item.title)
                holder.setText(R.id.tv_user_name, item.username)
                holder.setText(R.id.tv_sub_top_time, AppUtil.formatRelativeTime(item.updated_at))
            }
        }.also {
            it.setOnItemClickListener { _, _, position ->
                activity?.let { a -> PostDetailActivity.start(a, it.data[position].post_id) }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        FragmentCircleHotBinding.inflate(inflater, container, attachToRoot)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupId = arguments?.getLong(ARG_GROUP_ID, -1) ?: -1
        type = arguments?.getInt(ARG_TYPE, 1) ?: 1
    }

    override fun initView() {
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@CommunityTopFragment.adapter
        }
        refresh()
    }

    fun refresh() {
        HttpUtil.getCommunityTopList(this, groupId, type)
    }

    fun scrollToPosition(position: Int) {
        binding?.recyclerView?.scrollToPosition(position)
    }

    /** Only the posts pinned as this page's type are listed; the group page's refresh ends here. */
    fun onTopListLoaded(response: ResponseItem<CommunityTopListBean>?, type: Int) {
        (activity as? CommunityGroupActivity)?.finishRefresh()
        val list = response?.data?.data ?: return
        adapter.setList(list.filter { it.top_type == this.type })
    }

    companion object {
        private const val ARG_GROUP_ID = "groupId"
        private const val ARG_TYPE = "type"

        fun newInstance(groupId: Long, type: Int): CommunityTopFragment {
            return CommunityTopFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_GROUP_ID, groupId)
                    putInt(ARG_TYPE, type)
                }
            }
        }
    }
}
