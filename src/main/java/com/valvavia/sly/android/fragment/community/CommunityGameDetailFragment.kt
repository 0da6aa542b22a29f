/*
 * Shows the posts of one group, whose id comes from the fragment arguments, in a vertical
 * RecyclerView that is fed by a lazily created CommunityPostBase. The post base's result callback
 * shows or hides the group entry, and tapping that entry opens the group page. initListener sets
 * up the list and its adapter, initView requests the posts, and onDestroyView unregisters the post
 * base from its event bus.
 */
package com.valvavia.sly.android.fragment.community

import androidx.core.util.Consumer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.databinding.FragmentCommunityGameDetailBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.view.RecycleViewDivider

class CommunityGameDetailFragment : VbBaseFragment<FragmentCommunityGameDetailBinding>() {

    /**
     * Any result other than a Pair whose second value is an Int leaves visibility unchanged. For
     * example, Pair(x, 3) shows the entry and Pair(x, 0) hides it.
     */
    val mPostBase: CommunityPostBase by lazy {
        CommunityPostBase().apply {
            resultCallback = Consumer { result ->
                // The group entry is only shown when the result carries a positive count
                if (result is Pair<*, *> && result.second is Int) {
                    binding?.groupEntry?.visibility = if ((result.second as Int) > 0) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Stays 0 when the fragment was created without arguments or without the KEY_GROUP_ID key.
     */
    var groupId: Long = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentCommunityGameDetailBinding {
        return FragmentCommunityGameDetailBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, before initView calls loadPosts, so the first request uses the id
        // passed to newInstance.
        groupId = arguments?.getLong(KEY_GROUP_ID) ?: 0
    }

    override fun initListener() {
        super.initListener()

        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            // Adds an 8dp gap between posts, painted in the R.color.my_fragment_bg colour.
            addItemDecoration(RecycleViewDivider(
                this.context,
                LinearLayoutManager.HORIZONTAL, 
                SizeUtils.dp2px(8f),
                this.resources.getColor(R.color.my_fragment_bg)
            ))

            // The adapter belongs to mPostBase and is configured before it is attached, so the
            // first bind already uses these settings.
            val adapter = mPostBase.adapter.apply {
                supportDotView(false)
                supportLayoutPadding(true)
                supportDelete(true)
            }
            setAdapter(adapter)
        }

        binding?.groupEntry?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                openGroupPage()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // mPostBase outlives the view, because the lazy value is not recreated for a new view.
        mPostBase.unregisterEventBus()
    }

    private fun openGroupPage() {
        val activity = ActivityUtils.getTopActivity()
        // Throws if ActivityUtils.getTopActivity() returns no activity.
        CommunityGroupActivity.start(activity!!, groupId)
        // The click is tracked after navigation, with the group id sent as a string.
        MiniGameTracker.trackClick(activity, null, "游戏详情页", "圈子", groupId.toString())
    }

    fun loadPosts() {
        // This is public, so callers can reload the list. Each call requests the posts for the
        // current groupId.
        mPostBase.requestGroupPosts(groupId)
    }

    override fun initView() {
        loadPosts()
    }

    companion object {
        const val KEY_GROUP_ID = "group_id"

        fun newInstance(groupId: Long): CommunityGameDetailFragment {
            val fragment = CommunityGameDetailFragment()
            val args = Bundle().apply {
                putLong(KEY_GROUP_ID, groupId)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
