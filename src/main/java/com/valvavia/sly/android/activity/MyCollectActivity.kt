/*
 * Shows the user's collections on three tabs: collected games, comments and posts. Each tab is
 * backed by its own fragment inside a ViewPager2. The fragments are created only when the adapter
 * is first read in onDataPrepared, and the tab titles line up with them by position. Message
 * events refresh the matching fragment, but only when the event names this activity class as its
 * target.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.databinding.ActivityMyCollectBinding
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.PersonCommentRefreshEvent
import com.valvavia.sly.android.event.PersonDiscussRefreshEvent
import com.valvavia.sly.android.event.RefreshMyCollectionGameListEvent
import com.valvavia.sly.android.fragment.CollectFragment
import com.valvavia.sly.android.fragment.PersonCommentFragment
import com.valvavia.sly.android.fragment.community.CommunityRecommendFragment

class MyCollectActivity : VbBaseActivity<ActivityMyCollectBinding>() {

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, MyCollectActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private var collectFragment: CollectFragment? = null
    private var personCommentFragment: PersonCommentFragment? = null
    private var communityRecommendFragment: CommunityRecommendFragment? = null

    /**
     * Creating the adapter fills the three fragment fields as a side effect. Until then those
     * fields are null, and refresh events are silently skipped through the safe calls.
     */
    private val mAdapter: MyViewPager2Adapter by lazy {
        collectFragment = CollectFragment.newInstance()
        personCommentFragment = PersonCommentFragment.newInstance(null, true)
        communityRecommendFragment = CommunityRecommendFragment.newInstance(3)
        MyViewPager2Adapter(this).apply {
            addFragments(collectFragment!!, personCommentFragment!!, communityRecommendFragment!!)
        }
    }

    /**
     * The order must match the fragments added to mAdapter, because each tab title is looked up by
     * page position.
     */
    private val mTabTexts by lazy {
        arrayOf(
            getString(R.string.collection_game),
            getString(R.string.gd_fragment_comment_test),
            getString(R.string.gd_fragment_post),
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): ActivityMyCollectBinding {
        // Passing true attaches the inflated layout directly to the container.
        return ActivityMyCollectBinding.inflate(inflater, container, true)
    }

    override fun onStatusReset() {
        binding?.backImg?.setOnClickListener {
            onBackPressed()
            finish()
        }
    }

    override fun onDataPrepared() {
        binding?.viewPagerCollection?.apply {
            adapter = this@MyCollectActivity.mAdapter
            // With three pages, a limit of 3 keeps every fragment alive, so refresh calls reach
            // pages that are not currently visible.
            offscreenPageLimit = 3
            binding?.tabCollection?.let {
                // A title is set only when the tab already has a custom view containing
                // R.id.content; otherwise the tab gets no text.
                TabLayoutMediator(it, this) { tab, position ->
                    tab.customView?.findViewById<TextView>(R.id.content)?.text =
                        mTabTexts[position]
                }.attach()
            }
        }
    }

    override fun onDataCleared() {
        super.onDataCleared()
        initTitleBar()
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Each event type is handled only when its activityClass is MyCollectActivity, so the same
        // event aimed at another screen is ignored here.
        if (messageEvent is PersonCommentRefreshEvent && MyCollectActivity::class.java == messageEvent.activityClass) {
            LogUtils.d("MyCollectActivity -> PersonCommentRefreshEvent")
            personCommentFragment?.reloadComments()
        } else if (messageEvent is PersonDiscussRefreshEvent && MyCollectActivity::class.java == messageEvent.activityClass) {
            LogUtils.d("MyCollectActivity -> PersonDiscussRefreshEvent")
            communityRecommendFragment?.refreshData()
        }else if (messageEvent is RefreshMyCollectionGameListEvent && MyCollectActivity::class.java == messageEvent.activityClass) {
            LogUtils.d("MyCollectActivity -> RefreshMyCollectionGameListEvent")
            collectFragment?.refreshGameList()
        }
    }

}
